/*
 * Binds comments and their replies into RecyclerView rows, picking one of three layouts from each
 * item's mViewType. Comment cards show the author, badges, title and body text, and then images, a
 * video cover or a vote view. Reply rows show the reply target, the body, and a nested
 * RecyclerView driven by a second instance of this adapter that has nested set and is given the
 * parent comment and the parent row's position. Body text can get clickable topic and
 * external-link spans built on a SpannableStringBuilder. Clicks are forwarded to the
 * CommentPresenter.CommentListener, and the load-more tip alone can be refreshed through the
 * MSG_UPDATE_LOAD_MORE_REPLY payload.
 */
package com.cyvenor.comment.render;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.bean.UgcBean;
import com.cyvenor.comment.widget.CommentInfoItemRecyclerView;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;
import com.cyvenor.comment.widget.CommentVoteView;
import com.cyvenor.comment.widget.FullyGridLayoutManager;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.cyvenor.comment.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.general.base.utils.ColorUtils;
import lib.general.base.utils.ListUtils;
import lib.general.base.utils.MathUtils;
import lib.module.app.utils.ClickUtils;
import lib.module.comment.callback.CommentItemCallback;
import lib.module.comment.config.CommentConstants;
import lib.module.comment.core.CommentPresenter;
import lib.module.comment.core.CommentTextHelper;
import lib.module.comment.span.LabelIconSpan;
import lib.module.comment.span.LinkClickableSpan;
import lib.module.comment.span.LinkIconSpan;
import lib.module.comment.span.LinkTouchListener;
import lib.module.comment.toast.ToastHelper;

/**
 * 评论列表适配器
 */
public class CommentInfoAdapter extends CommentRecyclerAdapter<CommentEntity.Data.Comment> implements CommentItemCallback {

    /**
     * Payload string for a partial rebind: onBindViewHolder2 then refreshes only the
     * load-more-replies tip and skips the rest of the row.
     */
    public static final String MSG_UPDATE_LOAD_MORE_REPLY = "msg_update_load_more_reply";
    private final Activity activity;
    /**
     * Chooses what the share icon does: checkActivityAlive when true, showShareDialog otherwise.
     * Nested adapters are always created with false.
     */
    public boolean authorMode;
    private final int sourceType;
    private final CommentPresenter.CommentListener listener;
    private final CommentPresenter presenter;
    /**
     * Row index written by onPraiseClick just before updateReplyState, which reads it to decide
     * which row to refresh or move.
     */
    private int commentPosition = 0;
    /**
     * True only for the child adapter made in bindThirdReplyRecycler. It hides the divider and
     * load-more tip, shrinks reply text and switches reply handling to the floor-3 path.
     */
    private boolean nested = false;
    private CommentEntity.Data.Comment parentComment;
    /**
     * Adapter position of the outer row that owns this nested list. handleReplyAction passes it as
     * the reply target when a nested reply is answered, and -1 means it was never set.
     */
    private int replyPosition = -1; // 回复父评论的下标

    private String ownerId;
    private String ownerNickname;

    // 以资源 id 字符串加载图片
    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int resId = Integer.parseInt(source);
            Drawable drawable = activity.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * Values match CommentEntity.Data.Comment.mViewType. 1 is a top-level comment card, 2 is the
     * "all comments" count header, and 0 or any unknown value is a reply row.
     */
    public static final class ViewTypes {
        public static final int VIEW_TYPE_DEFAULT = 0;
        public static final int VIEW_TYPE_COMMENT = 1;
        public static final int VIEW_TYPE_TITLE = 2;
    }

    /**
     * mode is stored as authorMode. The data list is handed to the base adapter, which inflates
     * rows with the activity's inflater.
     */
    public CommentInfoAdapter(Activity activity,
                              CommentPresenter presenter,
                              List<CommentEntity.Data.Comment> data,
                              CommentPresenter.CommentListener listener,
                              int sourceType,
                              boolean mode) {
        super(data, activity.getLayoutInflater());
        this.activity = activity;
        this.listener = listener;
        this.presenter = presenter;
        this.sourceType = sourceType;
        this.authorMode = mode;
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        // Any type without its own case, including VIEW_TYPE_DEFAULT, falls back to the reply
        // layout.
        switch (viewType) {
            case ViewTypes.VIEW_TYPE_COMMENT:
                return R.layout.item_comment_info;
            case ViewTypes.VIEW_TYPE_TITLE:
                return R.layout.item_comment_detail_reply_title;
            default:
                return R.layout.item_reply_comment;
        }
    }

    @Override
    public void onBindViewHolder2(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment item, @NonNull List<Object> payloads) {
        // Only the first payload is checked. Any other payload, or none, leads to a full bind
        // below.
        if (!payloads.isEmpty() && TextUtils.equals((CharSequence) payloads.get(0), MSG_UPDATE_LOAD_MORE_REPLY)) {
            bindLoadMoreTips(holder, item);
            return;
        }

        // The title row only fills its count text. Every other type gets the shared praise, reply,
        // share and description bar plus the avatar and nickname, and then branches into card
        // content or reply content.
        switch (item.mViewType) {
            case ViewTypes.VIEW_TYPE_TITLE:
                ((TextView) holder.getView(R.id.all_comment_nums)).setText(String.format(activity.getResources().getString(R.string.moment_all_comment_num), item.commentNum));
                break;
            default:
                // 时间+地点+阅读量+点赞数
                bindCommentInfo(holder, item, position, item.mViewType);

                // 头像 + 昵称
                bindUserHeader(holder, item);

                // 评论卡片展示用户标注与正文媒体，回复项展示回复对象与楼中楼
                if (item.mViewType == ViewTypes.VIEW_TYPE_COMMENT) {
                    bindUserLevel(holder, item);

                    // 标题 + 正文 + 视频 + 图片 + 投票
                    bindMediaContent(holder, position, item);
                } else {
                    // 回复XXX
                    bindReplyTo(holder, item);

                    // 回复内容 + 楼中楼
                    bindThirdReply(holder, position, item);
                }
                break;
        }
    }

    // 回复对象昵称
    private void bindReplyTo(CommentRecyclerViewHolder helper, CommentEntity.Data.Comment item) {
        // Returns quietly when the layout has no reply-to views, so the method can be called for
        // layouts that lack them.
        ImageView ivReplyIcon = (ImageView) helper.getView(R.id.header_reply_icon);
        TextView tvReplyTo = (TextView) helper.getView(R.id.reply_to_nickname);
        if (ivReplyIcon == null || tvReplyTo == null) {
            return;
        }
        // The reply-to nickname shows only inside a nested list with a known toUser. A locally
        // added comment whose floor is 3 hides it. For example, isNativeComment true with floor 3
        // gives false || false, which hides the views. Every path sets visibility, so a recycled
        // row never keeps a stale name.
        if (nested && item.toUser != null && (!item.isNativeComment || item.floor != 3)) {
            ivReplyIcon.setVisibility(View.VISIBLE);
            tvReplyTo.setVisibility(View.VISIBLE);
            tvReplyTo.setText(item.toUser.nickName);
            return;
        }
        ivReplyIcon.setVisibility(View.GONE);
        tvReplyTo.setVisibility(View.GONE);
    }

    // 回复内容与楼中楼列表
    private void bindThirdReply(CommentRecyclerViewHolder helper, int position, CommentEntity.Data.Comment item) {
        // Text comes first so that the image grid, nested replies, divider and tip below are laid
        // out under it.
        bindCommentContent(helper, item);
        CommentInfoItemRecyclerView rvPhoto = (CommentInfoItemRecyclerView) helper.getView(R.id.rvPhoto);
        // Hidden first because the row is recycled. It is shown again only when this reply has
        // images.
        rvPhoto.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(item.images)) {
            CommentImageAdapter adapter = new CommentImageAdapter(
                    activity, "2", item.images, item, sourceType);
            rvPhoto.setDispatchTouchData(new CommentInfoItemRecyclerView.DispatchTouchListener() {
                @Override
                public void onDispatchTouch() {
                    super.onDispatchTouch();
                }
            });
            rvPhoto.setAdapter(adapter);
            // The grid's column count comes from CommentTextHelper.getSpanCount for the image
            // count.
            int number = CommentTextHelper.getSpanCount(item.images.size());
            rvPhoto.setLayoutManager(new FullyGridLayoutManager(activity, number, GridLayoutManager.VERTICAL, false));
            rvPhoto.setVisibility(View.VISIBLE);
        }
        NestRecyclerView replyRecyclerView = (NestRecyclerView) helper.getView(R.id.thirdReplyRecycler);
        // A missing list is replaced with an empty one stored back on the item, so the child
        // adapter never gets null and the item keeps the same list object.
        if (item.replyList == null) {
            item.replyList = new ArrayList<>();
        }
        // The parent row's current adapter position becomes the child adapter's replyPosition.
        bindThirdReplyRecycler(replyRecyclerView, item.replyList, item, helper.getAdapterPosition());
        helper.getView(R.id.divider).setVisibility(nested ? View.GONE : View.VISIBLE);
        bindLoadMoreTips(helper, item);

        // Returning false leaves the long press unconsumed, so other handlers on the view still
        // get it.
        helper.getItemView().setOnLongClickListener(v -> {
            notifyLongPress(item, false, helper.getAdapterPosition());
            return false;
        });
        helper.getView(R.id.load_more_reply_tips).setOnClickListener(v -> {
            // Repeated quick taps are dropped before any load request is made.
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                // The id of the last server-side reply acts as the paging cursor. It is -1 when
                // the list has no such reply.
                long replyId = getLastReplyId(item);
                // The position is read at click time, not captured at bind time.
                listener.loadMoreReply(item, replyId, helper.getAdapterPosition(), replyRecyclerView.getAdapter());
            }
        });
    }

    /**
     * All three text views are hidden first because the holder is recycled. Each branch below then
     * shows only the views it fills.
     */
    private void bindMediaContent(CommentRecyclerViewHolder helper, int position, CommentEntity.Data.Comment item) {
        helper.setVisibility(R.id.tvTitle, View.GONE);
        helper.setVisibility(R.id.tvContent, View.GONE);
        helper.setVisibility(R.id.tvContentDetail, View.GONE);
        // With both title and content, the title goes to tvTitle and the body to tvContentDetail.
        // Spans are built only when there are topics or external links, and this path passes
        // dealFantuanAt false, so CommentTextHelper.buildContent is not applied to the body here.
        if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.content)) {
            helper.setVisibility(R.id.tvTitle, View.VISIBLE);
            helper.setVisibility(R.id.tvContentDetail, View.VISIBLE);
            CharSequence title = CommentTextHelper.buildContent(item, item.title);
            helper.setText(R.id.tvTitle, title == null ? item.title : title);
            // With no topics and no links the body is set as plain text, with no span work done.
            if (ListUtils.isEmpty(item.topicList) && ListUtils.isEmpty(item.externalLink)) {
                helper.setText(R.id.tvContentDetail, item.content);
            } else {
                setCommentText((TextView) helper.getView(R.id.tvContentDetail), item, false);
            }
        } else if (!TextUtils.isEmpty(item.title)) {
            helper.setVisibility(R.id.tvTitle, View.VISIBLE);
            CharSequence title = CommentTextHelper.buildContent(item, item.title);
            helper.setText(R.id.tvTitle, title == null ? item.title : title);
        } else if (!TextUtils.isEmpty(item.content)) {
            helper.setVisibility(R.id.tvContent, View.VISIBLE);
            if (ListUtils.isEmpty(item.topicList) && ListUtils.isEmpty(item.externalLink)) {
                CharSequence title = CommentTextHelper.buildContent(item, item.content);
                helper.setText(R.id.tvContent, title == null ? item.content : title);
            } else {
                setCommentText((TextView) helper.getView(R.id.tvContent), item, true);
            }
        }
        // Media views are reset for the same recycling reason, and then only the branch for
        // item.type shows its view: 1 shows the image grid, 2 shows the video cover, and
        // CommentConstants.TYPE_VOTE hands the vote frame to CommentVoteView.bind.
        helper.setVisibility(R.id.rvPhoto, View.GONE);
        helper.setVisibility(R.id.rlVideo, View.GONE);
        helper.setVisibility(R.id.flVote, View.GONE);
        if (item.type == 1) {//图文
            // A type-1 comment with no images leaves the grid hidden.
            if (item.images != null && item.images.size() > 0) {
                int number = CommentTextHelper.getSpanCount(item.images.size());
                CommentImageAdapter adapter = new CommentImageAdapter(
                        activity, "2", item.images, item, sourceType);
                FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(activity, number, GridLayoutManager.VERTICAL, false);
                ((CommentInfoItemRecyclerView) helper.getView(R.id.rvPhoto)).setAdapter(adapter);
                ((CommentInfoItemRecyclerView) helper.getView(R.id.rvPhoto)).setDispatchTouchData(new CommentInfoItemRecyclerView.DispatchTouchListener() {
                    @Override
                    public void onDispatchTouch() {
                        super.onDispatchTouch();
                    }
                });
                ((CommentInfoItemRecyclerView) helper.getView(R.id.rvPhoto)).setLayoutManager(layoutManager);
                helper.setVisibility(R.id.rvPhoto, View.VISIBLE);
            }
        } else if (item.type == 2) {//短视频
            if (item.video != null) {
                helper.setVisibility(R.id.rlVideo, View.VISIBLE);
                helper.loadRoundedImage(activity, R.id.ivVideo, item.video.coverUrl, R.mipmap.bg_video_placeholder);
                helper.setOnClickListener(R.id.rlVideo, v -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // A video state other than 1 shows the audit-not-passed toast.
                    if (item.video.state == 1) { // 审核通过
                    } else {
                        ToastHelper.show(activity, R.string.video_play_audit_not_pass);
                    }
                });
            }
        } else if (item.type == CommentConstants.TYPE_VOTE) {//投票
            FrameLayout flVote = (FrameLayout) helper.getView(R.id.flVote);
            CommentVoteView commentVoteView = (CommentVoteView) helper.getView(R.id.flVoteView);
            commentVoteView.bind(flVote, item, true, sourceType);
        }
        // Card long presses pass reply=true to notifyLongPress. Reply rows pass false from
        // bindThirdReply.
        helper.getItemView().setOnLongClickListener(v -> {
            notifyLongPress(item, true, helper.getAdapterPosition());
            return false;
        });
    }

    private void bindUserLevel(CommentRecyclerViewHolder helper, CommentEntity.Data.Comment item) {
        // Role extras are applied before the level badge, which needs item.user to be non-null
        // because its level is read directly.
        bindUserExtras(helper, item.roleInfo);
        // 用户等级
        helper.setVisibility(R.id.tvLevel, View.GONE);
        // The badge shows only for levels above zero. Tapping it takes the same user-info path as
        // the avatar and nickname.
        if (item.user.level > 0) {
            helper.setVisibility(R.id.tvLevel, View.VISIBLE);
            helper.setText(R.id.tvLevel, String.valueOf(item.user.level));
        }
        helper.setOnClickListener(R.id.tvLevel, v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            onUserInfoRequested(item);
        });
    }

    // 最后一条非本地回复的 id，没有则为 -1
    private long getLastReplyId(CommentEntity.Data.Comment item) {
        // Walks replyList from the end and skips replies added on this device. For example, with
        // ids 101, 102 and then a local reply, the result is 102. When all replies are local or
        // the list is empty, the result is -1.
        if (item == null) {
            return -1;
        }

        int allCount = item.replyList == null ? 0 : item.replyList.size();
        int index = allCount - 1;
        if (index < 0) {
            return -1;
        }
        while (index >= 0 && index < allCount) {
            CommentEntity.Data.Comment reply = item.replyList.get(index);
            if (!reply.isNativeComment) {
                return reply.commentId;
            }
            index--;
        }
        return -1;
    }

    /**
     * Counts server replies not yet loaded as replyCount minus the loaded server replies, which
     * are the list size minus nativeCommentCount. For example, replyCount 10 with a list of 5 that
     * holds 2 local replies gives 10 - (5 - 2) = 7. It is 0 when replyCount is 0 or nothing is
     * loaded.
     */
    private int getRemainingReplyCount(CommentEntity.Data.Comment item) {
        if (item == null) {
            return 0;
        }
        if (item.replyCount == 0 || ListUtils.isEmpty(item.replyList)) {
            return 0;
        }

        int listSize = item.replyList.size();
        return item.replyCount - (listSize - item.nativeCommentCount);
    }

    /**
     * Returns 4 when at least one placeholder was replaced and 0 otherwise. setCommentText treats
     * any positive value as "spans were added".
     */
    private int applyExternalLinks(SpannableStringBuilder ssb, @NonNull CommentEntity.Data.Comment comment) {
        List<CommentEntity.Data.Comment.ExternalLinkBean> externalLink = comment.externalLink;
        if (externalLink == null || externalLink.isEmpty()) {
            return 0;
        }

        int styleType = 0;

        for (CommentEntity.Data.Comment.ExternalLinkBean externalLinkBean : externalLink) {
            // Entries without a placeholder string are skipped, and an empty title falls back to
            // the generic hyperlink string.
            if (TextUtils.isEmpty(externalLinkBean.replaceLink)) {
                continue;
            }

            String replaceLink = externalLinkBean.title;
            if (TextUtils.isEmpty(externalLinkBean.title)) {
                replaceLink = activity.getString(R.string.fantuan_hyper_link);
            }

            // Each pass replaces the first placeholder still in the text and then searches again
            // after the inserted text, so the loop ends once no placeholder remains.
            int startPostion = ssb.toString().indexOf(externalLinkBean.replaceLink);
            while (startPostion != -1) {
                // 将外链占位替换为图标 + 标题
                ssb.replace(startPostion,
                        startPostion + externalLinkBean.replaceLink.length(),
                        "  " + replaceLink + " ");
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_fantuan_weblink);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                LinkIconSpan imageSpan = new LinkIconSpan(drawable);
                // The icon takes the place of one space character, so it does not overwrite the
                // title.
                ssb.setSpan(imageSpan, startPostion + 1, startPostion + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The span gets the link's oriLink. The listener passed here has an empty body.
                LinkClickableSpan topicSpan = new LinkClickableSpan(activity, externalLinkBean.oriLink, new LinkClickableSpan.OnLinkClickListener() {

                    @Override
                    public void onLinkClick(String link) {
                    }
                });
                ssb.setSpan(topicSpan, startPostion + 1, startPostion + 3 + replaceLink.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (styleType == 0) {
                    styleType = 4;
                }
                startPostion = ssb.toString().indexOf(externalLinkBean.replaceLink, startPostion + 3 + replaceLink.length());
            }
        }

        return styleType;
    }

    /**
     * Without content nothing is changed, so the view keeps whatever text it already had.
     */
    private void setCommentText(TextView textView, @NonNull CommentEntity.Data.Comment comment, boolean dealFantuanAt) {
        if (TextUtils.isEmpty(comment.content)) {
            return;
        }

        SpannableStringBuilder commentTextBuilder = null;
        // Only when dealFantuanAt is true does buildContent run first. Its null result, or
        // dealFantuanAt false, falls back to the raw content.
        if (dealFantuanAt) {
            commentTextBuilder = CommentTextHelper.buildContent(comment, comment.content);
        }
        if (commentTextBuilder == null) {
            commentTextBuilder = new SpannableStringBuilder(comment.content);
        }

        // Topics run before links. Each returns 0 or a positive marker, and the sum only serves to
        // tell whether any span was added.
        int updateRst = 0;
        int applyRst = applyTopicSpans(commentTextBuilder, comment);
        if (applyRst > 0) {
            updateRst += applyRst;
        }
        //文本加入外链
        applyRst = applyExternalLinks(commentTextBuilder, comment);
        if (applyRst > 0) {
            updateRst += applyRst;
        }

        // LinkTouchListener is attached only when spans exist. Otherwise the listener is cleared,
        // so a recycled view does not keep handling touches for text it no longer shows.
        if (updateRst > 0) {
            textView.setText(commentTextBuilder);
            textView.setOnTouchListener(new LinkTouchListener(commentTextBuilder));
        } else {
            // With no spans applied, the raw content is shown even if buildContent produced a
            // builder above.
            textView.setText(comment.content);
            textView.setOnTouchListener(null);
        }
    }

    /**
     * Every occurrence of each topic title becomes a tappable orange span, with no underline, that
     * reports topicId and title to the listener. Returns 2 when at least one span was set and 0
     * otherwise.
     */
    private int applyTopicSpans(@NonNull SpannableStringBuilder ssb, @NonNull CommentEntity.Data.Comment comment) {
        if (TextUtils.isEmpty(ssb.toString()) || ListUtils.isEmpty(comment.topicList)) {
            return 0;
        }

        int styleType = 0;

        int topicIndex = 0;
        for (CommentEntity.Data.Comment.ContentTopicBean topicBean : comment.topicList) {
            // Titles shorter than three characters, and topics whose id MathUtils.isValidNumber
            // rejects, get no span.
            if (TextUtils.isEmpty(topicBean.title) || topicBean.title.length() < 3) {
                continue;
            }

            if (!MathUtils.isValidNumber(topicBean.topicId)) {
                //无效的topicId 不处理
                continue;
            }

            String topic = topicBean.title;
            int offset = 0;

            int startPostion = ssb.toString().indexOf(topic, offset);

            // Searching restarts just past the previous match, so overlapping copies of the same
            // title are not matched twice. The length check stops once too little text is left for
            // another match.
            while (startPostion != -1 && (ssb.toString().length() - offset >= topic.length())) {
                offset = startPostion + topic.length();

                // 话题文字加点击与高亮样式
                final int fTopicIndex = topicIndex;
                LinkClickableSpan topicSpan = new LinkClickableSpan(activity, "", null) {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onTopicClick(topicBean.topicId, topicBean.title);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(activity.getResources().getColor(R.color.color_FF4500));
                        ds.setUnderlineText(false);
                    }
                };
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the topic span.
                ssb.setSpan(topicSpan, startPostion, startPostion + topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (styleType == 0) {
                    styleType = 2;
                }

                startPostion = ssb.toString().indexOf(topic, offset);
            }

            topicIndex++;
        }

        return styleType;
    }

    private void bindUserExtras(CommentRecyclerViewHolder helper, UgcBean roleInfo) {
        // 角标
        String cornerIcon = roleInfo == null ? null : roleInfo.cornerIcon;
        if (!TextUtils.isEmpty(cornerIcon)) {
            helper.loadImage(activity, R.id.ivCommentCorner, roleInfo.cornerIcon);
            helper.setVisibility(R.id.ivCommentCorner, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.ivCommentCorner, View.GONE);
        }
        // 昵称颜色
        String nicknameColor = roleInfo == null ? null : roleInfo.nicknameColor;
        if (!TextUtils.isEmpty(nicknameColor)) {
            // The nickname color string is parsed with color_333333 passed as the fallback, and
            // the same color is used when no string is given.
            int textViewColor = ColorUtils.parseColor(nicknameColor, activity.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.tvNickName, textViewColor);
        } else {
            helper.setTextColor(R.id.tvNickName, activity.getResources().getColor(R.color.color_333333));
        }
        //勋章
        List<UgcBean.MedalBean> medals = roleInfo == null ? null : roleInfo.medals;
        //ugc角色前缀/后缀
        String ugcCharacter = roleInfo == null ? "" : roleInfo.characterName;
        // A null or empty character name hides the label and sets empty text.
        int visibility = TextUtils.isEmpty(ugcCharacter) ? View.GONE : View.VISIBLE;
        helper.setVisibility(R.id.tvUgcCharacter, visibility);
        helper.setText(R.id.tvUgcCharacter, ugcCharacter);
        String uid = roleInfo == null ? "" : roleInfo.uid;
    }

    /**
     * Label value 4 marks an approved comment. Null or empty lists count as not marked.
     */
    private boolean containsNiceLabel(List<Integer> labels) {
        if (labels == null) {
            return false;
        }
        if (labels.size() == 0) {
            return false;
        }
        for (Integer label : labels) {
            if (label == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null comment counts as having a view type. Otherwise only VIEW_TYPE_DEFAULT returns false.
     */
    private boolean hasViewType(CommentEntity.Data.Comment comment) {
        if (comment == null) {
            return true;
        }
        return comment.mViewType != ViewTypes.VIEW_TYPE_DEFAULT;
    }


    private void showShareDialog(CommentEntity.Data.Comment bean) {
        // Nothing happens without a live activity, a presenter and a comment. Nested adapters are
        // built with a null presenter, so this guard stops them.
        if (activity == null || activity.isFinishing() || presenter == null || bean == null) {
            return;
        }
        boolean isVideoNoPass = false;
        // isVideoNoPass is set only for a video comment (type 2) whose comment state is 1 but
        // whose video state is not 1.
        if (bean.state == 1 && bean.type == 2) {
            if (bean.video != null && bean.video.state != 1) {
                isVideoNoPass = true;
            }
        }

    }

    @Override
    public void onCommentClick(CommentEntity.Data.Comment bean) {
        if (listener != null && bean != null) {
            listener.onCommentClick(bean);
        }
    }

    /**
     * On a successful result the row index is stored and updateReplyState is called with type 0.
     * That strips label 4 from the comment, appends -1, and redraws that row. A failed result
     * changes nothing.
     */
    @Override
    public void onPraiseClick(CommentEntity.Data.Comment comment, int position) {
        if (listener != null) {
            listener.praiseComment(position, comment.commentId, new CommentPresenter.ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (!success) {
                        return;
                    }
                    commentPosition = position;
                    updateReplyState(0, comment);
                }
            });
        }
    }

    /**
     * position must be between 0 and the list size inclusive, or List.add throws. The insert is
     * announced so RecyclerView animates only the new row.
     */
    public void addComment(CommentEntity.Data.Comment bean, int position) {
        if (data == null) {
            return;
        }
        data.add(position, bean);
        notifyItemInserted(position);
    }

    private void checkActivityAlive(CommentEntity.Data.Comment bean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

    }

    private void onUserInfoRequested(CommentEntity.Data.Comment bean) {
        if (bean == null || bean.user == null) {
            return;
        }

    }

    /**
     * Sets comment.floor to 1 for a card, 2 for a reply in the outer list, or 3 for a reply inside
     * a nested list. It also tells the listener which user and which adapter and position a new
     * reply goes to. bindReplyTo later reads the floor value.
     */
    private void handleReplyAction(CommentRecyclerViewHolder helper, int position, boolean show, CommentEntity.Data.Comment comment) {
        if (listener == null || comment == null) {
            return;
        }

        if (show) {
            //回复一级评论
            comment.floor = 1;
            // A reply to a top-level card clears any previous reply user and reply target.
            listener.setReplyUser(null);
            listener.setReplyTarget(null, -1);
            return;
        }

        if (nested) {
            //回复楼中楼
            comment.floor = 3;
            listener.setReplyUser(comment.user);
            // Nested replies target this nested adapter together with the outer row position
            // stored by setReplyPosition.
            listener.setReplyTarget(CommentInfoAdapter.this, replyPosition);
        } else {
            //回复二级评论
            comment.floor = 2;
            listener.setReplyUser(comment.user);
            // Second-level replies target the row's own nested adapter. No target is set when the
            // layout lacks that list.
            NestRecyclerView rv = (NestRecyclerView) helper.getView(R.id.thirdReplyRecycler);
            if (rv != null) {
                listener.setReplyTarget(rv.getAdapter(), helper.getAdapterPosition());
            }
        }
    }

    private void updateReplyState(int sharedCommentType, CommentEntity.Data.Comment sharedComment) {
        // Type 1 removes the row at commentPosition and reinserts the comment at index 2, but only
        // when commentPosition lies between 2 and the list size. For example, commentPosition 5
        // moves that row to 2. Any other type only redraws commentPosition.
        boolean isSharedCommentTypeReply = sharedCommentType == 1 ? true : false;

        setLabelMarker(sharedComment, isSharedCommentTypeReply);
        if (!isSharedCommentTypeReply) {
            notifyItemChanged(commentPosition);
        } else {
            if (commentPosition >= 2 && commentPosition < data.size()) {
                data.remove(commentPosition);
                notifyItemRemoved(commentPosition);
                data.add(2, sharedComment);
                notifyItemInserted(2);
            }
        }
    }

    //点赞 回复 分享 发布时间 阅读数 地点
    private void bindCommentInfo(@NonNull CommentRecyclerViewHolder helper, @NonNull CommentEntity.Data.Comment item, int position, int viewType) {
        //点赞
        bindPraise(helper, position, item);

        // 评论回复
        bindReplyEntry(helper, position, item);

        //分享
        bindShare(helper, item);

        //描述信息
        TextView tvDesc = (TextView) helper.getView(R.id.comment_desc);
        // The description joins date, read count and area with single spaces. For example, date
        // "d", readNum "12" and area "a" give "d 12" followed by the read-count label, then " a".
        // The read count appears only on comment cards, and the view is hidden when all three are
        // empty.
        tvDesc.setVisibility(View.VISIBLE);
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(item.date)) {
            desc.append(item.date);
        }
        if (viewType == ViewTypes.VIEW_TYPE_COMMENT
                && !TextUtils.isEmpty(item.readNum)) {
            desc.append(String.format(" %s%s", item.readNum, activity.getResources().getString(R.string.comment_read_num)));
        }
        if (!TextUtils.isEmpty(item.area)) {
            desc.append(" ");
            desc.append(item.area);
        }
        if (TextUtils.isEmpty(desc.toString())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc.toString());
        }
    }


    /**
     * item.user must be non-null, because its photo and nickname are read without a check. The
     * avatar and nickname taps both go to onUserInfoRequested.
     */
    private void bindUserHeader(CommentRecyclerViewHolder helper, CommentEntity.Data.Comment item) {
        helper.setVisibility(R.id.ivHead, View.VISIBLE);

        //头像
        helper.loadRoundedImage(activity, R.id.ivHead, item.user.photo, R.mipmap.icon_default_avatar_70);
        helper.getView(R.id.ivHead).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            onUserInfoRequested(item);
        });

        // 用户昵称
        helper.setText(R.id.tvNickName, item.user.nickName);

        // 点击用户昵称
        helper.setOnClickListener(R.id.tvNickName, v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            onUserInfoRequested(item);
        });
    }

    //评论内容
    private void bindCommentContent(CommentRecyclerViewHolder helper, @NonNull CommentEntity.Data.Comment item) {
        // Builds an optional badge icon, then the content with a leading space, colored
        // color_comment_reply.
        if (item == null) {
            return;
        }
        //评论内容显示标识准备
        SpannableStringBuilder commentSsb = new SpannableStringBuilder();
        LabelIconSpan span = null;
        if (item.isAuthorReply()) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_comment_author_new);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span = new LabelIconSpan(drawable);
        }

        //赞同评论标注
        if (containsNiceLabel(item.label)) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_comment_nice);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span = new LabelIconSpan(drawable);
        }

        //添加标识图标
        if (span != null) {
            CommentTextHelper.appendSpan(commentSsb, span);
        }

        //添加评论文字内容
        CommentTextHelper.appendText(commentSsb, " " + item.content, new ForegroundColorSpan(((Activity) activity).getResources().getColor(R.color.color_comment_reply)));

        //获取回复文字显示框
        TextView tvContent = (TextView) helper.getView(R.id.tvContent);
        // Text size is lowered only in nested adapters and never reset. This holds because each
        // adapter instance keeps the same nested value for all of its rows.
        if (nested) {
            //楼中楼的文字调整
            tvContent.setTextSize(13);
        }
        // The view is hidden when content is empty, even if a badge was built.
        if (TextUtils.isEmpty(item.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(commentSsb);
        }
    }

    //评论点赞
    private void bindPraise(CommentRecyclerViewHolder helper, int position, CommentEntity.Data.Comment item) {
        // The count is hidden first so that a recycled row with an empty praiseNum shows no stale
        // number. The icon and color follow isPraise.
        helper.setVisibility(R.id.tvPraiseNum, View.GONE);
        if (!TextUtils.isEmpty(item.praiseNum)) {
            helper.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
            helper.setText(R.id.tvPraiseNum, item.praiseNum);
            helper.setTextColor(R.id.tvPraiseNum, item.isPraise ?
                    activity.getResources().getColor(R.color.color_FF4500) :
                    activity.getResources().getColor(R.color.color_888888));
        }
        helper.setImageResource(R.id.ivPraise, item.isPraise
                ? R.mipmap.icon_player_moment_praise
                : R.mipmap.icon_player_moment_cancel_praise);

        helper.setOnClickListener(R.id.praise_container, v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Comments whose state is not 1 show a toast and stop here.
            if (item.state != 1) {
                ToastHelper.show(activity, R.string.comment_not_pass_praise);
                return;
            }
        });
    }

    /**
     * Comment cards show the reply container with commentNum. Replies show the plain reply text.
     * Both views share one listener, which blocks replies to comments whose state is not 1 and
     * then calls handleReplyAction with show meaning "top-level card".
     */
    private void bindReplyEntry(CommentRecyclerViewHolder helper, int position, @NonNull CommentEntity.Data.Comment item) {
        TextView tvReply = (TextView) helper.getView(R.id.tvReply);

        LinearLayout replyContainer = (LinearLayout) helper.getView(R.id.reply_container);
        boolean show = item.mViewType == ViewTypes.VIEW_TYPE_COMMENT;
        if (show) {
            tvReply.setVisibility(View.GONE);
            replyContainer.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvReplyCount, item.commentNum);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            replyContainer.setVisibility(View.GONE);
        }
        CommentRecyclerViewHolder holder = helper;
        boolean replyShow = show;
        View.OnClickListener replyClickListener = v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (item.state != 1) {
                ToastHelper.show(activity, R.string.comment_not_pass_reply);
                return;
            }
            handleReplyAction(holder, position, replyShow, item);
        };
        helper.setOnClickListener(R.id.tvReply, replyClickListener);

        helper.setOnClickListener(R.id.reply_container, replyClickListener);
    }

    private void bindShare(CommentRecyclerViewHolder helper, @NonNull CommentEntity.Data.Comment item) {
        if (helper == null) {
            return;
        }

        // The share icon is visible only on comment cards. The listener is still attached on other
        // rows, but those rows keep the icon hidden.
        ImageView ivShare = (ImageView) helper.getView(R.id.ivShare);
        boolean show = item.mViewType == ViewTypes.VIEW_TYPE_COMMENT;
        ivShare.setVisibility(show ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (authorMode) {
                checkActivityAlive(item);
            } else {
                showShareDialog(item);
            }
        });
    }

    // status 为 true 时加上赞同标注 4，否则加上 -1
    private void setLabelMarker(CommentEntity.Data.Comment bean, boolean status) {

        // All existing 4 entries are removed, and then one marker is appended: 4 when status is
        // true, -1 otherwise. For example, [4, 1, 4] with false becomes [1, -1].
        if (bean.label == null) {
            bean.label = new ArrayList<>();
        }
        Iterator<Integer> iterator = bean.label.iterator();
        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            if (integer == 4) {
                iterator.remove();
            }
        }
        int finalStatus = status ? 4 : -1;
        bean.label.add(finalStatus);
    }

    private void bindThirdReplyRecycler(NestRecyclerView recyclerView, List<CommentEntity.Data.Comment> replyList,
                                        CommentEntity.Data.Comment item, int position) {
        // A fresh linear manager and a child adapter are made on every bind. Change animations are
        // turned off so updates to nested rows redraw in place.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The child gets no presenter and authorMode false. setNested, setParentComment and
        // setReplyPosition must be called before setAdapter so the first bind already sees them.
        CommentInfoAdapter adapter = new CommentInfoAdapter(activity, null, replyList, listener, sourceType, false);
        adapter.setNested(true);
        adapter.setParentComment(item);
        adapter.setReplyPosition(position);
        recyclerView.setAdapter(adapter);
    }

    private void notifyLongPress(CommentEntity.Data.Comment item, boolean reply, int position) {
        // Returns early for a finishing activity or a null item.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (item == null) {
            return;
        }
    }

    /**
     * The tip stays hidden in nested lists and when nativeHasMore is false. Otherwise it shows the
     * remaining server reply count. For example, 7 from getRemainingReplyCount fills the load-more
     * string with "7", and 0 or less hides the tip.
     */
    private void bindLoadMoreTips(CommentRecyclerViewHolder helper, CommentEntity.Data.Comment item) {
        TextView tv = (TextView) helper.getView(R.id.load_more_reply_tips);
        if (tv == null) {
            return;
        }
        if (item == null) {
            return;
        }

        if (nested || !item.nativeHasMore) {
            tv.setVisibility(View.GONE);
        } else {
            int count = getRemainingReplyCount(item);
            boolean show = count > 0;
            if (show) {
                tv.setText(String.format(activity.getResources().getString(R.string.moment_load_more_reply_comment), count + ""));
            }
            tv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public CommentEntity.Data.Comment getParentComment() {
        return parentComment;
    }


    /**
     * Positions outside the data list fall back to type 0, which is the reply layout.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position >= 0 && getData() != null && position < getData().size()) {
            type = getData().get(position).mViewType;
        }
        return type;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public void setParentComment(CommentEntity.Data.Comment parentComment) {
        this.parentComment = parentComment;
    }

    /**
     * Called by the outer adapter with the parent row's adapter position. handleReplyAction later
     * uses it as the target position for nested replies.
     */
    public void setReplyPosition(int position) {
        this.replyPosition = position;
    }

    /**
     * Both values are stored together and are only set through this method.
     */
    public void setOwnerInfo(String ownerId, String ownerNickname) {
        this.ownerId = ownerId;
        this.ownerNickname = ownerNickname;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommentRecyclerViewHolder holder) {
        // Only the base class handling runs when a row is attached.
        super.onViewAttachedToWindow(holder);
    }
}
