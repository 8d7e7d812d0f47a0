/*
 * Describes one collect entry by id, name and jump URL. ForumImgBean reads these from the first
 * entry of its Collects list, through getCollectId, getCollectName and getCollectJumpUrl.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

public class CollectInfo implements JsonInterface {
    private String collectId;
    private String collectName;
    private String jumpUrl;

    /**
     * jumpUrl is not a constructor argument, so it stays null until setJumpUrl is called.
     */
    public CollectInfo(String collectId, String collectName) {
        super();
        this.collectId = collectId;
        this.collectName = collectName;
    }

    public String getCollectId() {
        return this.collectId;
    }

    public String getCollectName() {
        return this.collectName;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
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
