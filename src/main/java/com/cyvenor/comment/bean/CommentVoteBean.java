/*
 * Maps a vote block from snake_case JSON keys onto Java fields through Gson's @SerializedName,
 * with one VoteOptionBean per option. Fields without the annotation, such as userVoteOption,
 * isLoadResult, optionValue, optionPercent and showAnim, bind only to keys spelled exactly like
 * the field, or else keep their defaults.
 */
package com.cyvenor.comment.bean;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * 评论投票模块
 */

public class CommentVoteBean implements JsonInterface {

    @SerializedName("vote_content")
    public String voteContent;
    @SerializedName("vote_content_img")
    public String voteContentImg;
    @SerializedName("show_time")
    public String showTime;
    @SerializedName("end_at")
    public String endAt;
    @SerializedName("start_at")
    public String startAt;
    @SerializedName("vote_id")
    public String voteId;
    @SerializedName("src_id")
    public String srcId;
    @SerializedName("vote_value")
    public String voteValue;
    @SerializedName("vote_summary")
    public String voteSummary;
    @SerializedName("vote_status")
    public int voteStatus;
    @SerializedName("vote_option_type")
    public int voteOptionType;
    @SerializedName("vote_options")
    public List<VoteOptionBean> voteOptions;
    @SerializedName("vote_button_img")
    public String voteButtonImg;
    @SerializedName("vote_bottom_img")
    public String voteBottomImg;

    public String userVoteOption;

    /**
     * 是否加载了投票结果
     */
    public boolean isLoadResult;

    public static class VoteOptionBean implements JsonInterface {

        @SerializedName("option_id")
        public String optionId;
        @SerializedName("option_img")
        public String optionImg;
        @SerializedName("option_content")
        public String optionContent;
        public String optionValue;
        public float optionPercent;
        /**
         * 是否展示动效
         */
        public boolean showAnim;


    }


    /**
     * 是否要获取结果
     */
    public boolean checkLoadVoteResult() {
        // Returns true only for voteStatus 1 or 3. The default 0 and every other status give
        // false.
        return (voteStatus == 1 || voteStatus == 3);


    }
}
