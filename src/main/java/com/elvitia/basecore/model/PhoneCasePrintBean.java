/*
 * JSON model with public string fields and a list of Images. Each image holds url, type and title,
 * plus a selection flag and a Bitmap that are transient and so stay out of serialization.
 */
package com.elvitia.basecore.model;

import android.graphics.Bitmap;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class PhoneCasePrintBean implements JsonInterface {
    public String avatar;
    public String nickname;
    public String title;
    public String date;
    public String num;
    public String brand;
    public List<Images> images;

    /**
     * An inner, non-static class, so each instance is tied to an enclosing PhoneCasePrintBean.
     */
    public class Images implements JsonInterface{
        public String url;
        public int type;
        public String title;
        public transient boolean mIsSelected;
        public transient Bitmap mBitmap;
    }

}
