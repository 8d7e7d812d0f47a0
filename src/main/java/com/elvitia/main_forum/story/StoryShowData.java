/*
 * Report payload for story page events: it adds story id, audio id and browse depth fields to
 * ReportShowData, and callers pass it to EventTracker.toJsonFiltered.
 */
package com.elvitia.main_forum.story;

import com.elvitia.basecore.model.ReportShowData;

public class StoryShowData extends ReportShowData {
    /**
     * Filled by callers with the thread id, or with a recommendation's feed id.
     */
    private String artifact_story_id;

    private String audioid;


    private String browse_depth;


    public String getArtifact_story_id() {
        return artifact_story_id;
    }

    public String getAudioid() {
        return audioid;
    }

    public String getBrowse_depth() {
        return browse_depth;
    }

    public void setArtifact_story_id(String artifact_story_id) {
        this.artifact_story_id = artifact_story_id;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setBrowse_depth(String browse_depth) {
        this.browse_depth = browse_depth;
    }
}
