/*
 * Holds the fields of a calendar request that a web page sends as JSON.
 */
package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

public class JSParameterCalendar implements JsonInterface {
    public long durationMS;
    public String title;
    public String description;
    public long reminderTimeMS;
    public int previousTimeMinutes;
}
