package com.elvitia.main_forum.explain.model;

import com.velrelor.json.JsonInterface;

/**
 * Reply to an AI task commit. Results arrive later by SSE, carrying the same taskId.
 */
public class AiCommitInfo implements JsonInterface {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
