/*
 * JSON model of voice settings, holding a list of strings for collect-feed backgrounds.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class VoiceConfig implements JsonInterface {
    public List<String> collectFeedBg;
}
