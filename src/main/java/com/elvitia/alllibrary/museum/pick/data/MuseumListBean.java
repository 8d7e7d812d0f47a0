/*
 * Groups museum rows by tag, each group with an initial, a title and its items. mList is
 * transient, so serialization skips it.
 */
package com.elvitia.alllibrary.museum.pick.data;

import java.io.Serializable;
import java.util.List;

public class MuseumListBean implements Serializable {

    public List<String> initialList;
    public List<MuseumTagBean> museumTag;

    public transient List<MuseumItemBean> mList;

    public static final class MuseumTagBean implements Serializable {
        public String initial;
        public String title;
        public List<MuseumItemBean> museumInfo;
    }

}
