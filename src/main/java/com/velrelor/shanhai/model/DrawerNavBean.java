/*
 * Holds one drawer navigation entry for a typed list. The item type comes from one of the TYPE_
 * constants and is returned by getItemType. Title, icon URL and red-dot key are read from an
 * attached TilesDataBean when one is set, and otherwise from locally set values. Transient fields
 * carry runtime-only state such as the red-dot count.
 */
package com.velrelor.shanhai.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.TilesDataBean;

import app.list.type.TypedItem;

public class DrawerNavBean implements TypedItem, JsonInterface {
    /**
     * Marked transient so serializers that honour the modifier skip these runtime values.
     */
    public transient int mRedDotValue;
    public transient int mModuleId;
    public transient String mModuleName;
    public transient int mModuleType;
    public transient int mItemPosition;

    public static final int TYPE_SETTING = 0;
    public static final int TYPE_FEEDBACK = 1;
    public static final int TYPE_SERVER_DATA = 2;
    public static final int TYPE_SCAN = 3;
    public static final int TYPE_TITLE = 4;
    public static final int TYPE_BOTTOM = 5;
    public static final int TYPE_EMPTY = 6;
    private int mType;
    private int mIconId;
    private String mTitle;
    private String mIconUrl;
    private TilesDataBean mTileDataBean;

    public DrawerNavBean() {
    }

    public DrawerNavBean(int type) {
        this.mType = type;
    }

    public int getIconId() {
        return mIconId;
    }

    public String getIconUrl() {
        // A non-null tile bean wins even if setIconUrl was called, and its image is returned even
        // when that image is null.
        if (mTileDataBean != null) {
            return mTileDataBean.getContentImage();
        }

        return mIconUrl;
    }


    public String getRedDotKey() {
        // Only tile-backed entries have a red-dot key; plain entries always get null.
        if (mTileDataBean != null) {
            return mTileDataBean.redDot;
        }

        return null;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public String getTitle() {
        if (mTileDataBean != null) {
            return mTileDataBean.getTitle();
        }

        return mTitle;
    }

    public TilesDataBean getTileDataBean() {
        return mTileDataBean;
    }

    public int getType() {
        return mType;
    }

    /**
     * Zero and negative counts both mean no dot, so a count of 1 is the smallest that shows one.
     */
    public boolean hasRedDot() {
        return this.mRedDotValue >= 1;
    }

    public void setIconId(int iconId) {
        this.mIconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setTileDataBean(TilesDataBean tileDataBean) {
        this.mTileDataBean = tileDataBean;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
