/*
 * Holds a JS bridge configuration that Gson fills from JSON and that can also travel through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order.
 */
package com.rallerel.imgo.h5.jsbridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

public class JsSdkConfig implements JsonInterface, Parcelable {

    /**
     * The JSON key is "switch", which is a Java keyword, so the field needs a different name and
     * this mapping.
     */
    @SerializedName("switch")
    public int jsswitch;
    public String[] url;
    public int sdkv2;
    //网页加速
    public int webacc;

    public JsSdkConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is jsswitch, url, sdkv2, webacc, and the Parcel constructor reads in exactly
        // this order, so a new field must go into both.
        dest.writeInt(this.jsswitch);
        dest.writeStringArray(this.url);
        dest.writeInt(this.sdkv2);
        dest.writeInt(this.webacc);
    }

    public JsSdkConfig(Parcel in) {
        this.jsswitch = in.readInt();
        this.url = in.createStringArray();
        this.sdkv2 = in.readInt();
        this.webacc = in.readInt();
    }

    public static final Creator<JsSdkConfig> CREATOR = new Creator<JsSdkConfig>() {
        @Override
        public JsSdkConfig createFromParcel(Parcel source) {
            return new JsSdkConfig(source);
        }

        @Override
        public JsSdkConfig[] newArray(int size) {
            return new JsSdkConfig[size];
        }
    };
}
