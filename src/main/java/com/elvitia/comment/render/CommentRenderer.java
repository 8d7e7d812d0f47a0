/*
 * Fills recycled comment-list rows from comment data and sends taps to the CommentActions
 * listener, which is held with the activity. The one exception is the reply-bar tap, which posts
 * an event through LegacyEvents. bindItem picks a binder from data.viewType. A comment body then
 * goes through media, author taps, date and place, title and content, praise, replies and root
 * clicks in a fixed order. Label icons come from buildTitleSpans, and bindContent turns topic
 * titles and external links into clickable spans. Fold rows store their open state on the comment
 * data before notifying the listener, so the next bind shows the description instead of the fold
 * bar.
 */
package com.elvitia.comment.render;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.bean.CommentFoldingSwitch;
import com.elvitia.comment.bean.UgcBean;
import com.elvitia.comment.widget.CommentContentView;
import com.elvitia.comment.widget.CommentImageRecyclerView;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;
import com.elvitia.comment.widget.CommentVoteView;
import com.elvitia.comment.widget.FullyGridLayoutManager;

import app.clicks.DoubleClickUtil;
import app.comment.CommentMessage;
import app.util.CollectionUtils;
import app.util.ScreenUtil;
import app.util.StringParseUtils;

import event.bus.LegacyEvents;

import richtext.AlignedImageSpan;
import richtext.CenteredImageSpan;
import richtext.LinkSpan2;
import richtext.LinkTouchListener;

import appcontext.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 评论渲染器。
 * <p>
 * 负责把 {@link CommentEntity.Data.Comment} 数据填充到 {@link CommentRecyclerViewHolder} 中：
 * 头像点击、内容、图片、投票、视频、评论回复、点赞、广告等。
 */
public class CommentRenderer {
    public static final int NO_VALUE = -777;
    /**
     * Accepts an optional leading + or - followed by zero or more digits, so "-12" and "7" match
     * and so does a lone "+" or "-". isNumeric runs it before ad ids are parsed.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("^[-\\+]?[\\d]*$");
    /**
     * appendExternalLinks returns this when at least one link was replaced, and bindContent adds
     * it to MODE_HOT. Because 2 and 4 differ, a sum of 6 means both kinds of span were set and any
     * nonzero sum means at least one was. The same value is also the type given to CommentMessage
     * for the reply-bar event.
     */
    public static final int MODE_REPLY = 4;
    /**
     * applyTopicSpans returns this once it has set any topic span.
     */
    public static final int MODE_HOT = 2;
    public Activity activity;
    public String fromTag;
    /**
     * A value of 1 makes bindContentFoldState read and write isVideoFoldShow instead of
     * isFoldShow, and makes both fold binders show v_fold. The value is also handed to the vote
     * view.
     */
    public int contentType;
    public String sourceTag;
    public boolean enabled;
    // 将资源 id 字符串解析为图片
    public Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // source is the src of an img tag as written by buildImgTag, so the decimal id parses
            // back to the same resource id. A non-numeric src makes Integer.parseInt throw
            // NumberFormatException.
            int resId = Integer.parseInt(source);
            Drawable drawable = activity.getResources().getDrawable(resId);
            // Html places the returned drawable by its bounds, so without them the image would
            // take no space. Intrinsic size keeps the icon at its resource size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * Most row actions are delegated here. setFilter null-checks it, but the fold, footer, praise,
     * reply and media handlers call it directly, so it must be non-null before those rows are
     * bound or tapped.
     */
    public CommentBasePresenter.CommentActions listener;
    public String contentId;
    public int sceneType;

    /**
     * The range argument is stored as contentId, which setContentId can replace later.
     */
    public CommentRenderer(Activity activity, CommentBasePresenter.CommentActions listener, String range, int contentType, int sceneType) {
        this.activity = activity;
        this.listener = listener;
        this.contentId = range;
        this.contentType = contentType;
        this.sceneType = sceneType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setSource(String name) {
        sourceTag = name;
    }

    public void setFrom(String from) {
        fromTag = from;
    }

    /**
     * Forwards the flag to the listener; with a null listener the call does nothing.
     */
    public void setFilter(int flag) {
        if (listener == null)
            return;
        listener.setFilter(flag);
    }

    public CommentBasePresenter.CommentActions getListener() {
        return listener;
    }

    /**
     * 向 builder 追加额外参数，缺少时补上 source=2，并在有 dyid 且尚未包含时追加 dyid 参数
     */
    public static void appendQuery(StringBuilder builder, String query, String dyid) {
        if (builder == null)
            return;
        if (!TextUtils.isEmpty(query)) {
            builder.append("&");
            builder.append(query);
        }

        // This is a plain substring search over the whole builder, so any earlier "source=", even
        // inside a longer key, suppresses the default. Example: "a=1" with query "b=2" and dyid
        // "9" becomes "a=1&b=2&source=2&dyid=9". A null builder returns at once, and an empty
        // query adds nothing.
        if (builder.indexOf("source=") < 0) {
            builder.append("&");
            builder.append("source=2");
        }

        if (!TextUtils.isEmpty(dyid) && builder.indexOf("dyid=") < 0) {
            builder.append("&");
            builder.append("dyid=");
            builder.append(dyid);
        }
    }

    /**
     * Builds an Html img tag whose src is the decimal resource id; for example, 5 gives <img
     * src="5"></img>. imageGetter parses it back with Integer.parseInt.
     */
    public static String buildImgTag(int resId) {
        return "<img src=\"" + resId + "\"></img>";
    }

    /**
     * Appends one U+FFFC placeholder character and puts the span over exactly that character, so
     * an image span draws in its place. Text appended later stays outside the span because its end
     * is exclusive.
     */
    public static void appendSpan(@NonNull SpannableStringBuilder spannable, @NonNull Object span) {
        int start = spannable.length();
        spannable.append("\uFFFC");
        spannable.setSpan(span, start, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends text and covers only the appended range. Since both ends are exclusive, text
     * appended afterwards does not pick up this span, which keeps each reply part in its own
     * colour.
     */
    public static void appendTextSpan(@NonNull SpannableStringBuilder spannable, @NonNull CharSequence text, @NonNull Object span) {
        int start = spannable.length();
        spannable.append(text);
        spannable.setSpan(span, start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Maps label values to icons in list order: 1, 2 and 3 each give their own mipmap icon,
     * repeats give repeated icons, and other values are skipped. Returns null for null data or an
     * empty label list, and an empty list when no value is 1 to 3. Resources come from AppContext,
     * so this static helper needs no activity.
     */
    public static List<Drawable> getLabelDrawables(CommentEntity.Data.Comment data) {
        if (data == null || CollectionUtils.isEmpty(data.label)) {
            return null;
        }
        List<Drawable> drawables = new ArrayList<>();
        for (Integer label : data.label) {
            if (label != 1 && label != 2 && label != 3) continue;
            if (label == 1) {
                Drawable drawable = AppContext.get().getResources().getDrawable(R.mipmap.icon_fantuan_comments_top);
                drawables.add(drawable);
            } else if (label == 2) {
                Drawable drawable = AppContext.get().getResources().getDrawable(R.mipmap.icon_fantuan_comments_hot);
                drawables.add(drawable);
            } else {
                Drawable drawable = AppContext.get().getResources().getDrawable(R.mipmap.icon_fantuan_comments_awesome);
                drawables.add(drawable);
            }

        }
        return drawables;
    }

    // 每个标签图标占用开头的两个空格位置，图标放在第一个空格上
    public static SpannableStringBuilder buildTitleSpans(CommentEntity.Data.Comment data, String drawContent) {
        SpannableStringBuilder spannable = null;
        List<Drawable> drawables = getLabelDrawables(data);
        if (!CollectionUtils.isEmpty(drawables)) {
            String replace = "";
            // Example: labels [2, 1] with text "Hi" give "    Hi" (four spaces), with icons over
            // [0,1) and [2,3). The second space of each pair leaves a gap before the next icon or
            // the text. When no icon applies the method returns null, and callers show the plain
            // string instead.
            for (int i = 0; i < drawables.size(); i++) {
                replace += "  ";
            }
            spannable = new SpannableStringBuilder(replace + drawContent);
            for (int i = 0; i < drawables.size(); i++) {
                Drawable drawable = drawables.get(i);
                // An ImageSpan needs bounds on its drawable before it can measure and draw it.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                spannable.setSpan(imageSpan, i * 2, 1 + i * 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannable = null;
        }
        return spannable;
    }

    /**
     * For each link with a non-empty replaceLink, replaces every occurrence in builder with two
     * spaces, the title and one space. It then lays a web-link icon over the second space and a
     * link span from that icon through the trailing space. Returns MODE_REPLY when any replacement
     * happened, otherwise 0. The click callback given to LinkSpan2 has an empty body.
     */
    public final int appendExternalLinks(SpannableStringBuilder builder, @NonNull CommentEntity.Data.Comment data) {
        if (data.externalLink == null || data.externalLink.isEmpty()) return 0;
        boolean check = false;
        for (CommentEntity.Data.Comment.ExternalLinkBean bean : data.externalLink) {
            if (!TextUtils.isEmpty(bean.replaceLink)) {
                // An empty title falls back to a string resource, so an untitled link still gets a
                // visible label.
                final String content = TextUtils.isEmpty(bean.title)?activity.getString(R.string.fantuan_hyper_link):bean.title;
                String contentShow = "  " + content + " ";
                // Each pass converts the builder's current text to a string and searches it from
                // the beginning. The loop stops when indexOf returns -1.
                while (true) {
                    String text = builder.toString();
                    int start = text.indexOf(bean.replaceLink);
                    if (start == -1) break;

                    // replace changes the text length, and SpannableStringBuilder shifts any spans
                    // already set after this point to match.
                    builder.replace(start, start + bean.replaceLink.length(), contentShow);

                    Drawable drawable = activity.getResources().getDrawable(
                            R.mipmap.icon_fantuan_weblink);
                    drawable.setBounds(0, 0, drawable
                            .getMinimumWidth(), drawable
                            .getMinimumHeight());

                    AlignedImageSpan imageSpan = new AlignedImageSpan(drawable);
                    builder.setSpan(imageSpan, start + 1, start + 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                    LinkSpan2 linkSpan = new LinkSpan2(activity, bean.oriLink, new LinkSpan2.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String link) {
                        }
                    });

                    // Worked example: title "Doc" (3 chars) at start 10 becomes "  Doc " over 10
                    // to 16. The icon sits on 11, and end = 10 + 3 + 3 = 16, so the link covers 11
                    // to 16: the whole replacement except its first space.
                    int end = start + 3 + content.length();

                    // Inclusive ends mean text inserted right at either edge of this range joins
                    // the link span.
                    builder.setSpan(linkSpan, start + 1, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (!check) {
                        check = true;
                    }

                }
            }
        }
        return check ? MODE_REPLY : 0;
    }

    /**
     * True only when ugc is non-null and its character field is exactly "0".
     */
    public static boolean isAnonymous(UgcBean ugc) {
        return ugc != null && TextUtils.equals("0", ugc.character);
    }

    /**
     * Dispatches by viewType: -11 spacer, -22 hot header, -55 new header, -78 fold bar, -10
     * placeholder, -44 footer. The types -100, -66, -34 and -33 all bind as a full comment body.
     * Any other type, or null data, leaves the holder untouched. hot is used only by the fold bar,
     * and lastType and nextType only by the body's spacing and divider.
     */
    public void bindItem(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment data, boolean hot, int lastType, int nextType) {
        if (data == null) {
            return;
        }
        switch (data.viewType) {
            case -11:
                bindSpacer(holder);
                break;
            case -22:
                bindHotHeader(holder);
                break;
            case -55:
                bindNewHeader(holder);
                break;
            case -78:
                bindFoldState(holder, data, hot);
                break;
            case -100:
            case -66:
            case -34:
            case -33:
                bindCommentBody(holder, position, data, lastType, nextType);
                break;
            case -10:
                bindPlaceholder(holder, data);
                break;
            case -44:
                bindFooter(holder);
                break;
            default:
                break;
        }
    }

    /**
     * Binds nothing, so the holder keeps whatever its views already show.
     */
    public final void bindPlaceholder(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
    }

    public final void bindNewHeader(CommentRecyclerViewHolder holder) {
        holder.setText(R.id.tv_comment_header, activity.getString(R.string.text_new_comment));
    }

    public final void bindHotHeader(CommentRecyclerViewHolder holder) {
        holder.setText(R.id.tv_comment_header, activity.getString(R.string.text_hot_comment));
    }

    public final void bindSpacer(CommentRecyclerViewHolder holder) {
    }

    /**
     * Chooses between the description panel and the clickable fold row for a content-level fold.
     * contentType 1 uses isVideoFoldShow and any other value uses isFoldShow. foldState is built
     * here with isOpen set to true and both strings filled, so the open branch with the fold icon
     * and click handler is the one taken.
     */
    public final void bindContentFoldState(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
        CommentFoldingSwitch foldState = new CommentFoldingSwitch();
        foldState.isOpen = true;
        foldState.hint = activity.getString(R.string.text_comment_fold_notify);
        foldState.desc = activity.getString(R.string.text_comment_fold_des);
        boolean fold = contentType == 1 ? data.isVideoFoldShow : data.isFoldShow;
        if (fold) {
            holder.setVisibility(R.id.ll_fold, View.GONE);
            holder.setVisibility(R.id.ll_des, View.VISIBLE);
            holder.setVisibility(R.id.v_fold, View.GONE);
            holder.setText(R.id.tv_des_content, activity.getString(R.string.text_comment_fold_why));
            // This setText replaces the one just before it, so the panel shows foldState.desc, or
            // the fold description resource when desc is empty.
            holder.setText(R.id.tv_des_content, TextUtils.isEmpty(foldState.desc) ? activity.getString(R.string.text_comment_fold_des) : foldState.desc);
        } else {
            holder.setVisibility(R.id.ll_fold, View.VISIBLE);
            holder.setVisibility(R.id.ll_des, View.GONE);
            holder.setVisibility(R.id.v_fold, contentType == 1 ? View.VISIBLE : View.GONE);
            if (foldState.isOpen) {
                holder.setVisibility(R.id.iv_fold, View.VISIBLE);
                holder.setText(R.id.tv_fold, TextUtils.isEmpty(foldState.hint) ? activity.getString(R.string.text_comment_fold_notify) : foldState.hint);
                holder.setOnClickListener(R.id.ll_fold, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        if (contentType == 1) {
                            // The flag is written on the data object, so it survives holder reuse
                            // and the next bind of this comment takes the description branch.
                            data.isVideoFoldShow = true;
                        } else {
                            data.isFoldShow = true;
                        }
                        // Reports false to the listener whatever contentType is; bindFoldState
                        // passes hot instead.
                        listener.setEnabled(false);
                    }
                });
            } else {
                holder.setVisibility(R.id.iv_fold, View.GONE);
                holder.setText(R.id.tv_fold, TextUtils.isEmpty(foldState.hint) ? activity.getString(R.string.text_comment_fold_notify) : foldState.hint);
            }

        }

    }

    /**
     * Same view switching as bindContentFoldState, but the flag depends on the section: hot uses
     * isHotFoldShow and otherwise isNewFoldShow. Tapping the fold row sets that flag and reports
     * hot to the listener.
     */
    public final void bindFoldState(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data, boolean hot) {
        CommentFoldingSwitch foldState = new CommentFoldingSwitch();
        foldState.isOpen = true;
        foldState.hint = activity.getString(R.string.text_comment_fold_notify);
        foldState.desc = activity.getString(R.string.text_comment_fold_des);
        boolean fold = hot ? data.isHotFoldShow : data.isNewFoldShow;
        if (fold) {
            holder.setVisibility(R.id.ll_fold, View.GONE);
            holder.setVisibility(R.id.ll_des, View.VISIBLE);
            holder.setVisibility(R.id.v_fold, View.GONE);
            holder.setText(R.id.tv_des_content, activity.getString(R.string.text_comment_fold_why));
            holder.setText(R.id.tv_des_content, TextUtils.isEmpty(foldState.desc) ? activity.getString(R.string.text_comment_fold_des) : foldState.desc);
        } else {
            holder.setVisibility(R.id.ll_fold, View.VISIBLE);
            holder.setVisibility(R.id.ll_des, View.GONE);
            holder.setVisibility(R.id.v_fold, contentType == 1 ? View.VISIBLE : View.GONE);
            if (foldState.isOpen) {
                holder.setVisibility(R.id.iv_fold, View.VISIBLE);
                holder.setText(R.id.tv_fold, TextUtils.isEmpty(foldState.hint) ? activity.getString(R.string.text_comment_fold_notify) : foldState.hint);
                holder.setOnClickListener(R.id.ll_fold, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        if (hot){
                            data.isHotFoldShow = true;
                        }else{
                            data.isNewFoldShow = true;
                        }
                        listener.setEnabled(hot);
                    }
                });
            } else {
                holder.setVisibility(R.id.iv_fold, View.GONE);
                holder.setText(R.id.tv_fold, TextUtils.isEmpty(foldState.hint) ? activity.getString(R.string.text_comment_fold_notify) : foldState.hint);
            }

        }

    }

    /**
     * Wires the footer tap to listener.onRelease, guarded against fast double taps, and labels the
     * footer with the more-hot-comments string.
     */
    public final void bindFooter(CommentRecyclerViewHolder holder) {
        holder.setOnClickListener(R.id.tv_comment_footer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                listener.onRelease();
            }
        });
        holder.setText(R.id.tv_comment_footer, activity.getString(R.string.text_more_hot_comment));
    }

    /**
     * Binds a full comment row. Each optional view is first hidden or reset and shown again only
     * when its data is present. RecyclerView reuses holders, so a view left visible by a previous
     * comment would otherwise stay on screen. After the text views come praise, replies, extra
     * info, tags and actions, then the root tap and long-press handlers.
     */
    public final void bindCommentBody(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment data, int lastType, int nextType) {
        bindMedia(holder, data);
        bindUserClick(holder, data);
        holder.setVisibility(R.id.tvReadNum, View.GONE);
        if (!TextUtils.isEmpty(data.readNum)) {
            holder.setVisibility(R.id.tvReadNum, View.VISIBLE);
            // Example: readNum "120" shows " · 120" followed by the read-count suffix string.
            holder.setText(R.id.tvReadNum, " · " + data.readNum + activity.getResources().getString(R.string.comment_read_num));
        }
        // A comment with a circle name hides the whole date and place row. Otherwise the date and
        // the area each show only when non-empty.
        if (!TextUtils.isEmpty(data.circleName)){
            holder.setVisibility(R.id.ll_desc,View.GONE);
        }else{
            holder.setVisibility(R.id.ll_desc, View.VISIBLE);
            holder.setVisibility(R.id.tvDate, View.GONE);
            if (!TextUtils.isEmpty(data.date)) {
                holder.setVisibility(R.id.tvDate, View.VISIBLE);
                holder.setText(R.id.tvDate, data.date);
            }
            if (!TextUtils.isEmpty(data.area)) {
                holder.setVisibility(R.id.tvLocation, View.VISIBLE);
                holder.setText(R.id.tvLocation, data.area);
            } else {
                holder.setVisibility(R.id.tvLocation, View.GONE);
            }
        }

        // Top padding is 5dp when the previous row's type is -99 and 15dp otherwise. A next row of
        // type 100 hides this row's divider.
        final int margin = ScreenUtil.dipToPx(activity, lastType == -99 ? 5.0f : 15.0f);
        holder.getView(R.id.rl_comment_container).setPadding(0, margin, 0, 0);
        holder.setVisibility(R.id.v_divider, nextType == 100 ? View.GONE : View.VISIBLE);

        // All three text views start hidden, and one of three cases shows them: title with
        // content, title only, or content only. With neither, the row shows no text.
        holder.setVisibility(R.id.tvTitle, View.GONE);
        holder.setVisibility(R.id.vCommentContent, View.GONE);
        holder.setVisibility(R.id.vContentDetail, View.GONE);
        if (!TextUtils.isEmpty(data.title) && !TextUtils.isEmpty(data.content)) {
            holder.setVisibility(R.id.tvTitle, View.VISIBLE);
            holder.setVisibility(R.id.vContentDetail, View.VISIBLE);
            final TextView titleTv = (TextView) holder.getView(R.id.tvTitle);
            final CommentContentView contentView = (CommentContentView) holder.getView(R.id.vContentDetail);
            // Label icons go on the title here, so the content is later bound without them.
            SpannableStringBuilder titleOrContent = buildTitleSpans(data, data.title);
            holder.setText(R.id.tvTitle, titleOrContent == null ? data.title : titleOrContent);
            // 标题排版后再根据行数决定正文显示的行数
            titleTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // getLineCount is meaningful only after layout, which is why this runs in a
                    // pre-draw callback. Three or more title lines cap the title at 3 and hide the
                    // content. Two lines leave one content line, and 0 or 1 leave two, so title
                    // and content together use three lines.
                    int lines = titleTv.getLineCount();
                    if (lines >= 3) {
                        titleTv.setMaxLines(3);
                        contentView.setVisibility(View.GONE);
                    } else if (lines == 2) {
                        contentView.setLinesLimit(1);
                        contentView.setVisibility(View.VISIBLE);
                    } else {
                        contentView.setLinesLimit(2);
                        contentView.setVisibility(View.VISIBLE);
                    }
                    // Without topics or links the content is set as plain text. Otherwise
                    // bindContent builds spans with check false, so no label icons are added to
                    // the content.
                    if (CollectionUtils.isEmpty(data.topicList)&&CollectionUtils.isEmpty(data.externalLink)) {
                        contentView.setContent(data.content);
                    } else {
                        bindContent(contentView, data, false);
                    }
                    // Removing the listener makes this run once per bind; left attached, it would
                    // run again before every draw. Returning true lets the current frame draw.
                    titleTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        } else if (!TextUtils.isEmpty(data.title)) {
            final TextView titleTv = (TextView) holder.getView(R.id.tvTitle);
            holder.setVisibility(R.id.tvTitle, View.VISIBLE);
            // With no content, the title alone may use up to three lines.
            titleTv.setMaxLines(3);
            SpannableStringBuilder titleOrContent = buildTitleSpans(data, data.title);
            holder.setText(R.id.tvTitle, titleOrContent == null ? data.title : titleOrContent);
        } else if (!TextUtils.isEmpty(data.content)) {
            holder.setVisibility(R.id.vCommentContent, View.VISIBLE);
            CommentContentView contentView = (CommentContentView) holder.getView(R.id.vCommentContent);
            // Content alone gets three lines and carries the label icons, since there is no title
            // to hold them.
            contentView.setLinesLimit(3);
            if (CollectionUtils.isEmpty(data.topicList)&&CollectionUtils.isEmpty(data.externalLink)) {
                SpannableStringBuilder titleOrContent = buildTitleSpans(data, data.content);
                contentView.setContent(titleOrContent == null ? data.content : titleOrContent);

            } else {
                // check true asks bindContent to put the label icons in front of the content.
                bindContent((CommentContentView) holder.getView(R.id.vCommentContent), data, true);
            }
        }
        bindPraise(holder, position, data);
        bindReplies(holder, data);
        bindExtraInfo(holder, data);
        bindTags(holder, data);
        bindActions(holder, data);
        holder.setVisibility(R.id.tvCommentState, View.GONE);
        // A tap on the row calls onSelect with 1 and this comment, after the fast double-tap
        // guard.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onSelect(1, data);
                }
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onDetail(data);
                }
                // Returning true consumes the long press, so no normal click follows on release
                // and onSelect does not run after onDetail.
                return true;
            }
        });
    }

    /**
     * The head image, nickname and level each open the author's profile through openUserProfile,
     * each guarded against fast double taps.
     */
    public final void bindUserClick(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
        holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                openUserProfile(data);
            }
        });
        holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                openUserProfile(data);
            }
        });
        holder.setOnClickListener(R.id.tvLevel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                openUserProfile(data);
            }
        });
    }

    public final void bindExtraInfo(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
    }

    /**
     * Not final, so a subclass can override it; this version binds nothing.
     */
    public void bindTags(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
    }

    /**
     * Shows at most one media block. All three are hidden first. Type 1 then shows the photo grid
     * when images is non-empty, type 2 shows the video cover when video is set, and type 6 shows
     * the vote view. Other types, or missing media, leave all three hidden.
     */
    public final void bindMedia(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
        holder.setVisibility(R.id.rvPhoto, View.GONE);
        holder.setVisibility(R.id.rlVideo, View.GONE);
        holder.setVisibility(R.id.flVote, View.GONE);
        if (data.type == 1) {
            if (data.images != null && data.images.size() > 0) {
                // The listener fills the photo list. This code only supplies a grid layout whose
                // column count follows the image count.
                listener.showImages((CommentImageRecyclerView) holder.getView(R.id.rvPhoto), "1", data.images, data);
                int numSqure = getSpanCount(data.images.size());
                FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, numSqure, GridLayoutManager.VERTICAL, false);
                manager.setCustomMeasureEnabled(true);
                ((CommentImageRecyclerView) holder.getView(R.id.rvPhoto)).setLayoutManager(manager);
                holder.setVisibility(R.id.rvPhoto, View.VISIBLE);
            }
        } else if (data.type == 2) {
            if (data.video != null) {
                holder.setVisibility(R.id.rlVideo, View.VISIBLE);
                holder.setImageWithPlaceholder(activity, R.id.ivVideo,
                        data.video.coverUrl, R.mipmap.bg_video_placeholder);
                holder.setOnClickListener(R.id.rlVideo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // A video whose state is not 1 only shows a toast. State 1 opens the sheet
                        // with the video id and size.
                        if (data.video.state != 1) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.video_play_audit_not_pass), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        listener.showSheet(holder,null,"",data.video.videoId,data.video.size);
                    }
                });
            }
        } else if (data.type == 6) {
            // A tap on the container and a vote tap both call updateReply(data, null, false); only
            // the container tap has the double-tap guard.
            FrameLayout voteContainer = (FrameLayout) holder.getView(R.id.flVote);
            CommentVoteView voteView = (CommentVoteView) holder.getView(R.id.flVoteView);
            voteView.bindComment(voteContainer, data, false,contentType);
            voteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.updateReply(data, null, false);
                    }
                }
            });
            voteView.setClickVote(new CommentVoteView.VoteClickListener() {
                @Override
                public void onVoteClick() {
                    if (listener != null) {
                        listener.updateReply(data, null, false);
                    }
                }
            });
        }
    }

    /**
     * One image takes a single column and four images a 2 x 2 grid. Any other count, including 2
     * or 0, gets three columns.
     */
    public static int getSpanCount(int size) {
        int spanCount;
        switch (size) {
            case 1:
                spanCount = 1;
                break;
            case 4:
                spanCount = 2;
                break;
            default:
                spanCount = 3;
                break;
        }
        return spanCount;
    }

    /**
     * Shows the author badge when isUp is 1 and the praise count when praiseNum is non-empty. The
     * count's background and the praise icon follow isPraise. A tap reaches listener.onHide only
     * when the comment's state is 1; any other state shows a toast.
     */
    public void bindPraise(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment data) {
        if (data.isUp == 1) {
            holder.setVisibility(R.id.tvAuthorPraise, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tvAuthorPraise, View.GONE);
        }
        holder.setVisibility(R.id.tvPraiseNum, View.GONE);
        if (!TextUtils.isEmpty(data.praiseNum)) {
            holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(R.id.tvPraiseNum, data.praiseNum);
            holder.setBackgroundColor(R.id.tvPraiseNum, data.isPraise ? activity.getResources().getColor(R.color.color_FF4500) : activity.getResources().getColor(R.color.mgtv_theme_color_888888));
        } else {
            holder.setVisibility(R.id.tvPraiseNum, View.GONE);
        }

        holder.setImageResource(R.id.ivPraise, data.isPraise ? R.mipmap.icon_player_moment_praise
                : R.mipmap.icon_player_moment_cancel_praise);
        holder.setOnClickListener(R.id.rlPraise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (data.state != 1) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.comment_not_pass_praise), Toast.LENGTH_SHORT).show();
                } else {
                    listener.onHide();
                }

            }
        });
    }

    /**
     * Binds the reply count, two reply entry points, and one generated TextView for each non-null
     * reply in replyList.
     */
    public final void bindReplies(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {
        if (!TextUtils.isEmpty(data.commentNum)) {
            holder.setVisibility(R.id.tvReplyCount, View.VISIBLE);
            holder.setText(R.id.tvReplyCount, data.commentNum);
        } else {
            holder.setVisibility(R.id.tvReplyCount, View.GONE);
        }
        holder.setOnClickListener(R.id.llReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                listener.updateReply(data, null, false);
            }
        });
        holder.setOnClickListener(R.id.rlReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (activity != null) {
                    // This tap does not go to the listener. It posts a CommentMessage of type
                    // MODE_REPLY carrying this comment, with both counts set to 1, and does so
                    // only when activity is non-null.
                    CommentMessage message = new CommentMessage(MODE_REPLY);
                    message.imageCount = 1;
                    message.comment = data;
                    message.replyCount = 1;
                    LegacyEvents.post(message);
                }
            }
        });
        //回复栏
        holder.setVisibility(R.id.llReply, View.GONE);
        if (!CollectionUtils.isEmpty(data.replyList)) {
            holder.setVisibility(R.id.llReply, View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.llReplyList)).removeAllViews();
            for (final CommentEntity.Data.Comment reply : data.replyList) {
                if (reply == null) continue;
                SpannableStringBuilder replayBuilder = new SpannableStringBuilder();
                TextView tv = new TextView(activity);
                String replyName = reply.user.nickName;
                String who = "";
                // The @target part is added only when the replied-to user has a non-empty uuid.
                if(reply.toUser != null && !TextUtils.isEmpty(reply.toUser.uuid)){
                    who = "@" + reply.toUser.nickName;
                }
                String replyContent = " " + reply.content;
                boolean hotFlag = false;
                // A label value of 4 anywhere in the reply's labels adds the leading icon.
                if (reply.label != null && reply.label.size() > 0) {
                    for (Integer value :
                            reply.label) {
                        if (value == 4) {
                            hotFlag = true;
                            break;
                        }
                    }
                }
                if (hotFlag) {
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_comment_nice);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    CenteredImageSpan span = new CenteredImageSpan(drawable);
                    appendSpan(replayBuilder, span);
                }
                // Example: a reply by "Ann" to "Bob" saying "hi" becomes " Ann@Bob:" in the name
                // colour, then " hi" in the reply colour. With label 4, a U+FFFC icon placeholder
                // comes first.
                appendTextSpan(replayBuilder, " " + replyName + who + ":", new ForegroundColorSpan(activity.getResources().getColor(R.color.color_comment_reply_name)));
                appendTextSpan(replayBuilder, replyContent, new ForegroundColorSpan(activity.getResources().getColor(R.color.color_comment_reply)));
                tv.setText(replayBuilder);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                // Each reply is cut to two lines with a trailing ellipsis.
                tv.setMaxLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(ScreenUtil.dipToPx(activity, 10.0f), ScreenUtil.dipToPx(activity, 5.0f),
                        ScreenUtil.dipToPx(activity, 10.0f), ScreenUtil.dipToPx(activity, 5.0f));
                tv.setBackgroundResource(R.drawable.selector_comment_reply);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // A tap on one reply passes the parent comment together with this reply's
                        // commentId as a string.
                        listener.updateReply(data, String.valueOf(reply.commentId), false);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ((LinearLayout) holder.getView(R.id.llReplyList)).addView(tv, lp);
            }
            holder.setVisibility(R.id.llReplyNumMore, View.GONE);
            //回复总数多于已展示的回复时显示“更多”
            if (StringParseUtils.parseInt(data.commentNum) > data.replyList.size()) {
                holder.setVisibility(R.id.llReplyNumMore, View.VISIBLE);
                // Example: commentNum "12" with 2 replies shown displays the more row with 12
                // filled into vod_more_comment. Tapping it calls updateReply with true as the last
                // argument.
                holder.setText(R.id.tvReplyNum, activity.getResources().getString(R.string.vod_more_comment, StringParseUtils.parseInt(data.commentNum)));
                holder.setOnClickListener(R.id.llReplyNumMore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        listener.updateReply(data, null, true);
                    }
                });
            }
        }
    }

    public final void bindActions(CommentRecyclerViewHolder holder, CommentEntity.Data.Comment data) {

    }

    /**
     * Builds spanned content for a comment with topics or external links; empty content returns
     * without touching the view. check true puts label icons in front. Topic spans are set before
     * links are replaced. When either step added something, the builder is shown with a
     * LinkTouchListener so taps reach the spans. Otherwise the raw content string is shown.
     */
    public final void bindContent(CommentContentView contentView,
                             @NonNull CommentEntity.Data.Comment data,
                             boolean check) {
        if (TextUtils.isEmpty(data.content)) {
            return;
        }
        SpannableStringBuilder builder = null;
        if (check) {
            builder = buildTitleSpans(data, data.content);
        }
        if (builder == null) {
            builder = new SpannableStringBuilder(data.content);
        }
        int mode = 0;
        mode += applyTopicSpans(builder, data);
        mode += appendExternalLinks(builder, data);
        if (mode > 0) {
            contentView.setContent(builder, new LinkTouchListener(builder));
        } else {
            contentView.setContent(data.content);
        }
    }

    /**
     * Turns each non-overlapping occurrence of each qualifying topic title into a clickable orange
     * span without underline. A topic qualifies when its title has at least 3 characters and its
     * topicId is digits only. Returns MODE_HOT if any span was set, otherwise 0.
     */
    public final int applyTopicSpans(SpannableStringBuilder builder, @NonNull CommentEntity.Data.Comment data) {
        if (builder == null ||
                TextUtils.isEmpty(builder.toString()) ||
                CollectionUtils.isEmpty(data.topicList)) {
            return 0;
        }
        // sourceLast is read once. Setting spans does not change the text length, so it stays
        // valid for the whole loop.
        int sourceLast = builder.toString().length();
        boolean spanFind = false;
        List<CommentEntity.Data.Comment.ContentTopicBean> listTopic = data.topicList;
        int i = 0;
        for (final CommentEntity.Data.Comment.ContentTopicBean topic : listTopic) {
            if (!TextUtils.isEmpty(topic.title) && topic.title.length() >= 3 && StringParseUtils.isDigitsOnly(topic.topicId)) {
                String title = topic.title;
                int index = 0;
                // The search resumes after each match. Example: "#ab# x #ab#" with title "#ab#"
                // matches at 0 and 7. index then becomes 11, and 11 - 11 is less than 4, so the
                // loop ends.
                while (sourceLast - index >= title.length()) {
                    int start = builder.toString().indexOf(title, index);
                    if (start == -1) {
                        break;
                    } else {
                        index = start + title.length();
                        // topicIndex is this topic's position in data.topicList, frozen for the
                        // click handler. i also counts topics that fail the filter, so topicIndex
                        // always indexes the same list the handler reads.
                        int topicIndex = i;
                        LinkSpan2 linkSpan = new LinkSpan2(activity, "", null) {
                            @Override
                            public void onClick(View widget) {
                                if (DoubleClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                // The handler reads topicList at tap time, so it reports the id
                                // and title found at topicIndex then.
                                CommentRenderer.this.listener.onLink(data.topicList.get(topicIndex).topicId
                                        ,data.topicList.get(topicIndex).title);

                                // invalidate redraws the text view after the tap.
                                widget.invalidate();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(activity.getResources().getColor(R.color.color_FF4500));
                                ds.setUnderlineText(false);
                            }
                        };
                        builder.setSpan(linkSpan, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!spanFind) {
                            spanFind = true;
                        }
                    }
                }
            }
            i++;
        }
        return spanFind ? MODE_HOT : 0;
    }

    /**
     * False for null or empty input; otherwise the NUMBER_PATTERN match decides, so "-5" is true
     * and "5a" is false.
     */
    public final boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return NUMBER_PATTERN.matcher(str).matches();
    }

    /**
     * Does nothing for null data or a null user. Otherwise the listener gets the user's uuid with
     * 0 and null.
     */
    public final void openUserProfile(CommentEntity.Data.Comment data) {
        if (data == null || data.user == null) {
            return;
        }
        listener.onImageClick(data.user.uuid, 0, null);
    }

    /**
     * Clears the previous ad views from adLayout, reads the video and clip ids from extend, and
     * hands the container to listener.layoutItem with the ad id and position. adLayout is
     * null-checked, while containerLayout is passed on as found.
     */
    public void bindAd(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment data) {
        ViewGroup root = (ViewGroup) holder.getRootView();
        RelativeLayout containerLayout = root.findViewById(R.id.rl_ad_container);
        RelativeLayout adLayout = root.findViewById(R.id.adLayout);
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
        int videoId = 0, clipId = 0;
        if (data.extend != null){
            // A missing or non-numeric id becomes 0, and without extend both ids stay 0.
            videoId = isNumeric(data.extend.videoId)?StringParseUtils.parseInt(data.extend.videoId):0;
            clipId = isNumeric(data.extend.clipId)?StringParseUtils.parseInt(data.extend.clipId):0;
        }
        listener.layoutItem(data.adId,position, containerLayout, videoId, clipId);
    }

}
