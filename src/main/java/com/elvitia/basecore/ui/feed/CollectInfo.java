/*
 * Pairs a collection's id and display name with an optional jump URL, as a JsonInterface value;
 * the constructor takes only the id and the name.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.json.JsonInterface;

public class CollectInfo implements JsonInterface {

    private String collectId;
    private String collectName;

    public CollectInfo(String collectId, String collectName) {
        this.collectId = collectId;
        this.collectName = collectName;
    }
    /**
     * The constructor leaves this null; only setJumpUrl assigns it.
     */
    private String jumpUrl;

    public String getCollectId() {
        return collectId;
    }

    public String getCollectName() {
        return collectName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
