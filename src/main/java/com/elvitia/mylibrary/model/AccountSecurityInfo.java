/*
 * Holds an account's security details mapped from JSON: a status code and the list of linked OAuth
 * accounts, each stored and returned through plain accessors.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class AccountSecurityInfo extends JsonEntity {
    /**
     * Boxed Integer, so an unset value reads back as null rather than 0, and callers that unbox it
     * must check for null first.
     */
    private Integer informationStatus;

    private List<OauthAccount> oauthAccounts;

    public Integer getInformationStatus() {
        return informationStatus;
    }

    public List<OauthAccount> getOauthAccounts() {
        return oauthAccounts;
    }

    public void setInformationStatus(Integer informationStatus) {
        this.informationStatus = informationStatus;
    }

    public void setOauthAccounts(List<OauthAccount> oauthAccounts) {
        this.oauthAccounts = oauthAccounts;
    }
}
