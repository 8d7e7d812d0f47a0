/*
 * Renders a comment's vote inside a container passed in by the caller. bindComment inflates the
 * layout once, then takes vote data from the comment or loads it by request, and hides the
 * container when neither is usable. showVote writes the title and status line, then binds either
 * image options through VoteOptionHolder or text options through CommentVoteTextAdapter, capping a
 * collapsed text list with a "more" row. comment, voteData, container and showAllOptions are set
 * by bindComment and read later by the bind methods, the click handlers and the request callback.
 * Option taps go to sendVote; "more" taps and text row taps go to clickVoteListener.
 */
package com.elvitia.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpParams;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.bean.CommentVoteBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;
import app.clicks.DoubleClickUtil;

///
/// 评论投票View
///
public class CommentVoteView extends FrameLayout {

    /* View Container */
    public FrameLayout container;
    /**
     * Non-null means the layout is already inflated; because inflate attaches to this view, the
     * returned root is this view itself.
     */
    public View rootView;
    public TextView titleView;
    public TextView statusView;

    /* Image Vote */
    public LinearLayout imageLayout;
    /**
     * Built once over imageLayout in inflateViews; bind(voteData, isAnimate) fills it, and its
     * option taps are passed to sendVote.
     */
    public VoteOptionHolder imageAdapter;

    /* Text Vote */
    public LinearLayout textLayout;
    /**
     * Gets a vertical LinearLayoutManager in inflateViews; its adapter is attached only on the
     * first text vote.
     */
    public MGRecyclerView textRecyclerView;
    /**
     * Created lazily by bindTextOptions and then reused for every later comment bound to this
     * view.
     */
    public CommentVoteTextAdapter textAdapter;
    /**
     * Visible only for a collapsed text vote with more than MAX_VISIBLE_OPTIONS options.
     */
    public FrameLayout moreView;

    /* Data */
    public CommentVoteBean voteData;
    /**
     * Created on first use by getTaskStarter and reused for later requests.
     */
    public TaskRequestBuilder taskStarter;
    /**
     * The comment currently bound here; the load callback compares against it to see whether the
     * view was rebound while the request ran.
     */
    public CommentEntity.Data.Comment comment;
    public int listPosition;
    /**
     * True shows every text option; it is also passed to the adapter, where it lets option text be
     * tapped for long lists.
     */
    public boolean showAllOptions;

    /* Constants */
    public static final int MAX_VISIBLE_OPTIONS = 4;

    public interface VoteClickListener {

        /**
         * 投票View被点击
         */
        void onVoteClick();
    }

    /**
     * Notified for taps on the "more" row and on whole text option rows, through notifyVoteClick.
     */
    public VoteClickListener clickVoteListener;

    public CommentVoteView(@NonNull Context context) {
        this(context, null);
    }

    public CommentVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentVoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 获取TaskStarter
     */
    public TaskRequestBuilder getTaskStarter() {
        // Built only on the first call and reused after that; it uses the application context from
        // AppContext instead of this view's own context.
        if (this.taskStarter == null) {
            TaskManager taskManager = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
            this.taskStarter = new TaskRequestBuilder(AppContext.getContext(), taskManager, null);
        }
        return this.taskStarter;
    }

    /**
     * An image vote (type 0) needs at least 2 options, any other type at least 1: an image vote
     * with 1 option returns false, and showVote then hides the container.
     */
    public final boolean hasVoteOptions() {
        if (voteData != null && voteData.voteOptions != null) {
            // 处理只有一个选项的问题
            if (voteData.voteOptionType == 0) {
                return voteData.voteOptions.size() > 1;// 图片
            }
            return voteData.voteOptions.size() > 0;// 文本
        }
        return false;
    }

    public final void hideContainer() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public final void inflateViews() {
        // bindComment runs on each bind of a reused view, so this guard keeps the views and the
        // listeners from being created again.
        if (rootView != null) {
            // 已经inflate过了
            return;
        }

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_vote, this, true);
        // title
        titleView = rootView.findViewById(R.id.tv_vote_title);
        statusView = rootView.findViewById(R.id.tv_vote_status);
        // image
        imageLayout = rootView.findViewById(R.id.ll_vote_image);
        imageAdapter = new VoteOptionHolder(imageLayout);
        // voteData is read when the tap happens, so the vote goes to whichever vote is bound at
        // that moment, and taps before any data are ignored.
        imageAdapter.setListener(new VoteOptionHolder.OnOptionClickListener() {

            @Override
            public void onOptionClick(String optionId) {
                if (voteData != null) {
                    sendVote(voteData.voteId, optionId);
                }
            }
        });
        // text
        textLayout = rootView.findViewById(R.id.ll_vote_text);
        textRecyclerView = rootView.findViewById(R.id.rv_vote_text);
        textRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        moreView = rootView.findViewById(R.id.fl_vote_text_more);
    }

    /**
     * comment must not be null, since its fields are read directly. The fields are stored before
     * any branch because showVote and the async callback read them, and nothing can show unless
     * container is set.
     */
    public void bindComment(FrameLayout container, CommentEntity.Data.Comment comment, boolean showAllOptions, int listPosition) {
        // 初始化View
        inflateViews();

        // 记录数据
        this.container = container;
        this.showAllOptions = showAllOptions;
        this.listPosition = listPosition;
        this.comment = comment;

        // 投票数据从评论中取
        voteData = comment.voteData;

        // 投票ID
        String voteId = comment.thirdSourceId;

        // Three cases: use the vote data the comment already holds, fetch it by the comment's
        // thirdSourceId, or hide when there is neither.
        if (voteData != null) {
            // A result that is loaded but not marked isLoadResult goes to checkActivityDestroyed;
            // any other data is shown right away without animation.
            if (hasLoadedResult() && !voteData.isLoadResult) {
                checkActivityDestroyed(voteId, false);
            } else {
                // 展示投票的时候不需要做动画
                showVote(false);
            }
        } else if (!TextUtils.isEmpty(voteId)) {
            // 数据不完整，需要调用接口获取投票数据
            loadVoteData(voteId);
        } else {
            // 既无VoteData，也没有VoteId，数据错误，隐藏View
            hideContainer();
        }
    }

    public void loadVoteData(String voteId) {
        // A destroyed Activity gets the container hidden instead of a new request.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            hideContainer();
            return;
        }

        // A snapshot of the bound comment; the callbacks compare it with the current field to
        // detect a reused view.
        final CommentEntity.Data.Comment requestComment = comment;
        HttpParams params = new HttpParams();
        getTaskStarter().request("", params, new ImgoHttpCallBack<CommentVoteBean>() {

            @Override
            public void onFailure(@Nullable CommentVoteBean result, int code, int subCode, @Nullable String message, @Nullable Throwable e) {
                super.onFailure(result, code, subCode, message, e);
                // Only hides when the same comment is still bound, so a failure for an old comment
                // does not hide a newer one.
                if (comment == requestComment) {
                    hideContainer();
                }
            }

            @Override
            public void onSuccess(final CommentVoteBean result) {
                // For a stale response the data is still stored on the old comment, so binding
                // that comment again finds voteData and skips the request.
                if (comment != requestComment) {
                    // 视图已绑定其他评论，只缓存数据
                    if (requestComment != null && result != null) {
                        requestComment.voteData = result;
                    }
                    return;
                }
                // A success with no comment or no result hides the container just like a failure.
                if (comment != null && result != null) {
                    // 缓存起来
                    voteData = result;
                    comment.voteData = result;
                    if (hasLoadedResult()) {
                        checkActivityDestroyed(result.voteId, false);
                    } else {
                        showVote(false);
                    }
                } else {
                    hideContainer();
                }
            }
        });
    }

    public final void showVote(boolean isAnimate) {
        // A missing container or too few options (see hasVoteOptions) hides the vote instead of
        // binding an empty one.
        if (container == null || !hasVoteOptions()) {
            hideContainer();
            return;
        }

        container.setVisibility(View.VISIBLE);

        // 投票信息
        bindVoteTitle();

        // 投票选项
        if (voteData.voteOptionType == 0) {
            bindImageVote(isAnimate);
        } else {
            bindTextVote(isAnimate);
        }
    }

    /**
     * Needs voteData set and the views inflated, which showVote ensures before calling it.
     */
    public final void bindVoteTitle() {
        // 投票标题
        titleView.setText(voteData.voteContent);

        // 投票状态
        StringBuilder sb = new StringBuilder();
        String voteValue = voteData.voteValue;
        if (TextUtils.isEmpty(voteValue)) {
            // 防御一下官网投票数为空
            voteValue = "1";
        }
        // The count goes into the comment_vote_count string resource; the status line starts with
        // this.
        sb.append(AppContext.getContext().getString(R.string.comment_vote_count, voteValue));
        if (!TextUtils.isEmpty(voteData.showTime)) {
            // With a showTime present, the line becomes the count text, a full-width comma, then
            // the time; without one it is the count text alone.
            sb.append("，").append(voteData.showTime);
        }
        statusView.setText(sb.toString());
    }

    public final void bindTextOptions(int visibleCount, boolean isAnimate) {
        // The listener reads voteData when a tap happens, so one adapter created here serves every
        // later rebind.
        if (textAdapter == null) {
            List<CommentVoteBean.VoteOptionBean> list = new ArrayList<>();
            textAdapter = new CommentVoteTextAdapter(list, LayoutInflater.from(getContext()));
            textAdapter.setActionListener(new CommentVoteTextAdapter.VoteActionListener() {
                @Override
                public void onOptionVote(String voteOption) {
                    if (voteData != null) {
                        sendVote(voteData.voteId, voteOption);
                    }
                }

                @Override
                public void onMoreClick() {
                    notifyVoteClick();
                }
            });
            textRecyclerView.setAdapter(textAdapter);
        }

        // Marks every option, not only the visible ones; the adapter clears each flag once that
        // row has animated.
        if (isAnimate && voteData.voteOptions != null) {
            // 标记动画，用来做进度条动画
            for (CommentVoteBean.VoteOptionBean option : voteData.voteOptions) {
                option.showAnim = true;
            }
        }
        // Vote data and the row cap are set before the items, so getItemCount and binding see the
        // current values when the rows are produced.
        textAdapter.setVoteData(voteData, visibleCount, showAllOptions);
        textAdapter.setItems(voteData.voteOptions);
    }

    public final void bindImageVote(boolean isAnimate) {
        imageLayout.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);

        // 图片投票选项
        imageAdapter.bind(voteData, isAnimate);
    }

    public final void bindTextVote(boolean isAnimate) {
        imageLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);

        // 文本投票选项
        List<CommentVoteBean.VoteOptionBean> options = voteData.voteOptions;
        if (options != null && options.size() > 0) {
            int optionCount = options.size();
            // Three layouts: expanded shows every option; collapsed with more than
            // MAX_VISIBLE_OPTIONS shows MAX_VISIBLE_OPTIONS minus 1 rows plus the "more" row; a
            // short list shows all its rows.
            if (showAllOptions) {
                // 展示所有投票选项
                moreView.setVisibility(View.GONE);
                bindTextOptions(optionCount, isAnimate);
            } else if (optionCount > MAX_VISIBLE_OPTIONS) {
                // 有更多投票选项
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        notifyVoteClick();
                    }
                });
                // For example, 6 options in a collapsed view give 3 option rows, and the "more"
                // row takes the fourth slot.
                bindTextOptions(MAX_VISIBLE_OPTIONS - 1, isAnimate);
            } else {
                // 小于最大展示个数，展示指定的
                moreView.setVisibility(View.GONE);
                // In this branch optionCount is at most MAX_VISIBLE_OPTIONS, so 3 options give 3
                // rows.
                int visibleOptionCount = Math.min(optionCount, MAX_VISIBLE_OPTIONS);
                bindTextOptions(visibleOptionCount, isAnimate);
            }
        } else {
            // 投票选项为空，隐藏
            hideContainer();
        }
    }

    public final void sendVote(String voteId, String optionId) {
    }

    public final void reset() {
    }

    /**
     * False when no vote data is bound; otherwise the bean decides through checkLoadVoteResult.
     */
    public final boolean hasLoadedResult() {
        return voteData != null && voteData.checkLoadVoteResult();
    }

    public final void checkActivityDestroyed(String voteId, boolean needAnimate) {
        // 检查Activity状态
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).isDestroyed();
        }
    }

    /**
     * Shared by the "more" row click and the adapter's onMoreClick; does nothing when no listener
     * is set.
     */
    public final void notifyVoteClick() {
        if (clickVoteListener != null) {
            clickVoteListener.onVoteClick();
        }
    }

    public void setClickVote(VoteClickListener listener) {
        this.clickVoteListener = listener;
    }

    public final void onVoteSubmitted(String voteId, boolean needAnimate) {
    }
}
