/*
 * Base type for home module items, carrying the moduleType that tells apart subclasses mixed in
 * one list.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class InfHomeBean implements JsonInterface {
    private int moduleType;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
