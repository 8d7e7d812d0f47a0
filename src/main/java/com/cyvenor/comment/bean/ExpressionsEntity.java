/*
 * Models an image-picker response. Data gives a total, biz and bizId, plus a list of PicUrl items,
 * each with an image URL, an ossKey and a selected flag.
 */
package com.cyvenor.comment.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class ExpressionsEntity extends JsonEntity {

    private static final long serialVersionUID = -6916060363892663132L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -2897378809809337082L;
        public int total;
        public int biz;
        public String bizId;
        public List<PicUrl> picUrls;

        public static class PicUrl implements JsonInterface {
            private static final long serialVersionUID = 4789422009053885145L;
            public String picUrl; // 表情图url
            public String ossKey;
            /**
             * selected is a plain boolean, so each item starts unselected until it is set.
             */
            public boolean selected;

        }
    }


}
