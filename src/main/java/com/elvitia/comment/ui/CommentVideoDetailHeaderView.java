/*
 * Shows the header of a post above its comments: an optional AI tip, the title, content with
 * clickable topic hashtags, the author's name and avatar, and the release time with IP region.
 * setVideoDetail binds these views and clears the root's background five seconds later.
 * setContentWithTopics turns each named topic into a "#name" tag for ClickableTextUtils. Its click
 * callback goes to openTopic, which looks up the tapped text with findTopicByName and routes to
 * the topic list screen.
 */
package com.elvitia.comment.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.TopicTag;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentListResponse;

import app.common.ClickableTextUtils;
import app.common.ImageLoader2;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentVideoDetailHeaderView extends FrameLayout {

    public CommentVideoDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommentVideoDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentVideoDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the findViewById calls in setVideoDetail search
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_comment_video_detail, this, true);
    }

    public void setVideoDetail(CommentListResponse.Comment videoDetail) {
        // Any exception while binding, such as a null videoDetail or a missing view, is printed
        // and the remaining steps are skipped, which leaves the header partly bound.
        try {
            UserNameView userName = findViewById(R.id.tv_comment_nick_name);
            TextView title = findViewById(R.id.tv_comment_title);
            TextView content = findViewById(R.id.tv_comment_content);
            TextView date = findViewById(R.id.tv_comment_date);
            TextView aiTips = findViewById(R.id.tv_video_ai_tips);
            ShapeableImageView avatar = findViewById(R.id.iv_comment_avatar);
            // The AI tip shows only for non-empty text; null and "" both hide it.
            aiTips.setVisibility(TextUtils.isEmpty(videoDetail.getUseAiStr()) ? View.GONE : View.VISIBLE);
            aiTips.setText(videoDetail.getUseAiStr());
            if (TextUtils.isEmpty(videoDetail.getTitle())) {
                title.setVisibility(GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(videoDetail.getTitle());
            }
            if (TextUtils.isEmpty(videoDetail.getContent())) {
                content.setVisibility(GONE);
            } else {
                // The text is set before the view is made visible; the topic spans come from
                // setContentWithTopics.
                setContentWithTopics(content, videoDetail);
                content.setVisibility(View.VISIBLE);
            }
            // Without a current user, the name and avatar keep whatever they showed before.
            if (videoDetail.getCurrentUser() != null) {
                userName.bindOwnerInfo(videoDetail.getCurrentUser(), 0, false);
                ImageLoader2.loadUrlDefault(getContext(), videoDetail.getCurrentUser().getAvatar(), avatar);
            }
            date.setText(videoDetail.getReleaseTime() + " " + videoDetail.getIpRegion());
            final View vOverHeader = findViewById(R.id.cl_comment_root);
            // 5秒后设置透明
            vOverHeader.postDelayed(() -> setTransparentBackground(vOverHeader), 5000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTransparentBackground(View v) {
        v.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Returns the first non-null topic whose name equals the tapped text after
     * TopicTag.stripPrefix, compared case-sensitively. An empty name, a null list or no match
     * gives null.
     */
    public static TopicBean findTopicByName(List<TopicBean> topics, String topicName) {
        if (StringUtils.isEmpty(topicName) || topics == null) {
            return null;
        }
        String topicText = TopicTag.stripPrefix(topicName);
        for (TopicBean topic : topics) {
            if (topic != null && topicText.equals(topic.getTopicName())) {
                return topic;
            }
        }
        return null;
    }

    public static boolean openTopic(CommentListResponse.Comment videoDetail, TextView contentView,
                                    String topicName) {
        // Returns false without navigating when the tapped name matches none of this post's
        // topics, and true once the route is started.
        TopicBean topic = findTopicByName(videoDetail.getTopics(), topicName);
        if (topic == null) {
            return false;
        }
        // Passes the topic id as a string, plus the topic name, to the "/forum/topic_list" route
        // using the TextView's context.
        ARouter.getInstance().build("/forum/topic_list")
            .withString("topicId", String.valueOf(topic.getTopicId()))
            .withString("topicName", topic.getTopicName())
            .navigation(contentView.getContext());
        return true;
    }

    public final void setContentWithTopics(TextView contentView, CommentListResponse.Comment videoDetail) {

        // LinkMovementMethod lets the TextView deliver taps to the clickable spans built below.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        List<TopicTag> topicTags = new ArrayList<>();
        if (videoDetail.getTopics() != null) {
            for (TopicBean topic : videoDetail.getTopics()) {
                // Null topics and topics with empty names get no tag.
                if (topic == null || StringUtils.isEmpty(topic.getTopicName())) {
                    continue;
                }
                TopicTag tag = new TopicTag();
                tag.setText("#" + topic.getTopicName());
                topicTags.add(tag);
            }
        }
        // Without any tags, the raw content is shown with no clickable spans.
        CharSequence content = topicTags.isEmpty()
            ? videoDetail.getContent()
            : ClickableTextUtils.buildClickableText(videoDetail.getContent(), topicTags,
                new ArrayList<>(), topicName -> openTopic(videoDetail, contentView, topicName),
                false);
        contentView.setText(content);
    }


}
