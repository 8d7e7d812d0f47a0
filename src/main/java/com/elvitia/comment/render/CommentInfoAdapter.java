/*
 * Renders a comment thread into RecyclerView rows: a detailed post-style comment row, reply rows
 * and an all-replies title row, each chosen by the item's own mViewType. onBindItem sends every
 * row through the header and user binders, then through either the badge and post-body binders or
 * the reply-target and reply-body binders. Each reply row builds its own nested CommentInfoAdapter
 * over its replyList, marked nested and given the parent comment and row, so this one class draws
 * every level of the thread. Reply, topic, load-more and relabel actions go to the shared
 * CommentActions listener. A successful onCommentLike result toggles label 4 on the item, and when
 * the label is added the row may move to position 2.
 */
package com.elvitia.comment.render;

import android.content.res.ColorStateList;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.bean.UgcBean;
import com.elvitia.comment.widget.CommentInfoItemRecyclerView;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;
import com.elvitia.comment.widget.CommentVoteView;
import com.elvitia.comment.widget.FullyGridLayoutManager;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.comment.widget.NestRecyclerView;

import app.clicks.DoubleClickUtil;
import app.comment.listener.CommentActionListener;
import model.CommentConstants;
import app.common.ToastUtils;
import app.util.CollectionUtils;
import app.util.ColorParser;
import app.util.StringParseUtils;
import richtext.AlignedImageSpan;
import richtext.CenteredImageSpan;
import richtext.LinkSpan2;
import richtext.LinkTouchListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentInfoAdapter extends CommentRecyclerAdapter<CommentEntity.Data.Comment> implements CommentActionListener {
    /**
     * Passed as a change payload, this string makes onBindItem refresh only the load-more tip of a
     * row instead of rebinding it fully.
     */
    public static final String LOAD_MORE_REPLY_MSG = "msg_update_load_more_reply";
    /**
     * View-type codes stored in each item's mViewType; getItemViewType returns them as they are
     * and getLayoutRes maps them to layouts, with every code other than COMMENT and REPLY_TITLE
     * using the reply layout.
     */
    public static final class ViewTypes{
        /**
         * 回复
         */
        public static final int REPLY = 0;
        /**
         * 评论和评论Item详情
         */
        public static final int COMMENT = 1;
        /**
         * 全部回复（标题，非数据）
         */
        public static final int REPLY_TITLE = 2;
    }

    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);
            Drawable drawable = activity.getResources().getDrawable(rId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
    private final Activity activity;
    /**
     * Receives the user actions this adapter forwards; setupNestedReplies hands the same listener
     * to every nested reply adapter, so all levels report to one place.
     */
    private final CommentBasePresenter.CommentActions listener;
    /**
     * Nested reply adapters are built with a null presenter, so code reading this field must allow
     * null.
     */
    private final CommentBasePresenter presenter;
    /**
     * Passed on unchanged to image adapters, vote views and nested reply adapters.
     */
    private final int source;
    /**
     * Written in the onCommentLike result callback just before refreshCommentPosition reads it as
     * the row to redraw or move.
     */
    private int loadMorePosition = 0;
    /**
     * 是否嵌套
     */
    private boolean isNested = false;
    /**
     * 父评论
     */
    private CommentEntity.Data.Comment parentComment;
    /**
     * 父 adapter 所在位置
     */
    private int parentPosition = -1;
    private String sourceId;
    private String sourceType;
    /**
     * Decides which check the share icon runs; nested reply adapters are always created with
     * false.
     */
    public boolean authorMode;

    /**
     * Nested adapters created by setupNestedReplies pass a null presenter and authorMode false;
     * top-level callers supply both.
     */
    public CommentInfoAdapter(Activity activity, CommentBasePresenter presenter, List<CommentEntity.Data.Comment> datas
            , CommentBasePresenter.CommentActions listener, int source, boolean authorMode) {
        super(datas, activity.getLayoutInflater());
        this.activity = activity;
        this.listener = listener;
        this.presenter = presenter;
        this.source = source;
        this.authorMode = authorMode;
    }


    /**
     * Adds one row at pos and notifies only that insertion; pos must lie in 0..items.size() or
     * List.add throws, and a null item list makes the call a no-op.
     */
    public void insertComment(CommentEntity.Data.Comment datas, int pos) {
        if(items == null) {
            return;
        }
        items.add(pos, datas);
        notifyItemInserted(pos);
    }

    @Override
    public int getLayoutRes(int viewType) {
        if(viewType == ViewTypes.COMMENT) {
            return R.layout.item_comment_info;
        } else if(viewType == ViewTypes.REPLY_TITLE) {
            return R.layout.item_comment_detail_reply_title;
        } else {
            return R.layout.item_reply_comment;
        }
    }

    /**
     *  局部更新Item , 目前只更新： `加载更多`
     */
    @Override
    public void onBindItem(CommentRecyclerViewHolder commentHolder, final int position, final CommentEntity.Data.Comment com, @NonNull List<Object> payloads) {
        // A load-more payload skips the full rebind, so every other view keeps its state and only
        // the tip's text and visibility change; the first payload is cast to CharSequence for the
        // comparison, so payloads sent here must be strings.
        if(!payloads.isEmpty() && TextUtils.equals((CharSequence) payloads.get(0), LOAD_MORE_REPLY_MSG)) {
            bindLoadMoreTips(commentHolder, com);
            return;
        }
        // The item's own mViewType decides the binding, matching what getItemViewType reported for
        // this position.
        int viewType = com.mViewType;

        //显示全部回复的动态节点
        if (viewType == ViewTypes.REPLY_TITLE) {
            // The title row only shows commentNum formatted into moment_all_comment_num and skips
            // all other binders.
            TextView textView = (TextView) commentHolder.getView(R.id.all_comment_nums);
            textView.setText(String.format(activity.getResources().getString(R.string.moment_all_comment_num), com.commentNum));
            return;
        }
        //普通评论
        bindCommentHeader(commentHolder, com, position, viewType);
        // Header and user info are shared by both row kinds; badge and post body are bound for
        // COMMENT rows only, reply target and reply body for every other type.
        bindUserInfo(commentHolder, com);
        if(com.mViewType == CommentInfoAdapter.ViewTypes.COMMENT) {
            bindUserBadge(commentHolder, com);
            //详情帖子布局
            bindPostBody(commentHolder, position, com);
        } else {
            bindReplyTo(commentHolder, com);
            //楼中楼评论
            bindCommentBody(commentHolder, position, com);
        }
    }

    /**
     * 点赞、回复、分享、时间地区
     */
    private void bindCommentHeader(@NonNull CommentRecyclerViewHolder holder, @NonNull final CommentEntity.Data.Comment comment, int position, int viewType) {
        //点赞逻辑
        bindPraise(holder, position, comment);
        //回复逻辑
        bindReplyEntry(holder, position, comment);
        bindShare(holder, comment);
        TextView descText = (TextView) holder.getView(R.id.comment_desc);
        descText.setVisibility(View.VISIBLE);
        // Builds one line from date, read count and area, skipping each empty part; the read count
        // with its suffix appears only on COMMENT rows. With all three set the text is the date, a
        // space, readNum plus the comment_read_num suffix, a space and the area.
        StringBuilder descBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(comment.date)) {
            descBuilder.append(comment.date);
        }
        if(viewType == ViewTypes.COMMENT && !TextUtils.isEmpty(comment.readNum)) {
            descBuilder.append(String.format(" %s%s", comment.readNum, activity.getResources().getString(R.string.comment_read_num)));
        }
        if(!TextUtils.isEmpty(comment.area)) {
            descBuilder.append(" ").append(comment.area);
        }
        // Hidden when nothing was appended, so a reused holder never shows another row's line.
        if(TextUtils.isEmpty(descBuilder.toString())) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(descBuilder.toString());
        }
    }

    /**
     * 点赞
     */
    private void bindPraise(CommentRecyclerViewHolder commentHolder, final int position, final CommentEntity.Data.Comment comment) {
        int praiseTvId = R.id.tvPraiseNum;
        // Hidden first because holders are reused; the count reappears only when praiseNum is
        // non-empty, colored color_FF4500 when isPraise is set and color_888888 otherwise.
        commentHolder.setVisibility(praiseTvId, View.GONE);
        if(!TextUtils.isEmpty(comment.praiseNum)) {
            commentHolder.setVisibility(praiseTvId, View.VISIBLE);
            commentHolder.setText(praiseTvId, comment.praiseNum);
            int colorRes = comment.isPraise ? activity.getResources().getColor(R.color.color_FF4500) : activity.getResources().getColor(R.color.color_888888);
            commentHolder.setTextColor(praiseTvId, ColorStateList.valueOf(colorRes));
        }
        // The icon follows isPraise even when no count is shown.
        int imgRes = comment.isPraise ? R.mipmap.icon_player_moment_praise : R.mipmap.icon_player_moment_cancel_praise;
        commentHolder.setImageResource(R.id.ivPraise, imgRes);
        commentHolder.setOnClickListener(R.id.praise_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped by DoubleClickUtil before any other check; the
                // same guard opens every click handler in this adapter.
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                //非审核通过的评论
                if(comment.state != 1) {
                    ToastUtils.show(activity, R.string.comment_not_pass_praise);
                }
            }
        });

    }

    /**
     * 回复逻辑
     */
    private void bindReplyEntry(CommentRecyclerViewHolder commentHolder, final int position, final CommentEntity.Data.Comment comment) {
        final int viewId = R.id.tvReply;
        TextView textView = (TextView) commentHolder.getView(viewId);
        int replyContainerId = R.id.reply_container;
        LinearLayout replyContainer = (LinearLayout) commentHolder.getView(replyContainerId);
        // COMMENT rows show the reply container with commentNum, other rows the plain reply text;
        // the flag is captured for the click so applyReplyFloor knows which kind of row was
        // tapped.
        final boolean replyFloor = comment.mViewType == CommentInfoAdapter.ViewTypes.COMMENT;
        if(replyFloor) {
            textView.setVisibility(View.GONE);
            replyContainer.setVisibility(View.VISIBLE);
            commentHolder.setText(R.id.tvReplyCount, comment.commentNum);
        } else {
            textView.setVisibility(View.VISIBLE);
            replyContainer.setVisibility(View.GONE);
        }
        // One listener serves both reply views; a comment whose state is not 1 stops after a
        // toast, others go to applyReplyFloor with the position captured at bind time.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                //非审核通过的评论
                if(comment.state != 1) {
                    ToastUtils.show(activity, R.string.comment_not_pass_reply);
                    return;
                }
                applyReplyFloor(commentHolder, position, replyFloor,comment);

            }
        };
        commentHolder.setOnClickListener(viewId, listener);
        commentHolder.setOnClickListener(replyContainerId, listener);
    }

    /**
     * 分享
     */
    private void bindShare(CommentRecyclerViewHolder holder, @NonNull final CommentEntity.Data.Comment comment) {
        if(holder == null) {
            return;
        }
        ImageView imgView = (ImageView) holder.getView(R.id.ivShare);
        // Only COMMENT rows show the share icon; reply rows keep it GONE.
        imgView.setVisibility(comment.mViewType == ViewTypes.COMMENT ? View.VISIBLE : View.GONE);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The tap is ignored once the activity is finishing.
                if(activity == null || activity.isFinishing()) {
                    return;
                }
                if(authorMode) {
                    checkActivityAlive(comment);
                } else {
                    //检查视频状态
                    checkVideoPlayable(comment);
                }
            }
        });
    }

    /**
     * 绑定用户头像和昵称
     */
    private void bindUserInfo(CommentRecyclerViewHolder commentHolder, final CommentEntity.Data.Comment com) {
        int headerIvId = R.id.ivHead;
        commentHolder.setVisibility(headerIvId, View.VISIBLE);
        // com.user must be non-null here, since photo and nickName are read from it without a
        // check; avatar and nickname taps both pass the fast-click filter before reaching
        // onCommentTap.
        commentHolder.setImageWithPlaceholder(activity, headerIvId, com.user.photo, R.mipmap.icon_default_avatar_70);
        commentHolder.getView(headerIvId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                onCommentTap(com);
            }
        });

        int nickNameTvId = R.id.tvNickName;
        commentHolder.setText(nickNameTvId, com.user.nickName);
        commentHolder.setOnClickListener(nickNameTvId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                onCommentTap(com);
            }
        });
    }


    /**
     * 设置用户的徽章：角标、等级
     */
    private void bindUserBadge(CommentRecyclerViewHolder commentHolder, final CommentEntity.Data.Comment com) {
        // Corner icon, nickname color and character name come from roleInfo, which bindUgcInfo
        // accepts as null.
        this.bindUgcInfo(commentHolder,com.roleInfo);
        int levelTvId = R.id.tvLevel;
        //用户等级
        commentHolder.setVisibility(levelTvId, View.GONE);
        // The level view stays hidden unless level is positive, so level 0 or below shows nothing.
        if(com.user.level > 0) {
            commentHolder.setVisibility(levelTvId, View.VISIBLE);
            commentHolder.setText(levelTvId, String.valueOf(com.user.level));
        }
        commentHolder.setOnClickListener(levelTvId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                onCommentTap(com);
            }
        });
    }
    /**
     * Body
     */
    private void bindPostBody(CommentRecyclerViewHolder commentHolder, final int position, final CommentEntity.Data.Comment com) {
        // Every optional view is reset first because the holder may have shown another item; touch
        // listeners are cleared too, since setRichText attaches a LinkTouchListener only to rows
        // that got link spans.
        commentHolder.setVisibility(R.id.tvTitle, View.GONE);
        commentHolder.setVisibility(R.id.tvContent, View.GONE);
        commentHolder.setVisibility(R.id.tvContentDetail, View.GONE);
        commentHolder.getView(R.id.tvContent).setOnTouchListener(null);
        commentHolder.getView(R.id.tvContentDetail).setOnTouchListener(null);

        // With both title and content, the title goes to tvTitle and the content to
        // tvContentDetail; with only one of them, a title uses tvTitle and content uses tvContent.
        // A null result from buildTitleSpans falls back to the raw string.
        if (!TextUtils.isEmpty(com.title) && !TextUtils.isEmpty(com.content)) {
            commentHolder.setVisibility(R.id.tvTitle, View.VISIBLE);
            commentHolder.setVisibility(R.id.tvContentDetail, View.VISIBLE);
            CharSequence text = CommentRenderer.buildTitleSpans(com, com.title);
            commentHolder.setText(R.id.tvTitle, text == null ? com.title : text);
            // Content stays plain unless the comment has topics or external links; only the
            // content-only branch passes color true, so only it starts from buildTitleSpans before
            // links are added.
            if(CollectionUtils.isEmpty(com.topicList) && CollectionUtils.isEmpty(com.externalLink)) {
                commentHolder.setText(R.id.tvContentDetail, com.content);
            } else {
                setRichText((TextView)commentHolder.getView(R.id.tvContentDetail), com, false);
            }
        } else if (!TextUtils.isEmpty(com.title)) {
            commentHolder.setVisibility(R.id.tvTitle, View.VISIBLE);
            CharSequence text = CommentRenderer.buildTitleSpans(com, com.title);
            commentHolder.setText(R.id.tvTitle, text == null ? com.title : text);
        } else if (!TextUtils.isEmpty(com.content)) {
            commentHolder.setVisibility(R.id.tvContent, View.VISIBLE);
            if(CollectionUtils.isEmpty(com.topicList) && CollectionUtils.isEmpty(com.externalLink)) {
                CharSequence text = CommentRenderer.buildTitleSpans(com, com.content);
                commentHolder.setText(R.id.tvContent, text == null ? com.content : text);
            } else {
                setRichText((TextView)commentHolder.getView(R.id.tvContent), com, true);
            }
        }


        // Media views are reset to GONE; type 1 shows images, type 2 a video cover, TYPE_VOTE the
        // vote view, and any other type leaves all three hidden.
        commentHolder.setVisibility(R.id.rvPhoto, View.GONE);
        commentHolder.setVisibility(R.id.rlVideo, View.GONE);
        commentHolder.setVisibility(R.id.flVote, View.GONE);
        if(com.type == 1) {
            if(com.images != null && com.images.size() > 0) {
                // The grid's column count comes from the image count via
                // CommentRenderer.getSpanCount; a new image adapter and layout manager are set on
                // every bind.
                final int spanCount = CommentRenderer.getSpanCount(com.images.size());
                final CommentImageAdapter mImgAdapter = new CommentImageAdapter(activity, "2", com.images, com, source);
                FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(activity, spanCount, LinearLayoutManager.VERTICAL, false);
                ((CommentInfoItemRecyclerView) commentHolder.getView(R.id.rvPhoto)).setAdapter(mImgAdapter);
                ((CommentInfoItemRecyclerView) commentHolder.getView(R.id.rvPhoto)).setDispatchTouchData(new CommentInfoItemRecyclerView.TouchDispatchListener(){
                    @Override
                    public void onDispatchTouch() {
                        super.onDispatchTouch();
                    }
                });
                ((CommentInfoItemRecyclerView) commentHolder.getView(R.id.rvPhoto)).setLayoutManager(mGridLayoutManager);
                commentHolder.setVisibility(R.id.rvPhoto, View.VISIBLE);
            }
        } else if (com.type == 2) {
            // A type 2 item with a null video keeps rlVideo hidden.
            if(com.video != null) {
                commentHolder.setVisibility(R.id.rlVideo, View.VISIBLE);
                commentHolder.setImageWithPlaceholder(activity, R.id.ivVideo, com.video.coverUrl, R.mipmap.bg_video_placeholder);
                commentHolder.setOnClickListener(R.id.rlVideo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        //判断是否为审核通过
                        if(com.video.state != 1) {
                            ToastUtils.show(activity, R.string.video_play_audit_not_pass);
                            return;
                        }
                    }
                });
            }
        } else if (com.type == CommentConstants.TYPE_VOTE) {
            // bindComment receives the flVote container, which was set GONE above.
            FrameLayout flVote = (FrameLayout) commentHolder.getView(R.id.flVote);
            CommentVoteView commentVote = (CommentVoteView) commentHolder.getView(R.id.flVoteView);
            commentVote.bindComment(flVote, com, true, source);
        }
        // The long-press handler reads the adapter position when pressed instead of the bind-time
        // position, and returning false leaves the event unconsumed.
        commentHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                verifyActivity(com, true, commentHolder.getAdapterPosition());
                return false;
            }
        });
    }

    /**
     * Shows the reply icon and the target's nickname only inside a nested adapter when toUser is
     * set, and hides them for native comments at floor 3, the floor applyReplyFloor assigns to
     * nested replies.
     */
    private void bindReplyTo(CommentRecyclerViewHolder commentHolder, final CommentEntity.Data.Comment comment) { //回复对象
        ImageView ivReply = (ImageView) commentHolder.getView(R.id.header_reply_icon);
        TextView reply_to_nickname = (TextView) commentHolder.getView(R.id.reply_to_nickname);
        // Layouts without these two views skip the binding.
        if(ivReply == null || reply_to_nickname == null) {
            return;
        }
        if(!isNested || comment.toUser == null || (comment.isNativeComment && comment.floor == 3)) {
            ivReply.setVisibility(View.GONE);
            reply_to_nickname.setVisibility(View.GONE);
            return;
        }
        ivReply.setVisibility(View.VISIBLE);
        reply_to_nickname.setVisibility(View.VISIBLE);
        reply_to_nickname.setText(comment.toUser.nickName);
    }


    /**
     * 评论正文,楼中楼回复
     */
    private void bindReplyContent(CommentRecyclerViewHolder commentHolder, @NonNull final CommentEntity.Data.Comment comment) { //回复正文
        if(comment == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        CenteredImageSpan span = null;
        // An author reply gets the author icon, but a comment that also has label 4 gets the nice
        // icon instead, since only the span chosen last is appended.
        if(comment.isAuthorReply()) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_comment_author_new);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span = new CenteredImageSpan(drawable);

        }
        if(containsNiceLabel(comment.label)) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_comment_nice);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span = new CenteredImageSpan(drawable);
        }
        if(span != null) {
            CommentRenderer.appendSpan(builder, span);
        }

        // The content is prefixed with one space to separate it from any icon and is tinted
        // color_comment_reply; without an icon the text still starts with that space.
        CommentRenderer.appendTextSpan(builder, " " + comment.content
                , new ForegroundColorSpan(activity.getResources().getColor(R.color.color_comment_reply)));
        TextView tvContent = (TextView) commentHolder.getView(R.id.tvContent);
        //嵌套<查看全部回复>的列表UI
        if(isNested) {
            // One-argument setTextSize uses sp units; only nested adapters shrink reply text to
            // 13.
            tvContent.setTextSize(13);
        }
        //图片回复
        if(TextUtils.isEmpty(comment.content)) {
            // Empty content hides the text view even when an icon span was built, so an image-only
            // reply shows just its grid.
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(builder);
        }
    }

    /**
     * body
     */
    private void bindCommentBody(CommentRecyclerViewHolder commentHolder, final int position, final CommentEntity.Data.Comment commentData) {
        bindReplyContent(commentHolder, commentData);
        // Reply images use the same grid as post images; rvPhoto is hidden first for reused
        // holders and shown only when images is non-empty.
        CommentInfoItemRecyclerView rvPhoto = (CommentInfoItemRecyclerView) commentHolder.getView(R.id.rvPhoto);
        rvPhoto.setVisibility(View.GONE);
        if(!CollectionUtils.isEmpty(commentData.images)) {
            final CommentImageAdapter mImgAdapter = new CommentImageAdapter(activity, "2", commentData.images, commentData, source);
            rvPhoto.setDispatchTouchData(new CommentInfoItemRecyclerView.TouchDispatchListener(){
                @Override
                public void onDispatchTouch() {
                    super.onDispatchTouch();
                }
            });
            rvPhoto.setAdapter(mImgAdapter);
            final int spanCount = CommentRenderer.getSpanCount(commentData.images.size());
            FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(activity, spanCount, LinearLayoutManager.VERTICAL, false);
            rvPhoto.setLayoutManager(mGridLayoutManager);
            rvPhoto.setVisibility(View.VISIBLE);
        }
        NestRecyclerView replyRecyclerView = (NestRecyclerView) commentHolder.getView(R.id.thirdReplyRecycler);
        // A null replyList is replaced by a new empty list stored on the comment itself before it
        // is handed to the nested adapter.
        if(commentData.replyList == null) {
            commentData.replyList = new ArrayList<>();
        }
        // Each bind builds a fresh nested adapter; getAdapterPosition is read now and becomes the
        // nested adapter's parentPosition, which its floor-3 replies report back through
        // notifyItem.
        setupNestedReplies(replyRecyclerView, commentData.replyList, commentData, commentHolder.getAdapterPosition());



        View divider = commentHolder.getView(R.id.divider);
        // Nested lists hide the divider between replies.
        divider.setVisibility(isNested ? View.GONE : View.VISIBLE);
        bindLoadMoreTips(commentHolder, commentData);
        //长按事件
        commentHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                verifyActivity(commentData, false, commentHolder.getAdapterPosition());
                return false;
            }
        });
        // The load-more tap passes the comment together with the nested adapter currently set on
        // thirdReplyRecycler.
        commentHolder.getView(R.id.load_more_reply_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if(listener != null) {
                    long lastCommentId = findLastRealReplyId(commentData);
                    // The position is read when tapped, while the last real reply id marks
                    // where loading continues.
                    listener.bindAdapter(commentData, lastCommentId, commentHolder.getAdapterPosition(), replyRecyclerView.getAdapter());
                }
            }
        });
    }

    /**
     * Shows how many replies are not yet listed, only in top-level adapters and only when
     * nativeHasMore is set; it runs from both the full bind and the LOAD_MORE_REPLY_MSG payload
     * path.
     */
    private void bindLoadMoreTips(CommentRecyclerViewHolder commentHolder, CommentEntity.Data.Comment commentData) {
        TextView loadMoreReplies = (TextView) commentHolder.getView(R.id.load_more_reply_tips);
        if(loadMoreReplies == null) {
            return;
        }
        if(commentData == null) {
            return;
        }
        if(isNested || !commentData.nativeHasMore) {
            loadMoreReplies.setVisibility(View.GONE);
            return;
        }
        // With replyCount 10 and five listed replies of which two are native inserts, 10 - (5 - 2)
        // = 7 is announced; zero or a negative count hides the tip.
        int needToShow = countHiddenReplies(commentData);
        //展示二级回复数，加载更多
        boolean showLoadMore = needToShow > 0;
        if(showLoadMore) {
            loadMoreReplies.setText(String.format(activity.getResources().getString(R.string.moment_load_more_reply_comment), needToShow + ""));
        }
        loadMoreReplies.setVisibility(showLoadMore ? View.VISIBLE : View.GONE);
    }

    /**
     * 找到最后一条非插入数据的评论
     */
    private long findLastRealReplyId(CommentEntity.Data.Comment datas) {
        // Walks replyList from the end and returns the id of the last reply whose isNativeComment
        // flag is clear, so inserted replies never mark the paging point. Ids 5, 9 and then one
        // native reply give 9; a null or empty list, or one with only native replies, gives -1.
        int size = datas == null || datas.replyList == null ? 0 : datas.replyList.size();
        int last = size - 1;
        if(last < 0) {
            return -1L;
        }
        for (int index = last; index >= 0 && index < size; index--) {
            CommentEntity.Data.Comment reply = datas.replyList.get(index);
            if(reply.isNativeComment) {
                continue;
            }
            return reply.commentId;
        }
        return -1L;
    }

    /**
     * replyCount is the total, while replyList mixes fetched replies with nativeCommentCount
     * inserted ones; subtracting only the fetched ones gives the remainder. replyCount 0 or an
     * empty list yields 0.
     */
    private int countHiddenReplies(CommentEntity.Data.Comment comment) {
        if(comment == null) {
            return 0;
        }
        if(comment.replyCount == 0 || CollectionUtils.isEmpty(comment.replyList)) {
            return 0;
        }
        int replyListSize = comment.replyList.size();
        int originalReplyNums = replyListSize - comment.nativeCommentCount;
        return comment.replyCount - originalReplyNums;
    }

    private void checkActivityAlive(CommentEntity.Data.Comment comment) {
        if(activity != null) {
            activity.isFinishing();
        }
    }

    /**
     * Records a floor on the tapped comment and informs the listener. The COMMENT row gets floor 1
     * with no user and no adapter (-1). A reply inside a nested adapter gets floor 3 and reports
     * this adapter and the parent's row. A top-level reply row gets floor 2 and reports its own
     * nested adapter and current position. Nothing happens without a listener.
     */
    private void applyReplyFloor(CommentRecyclerViewHolder holder, final int position, boolean replyFloor,CommentEntity.Data.Comment comment) {
        if(listener != null && comment != null) {
            if(replyFloor) { //非楼中楼
                comment.floor = 1;
                listener.openUserProfile(null);
                listener.notifyItem(null,-1);
            } else {
                if(isNested) {//楼中楼为当前的楼中楼
                    comment.floor = 3;
                    listener.openUserProfile(comment.user);
                    listener.notifyItem(this,parentPosition);
                } else {//楼中楼为普通评论的子楼中楼
                    comment.floor = 2;
                    listener.openUserProfile(comment.user);
                    NestRecyclerView rvData = (NestRecyclerView) holder.getView(R.id.thirdReplyRecycler);
                    // A row without thirdReplyRecycler still gets floor 2 and opens the profile,
                    // but notifyItem is skipped.
                    if(rvData != null) {
                        listener.notifyItem(rvData.getAdapter(),holder.getAdapterPosition());
                    }
                }
            }
        }
    }

    /**
     * 操作成功后更新评论标签并刷新位置
     */
    @Override
    public void onCommentLike(final CommentEntity.Data.Comment commentData, final int clickedPosition) {
        // The request runs through listener.requestAction; without a listener nothing happens. On
        // success the item toggles label 4: a comment that had it loses it and is redrawn in
        // place, one that lacked it gains it and may move to position 2.
        if (listener != null) {
            listener.requestAction(clickedPosition, commentData.commentId, new CommentBasePresenter.ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (!success) {
                        return;
                    }
                    // The position comes from the original tap, so refreshCommentPosition relies
                    // on it still pointing at this item when the result arrives.
                    loadMorePosition = clickedPosition;
                    refreshCommentPosition(containsNiceLabel(commentData.label) ? 0 : 1, commentData);
                }
            });
        }
    }

    /**
     * Type 1 adds the label and moves the row, type 0 removes it and only redraws. Positions 0 and
     * 1, and any position at or beyond the end, are never moved and get no notification. A tap at
     * 5 removes the row there and inserts it at 2, shifting the old rows 2 to 4 down by one.
     */
    private void refreshCommentPosition(int type, CommentEntity.Data.Comment com) {
        boolean isAdd = type == 1;
        updateNiceLabel(com, isAdd);
        if(!isAdd) {
            notifyItemChanged(loadMorePosition);
            return;
        }
        if(loadMorePosition < 2 || loadMorePosition >= items.size()) {
            return;
        }
        // Removing before inserting makes index 2 refer to the list without the moved item.
        items.remove(loadMorePosition);
        notifyItemRemoved(loadMorePosition);
        items.add(2, com);
        notifyItemInserted(2);
    }

    /**
     * Creates the list if null, removes every 4, then appends 4 when adding or -1 when removing;
     * each call appends exactly one value, so [1, 4] becomes [1, -1] on removal and [1] becomes
     * [1, 4] on adding.
     */
    private void updateNiceLabel(CommentEntity.Data.Comment com, boolean isAdd) {
        if(com.label == null) {
            com.label = new ArrayList<Integer>();
        }
        // The explicit iterator allows removal while looping; a for-each loop calling list.remove
        // would throw ConcurrentModificationException.
        for (Iterator<Integer> iterator = com.label.iterator(); iterator.hasNext(); ) {
            Integer label = iterator.next();
            if(label == 4) {
                iterator.remove();
            }
        }
        int value = isAdd ? 4 : -1;
        com.label.add(value);
    }

    /**
     * True when any entry equals 4; a null or empty list counts as unlabeled.
     */
    private boolean containsNiceLabel(List<Integer> labels) {
        if(labels == null || labels.size() == 0) {
            return false;
        }
        for (int label : labels) {
            if(label == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 话题、外链 content解析
     */
    private void setRichText(TextView textView, final @NonNull CommentEntity.Data.Comment comment, boolean color) {
        // Callers reach this only with non-empty content; empty content returns before any text is
        // set.
        if(TextUtils.isEmpty(comment.content)) {
            return;
        }

        SpannableStringBuilder spannableStringBuilder = null;
        // With color true the text starts from the spans built by buildTitleSpans; otherwise, or
        // when that returns null, it starts from the plain content.
        if(color) {
            spannableStringBuilder = CommentRenderer.buildTitleSpans(comment, comment.content);
        }
        // 设置span
        if(spannableStringBuilder== null) {
            spannableStringBuilder = new SpannableStringBuilder(comment.content);
        }
        // Topic spans add 2 and external links add 4, so spanModel ends as 0, 2, 4 or 6. Any
        // non-zero value shows the spannable with a LinkTouchListener built on it; 0 shows the
        // plain content.
        int spanModel = 0;
        // Topics are applied before links are replaced, and SpannableStringBuilder.replace shifts
        // spans outside the replaced range along with the text.
        spanModel += applyTopicSpans(spannableStringBuilder, comment);
        spanModel += applyExternalLinks(spannableStringBuilder, comment);
        if(spanModel > 0) {
            textView.setText(spannableStringBuilder);
            LinkTouchListener touchListener = new LinkTouchListener(spannableStringBuilder);
            textView.setOnTouchListener(touchListener);
        } else {
            textView.setText(comment.content);
        }
    }

    /**
     * Marks every occurrence of each valid topic title with a clickable span; a topic is skipped
     * when its title is empty or shorter than three characters, or its topicId is not all digits.
     * Returns 2 if at least one span was set, else 0.
     */
    private int applyTopicSpans(SpannableStringBuilder spannableStringBuilder,@NonNull final CommentEntity.Data.Comment comment) {
         if(TextUtils.isEmpty(spannableStringBuilder.toString())) {
            return 0;
        }
        if(CollectionUtils.isEmpty(comment.topicList)) {
            return 0;
        }
        int result=0;
        for (CommentEntity.Data.Comment.ContentTopicBean linkBean : comment.topicList) {
            if(TextUtils.isEmpty(linkBean.title) || linkBean.title.length()<3 || !StringParseUtils.isDigitsOnly(linkBean.topicId)) {
                continue;
            }
            final CommentEntity.Data.Comment.ContentTopicBean topic = linkBean;
            String atString = linkBean.title;
            int fromIndex = 0;
            // The search resumes after each match, so matches never overlap: a title "#ab" in "#ab
            // #ab" gets spans at 0..3 and 4..7. The loop ends once the remaining text is shorter
            // than the title or no match is left.
            while (spannableStringBuilder.toString().length()-fromIndex >= atString.length()) {
                int start = spannableStringBuilder.toString().indexOf(atString, fromIndex);
                if(start == -1) {
                    break;
                }
                int end = start + atString.length();
                fromIndex = end;
                //@话题
                spannableStringBuilder.setSpan(new LinkSpan2(activity, "", null) {
                    @Override
                    public void onClick(View widget) {
                        if(DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        if(CommentInfoAdapter.this.listener != null) {
                            CommentInfoAdapter.this.listener.onLink(topic.topicId,topic.title);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(CommentInfoAdapter.this.activity.getResources().getColor(R.color.color_FF4500));
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if(result==0){
                    result= 2;
                }
            }
        }
        return result;
    }
    /**
     * Rewrites each occurrence of a link's replaceLink placeholder into an icon plus title and
     * makes it clickable, using the fantuan_hyper_link string when the title is empty; links with
     * an empty replaceLink are skipped. Returns 4 if any replacement was made, else 0.
     */
    private int applyExternalLinks(SpannableStringBuilder spannableStringBuilder, @NonNull final CommentEntity.Data.Comment comment) {
        if(comment.externalLink == null || comment.externalLink.isEmpty()) {
            return 0;
        }
        int result = 0;

        for (CommentEntity.Data.Comment.ExternalLinkBean linkBean : comment.externalLink) {
            if(!TextUtils.isEmpty(linkBean.replaceLink)) {
                String title;
                if(TextUtils.isEmpty(linkBean.title)) {
                    title = activity.getString(R.string.fantuan_hyper_link);
                } else {
                    title = linkBean.title;
                }
                int fromIndex = 0;
                while (true) {
                    int indexOf = spannableStringBuilder.toString().indexOf(linkBean.replaceLink, fromIndex);
                    if(indexOf == -1) {
                        break;
                    }
                    // Each pass replaces the first remaining occurrence with two spaces, the title
                    // and one space, so a link of title length n takes n + 3 characters. The loop
                    // searches again after the inserted text and ends once no occurrence is left.
                    spannableStringBuilder.replace(indexOf, indexOf + linkBean.replaceLink.length(), "  " + title + " ");
                    // A replaceLink at index 10 with title "Go" becomes "  Go " over 10..14: the
                    // icon covers index 11, the link span 11..15, and the search resumes at 15.
                    fromIndex = indexOf + 3 + title.length();
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_fantuan_weblink);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The image span covers the second inserted space, so the first space pads
                    // before the icon.
                    spannableStringBuilder.setSpan(new AlignedImageSpan(drawable), indexOf + 1, indexOf + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // 设置超链接
                    spannableStringBuilder.setSpan(new LinkSpan2(activity, linkBean.oriLink, new LinkSpan2.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String url) {
                        }
                    }), indexOf + 1, indexOf + 3 + title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if(result == 0) {
                        result = 4;
                    }
                }
            }
        }
        return result;
    }


    private void checkVideoPlayable(CommentEntity.Data.Comment comment) {
        if(activity != null && !activity.isFinishing() && presenter != null && comment != null
                && comment.state == 1 && comment.type == 2) {
            CommentEntity.Data.Comment.Video video = comment.video;
            if(video != null) {
                int videoState = video.state;
            }
        }
    }

    void verifyActivity(CommentEntity.Data.Comment comment, boolean isRootClick, int position) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
    }

    private void onCommentTap(CommentEntity.Data.Comment comment) {
    }

    /**
     * All three views are set on every bind, visible or not, so reused rows never keep another
     * user's corner icon, nickname color or character name; a null ugc hides both optional views
     * and uses color_333333.
     */
    private void bindUgcInfo(CommentRecyclerViewHolder holder, UgcBean ugc) {
        int cornerIvId = R.id.ivCommentCorner;
        if(!TextUtils.isEmpty(ugc != null ? ugc.cornerIcon : null)) {
            holder.setImageByName(activity, cornerIvId, ugc.cornerIcon, 0);
            holder.setVisibility(cornerIvId, View.VISIBLE);
        } else {
            holder.setVisibility(cornerIvId, View.GONE);
        }
        String nicknameColor = ugc != null ? ugc.nicknameColor : null;
        if(!TextUtils.isEmpty(nicknameColor)) {
            // An unparsable color falls back to color_333333, as does a missing color.
            int color = ColorParser.parseColor(nicknameColor, activity.getResources().getColor(R.color.color_333333));
            holder.setTextColor(R.id.tvNickName, ColorStateList.valueOf(color));
        } else {
            holder.setTextColor(R.id.tvNickName, ColorStateList.valueOf(activity.getResources().getColor(R.color.color_333333)));
        }
        String characterName = ugc != null ? ugc.characterName : "";
        int characterTvId = R.id.tvUgcCharacter;
        holder.setVisibility(characterTvId, TextUtils.isEmpty(characterName) ? View.GONE : View.VISIBLE);
        holder.setText(characterTvId, characterName);
    }


    /**
     * Row of the parent comment in the enclosing adapter, -1 until set; floor-3 replies report it
     * through notifyItem.
     */
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Nested mode hides the divider and load-more tip, shrinks reply text, shows the reply-to line
     * and makes replies take floor 3.
     */
    public void setNested(boolean nested) {
        isNested = nested;
    }

    /**
     * Set by setupNestedReplies to the comment whose replies this adapter lists.
     */
    public void setParentComment(CommentEntity.Data.Comment comment) {
        this.parentComment = comment;
    }

    public CommentEntity.Data.Comment getParentComment() {
        return parentComment;
    }

    /**
     * Forwards to listener.onCommentLiked; a null comment or listener does nothing.
     */
    @Override
    public void onCommentClick(CommentEntity.Data.Comment commentData) {
        if(listener != null && commentData != null) {
            listener.onCommentLiked(commentData);
        }
    }

    private boolean isEmptyComment(CommentEntity.Data.Comment comment) {
        if(comment == null) {
            return true;
        }
        return comment.mViewType != ViewTypes.REPLY;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommentRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    public void setSourceInfo(String sourceType, String sourceId) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    /**
     * Gives the reply list a vertical LinearLayoutManagerWrapper and turns off change animations,
     * so notifyItemChanged on reply rows redraws them without the change animation.
     */
    private void setupNestedReplies(NestRecyclerView replyRecyclerView, List<CommentEntity.Data.Comment> replyLists, CommentEntity.Data.Comment comment, int adapterPosition) {
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        replyRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = replyRecyclerView.getItemAnimator();
        if(animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Replies get their own adapter with a null presenter and authorMode false, sharing the
        // listener and source; its rows also go through bindCommentBody, so each builds a further
        // nested adapter for its own replyList.
        CommentInfoAdapter repliesAdapter = new CommentInfoAdapter(activity, null, replyLists, listener, source, false);
        repliesAdapter.setNested(true);
        repliesAdapter.setParentComment(comment);
        repliesAdapter.setParentPosition(adapterPosition);
        replyRecyclerView.setAdapter(repliesAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list report 0, the REPLY type, instead of throwing.
        if(position < 0 || getItems() == null || position >= getItems().size()) {
            return 0;
        }
        return getItems().get(position).mViewType;
    }
}
