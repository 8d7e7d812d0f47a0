/*
 * Holds one vote attached to a comment. Gson reads the snake_case keys named in @SerializedName
 * into camelCase fields. Fields without the annotation, such as optionValue, showAnim,
 * optionPercent, userVoteOption and isLoadResult, map only to keys spelled exactly like the field.
 */
package com.elvitia.comment.bean;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

import java.util.List;

public class CommentVoteBean implements JsonInterface {
    @SerializedName("vote_id")
    public String voteId;
    @SerializedName("vote_status")
    public int voteStatus;
    @SerializedName("vote_option_type")
    public int voteOptionType;
    @SerializedName("vote_content")
    public String voteContent;
    @SerializedName("vote_content_img")
    public String voteContentImg;
    @SerializedName("vote_bottom_img")
    public String voteBottomImg;
    @SerializedName("vote_button_img")
    public String voteButtonImg;
    @SerializedName("vote_value")
    public String voteValue;
    @SerializedName("vote_summary")
    public String voteSummary;
    @SerializedName("start_at")
    public String startAt;
    @SerializedName("end_at")
    public String endAt;
    @SerializedName("vote_options")
    public List<VoteOptionBean> voteOptions;
    @SerializedName("src_id")
    public String srcId;
    @SerializedName("show_time")
    public String showTime;

    // 状态为1或3时加载投票结果
    public boolean checkLoadVoteResult() {
        // For example, a voteStatus of 0 or 2 returns false.
        return this.voteStatus == 1 || this.voteStatus == 3;
    }

    public static class VoteOptionBean implements JsonInterface {
        @SerializedName("option_id")
        public String optionId;
        @SerializedName("option_content")
        public String optionContent;
        public String optionValue;
        @SerializedName("option_img")
        public String optionImg;

        // 是否展示动画
        public boolean showAnim;
        // 参与投票后，计算的百分比
        public float optionPercent;
    }


    public String userVoteOption;
    public boolean isLoadResult;
}
