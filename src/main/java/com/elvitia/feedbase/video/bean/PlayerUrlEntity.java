/*
 * Holds five strings from a JSON response (status, info, isothercdn, pinfo and fmd5) and prints
 * all of them in toString.
 */
package com.elvitia.feedbase.video.bean;

import androidx.annotation.NonNull;

import com.velrelor.json.JsonInterface;

public class PlayerUrlEntity implements JsonInterface {
    private static final long serialVersionUID = -6634400423060799515L;
    /**
     * All five are Strings, so numeric-looking values stay unparsed.
     */
    public String status;
    public String info;
    public String isothercdn;
    public String pinfo;
    public String fmd5;

    @NonNull
    @Override
    public String toString() {
        return "PlayerUrlEntity{" +
                "status='" + status + '\'' +
                ", info='" + info + '\'' +
                ", isothercdn='" + isothercdn + '\'' +
                ", pinfo='" + pinfo + '\'' +
                ", fmd5='" + fmd5 + '\'' +
                '}';
    }
}
