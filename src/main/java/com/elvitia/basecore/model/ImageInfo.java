package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

/**
 * One uploaded or served image: its id on the image service, its url and its pixel size.
 */
public class ImageInfo implements JsonInterface {

    private String id;
    private String url;
    private int w;
    private int h;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    @Override
    public String toString() {
        return "ImageInfo{id='" + id + "', url='" + url + "', w=" + w + ", h=" + h + '}';
    }
}
