/*
 * Shows one list of either comments or messages, chosen by type, with paging, an empty or
 * failed-load view, and page-view and stay-time reports. onCreate requests page 1 and observes two
 * results: the first-page result rebuilds the adapter and resets paging, and the key_more result
 * appends the later pages that the scroll listener set up in initView requests. messageData,
 * loadingMore and the adapter are shared by those observers and the scroll listener, so paging
 * only works once a first page has arrived. loadIfVisible sends the config request once, after
 * onResume and with the list shown.
 */
package com.elvitia.mylibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.EndlessRecyclerOnScrollListener;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.FragmentMessageBinding;
import com.elvitia.mylibrary.adapter.MessageAdapter;
import com.elvitia.mylibrary.model.MessageDataBean;
import com.elvitia.mylibrary.model.MsgDetailDataBean;
import com.elvitia.mylibrary.viewmodel.MessageFragmentViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.EventTracker;
import analytics.HttpReporter;
import app.clicks.DoubleClickUtil;

import java.util.ArrayList;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment<FragmentMessageBinding> {
    /**
     * The two values type can hold; type picks the empty text, the report ids and what is
     * requested from the view model.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_MESSAGE = 2;

    /**
     * Set by newInstance and restored from the arguments in onCreate; at 0 it matches neither
     * constant, and every type check then falls to the message branch.
     */
    public int type;
    public MessageFragmentViewmodel viewModel;
    public MessageAdapter adapter;
    /**
     * Becomes true in onResume; loadIfVisible needs it before sending the config request.
     */
    public boolean resumed;
    /**
     * Latches after the first config request, so loadIfVisible sends it at most once per instance.
     */
    public boolean dataRequested;
    public EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Latest page received, read by the scroll listener for hasNext; stays null until the first
     * non-empty page arrives.
     */
    public MessageDataBean messageData;
    public long resumeTime;
    /**
     * While true, onLoadMore returns at once; cleared when a new first page arrives or when
     * showEmpty clears the list.
     */
    public boolean loadingMore = false;

    /**
     * Type is kept in the field and in the arguments bundle, so a fragment rebuilt by the system
     * keeps it.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three checks are needed because this runs from both onResume and the first-page
     * observer: whichever of the two comes second, with the list visible, sends the request.
     */
    public final void loadIfVisible() {
        if (resumed && binding.rv.getVisibility() == View.VISIBLE && !dataRequested) {
            viewModel.loadMessageConfig(getTaskStarter(), type);
            dataRequested = true;
        }
    }

    /**
     * Clears the rows held by the adapter, if one exists, then swaps the list for the empty view.
     */
    public void showEmpty() {
        if (adapter != null) {
            adapter.replaceMessages(new ArrayList<>());
            loadingMore = false;
        }
        showEmptyMessage();
        binding.vEmpty.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.GONE);
    }

    /**
     * Sets loadingMore so that later onLoadMore calls return at once, and marks the scroll
     * listener as loading; called after the end entry is appended, so that entry is added only
     * once.
     */
    public void finishLoadMore() {
        loadingMore = true;
        if (scrollListener != null) {
            scrollListener.onLoadingStarted();
        }
    }

    /**
     * Returns when onCreate has not yet created the view model; otherwise sends the page id, the
     * module id for type, and the view model's last HTTP trace and response.
     */
    public final void reportExposure() {
        BaseViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_mailHome", type == TYPE_COMMENT ? "comment" : "message", viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    /**
     * Sets read status 1 on every row held by the adapter and redraws the whole list, since any
     * row may change.
     */
    public void markAllRead() {
        if (adapter != null && adapter.getMessages() != null) {
            for (MsgDetailDataBean bean : adapter.getMessages()) {
                bean.setReadStatus(1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failed-load state: network image, failure text and a retry button that asks again for page
     * 1, ignoring taps that follow the last one too fast.
     */
    public final void showLoadFailed() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_no_net));
        binding.vEmpty.setEmptyText(getString(R.string.empty_load_fail));
        binding.vEmpty.setBackgroundColor(Color.TRANSPARENT);
        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewModel.loadMessages(getTaskStarter(), type, 1);
            }
        });
    }

    /**
     * No-data state with text chosen by type; the retry button is removed because there is nothing
     * to retry.
     */
    public final void showEmptyMessage() {
        binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_detail_empty));
        binding.vEmpty.setEmptyText(getString(type == TYPE_COMMENT ? R.string.empty_comment : R.string.empty_message));
        binding.vEmpty.setBackgroundColor(Color.TRANSPARENT);
        binding.vEmpty.removeRetryButton();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rv.setLayoutManager(manager);
        // onLoadMore receives the next page number from the listener and either requests that page
        // or, when the newest page has no next, appends one entry with origin type 30000 and
        // blocks further loads.
        scrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                if (loadingMore) {
                    return;
                }
                if (messageData.isHasNext()) {
                    viewModel.loadMessages(getTaskStarter(), type, current_page);
                } else {
                    ArrayList<MsgDetailDataBean> list = new ArrayList<>();
                    MsgDetailDataBean bean = new MsgDetailDataBean();
                    bean.setOriginType(30000);
                    list.add(bean);
                    adapter.appendMessages(list);
                    finishLoadMore();
                }
            }

            @Override
            public void onScrollIdle(int position) {
            }
        };
        binding.rv.addOnScrollListener(scrollListener);
        // Puts the type-specific empty text in place before any result arrives.
        binding.vEmpty.setEmptyText(getString(type == TYPE_COMMENT ? R.string.empty_comment : R.string.empty_message));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument wins over the field, so a fragment rebuilt by the system, whose field is
        // back at 0, keeps its type.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        viewModel = getViewModel(MessageFragmentViewmodel.class);
        // Page 1 is requested here; its result comes through the observer keyed
        // MessageFragmentViewmodel below.
        viewModel.loadMessages(getTaskStarter(), type, 1);
        viewModel.observeKey(this, "MessageFragmentViewmodel", false,
                new LiveDataObserver<MessageDataBean>() {
                    @Override
                    public void onChanged(@Nullable MessageDataBean messageDataBean) {
                        //汇聚异常页上报
                        if (messageDataBean != null && messageDataBean.getContents() != null && !messageDataBean.getContents().isEmpty()) {
                            binding.vEmpty.setVisibility(View.GONE);
                            binding.rv.setVisibility(View.VISIBLE);
                            // A new adapter is built for each first page, dropping any rows left
                            // from earlier pages.
                            adapter = new MessageAdapter(messageDataBean.getContents());
                            binding.rv.setAdapter(adapter);
                            loadIfVisible();
                            // messageData and loadingMore must be set before the onLoadMore call
                            // below, which reads hasNext from messageData and returns early while
                            // loadingMore is true.
                            messageData = messageDataBean;
                            loadingMore = false;
                            scrollListener.reset();
                            // With only one page, no scroll would ask for more, so the end entry
                            // is appended right away.
                            if (!messageDataBean.isHasNext()) {
                                scrollListener.onLoadMore(1);
                            }
                        } else {
                            binding.rv.setVisibility(View.GONE);
                            // Null means the request failed and shows the retry view; a non-null
                            // page with no contents shows the plain empty text.
                            if (messageDataBean == null) {
                                showLoadFailed();
                            } else {
                                showEmptyMessage();
                            }
                            binding.vEmpty.setVisibility(View.VISIBLE);
                            reportExposure();
                        }
                    }
                });

        viewModel.observeKey(this, "key_more", false,
                new LiveDataObserver<MessageDataBean>() {
                    @Override
                    public void onChanged(@Nullable MessageDataBean messageDataBean) {
                        // Each later page replaces messageData, so hasNext follows the newest
                        // page; a failed page (null) keeps the last one.
                        if (messageDataBean == null) return;
                        messageData = messageDataBean;
                        if (adapter != null) {
                            adapter.appendMessages(messageDataBean.getContents());
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay time is the milliseconds since resumeTime, which onResume stores.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_mailHome")
                .add("mod_id", type == TYPE_COMMENT ? "comment" : "message")
                .add("mod_type", type == TYPE_COMMENT ? "\u8bc4\u8bba" : "\u6d88\u606f")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        loadIfVisible();
        resumeTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_mailHome")
                .add("mod_id", type == TYPE_COMMENT ? "comment" : "message")
                .add("mod_type", type == TYPE_COMMENT ? "\u8bc4\u8bba" : "\u6d88\u606f"));
    }

    @Override
    public FragmentMessageBinding createBinding() {
        return FragmentMessageBinding.inflate(getLayoutInflater());
    }
}
