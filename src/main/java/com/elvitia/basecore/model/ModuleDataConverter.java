package com.elvitia.basecore.model;

/**
 * Turns one feed module of a response into the feed list that the lists show.
 */
public class ModuleDataConverter {

    public static HomeFeedsBean toHomeData(ModuleDataBean moduleDataBean) {
        return ModuleParser.parseFeeds(moduleDataBean);
    }
}
