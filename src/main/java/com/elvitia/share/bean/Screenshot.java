/*
 * Parcelable record of one screenshot: its url, path, actionUrl and playTime. ShareInfo holds one
 * in mScreenshot and a list of them in mShotList.
 */
package com.elvitia.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Screenshot implements Parcelable {
    public String url;
    public String path;
    public String actionUrl;
    public int playTime;

    /**
     * actionUrl stays null and playTime stays 0 until they are assigned directly.
     */
    public Screenshot(String url,String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(actionUrl);
        dest.writeInt(playTime);
    }

    public Screenshot(Parcel in) {
        url = in.readString();
        path = in.readString();
        actionUrl = in.readString();
        playTime = in.readInt();
    }

    /**
     * readParcelable uses this creator to rebuild an instance through Screenshot(Parcel); newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Screenshot> CREATOR = new Creator<Screenshot>() {
        @Override
        public Screenshot createFromParcel(Parcel in) {
            return new Screenshot(in);
        }

        @Override
        public Screenshot[] newArray(int size) {
            return new Screenshot[size];
        }
    };

    @Override
    public String toString() {
        return "Screenshot{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", playTime=" + playTime +
                '}';
    }
}
