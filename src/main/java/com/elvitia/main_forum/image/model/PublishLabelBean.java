/*
 * Carries a single activity status flag read from JSON.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

public class PublishLabelBean implements JsonInterface {
    public boolean activityStatus;
}
