/*
 * Models a sticker list response in which Data carries bizId, biz, a total count and picture
 * entries. Each entry has a picture URL, an ossKey and a selected flag.
 */
package com.elvitia.comment.bean;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;

import java.util.List;

public class ExpressionsEntity extends JsonEntity {

    private static final long serialVersionUID = -6916060363892663132L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -2897378809809337082L;
        public String bizId;
        public int biz;
        public List<PicUrl> picUrls;
        public int total;

        public static class PicUrl implements JsonInterface {

            private static final long serialVersionUID = 4789422009053885145L;

            public String picUrl;
            public String ossKey;
            public boolean selected;
        }
    }
}
