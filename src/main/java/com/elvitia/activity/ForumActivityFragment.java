/*
 * Shows a forum activity channel page made of a banner of activity tiles, a horizontal hot-ranking
 * list and a paged video feed, all fed by keyed live data from ForumActivityFragmentViewmodel.
 * onCreate reads the channel and asks the view model for the banner card. When the card arrives,
 * the banner and feed are wired up and page 1 of the feed for the selected tile is requested; feed
 * replies then fill the ranking and the list. selectedIndex, moved by banner page changes, picks
 * the tile whose item id drives the feed, ranking and publish requests. The resumed flag decides
 * whether exposure reports and visible-item collection run at once or wait for onResume.
 */
package com.elvitia.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.adapter.BannerRoundImageAdapter;
import com.elvitia.activity.adapter.RankAdapter;
import com.elvitia.activity.viewholder.BannerRoundImageHolder;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.VideoActivityData;
import com.elvitia.basecore.model.VideoFeedItem;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.transformer.BasePageTransformer;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.mylibrary.HomeFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.FragmentForumActivityBinding;

import app.listener.PageView;

import report2.FloatRangeCheck;
import report2.ListenerHolder;
import report2.OnHorizontalEndListener;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;

import app.account.UserSession;

import app.clicks.DoubleClickUtil;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * FloatRangeCheck is answered by isWithin, a screen hit-test on the ranking list; PageView covers
 * the title, refresh, loading, empty and pause/destroy hooks further down.
 */
public class ForumActivityFragment extends BaseFragment<FragmentForumActivityBinding> implements FloatRangeCheck, PageView {
    /**
     * Obtained in onCreate before any observer is registered or any load is started, so every
     * later request goes through this one instance.
     */
    public ForumActivityFragmentViewmodel viewModel;
    /**
     * Built on the first ranking reply that carries hot feeds, then reused through replaceHotFeeds
     * so the list keeps its adapter and listener.
     */
    public RankAdapter rankAdapter;
    /**
     * Stays null until the banner observer fires, though setupFeed may replace null with an empty
     * bean; getSubContents() is indexed by selectedIndex in every navigation and load call.
     */
    public ItemCardBean card;
    /**
     * Starts at 0, which matches the first tile whose background setupBanner applies before any
     * page change.
     */
    public int selectedIndex;
    /**
     * Set once the type-1003 item has been appended to the feed, and cleared by loadActivityFeed
     * so a fresh first page can append it again.
     */
    public boolean loadingMore;
    /**
     * Paging state from the most recent non-empty reply; its getHasNext decides whether load-more
     * requests another page.
     */
    public VideoFeedItem feedItem;
    public ListenerHolder helper;
    public ChannelDataBean channelData;
    /**
     * True between onResume and onPause; setupBanner, updateRank and the first-page observer check
     * it before reporting exposure.
     */
    public boolean resumed;

    /**
     * channelData is kept in a field and in the fragment arguments, so a copy recreated by the
     * framework reads it back in onCreate; onCreate loads the banner only when it is set.
     */
    public static ForumActivityFragment newInstance(ChannelDataBean data) {
        ForumActivityFragment fragment = new ForumActivityFragment();
        fragment.channelData = data;
        Bundle args = new Bundle();
        args.putSerializable("channelData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentForumActivityBinding createBinding() {
        return FragmentForumActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.tvAllRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before anything else runs.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The card comes from the banner reply, so a tap before that reply arrives does
                // nothing.
                if (card == null) {
                    return;
                }
                ARouter.getInstance().build("/collection/top_playlist").navigation();

                ReportShowData data = new ReportShowData();
                data.setElement_id("query_top");
                data.setElement_content("点击查看完整榜单");
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_jingwei")
                        .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
            }
        });

        binding.rvRank.setOnHorizontalEndListener(new OnHorizontalEndListener() {
            @Override
            public void onHorizontalEnd() {
                // card and selectedIndex are read when the end is reached, so the hot list opens
                // for whichever tile is selected at that moment.
                ARouter.getInstance().build("/forum/hot_list")
                        .withString("activityId", card.getSubContents().get(selectedIndex).getItemId())
                        .navigation();
            }
        });

        binding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Any exception, for example selectedIndex outside the tile list, abandons the
                // tap; neither navigation nor the click report happens.
                try {
                    if (card == null) {
                        return;
                    }
                    ARouter.getInstance().build("/forum/publish")
                            .withInt("publish_mode", 1)
                            .withString("activity_id", card.getSubContents().get(selectedIndex).getItemId())
                            .withString("activity_name", card.getSubContents().get(selectedIndex).getTitle())
                            .navigation();
                    ReportShowData data = new ReportShowData();
                    data.setElement_id("get_contribute");
                    data.setElement_content("点击去投稿按钮");
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_jingwei")
                            .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));

                } catch (Exception e) {
                }
            }
        });

        binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
        // Same publish route as the header button. requireLogin returning true ends the tap first,
        // and this button sends no click report.
        binding.vEmpty.setButton(getString(R.string.go_publish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                if (card == null) {
                    return;
                }
                ARouter.getInstance().build("/forum/publish")
                        .withInt("publish_mode", 1)
                        .withString("activity_id", card.getSubContents().get(selectedIndex).getItemId())
                        .withString("activity_name", card.getSubContents().get(selectedIndex).getTitle())
                        .navigation();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument bundle overrides the field, so a fragment rebuilt by the framework gets
        // back the channel newInstance stored.
        if (getArguments() != null) {
            channelData = (ChannelDataBean) getArguments().getSerializable("channelData");
        }

        viewModel = getViewModel(ForumActivityFragmentViewmodel.class);
        // Observers are attached before loadActivityBanner starts, so the banner reply has a
        // listener waiting for it.
        observeViewModel();
        if (channelData != null) {
            viewModel.loadActivityBanner(getTaskStarter(), channelData.getPageCode(), channelData.getChannelId(), channelData.getChannelName());
        }

        // The four slots are what getItems returns: two colours, the int 1 and the float 0.
        styleArgs[0] = getColorCompat(R.color.color_ffffff);
        styleArgs[1] = getColorCompat(R.color.color_FFFFFF_60);
        styleArgs[2] = 1;
        styleArgs[3] = 0f;
    }

    public final void observeViewModel() {
        // First-page reply for the selected tile. The ranking is updated before the empty check,
        // so it refreshes even when the feed comes back empty.
        viewModel.observeKey(this, "key_activity", false, new LiveDataObserver<VideoActivityData>() {
            @Override
            public void onChanged(@Nullable VideoActivityData data) {
                if (data == null) {
                    return;
                }
                updateRank(data);
                List<FeedDataBean> list = data.getVideoFeedList();
                if (list == null || list.isEmpty()) {
                    // An empty first page sends the view model's HTTP trace and response through
                    // reportChannelExposure before the empty view replaces the list.
                    reportChannelExposure();

                    // feedItem is stored in both branches, so load-more sees the reply's paging
                    // state even when that reply is empty.
                    feedItem = data.getFeedList();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.llRankRoot.setVisibility(View.GONE);
                    binding.refreshLayoutMain.finishRefresh();
                    binding.rvFeed.setData(null);
                } else {
                    feedItem = data.getFeedList();
                    binding.refreshLayoutMain.finishRefresh();
                    binding.vEmpty.setVisibility(View.GONE);
                    binding.llRankRoot.setVisibility(View.VISIBLE);
                    binding.rvFeed.setData(list);

                    if (resumed) {
                        // A 500 ms delay gives the new rows time to lay out before visible items
                        // are collected for exposure.
                        binding.rvFeed.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.rvFeed.getExposureTrackingScrollListener().collectVisibleItems();
                            }
                        }, 500);
                    }
                }
            }
        });

        // Later pages are appended. An empty page changes nothing, not even feedItem, so paging
        // state stays as it was.
        viewModel.observeKey(this, "key_activity_more", false, new LiveDataObserver<VideoActivityData>() {
            @Override
            public void onChanged(@Nullable VideoActivityData data) {
                if (data == null) {
                    return;
                }
                List<FeedDataBean> list = data.getVideoFeedList();
                if (list != null && !list.isEmpty()) {
                    feedItem = data.getFeedList();
                    binding.refreshLayoutMain.finishRefresh();
                    binding.rvFeed.addData(list);
                }
            }
        });

        viewModel.observeKey(this, "key_activity_banner", false, new LiveDataObserver<ItemCardBean>() {
            @Override
            public void onChanged(@Nullable ItemCardBean data) {
                // Order matters: setupBanner returns early on a null or empty card, setupFeed then
                // replaces a null card with an empty bean, and loadActivityFeed swallows whatever
                // fails on that bean.
                card = data;
                setupBanner();
                setupFeed();
                loadActivityFeed();
            }
        });

        viewModel.observeKey(this, "key_get_profit_red_point", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // The cast assumes the parent is a HomeFragment; a null or different parent
                // throws, the exception is caught, and no dot is changed.
                try {
                    ((HomeFragment) getParentFragment()).setRedDotVisible(show);
                } catch (Exception e) {
                }
            }
        });
    }

    public final void setupBanner() {
        // Without tiles there is nothing to page through, so the banner is left unconfigured and
        // no show reports are sent.
        if (card == null || card.getSubContents() == null || card.getSubContents().isEmpty()) {
            return;
        }

        applyBackground(card.getSubContents().get(0).getBgColor(), card.getSubContents().get(0).getBgImage());

        binding.banner.isAutoLoop(false).setIntercept(false).setBannerRound(DensityUtils.dp2px(10f))
                .setPageTransformer(new BasePageTransformer() {
                    @Override
                    public void transformPage(@NonNull View view, float position) {
                        // Every page is moved left by the same 8 dp whatever its scroll position,
                        // because the position argument is ignored.
                        view.setTranslationX(-DensityUtils.dp2px(8f));
                    }
                })
                .setAdapter(new BannerRoundImageAdapter<TilesDataBean>(card.getSubContents()) {
                    @Override
                    public void onBindView(BannerRoundImageHolder holder, TilesDataBean data, int position, int size) {
                        ImageLoader2.loadThumbnail(getContext(), data.getContentImage(), holder.image);
                    }
                })
                .addBannerLifecycleObserver(this)
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The index must be updated before loadActivityFeed runs, because that
                        // call reads selectedIndex to pick the tile's item id.
                        selectedIndex = position;
                        applyBackground(card.getSubContents().get(position).getBgColor(), card.getSubContents().get(position).getBgImage());
                        loadActivityFeed();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setOnBannerListener(new ItemClickListener<TilesDataBean>() {
                    @Override
                    public void onItemClick(TilesDataBean data, int position) {
                        // The tile's own isLogin value decides whether a login is required; when
                        // requireLogin returns true, neither navigation nor the click report
                        // happens.
                        if (UserSession.getInstance().requireLogin(data.getIsLogin())) {
                            return;
                        }
                        // The tile's jump URL is turned into a router path by
                        // DeepLinkRouter.resolve before navigating.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl())).navigation();
                        reportBannerClick(data, position);
                    }
                });

        // When the page is in the background, these show reports wait for onResume, which sends
        // them again.
        if (resumed) {
            reportModuleShow();
            reportItemsShow();
        }
    }

    public final void setupFeed() {
        if (card == null) {
            // A placeholder card keeps the getModId, getModType and getChannelId calls below from
            // failing when the banner reply was null.
            card = new ItemCardBean();
        }

        binding.refreshLayoutMain.setEnableRefresh(true);
        binding.refreshLayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the pull indicator after at most two seconds, even if
                // no reply arrives; the reply observers also call finishRefresh when data lands.
                binding.refreshLayoutMain.finishRefresh(2000);
                loadActivityFeed();
            }
        });

        binding.rvRank.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvRank.setModId(card.getModId());
        binding.rvRank.setModType(card.getModType());
        binding.rvRank.setChannelId(card.getChannelId());

        binding.rvFeed.setTaskStarter(getTaskStarter());
        ReportShowData data = new ReportShowData();
        data.setElement_content("点击视频");
        data.setElement_id("video_content");
        data.setChannel_id(card.getChannelId());
        binding.rvFeed.setExposurePage("shubo_jingwei");
        binding.rvFeed.setReportShowData(data);
        binding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // A null feedItem means no page has arrived yet, so there is nothing to page from.
                if (feedItem == null) {
                    return;
                }
                // With no next page, one type-1003 item is appended and loadMore is called;
                // loadingMore then stops this branch from appending a second one.
                if (!feedItem.getHasNext() && !loadingMore) {
                    // append the end-of-list marker item once
                    List<FeedDataBean> emptyList = new ArrayList<>();
                    FeedDataBean emptyBean = new FeedDataBean();
                    emptyBean.setType(1003);
                    emptyList.add(emptyBean);
                    binding.rvFeed.addData(emptyList);
                    binding.rvFeed.loadMore();
                    loadingMore = true;
                    return;
                }
                // Pages are requested for the currently selected tile, so switching tiles changes
                // which activity later pages come from.
                viewModel.loadActivityFeeds(getTaskStarter(), card.getSubContents().get(selectedIndex).getItemId(), page);
            }
        });
    }

    public final void updateRank(@NonNull VideoActivityData data) {
        // A null hot-feed list hides the ranking but leaves the publish button and title as they
        // were.
        if (data.getHotFeedList() == null) {
            binding.rvRank.setVisibility(View.GONE);
            return;
        }
        binding.rvRank.setVisibility(View.VISIBLE);

        List<HotFeedsData> hotFeeds = data.getHotFeeds();
        // The publish button is shown only while the activity reports isOnline.
        binding.tvForumTopicPublish.setVisibility(!data.isOnline() ? View.GONE : View.VISIBLE);
        // The title text is chosen by isHistory. The null-hotFeeds branch below overrides it with
        // the history text and also hides publish.
        if (data.getHotFeedList().isHistory()) {
            binding.tvRankTitle.setText("历史热榜");
        } else {
            binding.tvRankTitle.setText("本周热榜");
        }
        if (hotFeeds == null) {
            binding.tvRankTitle.setText("历史热榜");
            binding.tvForumTopicPublish.setVisibility(View.GONE);
            return;
        }

        // Only the first reply with hot feeds creates the adapter and its end listener; later
        // replies swap the data in place.
        if (rankAdapter == null) {
            rankAdapter = new RankAdapter(hotFeeds, null);
            binding.rvRank.setAdapter(rankAdapter);

            rankAdapter.setOnHorizontalEndListener(new OnHorizontalEndListener() {
                @Override
                public void onHorizontalEnd() {
                    ARouter.getInstance().build("/forum/hot_list")
                            .withString("activityId", card.getSubContents().get(selectedIndex).getItemId())
                            .navigation();
                }
            });
        } else {
            rankAdapter.replaceHotFeeds(hotFeeds);
        }

        if (resumed) {
            binding.rvRank.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.rvRank.getExposureTrackingScrollListener().collectVisibleItems();
                }
            }, 500);
        }
    }

    public final void loadActivityFeed() {
        try {
            // Resetting the flag lets a new tile or a pull-to-refresh append the end item again. A
            // null card or an index out of range throws here, is caught, and no request is made.
            loadingMore = false;
            viewModel.loadActivityFeeds(getTaskStarter(), card.getSubContents().get(selectedIndex).getItemId(), 1);
        } catch (Exception e) {
        }
    }

    public final void reportModuleShow() {
        try {
            // Sent from setupBanner and from onResume. Before the banner arrives, card is null,
            // the exception is caught and nothing is reported.
            ReportShowData data = new ReportShowData(card.getModId(), card.getModType(), "0", "", "");
            EventTracker.reportShow(new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", card.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    public final void reportItemsShow() {
        try {
            List<ReportShowData> reports = new ArrayList<>();
            List<TilesDataBean> tilesDataBeans = card.getSubContents();
            // One record per tile, with its list index as the position. Three tiles give item_pos
            // "0", "1" and "2", all sent together in a single reportShow call.
            for (int i = 0; i < tilesDataBeans.size(); i++) {
                ReportShowData data = new ReportShowData(card.getModId(), card.getModType(), "0", "", "");
                data.setItem_id(tilesDataBeans.get(i).getItemId());
                data.setItem_pos(String.valueOf(i));
                data.setItem_type(String.valueOf(tilesDataBeans.get(i).getItemType()));
                data.setContent_id(String.valueOf(tilesDataBeans.get(i).getContId()));
                reports.add(data);
            }
            // An empty tile list sends nothing.
            if (reports.isEmpty()) {
                return;
            }
            EventTracker.reportShow(new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", card.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reports, "channel_id")));
        } catch (Exception e) {
        }
    }

    public final void reportBannerClick(TilesDataBean data, int position) {
        try {
            ReportShowData reportData = new ReportShowData();
            reportData.setMod_id(String.valueOf(card.getModId()));
            // The module position is fixed at "0"; item_pos carries the banner page that was
            // tapped.
            reportData.setMod_position(String.valueOf(0));
            reportData.setMod_type(String.valueOf(card.getModType()));
            reportData.setItem_pos(String.valueOf(position));
            reportData.setItem_type(String.valueOf(data.getItemType()));
            reportData.setItem_id(data.getItemId());
            reportData.setContent_id(String.valueOf(data.getContId()));
            reportData.setUrl(data.getJumpUrl());

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", card.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(reportData, "channel_id")));
        } catch (Exception e) {
        }
    }

    public final void reportChannelExposure() {
        if (viewModel == null) {
            return;
        }
        // Called for an empty first page. The channel id falls back to an empty string when the
        // card is still null.
        HttpReporter.reportHttpError("shubo_jingwei", card == null ? "" : card.getChannelId(), viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    public final void applyBackground(String bgColors, String bgImage) {
        try {
            // bgColors is expected to look like "#112233-#445566", which gives a top-to-bottom
            // gradient from the first colour to the second. A missing half or an unparseable
            // colour throws, the exception is caught, and the old background stays.
            String[] colors = bgColors.split("-");
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
            binding.root.setBackground(drawable);
        } catch (Exception e) {
        }

        // This runs outside the try, so the background image still loads when the colours fail to
        // parse.
        ImageLoader2.loadUrlDefault(getContext(), bgImage, binding.ivBg);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the reports below, so data arriving from now on reports its own
        // exposure straight away.
        resumed = true;
        if (UserSession.getInstance().isLoggedIn()) {
            // The red-dot request is made only for a logged-in user; its reply reaches the parent
            // through the key_get_profit_red_point observer.
            viewModel.loadProfitRedPoint(getTaskStarter());
        }
        if (card != null) {
            EventTracker.reportPageView(new ReportParams()
                    .add("channel_id", card == null ? "" : card.getChannelId())
                    .add("page", "shubo_jingwei"));
        }

        // Both calls catch their own failures, so they run even while card is still null.
        reportModuleShow();
        reportItemsShow();
        // Visible rows in both lists are collected after 500 ms, once the resumed layout has
        // settled.
        binding.rvFeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvFeed.getExposureTrackingScrollListener().collectVisibleItems();
            }
        }, 500);
        binding.rvRank.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvRank.getExposureTrackingScrollListener().collectVisibleItems();
            }
        }, 500);
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isLoading2() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Filled in onCreate; getItems hands out this same array.
     */
    public Object[] styleArgs = new Object[4];

    @Override
    public Object[] getItems() {
        return styleArgs;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes replies that arrive while paused skip their exposure reports.
        resumed = false;
        // sptime is the milliseconds since resumeTimeMillis as a string: resumed at 1000 and
        // paused at 6500 gives "5500".
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_jingwei")
                .add("channel_id", card == null ? "" : card.getChannelId())
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onPause3() {
        // Sends the same page-view event as onResume, with an empty channel id when no card has
        // arrived yet.
        EventTracker.reportPageView(new ReportParams()
                .add("channel_id", card == null ? "" : card.getChannelId())
                .add("page", "shubo_jingwei"));
    }

    @Override
    public boolean isWithin(float x, float y) {
        // binding is null when no view exists, so no touch can fall inside the ranking list.
        if (binding == null) {
            return false;
        }
        int[] location = new int[2];
        binding.rvRank.getLocationOnScreen(location);
        int xRecycler = location[0];
        int yRecycler = location[1];
        // A list at screen origin (0,0) is treated as not placed on screen, so nothing hits it.
        if (yRecycler == 0 && xRecycler == 0) {
            return false;
        }
        // The edges count as inside. A list at (0,600) that is 1080 by 300 accepts y from 600 to
        // 900.
        return x >= xRecycler && x <= xRecycler + binding.rvRank.getWidth() &&
                y >= yRecycler && y <= yRecycler + binding.rvRank.getHeight();
    }

    @Override
    public void onDestroy2() {
        // Sends the same stay-time event as onPause, measured from resumeTimeMillis.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_jingwei")
                .add("channel_id", card == null ? "" : card.getChannelId())
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    /**
     * Replaces the card without rebuilding the banner or feed; later clicks, loads and reports
     * read the new value.
     */
    public void setCard(ItemCardBean card) {
        this.card = card;
    }
}
