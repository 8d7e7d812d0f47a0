package com.zallarix.data.aphone.core.entity;

/** A channel's index page as the server sends it: its data and the modules (banners) in it. */
public class ChannelIndexEntity {
    public DataBean data;

    public static class DataBean {
        public java.util.List<ModuleDataBean> moduleData;

        public static class ModuleDataBean {
        }
    }
}
