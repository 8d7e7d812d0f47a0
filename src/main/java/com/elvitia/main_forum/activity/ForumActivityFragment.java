/*
 * Shows an activity screen made of three parts: a banner of activity tiles, a horizontal
 * hot-ranking list, and a paged video feed for the tile that is currently selected. Data moves
 * through the view model. onCreate registers three keyed observers and then requests the banner.
 * The banner result builds the banner and the lists, then loads page 1 of the feed for
 * currentPosition. Feed results fill the ranking and the feed, and later pages are appended.
 * Selecting a banner page updates currentPosition, recolours the background and reloads the feed.
 * Clicks route through ARouter and send events to EventTracker, and isWithin reports whether a
 * screen point lies over the ranking list.
 */
package com.elvitia.main_forum.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.VideoFeedItem;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.transformer.BasePageTransformer;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.velrelor.shanhai.forum.ForumMainFragment;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.FragmentForumActivityBinding;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import app.account.UserSession;
import util.DisplayUtil;
import app.common.ImageLoader2;
import app.common.DeepLinkRouter;
import com.elvitia.basecore.scope.ViewModelAccessor;
import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;
import com.elvitia.basecore.ui.feed.LoadMoreListener;
import report2.FloatRangeCheck;
import report2.OnHorizontalEndListener;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import common.widget.click.util.FastClickUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 话题
 */
public class ForumActivityFragment extends BaseFragment<FragmentForumActivityBinding> implements FloatRangeCheck {

  /**
   * Channel whose banner is loaded. newInstance sets it, and onCreate restores it from the
   * arguments.
   */
  private ChannelDataBean channelData;

  private ForumActivityFragmentViewmodel viewModel;
  /**
   * Banner card whose tiles supply the item id for every feed and hot-list request. Each banner
   * result replaces it, and setItemCard can also replace it.
   */
  private ItemCardBean itemCard;
  /**
   * Created on the first non-null ranking data and kept afterwards, so later results only replace
   * its items.
   */
  private RankAdapter rankAdapter;
  /**
   * Index of the selected banner tile. It starts at 0, changes in onPageSelected, and is read
   * wherever the current activity's id is needed.
   */
  private int currentPosition;
  /**
   * Paging info from the latest feed result. In onLoadMore, its hasNext decides whether another
   * page is requested.
   */
  private VideoFeedItem feedItem;
  /**
   * Set to true after the extra type-1003 item is appended, and reset to false by every page-1
   * reload in loadFeedByPosition.
   */
  private boolean loadingMore;

  public static ForumActivityFragment newInstance(ChannelDataBean channelData) {
    ForumActivityFragment fragment = new ForumActivityFragment();
    // Kept in a field and in the arguments Bundle, so a fragment recreated by the system reads
    // channelData back in onCreate and loads its banner again.
    fragment.channelData = channelData;
    Bundle args = new Bundle();
    args.putSerializable("channelData", channelData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public FragmentForumActivityBinding createBinding() {
    return FragmentForumActivityBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, channelData keeps its field value, and if that is null no banner is
    // requested.
    if (getArguments() != null) {
      channelData = (ChannelDataBean) getArguments().getSerializable("channelData");
    }

    viewModel = getViewModel(ForumActivityFragmentViewmodel.class);

    // The observers are registered before the banner request starts.
    registerObservers();

    if (channelData != null) {
      viewModel.loadBanner(getTaskStarter(), channelData.getPageCode(),
          channelData.getChannelId(),
          channelData.getChannelName());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The red point is requested only for logged-in users, on every resume.
    if (UserSession.getInstance().isLoggedIn()) {
      viewModel.loadProfitRedPoint(getTaskStarter());
    }

    // A page view is reported only when the parent is a ForumMainFragment that is not hidden. Any
    // other parent reports nothing.
    Fragment fragment = getParentFragment();
    if (fragment instanceof ForumMainFragment) {
      if (!((ForumMainFragment) fragment).hidden) {
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_jingwei"));
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    Fragment fragment = getParentFragment();
    if (fragment instanceof ForumMainFragment) {
      if (!((ForumMainFragment) fragment).isHidden()) {
        // sptime is elapsed milliseconds since resumeTimeMillis. For example, a resume at 10000
        // and a pause at 25000 give "15000".
        EventTracker.reportStay(new ReportParams().add("page", "shubo_jingwei")
            .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
      }
    }
  }

  private void registerObservers() {
    // First-page feed results. A null value is ignored.
    viewModel.observeKey(ForumActivityFragment.this, "key_activity", false,
        new LiveDataObserver<VideoActivityData>() {
          @Override
          public void onChanged(@Nullable VideoActivityData t) {
            if (t == null) {
              return;
            }

            // bindActivityData runs before the empty check, so the ranking and publish button
            // reflect every non-null result, even one with an empty feed.
            bindActivityData(t);
            List<FeedDataBean> list = t.getVideoFeedList();
            // An empty or null feed shows the empty view, hides the ranking root and clears the
            // feed. feedItem is still updated, so paging follows this result.
            if (list == null || list.isEmpty()) {
              feedItem = t.getFeedList();
              binding.vEmpty.setVisibility(View.VISIBLE);
              binding.llRankRoot.setVisibility(View.GONE);
              binding.refreshLayoutMain.finishRefresh();
              binding.rvFeed.setData(null);
              return;
            }

            feedItem = t.getFeedList();
            binding.refreshLayoutMain.finishRefresh();
            binding.vEmpty.setVisibility(View.GONE);
            binding.llRankRoot.setVisibility(View.VISIBLE);
            binding.rvFeed.setData(list);
          }
        });

    // Later pages are appended. An empty page is dropped without calling finishRefresh.
    viewModel.observeKey(ForumActivityFragment.this, "key_activity_more", false,
        new LiveDataObserver<VideoActivityData>() {
          @Override
          public void onChanged(@Nullable VideoActivityData t) {
            if (t == null) {
              return;
            }
            List<FeedDataBean> list = t.getVideoFeedList();
            if (list == null || list.isEmpty()) {
              return;
            }
            feedItem = t.getFeedList();
            binding.refreshLayoutMain.finishRefresh();
            binding.rvFeed.addData(list);
          }
        });

    // Every banner result rebuilds the banner, rewires both lists and reloads the feed for
    // currentPosition. A null result skips setupBanner's body, but setupRecyclerViews swaps in an
    // empty card, and any exception from the feed load is caught in loadFeedByPosition.
    viewModel.observeKey(ForumActivityFragment.this, "key_activity_banner", false,
        new LiveDataObserver<ItemCardBean>() {
          @Override
          public void onChanged(@Nullable ItemCardBean t) {
            itemCard = t;
            setupBanner();
            setupRecyclerViews();
            loadFeedByPosition();
          }
        });
  }

  private void setupBanner() {
    // This guard also protects reportSubContentsShow, which is reached only with at least one
    // tile.
    if (itemCard == null || itemCard.getSubContents() == null
        || itemCard.getSubContents().isEmpty()) {
      return;
    }

    // The initial background comes from tile 0, which matches the starting page.
    applyBackground(itemCard.getSubContents().get(0).getBgColor(),
        itemCard.getSubContents().get(0).getBgImage());

    // Auto-loop and swiping are both turned off for this banner.
    binding.banner
        .setAutoLoop(false)
        .setUserInputEnabled(false)
        .addPageTransformer(new MarginPageTransformer(DisplayUtil.dp2px(10)))
        .setPageTransformer(new BasePageTransformer() {
          @Override
          public void transformPage(@NonNull View page, float position) {
            // Every page is shifted 8dp left whatever its position, on top of the 10dp margin
            // transformer.
            page.setTranslationX(-DisplayUtil.dp2px(8));
          }
        })
        .setAdapter(
            new BannerRoundImageAdapter<TilesDataBean>(itemCard.getSubContents()) {
              @Override
              public void onBindView(final BannerRoundImageHolder holder, final TilesDataBean data, int position,
                  int size) {
                ImageLoader2.loadThumbnail(ForumActivityFragment.this.getContext(), data.getContentImage(),
                    holder.imageView);
              }
            })
        .addBannerLifecycleObserver(this)
        .addOnPageChangeListener(new PageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {

          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            // currentPosition is updated before the reload, so loadFeedByPosition and later clicks
            // use the newly selected tile.
            currentPosition = position;

            applyBackground(itemCard.getSubContents().get(position).getBgColor(),
                itemCard.getSubContents().get(position).getBgImage());
            // 切换activityId，重新加载
            loadFeedByPosition();
          }
        })
        .setOnBannerListener(new ItemClickListener<TilesDataBean>() {
          @Override
          public void onItemClick(TilesDataBean item, int position) {
            // When requireLogin returns true, the click ends here, with no navigation and no
            // report.
            if (UserSession.getInstance().requireLogin(item.getIsLogin())) {
              return;
            }

            ARouter.getInstance().build(DeepLinkRouter.resolve(item.getJumpUrl())).navigation();
            // banner click上报
            reportBannerClick(item, position);
          }
        });

    // Module and tile exposure are reported each time the banner is rebuilt.
    reportModuleShow();
    reportSubContentsShow();
  }

  @Override
  public void initView() {
    // Opens the full hot list for the current tile's item id.
    binding.tvAllRank.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Fast repeated taps are dropped, so one tap opens one screen.
        if (FastClickUtil.isFastClick()) {
          return;
        }
        ARouter.getInstance().build("/forum/hot_list")
            .withString("activityId", itemCard.getSubContents().get(currentPosition).getItemId())
            .navigation();

        ReportShowData report = new ReportShowData();
        report.setElement_id("query_top");
        report.setElement_content("点击查看完整榜单");

        EventTracker.reportNewClick(new ReportParams()
            .add("page", "shubo_jingwei")
            .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
      }
    });

    // Scrolling the ranking list to its horizontal end opens the same hot list as the button.
    binding.rvRank.setOnHorizontalEndListener(new OnHorizontalEndListener() {

      @Override
      public void onHorizontalEnd() {
        ARouter.getInstance().build("/forum/hot_list")
            .withString("activityId", itemCard.getSubContents().get(currentPosition).getItemId())
            .navigation();
      }
    });

    binding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
          return;
        }
        // The current tile is put into the app-scoped ForumMainFragmentViewModel under
        // key_go_publish_video, for whatever observes that key.
        TilesDataBean data = itemCard.getSubContents().get(currentPosition);
        new ViewModelAccessor().getAppViewModel(ForumMainFragmentViewModel.class).putValue("key_go_publish_video", data);

        ReportShowData report = new ReportShowData();
        report.setElement_id("get_contribute");
        report.setElement_content("点击去投稿按钮");

        EventTracker.reportNewClick(new ReportParams()
            .add("page", "shubo_jingwei")
            .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
      }
    });

    binding.vEmpty.setBackgroundColor(getColorCompat(R.color.transparent));
    binding.vEmpty.setButton(getString(R.string.go_publish), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
          return;
        }
        // The empty-view button asks for login with "1" before posting the tile. The top publish
        // button does not check login.
        if (UserSession.getInstance().requireLogin("1")) {
          return;
        }

        TilesDataBean data = itemCard.getSubContents().get(currentPosition);
        new ViewModelAccessor().getAppViewModel(ForumMainFragmentViewModel.class).putValue("key_go_publish_video", data);
      }
    });
  }

  private void setupRecyclerViews() {
    // A null card is replaced by an empty bean so the getters below have an object to read.
    if (itemCard == null) {
      itemCard = new ItemCardBean();
    }

    binding.refreshLayoutMain.setEnableRefresh(true);
    binding.refreshLayoutMain.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is scheduled to close after 2000 ms even if no result arrives. A
        // first-page result closes it earlier through finishRefresh.
        binding.refreshLayoutMain.finishRefresh(2000);
        // 刷新页面
        loadFeedByPosition();
      }
    });

    // The ranking list is horizontal and receives the card's module id, module type and channel
    // id.
    binding.rvRank.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    binding.rvRank.setModId(itemCard.getModId());
    binding.rvRank.setModType(itemCard.getModType());
    binding.rvRank.setChannelId(itemCard.getChannelId());

    binding.rvFeed.setTaskStarter(getTaskStarter());
    ReportShowData show = new ReportShowData();
    show.setElement_content("点击视频");
    show.setElement_id("video_content");
    show.setChannel_id(itemCard.getChannelId());
    binding.rvFeed.setExposurePage("shubo_jingwei");
    binding.rvFeed.setReportShowData(show);
    binding.rvFeed.setOnLoadMoreListener(new LoadMoreListener() {
      @Override
      public void onLoadMore(int page) {
        // Until some feed result has arrived there is no paging info, so load-more requests are
        // ignored.
        if (feedItem == null) {
          return;
        }

        // With hasNext true, the requested page is loaded. The first time hasNext is false, one
        // type-1003 item is appended, loadMore is called and loadingMore is set. After that, later
        // calls request the page because loadingMore is true.
        if (feedItem.getHasNext() || loadingMore) {
          viewModel.loadActivityFeeds(getTaskStarter(),
              itemCard.getSubContents().get(currentPosition).getItemId(),
              page);
        } else {
          // 添加底部信息
          List<FeedDataBean> list = new ArrayList<>();
          FeedDataBean data = new FeedDataBean();
          data.setType(1003);
          list.add(data);

          binding.rvFeed.addData(list);
          binding.rvFeed.loadMore();

          loadingMore = true;
        }
      }
    });
  }

  private void loadFeedByPosition() {
    // loadingMore is reset so that a tile change or a refresh pages from the start. Any exception,
    // such as a null card or currentPosition 2 with only one tile, is swallowed, and no request is
    // made.
    try {
      loadingMore = false;
      // 加载信息流
      viewModel.loadActivityFeeds(getTaskStarter(),
          itemCard.getSubContents().get(currentPosition).getItemId(),
          1);
    } catch (java.lang.Exception e) {
    }
  }

  private void bindActivityData(@NonNull VideoActivityData activityData) {
    // Without a hot feed list, only the ranking is hidden. The title and publish button keep their
    // previous state.
    if (activityData.getHotFeedList() == null) {
      binding.rvRank.setVisibility(View.GONE);
      return;
    }

    binding.rvRank.setVisibility(View.VISIBLE);
    List<HotFeedsData> data = activityData.getHotFeeds();
    // The publish button is shown only while the activity is online.
    binding.tvForumTopicPublish.setVisibility(activityData.isOnline() ? View.VISIBLE : View.GONE);

    // The title depends on whether the hot list is historical or this week's.
    if (activityData.getHotFeedList().isHistory()) {
      binding.tvRankTitle.setText("历史热榜");
    } else {
      binding.tvRankTitle.setText("本周热榜");
    }

    if (data != null) {
      // The first data creates the adapter and footer listener, and later data only swaps the
      // items.
      if (rankAdapter == null) {
        rankAdapter = new RankAdapter(data, itemCard.getChannelId());

        binding.rvRank.setAdapter(rankAdapter);
        rankAdapter.setOnFooterClickListener(new OnHorizontalEndListener() {
          @Override
          public void onHorizontalEnd() {
            ARouter.getInstance().build("/forum/hot_list")
                .withString("activityId", itemCard.getSubContents().get(currentPosition).getItemId())
                .navigation();
          }
        });
      } else {
        rankAdapter.replaceItems(data);
      }

      // Exposure of visible ranking items is collected 500 ms after binding, once the list has had
      // time to lay out the new items.
      binding.rvRank.postDelayed(() -> triggerRankExposure(), 500);
    } else {
      // With no hot items, the title switches to history and the publish button is hidden,
      // whatever isOnline says.
      binding.tvRankTitle.setText("历史热榜");
      binding.tvForumTopicPublish.setVisibility(View.GONE);
    }
  }

  private void triggerRankExposure() {
    binding.rvRank.getExposureTrackingScrollListener().collectVisibleItems();
  }

  ///////////////////////////////   report   /////////////////////////////////////////////////

  public void reportPageStart() {
    // Sends the same page-view event as onResume, without the parent-visibility check.
    EventTracker.reportPageView(new ReportParams().add("page", "shubo_jingwei"));
  }

  /**
   * Same stay event as onPause, measured from resumeTimeMillis, without the parent-visibility
   * check.
   */
  public void reportPageDuration() {
    EventTracker.reportStay(new ReportParams().add("page", "shubo_jingwei")
        .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
  }

  private void reportModuleShow() {
    // The module is reported at position "0" with empty trailing fields.
    ReportShowData report = new ReportShowData(itemCard.getModId(), itemCard.getModType(), "0", "", "");

    EventTracker.reportShow(new ReportParams().add("page", "shubo_jingwei")
        .add("channel_id", itemCard.getChannelId())
        .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
  }

  private void reportSubContentsShow() {
    List<ReportShowData> sub = new ArrayList<>();
    List<TilesDataBean> subContents = itemCard.getSubContents();

    // Builds one entry per tile, with item_pos set to the index. Three tiles give positions "0",
    // "1" and "2".
    for (int i = 0; i < subContents.size(); i++) {
      ReportShowData item = new ReportShowData(itemCard.getModId(), itemCard.getModType(), "0", "", "");
      item.setItem_id(subContents.get(i).getItemId());
      item.setItem_pos(String.valueOf(i));
      item.setItem_type(String.valueOf(subContents.get(i).getItemType()));
      item.setContent_id(String.valueOf(subContents.get(i).getContId()));
      sub.add(item);
    }

    // With no tiles, nothing is sent.
    if (sub.isEmpty()) {
      return;
    }

    EventTracker.reportShow(new ReportParams().add("page", "shubo_jingwei")
        .add("channel_id", itemCard.getChannelId())
        .add("contents", EventTracker.toJsonFiltered(sub, "channel_id")));
  }

  private void reportBannerClick(TilesDataBean data, int position) {
    // Any exception while building the report is swallowed, so a malformed tile cannot disturb the
    // click, which has already navigated.
    try {
      ReportShowData report = new ReportShowData();
      report.setMod_id(String.valueOf(itemCard.getModId()));
      report.setMod_position(String.valueOf(0));
      report.setMod_type(String.valueOf(itemCard.getModType()));
      report.setItem_pos(String.valueOf(position));
      report.setItem_type(String.valueOf(data.getItemType()));
      report.setItem_id(data.getItemId());
      report.setContent_id(String.valueOf(data.getContId()));
      report.setUrl(data.getJumpUrl());

      EventTracker.reportNewClick(new ReportParams()
          .add("page", "shubo_jingwei")
          .add("channel_id", itemCard.getChannelId())
          .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
    } catch (java.lang.Exception e) {
    }
  }

  /**
   * The value set here lasts only until the next banner result overwrites it.
   */
  public void setItemCard(ItemCardBean banner) {
    this.itemCard = banner;
  }

  ///////////////////////////////////////////////////////////////////////////

  private void applyBackground(String bgColor, String bgImage) {
    // For example, "#FF0000-#0000FF" paints red at the top fading to blue at the bottom. A null or
    // malformed value throws, and the root background stays as it was. The background image below
    // loads either way.
    try {
      // bgColor 格式为 "起始色-结束色"
      String[] temp = bgColor.split("-");
      int[] colors = { Color.parseColor(temp[0]), Color.parseColor(temp[1]) };

      GradientDrawable gradientDrawable = new GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          colors);
      binding.root.setBackground(gradientDrawable);
    } catch (java.lang.Exception e) {
    }

    // 再设置背景图
    ImageLoader2.loadUrlDefault(getContext(), bgImage, binding.ivBg);
  }

  @Override
  public boolean isWithin(float x, float y) {

    // With no binding there is no view to measure, so the point counts as outside.
    if (binding == null) {
      return false;
    }
    int[] location = new int[2];
    binding.rvRank.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    // All four edges are inclusive. A list at (0,300) sized 1080x400 contains y values from 300 to
    // 700.
    return x >= left && x <= left + binding.rvRank.getWidth() && y >= top
        && y <= top + binding.rvRank.getHeight();
  }
}
