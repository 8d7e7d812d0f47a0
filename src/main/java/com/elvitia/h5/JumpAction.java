/*
 * Holds originUrl, scheme, action, uri and a string parameter map, and makes them Parcelable, so
 * the whole object can be written to a Parcel and rebuilt from it through CREATOR.
 */
package com.elvitia.h5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class JumpAction implements Parcelable {

    public String originUrl;
    public String scheme;
    public String action;
    public String uri;
    public HashMap<String, String> params = new HashMap<String, String>();

    public static final String SCHEMA = "schema";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; reordering
        // either side shifts every field.
        dest.writeString(originUrl);
        dest.writeString(scheme);
        dest.writeString(action);
        dest.writeString(uri);
        dest.writeMap(params);
    }

    public JumpAction(Parcel in) {
        originUrl = in.readString();
        scheme = in.readString();
        action = in.readString();
        uri = in.readString();
        // readHashMap replaces the empty map set by the field initializer, using the given class
        // loader to read the values that writeMap wrote.
        params = in.readHashMap(HashMap.class.getClassLoader());
    }

    public JumpAction() {

    }

    public static final Parcelable.Creator<JumpAction> CREATOR = new Parcelable.Creator<JumpAction>() {
        @Override
        public JumpAction createFromParcel(Parcel source) {
            return new JumpAction(source);
        }

        @Override
        public JumpAction[] newArray(int size) {
            return null;
        }
    };
}
