package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

/**
 * The whole reply of the drafts list request: the business code and message with the drafts saved
 * on the server as data.
 */
public class DraftsListResponse implements JsonInterface {

    private int code;
    private String msg;
    private List<ForumImgBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ForumImgBean> getData() {
        return data;
    }

    public void setData(List<ForumImgBean> data) {
        this.data = data;
    }
}
