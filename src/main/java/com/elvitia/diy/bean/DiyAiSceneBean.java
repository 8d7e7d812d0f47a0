/*
 * Describes one AI scene option: its numeric code, a display name and a flag for whether it
 * accepts a custom style.
 */
package com.elvitia.diy.bean;

import com.velrelor.entity.JsonEntity;

public class DiyAiSceneBean extends JsonEntity {

    private int aiScene;
    private String name;
    private int customizeStatus;

    public int getAiScene() {
        return aiScene;
    }

    public String getName() {
        return name;
    }

    /**
     * Only customizeStatus == 1 gives true; 0, 2 or any other value gives false. The field has no
     * setter here, so it stays 0 (false) unless it is filled from outside this class.
     */
    public boolean isSupportCustomStyle(){
        return customizeStatus==1?true:false;
    };

    public void setAiScene(int aiScene) {
        this.aiScene = aiScene;
    }

    public void setName(String name) {
        this.name = name;
    }
}
