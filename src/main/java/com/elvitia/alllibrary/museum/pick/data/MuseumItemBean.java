/*
 * One row of the museum picker list, carrying tag data plus view state that Java serialization
 * drops because it is transient.
 */
package com.elvitia.alllibrary.museum.pick.data;

import android.text.TextUtils;

import java.io.Serializable;

import app.list.type.TypedItem;

public class MuseumItemBean implements TypedItem, Serializable {

    public static final String DEFAULT_SECTION = "#";

    public String tagId;
    public transient String mTitle;
    public String tagName;
    public String tagImg;

    /**
     * Being transient, this reads back as 0, the adapter's DEFAULT_TYPE, after deserialization.
     */
    public transient int mItemType;
    public transient boolean mIsSelected;

    public String mListId;
    public transient String mInitial;

    /**
     * Section key for SectionItemDecoration: mTitle, or "#" when mTitle is null or empty, so it
     * never returns null.
     */
    public String getProvince() {
        return TextUtils.isEmpty(mTitle) ? DEFAULT_SECTION : mTitle;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
