/*
 * One page of a message list: contents holds the messages on this page, and hasNext tells the
 * caller whether to ask for more. Both are plain fields with no logic around them.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

/**
 * 消息列表类
 */

public class MessageDataBean extends JsonEntity {

    /**
     {
     "hasNext": true,
     "contents": [

     ]
     }
     */

    private boolean hasNext; //标识是否有还有更多
    private List<MsgDetailDataBean> contents;

    public List<MsgDetailDataBean> getContents() {
        return contents;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setContents(List<MsgDetailDataBean> contents) {
        this.contents = contents;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
