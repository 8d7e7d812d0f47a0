/*
 * Holds a share configuration: a red-point value plus a list of share entries, each with a code, a
 * default flag, two titles and an image flag. The outer class and its nested entry class both
 * travel between Android components as Parcelables. In each, the Parcel constructor must read the
 * same fields, in the same order, that writeToParcel writes. isLeagel lets callers reject a
 * configuration whose entry list is null or empty before they use it.
 */
package com.cyvenor.share.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * 分享配置信息
 */
public class ShareConfig implements JsonInterface, Parcelable {


    /**
     * 分享qq类型
     */
    public static final int SHARE_TO_QQ = 0;
    /**
     * 分享Qzone类型
     */
    public static final int SHARE_TO_ZONE = 1;

    private static final long serialVersionUID = 8579565624928384640L;
    /**
     * 小红点
     */
    public int redPoint;
    public List<ShareListBean> shareList;

    /**
     * Reads redPoint first and then the entry list, mirroring writeToParcel; changing the order on
     * one side only would shift every later read.
     */
    public ShareConfig(Parcel in) {
        redPoint = in.readInt();
        shareList = in.createTypedArrayList(ShareListBean.CREATOR);
    }

    /**
     * 判断数据是否合法
     */
    public boolean isLeagel() {
        // Returns false for both a null list and an empty one, so a configuration with redPoint
        // set but no entries still counts as unusable.
        return shareList != null && !shareList.isEmpty();
    }

    /**
     * Unmarshalling goes through the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel in) {
            return new ShareConfig(in);
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(redPoint);
        // Each entry is written through its own writeToParcel, which is why the reading side
        // rebuilds the list with ShareListBean.CREATOR.
        dest.writeTypedList(shareList);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class ShareListBean implements JsonInterface, Parcelable {

        /**
         * Facebook
         */
        public static final String SHARE_FACEBOOK = "facebook";


        private static final long serialVersionUID = -1462630306344880801L;
        /**
         * 微信
         */
        public static final String SHARE_WX = "wx";
        /**
         * 良好体验组(复制/浏览器打开/刷新)
         */
        public static final String SHARE_FZLJ = "fzlj";
        /**
         * 微信朋友圈
         */
        public static final String SHARE_PYQ = "pyq";
        /**
         * 微博
         */
        public static final String SHARE_WB = "wb";
        /**
         * QQ空间
         */
        public static final String SHARE_QQKJ = "qqkj";
        /**
         * QQ
         */
        public static final String SHARE_QQ = "qq";

        /**
         * 推特
         **/
        public static final String SHARE_TWITTER = "twitter";

        public String code;

        /**
         * 分享框默认是否出现
         */
        @SerializedName("default")
        public int _default;

        public String rightTitle;
        public String title;

        /**
         * 分享是否需要图片
         */
        public int needImage;

        public static final Creator<ShareListBean> CREATOR = new Creator<ShareListBean>() {
            @Override
            public ShareListBean createFromParcel(Parcel in) {
                return new ShareListBean(in);
            }

            @Override
            public ShareListBean[] newArray(int size) {
                return new ShareListBean[size];
            }
        };

        /**
         * Leaves every field at its Java default, so code, rightTitle and title are null and
         * _default and needImage are 0 until assigned.
         */
        public ShareListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five fields in a fixed sequence: code, _default, rightTitle, title,
            // needImage. A new field must be added at the same position here and in the Parcel
            // constructor below.
            dest.writeString(code);
            dest.writeInt(_default);
            dest.writeString(rightTitle);
            dest.writeString(title);
            dest.writeInt(needImage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ShareListBean(Parcel in) {
            // Reads back in exactly the order writeToParcel used; the two ints sit among the
            // strings, so a misordered read would mix up string and int values.
            code = in.readString();
            _default = in.readInt();
            rightTitle = in.readString();
            title = in.readString();
            needImage = in.readInt();
        }
    }
}
