/*
 * Carries one AI scene option as a numeric scene code plus its display name; aiScene defaults to 0
 * when never set.
 */
package com.cyvenor.diy.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class DiyAiSceneBean extends JsonEntity {
    private int aiScene;
    private String name;

    public int getAiScene() {
        return aiScene;
    }

    public String getName() {
        return name;
    }

    public void setAiScene(int aiScene) {
        this.aiScene = aiScene;
    }

    public void setName(String name) {
        this.name = name;
    }
}
