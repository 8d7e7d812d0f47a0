package com.elvitia.main_forum.story;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import app.callback.FollowClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ItemStoryDetailFooterBinding;

import app.account.UserSession;

import app.util.CollectionUtils;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.ToastUtils;
import app.common.ImageLoader2;

public class StoryDetailFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bind and read by both listeners at click time rather than captured when they are
     * created.
     */
    public ParagraphDTO paragraph;
    public ItemStoryDetailFooterBinding binding;



    public StoryDetailFooterViewHolder(@NonNull ItemStoryDetailFooterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防快速点击
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Navigation and reporting share one try, so an exception in either is swallowed
                // and the tap does nothing further.
                try {
                    ARouter.getInstance()
                            .build("/app/other_userinfo")
                            .withString("targetUid",  paragraph.getOwner().getUid())
                            .navigation();
                    // The paragraph id serves as the story id and its content as the artifact id
                    // in the report payload.
                    StoryShowData showData = new StoryShowData();
                    showData.setArtifact_story_id(paragraph.getId());
                    showData.setArtifactid(paragraph.getContent());

                    showData.setElement_content("本文作者点击");
                    showData.setElement_id("edit_author");
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(showData)));
                } catch (Exception e) {
                }
            }
        });
        binding.btnFollow.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int status) {
                // Kept on the paragraph, so a rebind of this row shows the author as followed.
                paragraph.setFollowStatus(status);
                // INVISIBLE keeps the button's layout space while the followed label takes its
                // place.
                binding.btnFollow.setVisibility(View.INVISIBLE);
                binding.tvFollowed.setVisibility(View.VISIBLE);
                ToastUtils.show("关注成功");

                try {
                    StoryShowData showData = new StoryShowData();
                    showData.setArtifact_story_id(paragraph.getId());
                    showData.setArtifactid(paragraph.getContent());

                    showData.setElement_content("关注点击");
                    showData.setElement_id("follow");
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(showData)));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * fm and taskStarter are only handed to the follow button, and only when that button is shown.
     */
    public void bind(
            FragmentManager fm, TaskRequestBuilder taskStarter,
            ParagraphDTO paragraph
    ) {
        this.paragraph = paragraph;
        binding.tvAuthor.setText(paragraph.getOwner().getNickname());
        binding.tvSign.setText(paragraph.getOwner().getCreatorIntro());
        // An intro that is null or empty hides the sign line entirely.
        binding.tvSign.setVisibility(
                TextUtils.isEmpty(paragraph.getOwner().getCreatorIntro()) ?
                        View.GONE : View.VISIBLE
        );
        ImageLoader2.loadUrlDefault(itemView.getContext(), paragraph.getOwner().getAvatar(), binding.ivAvatar);
        binding.tvCopyright.setText(paragraph.getReprintStr());
        updateCommentCount(paragraph.getCommentCount());
        // TextUtils.equals compares by value and treats two nulls as equal.
        boolean isMe = TextUtils.equals(UserSession.getInstance().getUserId(), paragraph.getOwner().getUid());
        // The button is offered only when the status is 0 and the story is not the current user's
        // own; status 1, or the user's own story, leaves it invisible.
        if (paragraph.getFollowStatus() == 0 && !isMe){
            binding.btnFollow.setVisibility(View.VISIBLE);
            binding.btnFollow.setFollow(paragraph.getFollowStatus());
            binding.btnFollow.setTaskStarter(taskStarter);
            binding.btnFollow.setTargetId(paragraph.getOwner().getUid());
            binding.btnFollow.setFm(fm);
        }else {
            binding.btnFollow.setVisibility(View.INVISIBLE);
        }
        // Reset on every bind, so a recycled row that showed the label starts hidden; a rebind
        // with a non-zero status therefore shows neither the button nor the label.
        binding.tvFollowed.setVisibility(View.GONE);
        binding.viewRela.setData(paragraph.getRelaFeedListResp());
        // The separator line follows the related list: null or empty hides it.
        binding.viewForumDetailLine2.setVisibility(
                CollectionUtils.isEmpty(paragraph.getRelaFeedListResp()) ? View.GONE:View.VISIBLE
        );
    }





    /**
     * The count is shortened by LikeView.formatCount before it fills the comment-count string
     * resource.
     */
    public final void updateCommentCount(int commentCount) {
        binding.tvForumDetailCommentCount.setText(itemView.getContext().getString(R.string.forum_detail_comment_format, LikeView.formatCount(commentCount)));
    }
}
