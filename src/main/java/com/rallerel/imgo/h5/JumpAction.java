/*
 * Parcelable holder for a jump target: scheme, action, uri, originating URL and a string-to-string
 * parameter map. writeToParcel and the Parcel constructor must use the same order, originUrl first
 * and params last, or values land in the wrong fields.
 */
package com.rallerel.imgo.h5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class JumpAction implements Parcelable {
    public static final String SCHEMA = "schema";

    public String scheme;
    public String action;
    public String uri;
    public String originUrl;
    /**
     * Starts empty for the no-argument constructor, and the Parcel constructor replaces it with
     * the map read back.
     */
    public HashMap<String, String> params = new HashMap<>();

    public static final Creator<JumpAction> CREATOR = new Creator<JumpAction>() {
        @Override
        public JumpAction createFromParcel(Parcel source) {
            return new JumpAction(source);
        }

        @Override
        public JumpAction[] newArray(int size) {
            // Math.max turns a negative size into an empty array instead of an exception.
            return new JumpAction[Math.max(size, 0)];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originUrl);
        dest.writeString(this.scheme);
        dest.writeString(this.action);
        dest.writeString(this.uri);
        dest.writeMap(this.params);
    }

    public JumpAction(Parcel in) {
        this.originUrl = in.readString();
        this.scheme = in.readString();
        this.action = in.readString();
        this.uri = in.readString();

        this.params = (HashMap) in.readHashMap(HashMap.class.getClassLoader());
    }

    public JumpAction() {
    }
}
