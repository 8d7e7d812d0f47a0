/*
 * Binds AI answer rows (view type 1) in the chat list and skips any item that is not an
 * AiAnswerInfo. convert strips the [p] and [/p] markers from the raw answer and from the already
 * shown answer, and uses the marker offsets as a highlight range. Based on the stop flag, whether
 * a shown answer exists and the status, it shows the full text, hands both texts to typeText,
 * shows a stop tip, or shows a failure tip. The failure tip's retry link rebinds the channel and
 * reports a click. A touch-down anywhere on the row calls the callback's onReload.
 */
package app.chat;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.AiAnswerInfo;
import com.velrelor.shanhai.interact.widget.AiAvatarView;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.FlowTypeTextView;
import app.channel2.ChannelPageView;
import app.clicks.DoubleClickUtil;
import app.comment.model.CommentMessage;
import app.util2.StringUtils;
import app.selection.TextSelectionHelper;
import analytics.EventTracker;

public class AiAnswerProvider extends BaseItemProvider<CommentMessage> {
    public static final String TAG_START = "[p]";
    public static final String TAG_END = "[/p]";
    public ChannelPageView callback;

    public AiAnswerProvider(ChannelPageView callback) {
        this.callback = callback;
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);

        TextView tvContent = viewHolder.findView(R.id.tv_talk_ai_answer_content);
        // Text selection is attached once per view holder at creation, not on every bind.
        TextSelectionHelper.attachTo(tvContent);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk_ai_response;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CommentMessage CommentMessage) {
        if (!(CommentMessage instanceof AiAnswerInfo)) {
            return;
        }

        AiAvatarView aiAvatarView = baseViewHolder.findView(R.id.view_talk_ai_avatar);
        FlowTypeTextView tvContent = baseViewHolder.findView(R.id.tv_talk_ai_answer_content);
        if (tvContent == null || aiAvatarView == null) {
            return;
        }

        // The listener is replaced on every bind. It returns false so the touch is not consumed
        // and scrolling, selection and clicks still work.
        baseViewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (callback != null) {
                        callback.onReload();
                    }
                }
                return false;
            }
        });
        aiAvatarView.showStaticImage();
        AiAnswerInfo answerInfo = (AiAnswerInfo) CommentMessage;
        String rawContent = answerInfo.getAnswer();
        String showContent = answerInfo.getShowingAnswer();

        // Marker offsets come from the raw text. For "ab[p]cd[/p]e", the start is 2 and the end is
        // 7 - 3 = 4. These positions bracket "cd" in the stripped text "abcde". With no markers,
        // the start is -1 and the end is -4.
        int tagStartIndex = rawContent.indexOf(TAG_START);
        // Subtracting the opening marker's length moves the closing marker's offset into the
        // coordinates of the text after stripping.
        int tagEndIndex = rawContent.indexOf(TAG_END) - TAG_START.length();

        String content = stripParagraphTags(rawContent);

        TextView tvTip = baseViewHolder.getView(R.id.tv_talk_ai_status_tip);
        tvTip.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        int pos = baseViewHolder.getLayoutPosition();
        int count = getAdapter().getItemCount();
        // Only the last row in the adapter gets the callback as its state listener. Rebound
        // earlier rows are cleared to null, so they stop reporting.
        tvContent.setStateListener(pos == count - 1 ? callback : null);
        boolean showAutoType = !StringUtils.isEmpty(showContent);
        if (showAutoType) {
            showContent = stripParagraphTags(showContent);
        }

        int status = answerInfo.getStatus();
        // The colour is ARGB with full alpha.
        tvContent.setLightRange(tagStartIndex, tagEndIndex, 0xffce9444);
        // Welcome answers are shown without markdown styling.
        tvContent.setMarkDownStyle(!answerInfo.isWelcome());
        // In a stopped answer, the stop tip is always shown. The content view is hidden when
        // nothing had been shown yet, and otherwise it keeps the partial text with its highlight.
        if (answerInfo.isStop()) {
            tvContent.setHasStop(true);
            tvTip.setVisibility(View.VISIBLE);
            if (!showAutoType) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setTextWithLight(showContent);
            }
            tvTip.setText(R.string.fallow_talk_user_stop);
        } else {
            // When nothing has been shown yet, the whole stripped answer is set at once, with no
            // typing.
            if (!showAutoType) {
                tvContent.setFullText(content);
            } else {
                // status 3: failed
                if (status == 3) {
                    tvContent.setTextWithLight(content);
                    // The movement method is required for the ClickableSpan in the tip to receive
                    // clicks.
                    tvTip.setMovementMethod(LinkMovementMethod.getInstance());
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(createRetrySpan(answerInfo));
                } else {
                    // typeText receives both the full stripped answer and the stripped part
                    // already shown.
                    tvContent.typeText(content, showContent);
                }
            }
        }
    }

    /**
     * Null becomes an empty string. String.replace removes every occurrence of each marker, not
     * just the first.
     */
    public final String stripParagraphTags(String content) {
        if (content == null) return "";
        return content.replace(TAG_START, "")
                .replace(TAG_END, "");
    }

    /**
     * Builds the failure tip from a string resource. Only the text from index 5 to the end is
     * clickable, so the first five characters stay plain.
     */
    public final CharSequence createRetrySpan(@NonNull AiAnswerInfo answerInfo) {
        String tip = getContext().getString(R.string.fallow_talk_failed_retry);
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Rapid repeat taps are dropped, so a retry is not sent twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (callback != null) {
                    // The answer is rebound through the callback before the click event is
                    // reported. With no callback, nothing is reported.
                    callback.bindChannel(answerInfo);

                    ReportShowData l=new ReportShowData();
                    l.setElement_content("重回消息点击");
                    l.setElement_id("repeat_msg");
                    // The event carries a fixed page name and the element data serialised to JSON.
                    ReportParams params=new ReportParams().add("page", "shubo_wxbHome").add("contents",EventTracker.toJsonFiltered(l));

                    EventTracker.reportNewClick(params);


                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                // The link is drawn without an underline, in opaque blue.
                ds.setUnderlineText(false);
                ds.setColor(0xff3370ff);
            }
        };
        builder.setSpan(span, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
