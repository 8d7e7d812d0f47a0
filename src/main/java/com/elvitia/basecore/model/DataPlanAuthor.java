/*
 * Wraps a list of ItemPlanAuthor users as an InfHomeBean, with a plain getter and setter for the
 * list.
 */
package com.elvitia.basecore.model;

import java.util.List;

public class DataPlanAuthor extends InfHomeBean {

    private List<ItemPlanAuthor> users;
    public List<ItemPlanAuthor> getUsers() {
        return users;
    }

    public void setUsers(List<ItemPlanAuthor> users) {
        this.users = users;
    }
}
