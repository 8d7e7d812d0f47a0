/*
 * Maps a JSON response whose data object carries reminder settings, an abroad-enabled flag, a
 * channel type, a time interval and a list of abroad entries, each with a name, code and channel
 * type.
 */
package com.elvitia.basecore.net.entity;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AreaInfoEntity extends JsonEntity implements Serializable, JsonInterface {
    private static final long serialVersionUID = 736446540291463674L;

    public DataBean data;

    /**
     * The nested beans are Serializable too, because serializing the outer entity needs every
     * object reachable from its fields to be serializable.
     */
    public static class DataBean implements Serializable, JsonInterface {
        private static final long serialVersionUID = 7586799188513403084L;

        public int remindCode;
        public String remindName;
        public int isRemind;
        public int isOpenAbroad;

        public int channelType;
        public int timeInterval;
        public List<AbroadListBean> abroadList;

        public static class AbroadListBean implements Serializable, JsonInterface {
            private static final long serialVersionUID = -4671937368811460586L;
            public String abroadName;
            public int abroadCode;
            public int channelType;
        }
    }
}
