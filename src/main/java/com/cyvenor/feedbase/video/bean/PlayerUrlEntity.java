/*
 * Holds five string fields, namely status, info, isothercdn, pinfo and fmd5, as one JsonInterface
 * object, with a toString that prints all five.
 */
package com.cyvenor.feedbase.video.bean;

import androidx.annotation.NonNull;

import com.cyvenor.json.JsonInterface;

public class PlayerUrlEntity implements JsonInterface {
    private static final long serialVersionUID = -6634400423060799515L;
    public String status;
    public String info;
    public String isothercdn;
    public String pinfo;
    public String fmd5;

    @Override
    @NonNull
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
