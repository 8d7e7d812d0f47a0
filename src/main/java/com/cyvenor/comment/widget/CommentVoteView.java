/*
 * Shows the vote attached to a comment inside a host container, either as image options through
 * VoteImageHelper or as a capped text list through CommentVoteTextAdapter. bind must run first: it
 * inflates the layout once, records the container, comment and mode, and then renders cached vote
 * data, fetches it by the comment's thirdSourceId, or hides the container. A fetched vote is
 * cached on the comment, so binding that comment again needs no request. Option taps from both
 * renderers go to vote with the current vote id. Taps on list rows or the more button go to the
 * VoteClickListener.
 */
package com.cyvenor.comment.widget;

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

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.bean.CommentVoteBean;
import com.cyvenor.comment.http.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import lib.base.app.AppContext;
import lib.core.util.click.ClickUtils;
import lib.core.widget.vote.VoteImageHelper;
import lib.core.task.TaskExecutor;
import lib.core.task.PlayParams;

public class CommentVoteView extends FrameLayout {
    // 纯文本类型，最多展开查看前4个
    public static final int MAX_SHOW_COUNT = 4;

    private VoteClickListener listener;
    private View contentView;

    private FrameLayout container;

    private TextView titleView;
    private TextView statusView;

    private LinearLayout imageLayout;
    private VoteImageHelper imageVoteHelper;

    private LinearLayout textLayout;
    private MGRecyclerView textRecyclerView;
    private CommentVoteTextAdapter textAdapter;
    private FrameLayout moreView;

    @Nullable
    private CommentVoteBean voteData;
    /**
     * When true, every text option is listed and the more button stays hidden. The same value is
     * handed to the adapter as its expanded flag.
     */
    private boolean compactMode;
    private PlayParams taskStarter;
    /**
     * The comment currently bound; fetch callbacks compare against it to tell whether their result
     * is still wanted.
     */
    private CommentEntity.Data.Comment comment;
    private int position;

    public interface VoteClickListener {
        void onVoteClick();
    }

    public CommentVoteView(@NonNull Context context) {
        this(context, null);
    }

    public CommentVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentVoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean hasLoadedVoteResult() {
        return voteData != null && voteData.checkLoadVoteResult();
    }

    private boolean hasVoteOptions() {
        if (voteData == null || voteData.voteOptions == null) {
            return false;
        }
        // 图片类型至少需要两个选项
        if (voteData.voteOptionType == 0) {
            // So a single image option hides the whole vote, while a single text option is still
            // shown.
            return voteData.voteOptions.size() > 1;
        }
        return voteData.voteOptions.size() > 0;
    }

    private void hideContainer() {
        // The container is known only after bind, so before that there is nothing to hide.
        if (container != null) {
            container.setVisibility(GONE);
        }
    }

    private void initViews() {
        // Inflation happens once per view. Later binds, as when a recycled row is reused, keep the
        // same child views and image helper.
        if (contentView != null) {
            return;
        }
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_vote, this, true);

        titleView = contentView.findViewById(R.id.tv_vote_title);
        statusView = contentView.findViewById(R.id.tv_vote_status);

        imageLayout = contentView.findViewById(R.id.ll_vote_image);
        imageVoteHelper = new VoteImageHelper(imageLayout);
        imageVoteHelper.setOnOptionClickListener(new VoteImageHelper.OnOptionClickListener() {
            @Override
            public void onOptionClick(String optionId) {
                // voteData is read at tap time, so the id comes from whichever vote is bound when
                // the tap happens.
                if (voteData != null) {
                    vote(voteData.voteId, optionId);
                }
            }
        });

        textLayout = contentView.findViewById(R.id.ll_vote_text);
        textRecyclerView = contentView.findViewById(R.id.rv_vote_text);
        textRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        moreView = contentView.findViewById(R.id.fl_vote_text_more);
    }

    /**
     * 检查页面是否已经销毁
     */
    private void checkActivityDestroyed(String voteId, boolean refresh) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
    }

    private void checkVoteData() {
        if (voteData == null) {
        }
    }

    private void dispatchVoteClick() {
        if (listener != null) {
            listener.onVoteClick();
        }
    }

    private void renderContent(boolean showAnim) {
        // A null container or too few options hides the vote, so callers need not check the
        // options themselves.
        if (container == null || !hasVoteOptions()) {
            hideContainer();
            return;
        }
        container.setVisibility(VISIBLE);
        updateTitleAndStatus();
        // voteOptionType 0 selects image options; any other value is drawn as the text list.
        if (voteData.voteOptionType == 0) {
            showImageOptions(showAnim);
        } else {
            showTextOptions(showAnim);
        }
    }

    private void updateTitleAndStatus() {
        titleView.setText(voteData.voteContent);
        StringBuilder builder = new StringBuilder();
        String voteValue = voteData.voteValue;
        // An empty voteValue is shown as 1 in the count string. A non-empty showTime is appended
        // after a full-width comma.
        if (TextUtils.isEmpty(voteValue)) {
            voteValue = "1";
        }
        builder.append(AppContext.getContext().getString(R.string.comment_vote_count, voteValue));
        if (!TextUtils.isEmpty(voteData.showTime)) {
            builder.append("，");
            builder.append(voteData.showTime);
        }
        statusView.setText(builder.toString());
    }

    private void setupTextOptions(int showLimit, boolean showAnim) {
        // The adapter and its listener are created once and attached to the list; later calls only
        // feed it new data.
        if (textAdapter == null) {
            List<CommentVoteBean.VoteOptionBean> dataList = new ArrayList<>();
            textAdapter = new CommentVoteTextAdapter(dataList, LayoutInflater.from(getContext()));
            textAdapter.setListener(new CommentVoteTextAdapter.VoteOptionListener() {
                @Override
                public void onItemClick() {
                    dispatchVoteClick();
                }

                @Override
                public void onOptionClick(String optionId) {
                    if (voteData != null) {
                        vote(voteData.voteId, optionId);
                    }
                }
            });
            textRecyclerView.setAdapter(textAdapter);
        }
        // 标记需要执行动画
        if (showAnim && voteData.voteOptions != null) {
            for (CommentVoteBean.VoteOptionBean voteOption : voteData.voteOptions) {
                voteOption.showAnim = true;
            }
        }
        // The vote, limit and mode go in before the option list, so any rebinding triggered by the
        // list update reads the current vote.
        textAdapter.setData(voteData, showLimit, compactMode);
        textAdapter.setData(voteData.voteOptions);
    }

    private void showImageOptions(boolean showAnim) {
        imageLayout.setVisibility(VISIBLE);
        textLayout.setVisibility(GONE);
        imageVoteHelper.bindVote(voteData, showAnim);
    }

    private void showTextOptions(boolean showAnim) {
        imageLayout.setVisibility(GONE);
        textLayout.setVisibility(VISIBLE);
        List<CommentVoteBean.VoteOptionBean> optionBeanList = voteData.voteOptions;
        // Guards the list directly because this method indexes into it.
        if (optionBeanList == null || optionBeanList.size() <= 0) {
            hideContainer();
            return;
        }
        int size = optionBeanList.size();
        // With compact mode on, six options list all 6 with no more button. With it off, six
        // options list 3 plus the more button, and four options list 4 with no more button.
        if (compactMode) {
            moreView.setVisibility(GONE);
            setupTextOptions(size, showAnim);
        } else {
            if (size > MAX_SHOW_COUNT) {
                moreView.setVisibility(VISIBLE);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) return;
                        dispatchVoteClick();
                    }
                });
                setupTextOptions(3, showAnim);
            } else {
                moreView.setVisibility(GONE);
                setupTextOptions(Math.min(size, MAX_SHOW_COUNT), showAnim);
            }
        }
    }

    public PlayParams getTaskStarter() {
        if (taskStarter == null) {
            // Created lazily on the first fetch and reused afterwards; requests run on
            // ThreadManager's network executor.
            TaskExecutor taskExecutor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
            taskStarter = new PlayParams(AppContext.getContext(), taskExecutor, null);
        }
        return taskStarter;
    }

    private void vote(final String voteId, final String optionId) {
    }

    private void refreshVoteState(final String voteId, final boolean vote) {
    }

    public void fetchVote(String voteId) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                // 页面已销毁，无需拉取
                hideContainer();
                return;
            }
        }

        HttpParams perams = new HttpParams();
        // Captured so each callback can tell, by identity, whether the view has since been bound
        // to another comment.
        final CommentEntity.Data.Comment requestComment = comment;
        ImgoHttpCallBack<CommentVoteBean> callBack = new ImgoHttpCallBack<CommentVoteBean>() {

            @Override
            public void success(CommentVoteBean entity) {
                // A response for a comment this view no longer shows is dropped.
                if (comment != requestComment) {
                    return;
                }
                if (comment == null || entity == null) {
                    hideContainer();
                    return;
                }
                voteData = entity;
                // Caching on the comment lets a later bind of the same comment render from memory
                // instead of fetching again.
                comment.voteData = entity;
                if (hasLoadedVoteResult()) {
                    checkActivityDestroyed(voteData.voteId, false);
                } else {
                    renderContent(false);
                }
            }

            @Override
            public void failed(@Nullable CommentVoteBean cancelBean, int errorHint, int responseHint, @Nullable String desc, @Nullable Throwable ex) {
                // The base callback's handling runs first, even for a response that is then
                // ignored.
                super.failed(cancelBean, errorHint, responseHint, desc, ex);
                if (comment != requestComment) {
                    return;
                }
                // Any failed request for the current comment hides the vote.
                hideContainer();
            }
        };
        getTaskStarter().startTask("", perams, callBack);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void bind(FrameLayout container, CommentEntity.Data.Comment comment, boolean compactMode, int position) {
        initViews();

        this.container = container;
        this.compactMode = compactMode;
        this.position = position;
        this.comment = comment;
        // Cached data takes priority. A fetch happens only when no vote is cached and the comment
        // has a thirdSourceId.
        voteData = comment.voteData;
        String voteId = comment.thirdSourceId;
        if (voteData != null) {
            // Drawn at once when checkLoadVoteResult is false or isLoadResult is already set;
            // otherwise control goes to checkActivityDestroyed.
            if (!hasLoadedVoteResult() || voteData.isLoadResult) {
                renderContent(false);
            } else {
                checkActivityDestroyed(voteId, false);
            }
        } else if (!TextUtils.isEmpty(voteId)) {
            // 无投票数据时从网络拉取
            fetchVote(voteId);
        } else {
            hideContainer();
        }
    }

    /**
     * Receives taps on the text list rows and on the more button.
     */
    public void setClickVote(VoteClickListener listener) {
        this.listener = listener;
    }
}
