/*
 * JSON model of active A/B test settings: one strategy entry each for the collection detail page
 * and the home tab.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

public class AbTestConfig implements JsonInterface {
    public DataBean collectionDetailPage;//灵感详情页
    public DataBean homePage;//首页tab

    public static final class DataBean implements JsonInterface {
        public String straId;//策略id
        public String v;//版本号
        public String cause;//实验ID
    }
}
