/*
 * Lists side entries with id, title, intro and background image. Each entry's selection flag and
 * attached MuseumListBean are transient and not serialized.
 */
package com.elvitia.alllibrary.museum.pick.data;

import java.io.Serializable;
import java.util.List;

public class MuseumSideBean implements Serializable {

    public List<MuseumSideItemBean> list;

    public static final class MuseumSideItemBean implements Serializable {
        public String intro;

        public String id;
        public String title;
        public String bgImg;

        public transient boolean mSelected;
        public transient MuseumListBean mData;
    }
}
