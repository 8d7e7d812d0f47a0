/*
 * Builds and drives a home page fragment whose single RecyclerView lists modules defined by the
 * server. The view model publishes page data under "key_home_data": page one rebuilds the list
 * through handleHomeData, and later pages are appended, with each module turned into rows by
 * buildModuleItems. Load-more first asks for more channel pages, then for story-feed pages from
 * the first feed tab, and finally appends a footer. Scrolling turns the distance scrolled into a
 * 0–1 offset that fades in a white background when clearNavbar is set. Lifecycle callbacks start
 * or stop museum auto-scroll and send page-view, stay and exposure reports.
 */
package com.elvitia.mylibrary;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.message.HomeTwoLevelViewModel;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.InfHomeBean;
import com.elvitia.basecore.model.ItemAntiqueStory;
import com.elvitia.basecore.model.ItemReadRecord;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ModuleExtras;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import com.elvitia.basecore.ui.refresh.HomeTwoLeverHeader;
import com.elvitia.mylibrary.adapter.HeaderRvAdapter;
import com.elvitia.mylibrary.adapter.HomeJgImageAdapter;
import com.elvitia.mylibrary.databinding.FragmentHomeAntiqueBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HomeStoryFeedResponse;
import com.elvitia.mylibrary.model.ItemAntiqueStoryFeed;
import com.elvitia.mylibrary.viewholder.HeaderExhibitionViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderForumActivityViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderHotTopicViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderMuseumNewViewHolder;
import com.elvitia.mylibrary.viewmodel.HomeCollectionFragmentViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.common.DensityUtils;
import app.config5.SwitchConfigManager;
import app.listener.FeedTabCallback;
import app.listener.PageView;
import app.listener.ValidityChecker;
import app.refresh.RefreshListenerWrapper;
import app.util.CollectionUtils;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import callback.PageCallback;

import report2.FloatRangeCheck;

import app.clicks.DoubleClickUtil;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeAntiqueFragment extends BaseFragment<FragmentHomeAntiqueBinding> implements PageView, FeedTabCallback, FloatRangeCheck {
    public static final String TAG = "HomeCollectionFragment";

    /**
     * Argument keys read in onCreate; when arguments exist, their values replace the defaults
     * below and any saved needLoadDb.
     */
    public static final String KEY_NEED_LOAD_DB = "need_load_db";
    public static final String KEY_PAGE_CODE = "page_code";
    public static final String KEY_CHANNEL_ID = "channel_id";

    public final ArrayList<Integer> positions = new ArrayList<>();
    public HomeCollectionFragmentViewmodel viewModel;
    public LoginViewModel loginViewModel;
    public HeaderRvAdapter adapter;
    /**
     * Row count of headerDataList after the latest build or append; it is given to the adapter as
     * a position offset and stamped on story-feed items as their module position.
     */
    public int itemCount;
    /**
     * Set by any login event and consumed by onResume, which then runs one automatic refresh.
     */
    public boolean needRefresh;
    /**
     * Module id and API URL of the first feed tab, stored by updateFeedTab; the URL is used for
     * later story-feed pages and the id is copied onto each story item.
     */
    public int moduleId;
    public String apiUrl;
    /**
     * The list handed to the adapter when it is first created; read-record updates index into it,
     * and reports use its size.
     */
    public ArrayList<HeaderRvData> headerDataList = new ArrayList<>();
    /**
     * Passed to the first refresh in onCreate; after a state restore it becomes false, because
     * onSaveInstanceState stores false.
     */
    public boolean needLoadDb = true;
    public String pageCode = "mobileHome";
    public String channelId;
    /**
     * Created lazily by getArgbEvaluator, so one instance serves the whole fragment.
     */
    public ArgbEvaluator argbEvaluator;
    /**
     * True when updateClearNavbar finds the server flag set and a full-bleed module present; it
     * gates background fading, header-move forwarding and the list's top margin.
     */
    public boolean clearNavbar;
    /**
     * Last applied fade fraction, in the range 0–1; handleHomeData sets it to -1 so that the next
     * scroll callback always repaints.
     */
    public float appBarOffset;
    /**
     * Set once the footer row is appended, so later load-more callbacks return early; a pull
     * refresh clears it.
     */
    public boolean loadingMore;
    //下拉刷新的多重监听器
    public SimpleMultiListener refreshMultiListener;
    //appbar偏移量监听器
    public PageCallback appBarOffsetListener;
    /**
     * Running sum of list scroll deltas, kept at zero or above; refresh resets it because the list
     * jumps back to the top.
     */
    public int scrollY = 0;
    /**
     * Filled in onCreate with two colours, 0 and 255f, and returned as the same array by getItems.
     */
    public Object[] colorValues = new Object[4];
    /**
     * True from page enter or resume until page leave; exposure after a list rebuild is reported
     * only while it is set.
     */
    public boolean resumed;

    /**
     * Keeps the given channel id; onCreate replaces it when arguments are present.
     */
    public HomeAntiqueFragment(String channelId) {
        this.appBarOffsetListener = appBarOffsetListener;
        this.channelId = channelId;
    }

    public HomeAntiqueFragment() {
    }

    /**
     * Walks the attached rows and starts auto-scroll on the first HeaderMuseumNewViewHolder it
     * finds. It is called when scrolling settles, 1.5 s after resume and 2 s after a pull refresh.
     */
    public final void pauseMuseumViewHolder(@NonNull RecyclerView rvHeader) {
        int i = rvHeader.getChildCount();
        for (int j = 0; j < i; j++) {
            RecyclerView.ViewHolder holder = rvHeader.getChildViewHolder(rvHeader.getChildAt(j));
            if (holder instanceof HeaderMuseumNewViewHolder) {
                ((HeaderMuseumNewViewHolder) holder).startAutoScroll();
                //stop by first.
                break;
            }
        }
    }

    /**
     * Counterpart used from onPause: it stops auto-scroll on the first attached
     * HeaderMuseumNewViewHolder.
     */
    public final void resumeMuseumViewHolder(@NonNull RecyclerView rvHeader) {
        int i = rvHeader.getChildCount();
        for (int j = 0; j < i; j++) {
            RecyclerView.ViewHolder holder = rvHeader.getChildViewHolder(rvHeader.getChildAt(j));
            if (holder instanceof HeaderMuseumNewViewHolder) {
                ((HeaderMuseumNewViewHolder) holder).stopAutoScroll();
                //stop by first.
                break;
            }
        }
    }

    @Override
    public void refresh() {
        // Scrolls to the top and starts a pull refresh, which runs through the onRefresh handler
        // set in initView; scrollY is zeroed to match the top position.
        binding.rvHeader.scrollToPosition(0);
        binding.refreshLayoutMain.autoRefresh();
        scrollY = 0;
    }

    @Override
    public void initView() {
        // Paging is driven by the RecyclerView's own load-more listener below, so the refresh
        // layout's load-more is switched off.
        binding.refreshLayoutMain.setEnableLoadMore(false);
        // The wrapper receives refreshMultiListener as it is at this call, so
        // setRefreshMultiListener must run before initView for an outside listener to see these
        // events.
        binding.refreshLayoutMain.setOnMultiListener(new RefreshListenerWrapper(refreshMultiListener) {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts paging over, so the footer lock and the list's
                // finished-load-more state are cleared.
                loadingMore = false;
                binding.rvHeader.setFinishLoadMore(false);
                // If the page listener returns true from onRefresh, it takes over the refresh;
                // otherwise, or with no listener, the view model reloads the page with the load
                // flag false.
                if (null != appBarOffsetListener) {
                    if (!appBarOffsetListener.onRefresh()) {
                        viewModel.refresh(getTaskStarter(), false, pageCode, channelId);
                    }
                } else {
                    viewModel.refresh(getTaskStarter(), false, pageCode, channelId);
                }
                // The header closes after 2 s whatever the request does, and museum auto-scroll
                // restarts at the same 2 s mark; the data observer can close the header earlier.
                refreshLayout.finishRefresh(2000);
                binding.rvHeader.postDelayed(() -> updateHolderState(), 2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Header drag is passed on only while the bar is transparent.
                if (clearNavbar) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                }
            }

            private void updateHolderState() {
                pauseMuseumViewHolder(binding.rvHeader);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });

        binding.rvHeader.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                // Sources are tried in order: more channel pages, then story-feed pages, then a
                // single footer row. For example, once hasNext is false and the story feed has no
                // next page, the first call appends the footer and sets loadingMore, so every
                // later call returns at once until a refresh.
                if (loadingMore) {
                    return;
                }
                if (viewModel.isHasNext()) {
                    viewModel.loadMoreChannelPage(getTaskStarter(), false, pageCode, channelId);
                } else if (viewModel.isHasNextStoryFeed()) {
                    viewModel.loadMoreStoryFeed(getTaskStarter(), apiUrl);
                } else {
                    ArrayList<HeaderRvData> appendLoadingData = new ArrayList<>();
                    appendLoadingData.add(new HeaderRvData(null, 0, 0, 0, "",
                            HeaderRvData.TYPE_FOOTER));
                    adapter.appendItems(appendLoadingData);
                    loadingMore = true;
                    binding.rvHeader.resetLoadMore();
                }
            }
        });
        binding.rvHeader.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the pixel change of this event; adding it up tracks the distance from the
                // top, and the clamp keeps the sum from going below zero.
                scrollY += dy;
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // The fade spans getAppBarMaxOffset dp. If 270 dp converts to 540 px, a scrollY of
                // 270 gives offset 0.5 and alpha 127, and any scrollY of 540 or more gives offset
                // 1 and alpha 255.
                int maxScrollY = DensityUtils.dpToPx(getAppBarMaxOffset());
                float offset = scrollY * 1.0f / maxScrollY;
                offset = offset > 1 ? 1 : offset;
                // Equal offsets skip all work; this also happens for every event past the full
                // span, where the offset stays at 1.
                if (offset == appBarOffset) {
                    return;
                }
                appBarOffset = offset;
                //状态栏的透明度
                int alpha = (int) (offset * 255);
                alpha = alpha < 0 ? 0 : alpha;
                alpha = alpha > 255 ? 255 : alpha;
                if (clearNavbar) {
                    binding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_ffffff), alpha));
                }
                // After more than 50 px of scroll, the feedback button switches to its small
                // image.
                if (scrollY > 50) {
                    binding.ivHomeFeedBack.showSmallImage();
                } else {
                    binding.ivHomeFeedBack.showMainImage();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-scroll restarts only once the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pauseMuseumViewHolder(recyclerView);
                }
            }

            public final int getScrollOffset(RecyclerView recyclerView) {
                return recyclerView.computeVerticalScrollOffset();
            }
        });
        binding.rvHeader.setChannelId(channelId);
    }

    /**
     * This listener is consulted on refresh, reset when the bar is not transparent, and must be
     * set for AppBarOffsetListener to paint.
     */
    public void setAppBarOffsetListener(PageCallback appBarOffsetChangeListener) {
        this.appBarOffsetListener = appBarOffsetChangeListener;
    }

    /**
     * 设置下拉刷新多重监听器
     */
    public void setRefreshMultiListener(SimpleMultiListener refreshMultiListener) {
        this.refreshMultiListener = refreshMultiListener;
    }

    /**
     * Swaps in an inflated HomeTwoLeverHeader as the refresh header, clears the layout background,
     * sets a max rate of 2.3 and binds the tile with the shared HomeTwoLevelViewModel. A null tile
     * leaves the current header in place.
     */
    public void addTwoLevelHeader(TilesDataBean tilesDataBean) {
        if (null == tilesDataBean) {
            return;
        }
        HomeTwoLeverHeader secondHeader = (HomeTwoLeverHeader) LayoutInflater.from(getContext()).inflate(R.layout.srl_home_two_header, null);
        binding.refreshLayoutMain.setRefreshHeader(secondHeader);
        binding.refreshLayoutMain.setBackground(null);
        secondHeader.setMaxRate(2.3f);
        secondHeader.bindData(tilesDataBean, getGlobalViewModel(HomeTwoLevelViewModel.class));
    }

    /**
     * Called from onResume, so returning to the page closes an open second floor; headers of other
     * types are ignored.
     */
    public final void closeSecondFloor() {
        if (binding.refreshLayoutMain.getRefreshHeader() instanceof TwoLevelHeader) {
            ((TwoLevelHeader) binding.refreshLayoutMain.getRefreshHeader()).finishTwoLevel();
        }
    }

    public final ArgbEvaluator getArgbEvaluator() {
        if (null == argbEvaluator) {
            argbEvaluator = new ArgbEvaluator();
        }
        return argbEvaluator;
    }

    /**
     * Turns one server module into zero or more rows appended to headerRvDatas; pos is the
     * module's index in the page and is stored on each row. Unknown module types and empty data
     * add no rows.
     */
    public final void buildModuleItems(HomeDataBean homeDataBean, ArrayList<HeaderRvData> headerRvDatas, int pos, int moduleType, int moduleId, List<? extends InfHomeBean> datas, ModuleExtras moduleExtras) {
        switch (moduleType) {
            case 1:
                if (!datas.isEmpty()) {
                    HeaderRvData headerRvData = new HeaderRvData(datas, moduleType, moduleId, pos,
                            channelId, HeaderRvData.TYPE_3D);
                    headerRvData.setTdCache(homeDataBean.isCache());
                    headerRvData.setPosition(pos);
                    headerRvDatas.add(headerRvData);
                }
                break;
            case 2:
                // A grid row needs at least HomeJgImageAdapter.columns items; a module with fewer
                // is dropped.
                if (datas.size() >= HomeJgImageAdapter.columns) {
                    HeaderRvData headerRvData = new HeaderRvData(datas, moduleType, moduleId,
                            pos, channelId, HeaderRvData.TYPE_JG);
                    headerRvDatas.add(headerRvData);
                }
                break;
            case 3:
                if (datas.isEmpty()) {
                    return;
                }
                // The first tile's display value picks the banner style: 2 or 3 gives a flat
                // banner, and any other value gives the regular one.
                TilesDataBean tilesDataBean = (TilesDataBean) datas.get(0);
                if (tilesDataBean.getDisplay() == 3 || tilesDataBean.getDisplay() == 2) {
                    HeaderRvData headerRvData = new HeaderRvData(datas, moduleType,
                            moduleId, pos, channelId, HeaderRvData.TYPE_BANNER_FLAT);
                    headerRvDatas.add(headerRvData);
                } else {
                    HeaderRvData headerRvData = new HeaderRvData(datas, moduleType,
                            moduleId, pos, channelId, HeaderRvData.TYPE_BANNER);
                    headerRvDatas.add(headerRvData);
                }
                break;
            case 7:
                if (datas.isEmpty()) {
                    return;
                }
                // topics are shown in pairs
                for (int k = 0; k < datas.size() - 1; k += 2) {
                    List<ItemTopicBean> itemTopicBeans = new ArrayList<>();
                    itemTopicBeans.add((ItemTopicBean) datas.get(k));
                    itemTopicBeans.add((ItemTopicBean) datas.get(k + 1));
                    HeaderRvData headerRvData = new HeaderRvData(itemTopicBeans, moduleType,
                            moduleId, pos, channelId, HeaderRvData.TYPE_TOPIC);
                    headerRvDatas.add(headerRvData);
                }
                break;
            case 15:
                if (datas.isEmpty()) {
                    return;
                }
                // The module is shown only while the trade switch in SwitchConfigManager is on.
                if (SwitchConfigManager.getInstance().isBtnTradeEnabled()) {
                    headerRvDatas.add(new HeaderRvData(datas, moduleType,
                            moduleId, pos, channelId, HeaderRvData.TYPE_DIGITAL_PRODUCT).setModuleExtras(moduleExtras));
                }
                break;
            case 16:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_ANIM_BANNER_STORY));
                break;
            case 1002:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType, moduleId,
                        pos, channelId, HeaderRvData.TYPE_ANIM_BANNER));
                break;
            case 1003:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_ANTIQUE_RECOMMEND).setModuleExtras(moduleExtras));
                break;
            case 1004:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_MUSEUM_RECOMMEND).setModuleExtras(moduleExtras));
                break;
            case 1006:
                if (datas.isEmpty()) {
                    return;
                }
                // Each ItemAntiqueStory becomes its own row, a big one when getIsLarge is 1; items
                // of other types are skipped. These rows carry their index inside the module as
                // their position, not pos. For example, three stories flagged 0, 1, 0 give a
                // normal row at 0, a big row at 1 and a normal row at 2.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i) instanceof ItemAntiqueStory) {
                        ItemAntiqueStory storyItem = (ItemAntiqueStory) datas.get(i);
                        if (storyItem.getIsLarge() == 1) {
                            ArrayList<InfHomeBean> singleItem = new ArrayList<>(1);
                            singleItem.add(datas.get(i));
                            HeaderRvData headerRvData = new HeaderRvData(singleItem,
                                    moduleType, moduleId, pos, channelId, HeaderRvData.TYPE_ANTIQUE_STORY_BIG)
                                    .setModuleExtras(moduleExtras);
                            headerRvData.setPosition(i);
                            headerRvDatas.add(headerRvData);
                        } else {
                            ArrayList<InfHomeBean> singleItem = new ArrayList<>(1);
                            singleItem.add(datas.get(i));
                            HeaderRvData headerRvData = new HeaderRvData(singleItem,
                                    moduleType, moduleId, pos, channelId, HeaderRvData.TYPE_ANTIQUE_STORY)
                                    .setModuleExtras(moduleExtras);
                            headerRvData.setPosition(i);
                            headerRvDatas.add(headerRvData);
                        }
                    }
                }
                break;
            case 2006:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_VIDEO_RECOMMEND).setModuleExtras(moduleExtras));
                break;
            case 2007:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_HOT_TOPIC).setModuleExtras(moduleExtras));
                break;
            case 2008:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_NEAR_EXHIBITION).setModuleExtras(moduleExtras));
                break;
            case 2013:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_ANTIQUE_TOPIC_NEW).setModuleExtras(moduleExtras));
                break;
            case 4001:
                if (datas.isEmpty()) {
                    return;
                }
                headerRvDatas.add(new HeaderRvData(datas, moduleType,
                        moduleId, pos, channelId, HeaderRvData.TYPE_READ_RECORD).setModuleExtras(moduleExtras));
                break;
            default:
                break;
        }
    }

    /**
     * Page-one entry point. Bar transparency is settled first, because updateRecyclerList reads
     * clearNavbar for the list margin; then the rows, the feedback button, the feed tab and the
     * second floor are rebuilt.
     */
    public final void handleHomeData(HomeDataBean homeDataBean) {
        // With an opaque bar, the listener is reset and the background painted solid white. With a
        // transparent bar, the offset is set to -1, outside the 0–1 range, so the next scroll
        // callback repaints.
        if (!updateClearNavbar(homeDataBean)) {
            if (null != appBarOffsetListener) {
                appBarOffsetListener.resetState();
            }
            binding.viewWhiteBackground.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        } else {
            appBarOffset = -1;
        }

        //更新recyclerView列表
        updateRecyclerList(homeDataBean);

        //更新反馈按钮
        updateFeedBackButton(homeDataBean);

        //更新feedTab
        updateFeedTab((List) homeDataBean.getValueByKey(1007));

        //显示twoLeverHeader
        showTwoLevelHeaderIfNeeded(homeDataBean);
    }

    /**
     * Entry point for later pages. Rows are built as on page one but inserted after the current
     * adapter items, so existing rows keep their positions. Before the adapter exists there is
     * nothing to append to, and the page is dropped.
     */
    public final void appendHomeData(HomeDataBean homeDataBean) {
        if (adapter == null) {
            return;
        }
        List<HomeListData> list = homeDataBean.getDatas();
        ArrayList<HeaderRvData> headerRvDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            buildModuleItems(homeDataBean, headerRvDatas, i, list.get(i).getModuleType(),
                    list.get(i).getModuleId(), list.get(i).getDatas(), list.get(i).getModuleExtras());
        }
        // Items are added straight to the adapter's list, and only the inserted range is notified.
        // The feed tab key 1007 may start a new story feed.
        int positionStart = adapter.getItems().size();
        adapter.getItems().addAll(headerRvDatas);
        adapter.notifyItemRangeInserted(positionStart, headerRvDatas.size());
        itemCount = headerDataList.size();
        adapter.setPositionOffset(itemCount);
        updateFeedTab((List) homeDataBean.getValueByKey(1007));

    }

    /**
     * Only the first tab is used. Setting hasNext to false makes load-more skip channel pages and
     * fetch story-feed pages from apiUrl; the first page is requested here and arrives through the
     * key_story_feed observer. A null or empty list leaves paging unchanged.
     */
    public final void updateFeedTab(List<FeedTabDataBean> feedTabDataBeans) {
        if (CollectionUtils.isEmpty(feedTabDataBeans)) {
            return;
        }
        //默认展示第一个
        viewModel.setHasNext(false);
        moduleId = feedTabDataBeans.get(0).getModuleId();
        apiUrl = feedTabDataBeans.get(0).getApiUrl();
        viewModel.refreshStoryFeed(getTaskStarter(), apiUrl);
    }

    public final void updateRecyclerList(HomeDataBean homeDataBean) {
        // With an opaque bar, the list starts 90 dp down, below the bar. With a transparent bar,
        // it starts at the top so the first module shows behind the bar, and the classics header
        // turns mask and auto-alpha on.
        if (!clearNavbar) {
            ((SmartRefreshLayout.LayoutParams) binding.rvHeader.getLayoutParams()).topMargin = DensityUtils.dpToPx(90);
            binding.classics.setNeedClipShow(true);
            binding.classics.setMaskEnable(false);
            binding.classics.setNeedAutoAlpha(false);
        } else {
            ((SmartRefreshLayout.LayoutParams) binding.rvHeader.getLayoutParams()).topMargin = DensityUtils.dpToPx(0);
            binding.classics.setNeedClipShow(false);
            binding.classics.setMaskEnable(true);
            binding.classics.setNeedAutoAlpha(true);
        }
        List<HomeListData> list = homeDataBean.getDatas();
        ArrayList<HeaderRvData> headerRvDatas = new ArrayList<>();
        // The endless scroll listener is reset before the rows change, so load-more can fire again
        // for the new list.
        binding.rvHeader.getEndlessRecyclerOnScrollListener().reset();
        for (int i = 0; i < list.size(); i++) {
            buildModuleItems(homeDataBean, headerRvDatas, i, list.get(i).getModuleType(),
                    list.get(i).getModuleId(), list.get(i).getDatas(), list.get(i).getModuleExtras());
        }
        // The adapter is created once, around headerDataList; later rebuilds pass it the new rows
        // through setItems instead.
        if (adapter == null) {
            headerDataList.addAll(headerRvDatas);
            adapter = new HeaderRvAdapter(getTaskStarter(), this,
                    "mobileHome".equals(pageCode) ? "shubo_home" : "shubo_artifactHome", headerDataList);
            binding.rvHeader.setAdapter(adapter);
        } else {
            adapter.setItems(headerRvDatas);
        }
        //用于记录位置埋点
        itemCount = headerDataList.size();
        adapter.setPositionOffset(itemCount);
        // Exposure is reported only for live data, not cache, while the page is resumed, after a
        // 300 ms delay on the list.
        if (resumed && !homeDataBean.isCache()) {
            //执行列表曝光埋点
            binding.rvHeader.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.rvHeader.getExposureTrackingScrollListener() != null) {
                        binding.rvHeader.getExposureTrackingScrollListener().reportExposure();
                    }
                }
            }, 300);
        }
    }

    public final void updateFeedBackButton(HomeDataBean homeDataBean) {
        //不是首页 不显示反馈按钮
        if (!"mobileHome".equals(pageCode)) {
            return;
        }

        //默认隐藏反馈按钮
        binding.ivHomeFeedBack.setVisibility(View.GONE);

        // Module key 3101 holds the feedback tile; the button stays hidden unless the first item
        // is a TilesDataBean and the activity is still alive.
        List<?> value = homeDataBean.getValueByKey(3101);
        if (null == value || value.isEmpty()) {
            return;
        }
        if (!(value.get(0) instanceof TilesDataBean)) {
            return;
        }
        if (null == getActivity() || getActivity().isDestroyed()) {
            return;
        }
        binding.ivHomeFeedBack.setVisibility(View.VISIBLE);
        TilesDataBean tilesDataBean = (TilesDataBean) value.get(0);
        // The tile's module metadata comes from the same key, 3101; the show report uses the
        // current row count as the module position.
        HomeListData data = homeDataBean.getModuleByKey(3101);
        binding.ivHomeFeedBack.bindData(tilesDataBean, data.getModuleId(), data.getModuleType(),
                data.getChannelId(), "shubo_home");

        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setMod_id(String.valueOf(data.getModuleId()));
        reportShowData.setMod_type(String.valueOf(data.getModuleType()));
        reportShowData.setMod_position(String.valueOf(headerDataList.size()));
        ReportUtils.reportTile(channelId, reportShowData, tilesDataBean, "shubo_home");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved flag is read first and then replaced by the argument value whenever arguments
        // exist.
        if (null != savedInstanceState) {
            needLoadDb = savedInstanceState.getBoolean("needLoadDb");
        }
        viewModel = getViewModel(HomeCollectionFragmentViewmodel.class);
        loginViewModel = getGlobalViewModel(LoginViewModel.class);
        if (getArguments() != null) {
            needLoadDb = getArguments().getBoolean(KEY_NEED_LOAD_DB);
            pageCode = getArguments().getString(KEY_PAGE_CODE);
            channelId = getArguments().getString(KEY_CHANNEL_ID);
        }

        viewModel.observeKey(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean homeDataBean) {
                // A null result means the page failed: the failure is reported, the empty view is
                // shown, and its retry button reloads with the load flag false, ignoring fast
                // double taps.
                if (homeDataBean == null) {
                    reportEmptyPage();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            viewModel.refresh(getTaskStarter(), false, pageCode, channelId);
                        }
                    });
                    return;
                }
                binding.vEmpty.setVisibility(View.GONE);

                // Arriving data ends the pull-refresh animation; page 1 rebuilds the list and any
                // later page is appended.
                binding.refreshLayoutMain.finishRefresh();
                if (viewModel.getPage() == 1) {
                    handleHomeData(homeDataBean);
                } else {
                    appendHomeData(homeDataBean);
                }
            }
        });
        // The first load uses needLoadDb, unlike pull refreshes and retries, which pass false.
        viewModel.refresh(getTaskStarter(), needLoadDb, pageCode, channelId);


        // A login change only marks the page; the reload happens at the next onResume.
        loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object response) {
                needRefresh = true;
            }
        });
        viewModel.observeKey(this, "key_read_record", false, new LiveDataObserver<Pair<Integer, ItemReadRecord>>() {

            @Override
            public void onChanged(@Nullable Pair<Integer, ItemReadRecord> pair) {
                if (null == adapter) {
                    return;
                }
                if (null == pair) {
                    return;
                }
                // pair.first indexes headerDataList; that row's first read-record item is updated
                // in place, field by field, and then only that row is redrawn. A bad index, or a
                // row without read-record data, throws, and the update is dropped.
                try {
                    int index = pair.first;
                    ItemReadRecord newModule = pair.second;
                    ItemReadRecord oldModule = headerDataList.get(index).
                            getDataReadRecord().get(0);
                    oldModule.setViewNum(newModule.getViewNum());
                    oldModule.setViewTimeHour(newModule.getViewTimeHour());
                    oldModule.setViewTimeMinute(newModule.getViewTimeMinute());
                    oldModule.setShow(newModule.getShow());
                    oldModule.setShowAfter(newModule.getShowAfter());
                    oldModule.setShowBefore(newModule.getShowBefore());
                    oldModule.setShowMid(newModule.getShowMid());
                    adapter.notifyItemChanged(index);
                } catch (Exception e) {
                }
            }
        });

        viewModel.observeKey(this, "key_story_feed", false,
                new LiveDataObserver<HomeStoryFeedResponse>() {

                    @Override
                    public void onChanged(@Nullable HomeStoryFeedResponse itemAntiqueStories) {
                        if (itemAntiqueStories == null || CollectionUtils.isEmpty(itemAntiqueStories.getContents())) {
                            return;
                        }
                        if (adapter == null) {
                            return;
                        }
                        // The response's hasNext decides whether load-more asks for another
                        // story-feed page.
                        viewModel.setHasNextStoryFeed(itemAntiqueStories.isHasNext());
                        List<ItemAntiqueStoryFeed> data = itemAntiqueStories.getContents();
                        // Each story is tagged with module type 1007, the tab's moduleId and
                        // itemCount as its module position before it is appended.
                        for (ItemAntiqueStoryFeed st : data) {
                            st.setModulePos(itemCount);
                            st.setModuleType(1007);
                            st.setModuleId(moduleId);
                        }
                        adapter.appendStoryFeeds(data);
                    }
                });

        colorValues[0] = getColorCompat(R.color.color_000000);
        colorValues[1] = getColorCompat(R.color.color_000000_60);
        colorValues[2] = 0;
        colorValues[3] = 255f;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops museum auto-scroll and sends the stay report through
        // reportPageLeave.
        resumeMuseumViewHolder(binding.rvHeader);
        reportPageLeave();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh left pending by a login runs once here.
        if (needRefresh) {
            binding.refreshLayoutMain.autoRefresh();
            needRefresh = false;
        }
        // Museum auto-scroll restarts after 1.5 s, read records reload for the current rows,
        // exposure is reported after 2 s, resumed is set, and an open second floor is closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pauseMuseumViewHolder(binding.rvHeader);
            }
        }, 1500);
        viewModel.loadReadRecord(getTaskStarter(), headerDataList);
        binding.rvHeader.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.rvHeader.getExposureTrackingScrollListener() != null) {
                    binding.rvHeader.getExposureTrackingScrollListener().reportExposure();
                }
            }
        }, 2000);
        resumed = true;

        closeSecondFloor();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always stores false, so a recreated fragment without arguments does its first refresh
        // with the flag false.
        outState.putBoolean("needLoadDb", false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onPause3() {
        // Reloads read records for the current rows and sends a home page-view report with the
        // channel id.
        viewModel.loadReadRecord(getTaskStarter(), headerDataList);
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_home").add("channel_id", channelId));
    }

    /**
     * Module key 17 carries the second-floor tile. It is added only on the home page, when the
     * first item is a TilesDataBean and the activity is still alive.
     */
    public final void showTwoLevelHeaderIfNeeded(HomeDataBean homeDataBean) {
        //不是首页 不显示二楼
        if (!"mobileHome".equals(pageCode)) {
            return;
        }
        List<?> value = homeDataBean.getValueByKey(17);
        if (null == value || value.isEmpty()) {
            return;
        }
        if (!(value.get(0) instanceof TilesDataBean)) {
            return;
        }
        if (null == getActivity() || getActivity().isDestroyed()) {
            return;
        }
        addTwoLevelHeader((TilesDataBean) value.get(0));
    }

    @Override
    public Object[] getItems() {
        // Returns the shared array itself, holding the values set in onCreate.
        return colorValues;
    }

    @Override
    public boolean isLoading2() {
        // Reports clearNavbar, the bar-transparency state.
        return clearNavbar;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void onFeedTabsLoaded(List<FeedTabDataBean> feedTabDataBeans) {

    }

    @Override
    public String getTitle() {
        // The channel id serves as the title.
        return channelId;
    }

    /**
     * Reports whether a screen point lies on the inner rv of an attached forum-activity, hot-topic
     * or exhibition row, with inclusive bounds; it returns false before the binding exists. A row
     * whose rv sits at (0,0) counts as not placed and is skipped. For example, an rv at (0,400)
     * that is 1080 by 300 px contains y from 400 to 700.
     */
    @Override
    public boolean isWithin(float x, float y) {
        if (null == binding) {
            return false;
        }
        int childCount = binding.rvHeader.getChildCount();
        for (int i = 0; i < childCount; i++) {
            boolean isWithin = false;
            View view = binding.rvHeader.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = binding.rvHeader.getChildViewHolder(view);
            if (viewHolder instanceof HeaderForumActivityViewHolder) {
                HeaderForumActivityViewHolder holder = (HeaderForumActivityViewHolder) viewHolder;
                int[] outLocation = new int[2];
                holder.getBinding().rv.getLocationOnScreen(outLocation);
                int locationX = outLocation[0];
                int locationY = outLocation[1];
                if (locationY == 0 && locationX == 0) {
                    continue;
                }
                float holderX = locationX;
                float holderY = locationY;
                isWithin = x >= holderX && x <= holderX + holder.getBinding().rv.getWidth() && y >= holderY && y <= holderY + holder.getBinding().rv.getHeight();
            } else if (viewHolder instanceof HeaderHotTopicViewHolder) {
                HeaderHotTopicViewHolder holder = (HeaderHotTopicViewHolder) viewHolder;
                int[] outLocation = new int[2];
                holder.getBinding().rv.getLocationOnScreen(outLocation);
                int locationX = outLocation[0];
                int locationY = outLocation[1];
                if (locationY == 0 && locationX == 0) {
                    continue;
                }
                float holderX = locationX;
                float holderY = locationY;
                isWithin = x >= holderX && x <= holderX + holder.getBinding().rv.getWidth() && y >= holderY && y <= holderY + holder.getBinding().rv.getHeight();
            } else if (viewHolder instanceof HeaderExhibitionViewHolder) {
                HeaderExhibitionViewHolder holder = (HeaderExhibitionViewHolder) viewHolder;
                int[] outLocation = new int[2];
                holder.getBinding().rv.getLocationOnScreen(outLocation);
                int locationX = outLocation[0];
                int locationY = outLocation[1];
                if (locationY == 0 && locationX == 0) {
                    continue;
                }
                float holderX = locationX;
                float holderY = locationY;
                isWithin = x >= holderX && x <= holderX + holder.getBinding().rv.getWidth() && y >= holderY && y <= holderY + holder.getBinding().rv.getHeight();
            }
            if (isWithin) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新状态栏背景是否透明
     */
    public final boolean updateClearNavbar(HomeDataBean homeDataBean) {
        List<?> value1 = homeDataBean.getValueByKey(1);
        List<?> value2 = homeDataBean.getValueByKey(16);
        List<?> value3 = homeDataBean.getValueByKey(1002);
        boolean notEmpty = !CollectionUtils.isEmpty(value1)
                || !CollectionUtils.isEmpty(value2)
                || !CollectionUtils.isEmpty(value3);
        // clearNavbar is true only when the server flag equals 1 and at least one of module keys
        // 1, 16 or 1002 has data. These are the modules built as 3D, animated story banner and
        // animated banner rows.
        clearNavbar = homeDataBean.getClearNavbar() == 1 && notEmpty;
        return clearNavbar;
    }

    public void reportArtifactLeave() {
        // Stay time is measured from resumeTimeMillis, which the base class keeps.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactHome")
                .add("sptime", String.valueOf((System.currentTimeMillis() - resumeTimeMillis))));
    }

    public void reportArtifactShow() {
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactHome"));
    }

    public final void reportPageLeave() {
        // On the home page, the report is skipped while the parent HomeFragment says its page is
        // hidden; on other pages, while the parent ValidityChecker reports valid. Otherwise,
        // resumed is cleared and a stay report is sent with the time since resumeTimeMillis.
        if ("mobileHome".equals(pageCode)) {
            Fragment parent = getParentFragment();
            if (parent instanceof HomeFragment && ((HomeFragment) parent).isPageHidden()) {
                return;
            }
            resumed = false;
            EventTracker.reportStay(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", channelId)
                    .add("sptime", String.valueOf((System.currentTimeMillis() - resumeTimeMillis))));
        } else {
            Fragment parent = getParentFragment();
            if (parent instanceof ValidityChecker && ((ValidityChecker) parent).isValid()) {
                return;
            }
            resumed = false;
            EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactHome")
                    .add("sptime", String.valueOf((System.currentTimeMillis() - resumeTimeMillis))));
        }
    }

    public final void reportPageEnter() {
        // Uses the same parent checks as reportPageLeave. When they pass, resumed is set, and a
        // page view plus show reports for the header rows are sent.
        if ("mobileHome".equals(pageCode)) {
            Fragment parent = getParentFragment();
            if (parent instanceof HomeFragment && ((HomeFragment) parent).isPageHidden()) {
                return;
            }
            resumed = true;
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", channelId));
            ReportUtils.reportHeaderLists(headerDataList, channelId, "shubo_home");
        } else {
            Fragment parent = getParentFragment();
            if (parent instanceof ValidityChecker && ((ValidityChecker) parent).isValid()) {
                return;
            }
            resumed = true;
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactHome"));
            ReportUtils.reportHeaderLists(headerDataList, channelId, "shubo_artifactHome");
        }
    }

    @Override
    public void onDestroy2() {
        // Sends a home stay report with the channel id and the time since resumeTimeMillis.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_home")
                .add("channel_id", channelId)
                .add("sptime", String.valueOf((System.currentTimeMillis() - resumeTimeMillis))));
    }

    public final void reportEmptyPage() {
        // Sends the view model's last HTTP trace and response as an error report, under the home
        // or artifact page name; nothing is sent before the view model exists.
        if (viewModel == null) {
            return;
        }
        String page_p = "mobileHome".equals(pageCode) ? "shubo_home" : "shubo_artifactHome";
        HttpReporter.reportHttpError(page_p, channelId, viewModel.getHttpTrace(), viewModel.getHttpResponse());
    }

    @Override
    public FragmentHomeAntiqueBinding createBinding() {
        return FragmentHomeAntiqueBinding.inflate(getLayoutInflater());
    }

    public boolean isPageResumed() {
        return resumed;
    }

    public void refreshSilently() {
        try {
            // Starts a pull refresh; any exception from the call is dropped.
            binding.refreshLayoutMain.autoRefresh();
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same fade as the list scroll listener, but driven by an AppBarLayout. The span
     * is the smaller of the bar's total scroll range and getAppBarMaxOffset in px; for a 300 px
     * range and a 540 px span, offset -150 gives 0.5 and alpha 127.
     */
    public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            int maxScrollY = Math.min(appBarLayout.getTotalScrollRange(), DensityUtils.dpToPx(getAppBarMaxOffset()));
            float offerStart = Math.abs(offset) * 1.0f / maxScrollY;
            offerStart = offerStart > 1 ? 1 : offerStart;
            if (offerStart == appBarOffset) {
                return;
            }
            appBarOffset = offerStart;
            //状态栏的透明度
            int alpha = (int) (255 * offerStart);
            alpha = alpha <= 0 ? 0 : alpha;
            alpha = alpha > 255 ? 255 : alpha;
            // The background is repainted only when a page listener is set and the bar is
            // transparent.
            if (null != appBarOffsetListener) {
                if (clearNavbar) {
                    binding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_ffffff), alpha));
                }
            }
            if (Math.abs(offset) > 50) {
                binding.ivHomeFeedBack.showSmallImage();
            } else {
                binding.ivHomeFeedBack.showMainImage();
            }
        }
    }

    /**
     * The fade span is 418 dp when the first row comes from module type 1, and 270 dp otherwise;
     * an empty list throws inside the try and also gets 270.
     */
    public final float getAppBarMaxOffset() {
        try {
            int moduleType = headerDataList.get(0).getModuleType();
            if (moduleType == 1) {
                return 418.0F;
            }
        } catch (Exception e) {
        }
        return 270.0F;
    }

    public final void initData() {

    }
}
