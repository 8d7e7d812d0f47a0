/*
 * Serves as the base for home items, giving each a moduleType number that is 0 until set.
 */
package com.cyvenor.basecore.model;

import com.cyvenor.json.JsonInterface;

public class InfHomeBean implements JsonInterface {
    private int moduleType;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
