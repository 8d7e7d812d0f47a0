/*
 * Data holders filled from a JSON response. The outer entity carries one DataBean holding reminder
 * and overseas-access settings, plus a list of AbroadListBean button entries. All three classes
 * are Serializable with fixed serialVersionUID values, so serialized instances stay readable while
 * their fields stay compatible.
 */
package com.cyvenor.basecore.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AreaInfoEntity extends JsonEntity implements Serializable, JsonInterface {
    private static final long serialVersionUID = 736446540291463674L;

    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {
        private static final long serialVersionUID = 7586799188513403084L;

        /**
         * 是否开通境外权益
         */
        public int isOpenAbroad;

        /**
         * 渠道类型
         */
        public int channelType;

        /**
         * 提示文案
         */
        public String remindName;

        public int remindCode;

        /**
         * 是否提示
         */
        public int isRemind;

        /**
         * Each entry pairs an operation code and a channel type with the label shown on its
         * button.
         */
        public List<AbroadListBean> abroadList;

        public int timeInterval;

        public static class AbroadListBean implements Serializable, JsonInterface {
            private static final long serialVersionUID = -4671937368811460586L;

            /**
             * 操作指令码
             */
            public int abroadCode;

            public int channelType;

            /**
             * 操作按钮文案
             */
            public String abroadName;
        }
    }
}
