/*
 * Holds a share-menu configuration: a red-point flag and a list of share targets, each with a
 * code, a default-checked flag, two titles and an image-required flag. Both classes can be passed
 * through an Android Parcel, and each Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them. The outer Parcel constructor reads the target list through
 * ShareListBean.CREATOR. isLeagel treats the configuration as usable only when the list holds at
 * least one entry.
 */
package com.elvitia.share.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

import java.util.List;

public class ShareConfig implements JsonInterface, Parcelable {
    /**
     * Target constants are plain ints; 0 and 1 are the only values defined here.
     */
    public static final int SHARE_TO_QQ = 0;  //分享目标为qq
    public static final int SHARE_TO_ZONE = 1;  //分享目标为空间
    private static final long serialVersionUID = 8579565624928384640L;
    /**
     * 是否展示新功能红点展示
     */
    public int redPoint;
    public List<ShareListBean> shareList;

    /**
     * Reads redPoint first and then the list, matching writeToParcel; a null shareList written
     * there comes back here as null rather than as an empty list.
     */
    public ShareConfig(Parcel in) {
        redPoint = in.readInt();
        // Each element is rebuilt by ShareListBean.CREATOR, so the bean's own read order decides
        // the element layout.
        shareList = in.createTypedArrayList(ShareListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads this int before the list.
        dest.writeInt(redPoint);
        dest.writeTypedList(shareList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild ShareConfig instances and arrays from a
     * Parcel.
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

    //合法性检查
    public boolean isLeagel() {
        //分享列表
        if (shareList != null && !shareList.isEmpty()) {
            // Only the list's presence and size are checked, so a list of one bean with a null
            // code still counts as valid.
            return true;
        }
        // A null list and an empty list both land here.
        return false;
    }

    /**
     * One share target; Gson fills _default from the JSON key "default", because default is a Java
     * keyword and cannot be a field name.
     */
    public static class ShareListBean implements JsonInterface, Parcelable {
        private static final long serialVersionUID = -1462630306344880801L;

        /**
         * 微信
         */
        public static final String SHARE_WX = "wx";
        /**
         * 朋友圈
         */
        public static final String SHARE_PYQ = "pyq";
        /**
         * qq
         */
        public static final String SHARE_QQ = "qq";

        /**
         * 复制链接
         */
        public static final String SHARE_FZLJ = "fzlj";

        /**
         * 微博
         */
        public static final String SHARE_WB = "wb";

        /**
         * QQ空间
         */
        public static final String SHARE_QQKJ = "qqkj";
        /**
         * 海外分享FB
         */
        public static final String SHARE_FACEBOOK = "facebook";
        /**
         * 海外分享Twitter
         */
        public static final String SHARE_TWITTER = "twitter";

        /**
         * 对应着服务器返回来的Code
         */
        public String code;
        /**
         * 这个是是否可编辑选中的标志
         * 可以认为是选中操作
         * 这代表的是默认的勾否 不是默认不显示
         * 0为不是 1为是
         */
        @SerializedName("default")
        public int _default;
        /**
         * 右侧标题
         */
        public String rightTitle;

        /**
         * 标题
         */
        public String title;

        /**
         * 配图是否是必装的格式
         * 0是非必装
         * 1是必装
         */
        public int needImage;

        /**
         * Writes code, _default, rightTitle, title, needImage in that order; swapping any two
         * writes without changing the Parcel constructor shifts values, e.g. title would be read
         * into rightTitle.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeInt(this._default);
            dest.writeString(this.rightTitle);
            dest.writeString(this.title);
            dest.writeInt(this.needImage);
        }

        /**
         * Leaves the strings null and both ints 0, which by the field comments means not checked
         * by default and image not required.
         */
        public ShareListBean() {
        }

        /**
         * Mirrors writeToParcel field for field; keep both in step when adding a field.
         */
        public ShareListBean(Parcel in) {
            this.code = in.readString();
            this._default = in.readInt();
            this.rightTitle = in.readString();
            this.title = in.readString();
            this.needImage = in.readInt();
        }

        /**
         * Used by the outer class through createTypedArrayList to rebuild each list element.
         */
        public static final Creator<ShareListBean> CREATOR = new Creator<ShareListBean>() {
            @Override
            public ShareListBean createFromParcel(Parcel source) {
                return new ShareListBean(source);
            }

            @Override
            public ShareListBean[] newArray(int size) {
                return new ShareListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }
    }
}
