/*
 * Shows one paged list of either comments or messages, chosen by type. onCreate asks the view
 * model for page 1 and observes two results: the first page replaces the adapter or shows an empty
 * or error view, and later pages are appended. The endless scroll listener asks for the next page
 * while the latest result has more pages; otherwise it appends an end item of type 3 and stops
 * further loads. A mark-read call goes out once, when the fragment has resumed and the list is
 * visible. onResume and onPause report page start and end, including the time spent.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.EndlessRecyclerOnScrollListener;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.FragmentMessageBinding;
import com.cyvenor.mylibrary.adapter.MessageAdapter;
import com.cyvenor.mylibrary.model.MessageDataBean;
import com.cyvenor.mylibrary.model.MsgDetailDataBean;
import com.cyvenor.mylibrary.viewmodel.MessageFragmentViewmodel;

import java.util.ArrayList;

import lib.core.common.report.ReportUtils;
import lib.core.common.util.ClickUtils;
import lib.core.livedata.observer.LiveDataObserver;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> {
    private MessageFragmentViewmodel viewModel;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_MESSAGE = 2;
    /**
     * Set by newInstance and kept in the arguments Bundle; selects comments (1) or messages
     * (2) for loading, empty text and reports.
     */
    public int type;
    private MessageAdapter adapter;
    private boolean resumed;
    /**
     * Makes sure markRead is sent at most once for this fragment instance.
     */
    private boolean requested;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Latest page result from either observer; onLoadMore reads its hasNext flag to choose between
     * requesting another page and ending the list.
     */
    private MessageDataBean data;
    private long resumeTime;
    /**
     * True once the end item has been added and loading is closed; it blocks further onLoadMore
     * work until a new first page arrives or clearMessages resets it.
     */
    private boolean loadingMore = false;

    /**
     * onResume sets resumed and the first-page observer makes rv visible, so whichever of the two
     * happens last triggers the call.
     */
    private void loadDataIfVisible() {
        if (resumed && binding.rv.getVisibility() == View.VISIBLE && !requested) {
            viewModel.markRead(getRequestHelper(), type);
            requested = true;
        }
    }

    /**
     * The type goes into the arguments as well as the field so that onCreate can restore it when
     * the system recreates the fragment from its arguments.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showErrorState() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setBackgroundColor(0);
        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored; a retry always reloads from page 1.
                if (ClickUtils.isFastClick()) return;
                viewModel.loadMessages(getRequestHelper(), type,1);
            }
        });
    }

    private void showEmptyState() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_detail_empty));
        binding.vEmpty.setEmptyText(getString(type == MessageFragment.TYPE_COMMENT ? R.string.empty_comment : R.string.empty_message));
        binding.vEmpty.setBackgroundColor(0);
        binding.vEmpty.hideRetryBtn();
    }

    @Override
    public void initViews() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        binding.rv.setLayoutManager(lm);
        scrollListener = new EndlessRecyclerOnScrollListener(lm) {
            @Override
            public void onScrollIdle(int currentFirstPosition) {

            }

            @Override
            public void onLoadMore(int page) {
                // Once loading is closed, further scroll-end events do nothing, so the end item is
                // added only once.
                if (loadingMore) return;
                // When no more pages exist, one item with msgType 3 is appended as the end-of-list
                // row, and loadMore then closes loading.
                if (!data.isHasNext()) {
                    ArrayList<MsgDetailDataBean> tempList = new ArrayList<>();
                    MsgDetailDataBean bean = new MsgDetailDataBean();
                    bean.setMsgType(3);
                    tempList.add(bean);
                    adapter.addData(tempList);
                    loadMore();
                } else {
                    // The page number comes from the listener; its result arrives through the
                    // "key_more" observer.
                    viewModel.loadMessages(getRequestHelper(), type, page);
                }
            }
        };
        binding.rv.addOnScrollListener(scrollListener);

        binding.vEmpty.setEmptyText(getString(type == MessageFragment.TYPE_COMMENT ? R.string.empty_comment : R.string.empty_message));
    }

    public void clearMessages() {
        if (adapter != null) {
            adapter.setData(new ArrayList<>());
            // Resetting the flag lets the next first page append its end item again.
            loadingMore = false;
        }
        showEmptyState();
        binding.vEmpty.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.GONE);
    }

    public void loadMore() {
        loadingMore = true;
        if (null != scrollListener)
            scrollListener.setLoadComplete();
    }

    @Override
    public FragmentMessageBinding createBinding() {
        return FragmentMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored argument takes precedence over the field, so the type survives recreation.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        viewModel = getFragmentViewModel(MessageFragmentViewmodel.class);
        // Page 1 is handled by the "MessageFragmentViewmodel" observer below and later pages by
        // "key_more".
        viewModel.loadMessages(getRequestHelper(), type, 1);
        viewModel.observe(this, "MessageFragmentViewmodel", false, new LiveDataObserver<MessageDataBean>() {
            @Override
            public void onChanged(@Nullable MessageDataBean dataBean) {
                if (dataBean != null && dataBean.getContents() != null && !dataBean.getContents().isEmpty()) {
                    binding.vEmpty.setVisibility(View.GONE);
                    binding.rv.setVisibility(View.VISIBLE);
                    // Each non-empty first page builds a new adapter, replacing any earlier list.
                    adapter = new MessageAdapter(dataBean.getContents());
                    binding.rv.setAdapter(adapter);
                    loadDataIfVisible();

                    data = dataBean;
                    loadingMore = false;
                    // Clears the listener's paging state so that paging starts again from this
                    // first page.
                    scrollListener.reset();

                    // A single-page result ends the list at once: data was just set with hasNext
                    // false and loadingMore is false, so onLoadMore(1) adds the type 3 item and
                    // sets loadingMore.
                    if (!dataBean.isHasNext()) {
                        scrollListener.onLoadMore(1);
                    }
                } else {
                    binding.rv.setVisibility(View.GONE);
                    //为空表示加载失败，否则显示空列表
                    if (dataBean == null) {
                        showErrorState();
                    } else {
                        showEmptyState();
                    }
                    binding.vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.observe(this, "key_more", false, new LiveDataObserver<MessageDataBean>() {
            @Override
            public void onChanged(@Nullable MessageDataBean dataBean) {
                // Updating data lets the next onLoadMore see this page's hasNext; null results are
                // ignored.
                if (dataBean == null) return;
                data = dataBean;
                if (adapter != null)
                    adapter.addData(dataBean.getContents());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // sptime is the time in milliseconds since the resumeTime set in onResume.
        ReportUtils.reportPageEnd(new ReportParams()
                .add("page", "shubo_mailHome")
                .add("mod_id", type == MessageFragment.TYPE_COMMENT ? "comment" : "message")
                .add("mod_type", type == MessageFragment.TYPE_COMMENT ? "评论" : "消息")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        loadDataIfVisible();
        resumeTime = System.currentTimeMillis();
        ReportUtils.reportPageStart(new ReportParams()
                .add("page", "shubo_mailHome")
                .add("mod_id", type == MessageFragment.TYPE_COMMENT ? "comment" : "message")
                .add("mod_type", type == MessageFragment.TYPE_COMMENT ? "评论" : "消息"));
    }
}
