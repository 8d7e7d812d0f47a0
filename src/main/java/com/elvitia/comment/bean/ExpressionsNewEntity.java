/*
 * Models expression groups as a two-level list: data holds groups, each with memeId, memeName and
 * memePic, and each group lists its expressions by picture URL and md5. Groups and items extend
 * JsonEntity themselves, so each also carries that base class's members.
 */
package com.elvitia.comment.bean;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class ExpressionsNewEntity extends JsonEntity {

    private static final long serialVersionUID = -3094748788238201531L;

    public List<ExpressionGroup> data;

    public static class ExpressionGroup extends JsonEntity {

        private static final long serialVersionUID = 4939164137286370375L;

        public String memeId;
        public String memeName;
        public String memePic;
        public List<Expression> expressions;
    }

    public static class Expression extends JsonEntity {

        private static final long serialVersionUID = -6688232680980149494L;

        public String picUrl;
        public String md5;
    }
}
