/*
 * Models expression groups: data is a list of ExpressionGroup, each with a memeId, name and cover
 * picture plus its Expression items, which carry a picUrl and md5. Both nested types extend
 * JsonEntity, so each also inherits that class's fields.
 */
package com.cyvenor.comment.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class ExpressionsNewEntity extends JsonEntity {

    private static final long serialVersionUID = -3094748788238201531L;

    public List<ExpressionGroup> data;

    public static class Expression extends JsonEntity {

        private static final long serialVersionUID = -6688232680980149494L;
        public String picUrl;
        public String md5;
    }

    /**
     * 表情分组bean
     */
    public static class ExpressionGroup extends JsonEntity {

        private static final long serialVersionUID = 4939164137286370375L;
        public List<Expression> expressions;
        public String memeId;
        public String memeName;
        public String memePic;
    }
}
