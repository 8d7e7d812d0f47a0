/*
 * Shows a home channel page: a header list of module sections above a tabbed pager of feed pages,
 * inside a collapsing app bar with pull-to-refresh. The view model's "key_home_data" result
 * reaches renderHomeData, which sets the navbar mode, rebuilds the header through setupHeader and
 * addHeaderSection, then builds the tabs through showTabs and buildTabs. buildTabs merges the
 * server tab list with a tab order saved per moduleId in CollectionDatabase, and the channel edit
 * dialog writes a new order back through onTabsLoaded. App bar scrolling drives title and status
 * bar colours, and resume and pause send page start and end reports.
 */
package com.cyvenor.mylibrary;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.model.FeedTabDataBean;
import com.cyvenor.basecore.model.HomeDataBean;
import com.cyvenor.basecore.model.HomeListData;
import com.cyvenor.basecore.model.InfHomeBean;
import com.cyvenor.basecore.model.ItemTopicBean;
import com.cyvenor.basecore.model.MyTabLabelBean;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.channel.ChannelEditFragment;
import com.cyvenor.mylibrary.adapter.HeaderRvAdapter;
import com.cyvenor.mylibrary.databinding.FragmentBlankBinding;
import com.cyvenor.mylibrary.db.CollectionDatabase;
import com.cyvenor.mylibrary.model.HeaderRvData;
import com.cyvenor.mylibrary.view.NoScrollLinearLayoutManager;
import com.cyvenor.mylibrary.viewmodel.HomeCollectionFragmentViewmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.app.core.report.ReportUtils;
import common.app.core.util.ClickUtils;
import common.app.core.util.DensityUtils;
import common.app.core.widget.refresh.SimpleRefreshListener;
import common.app.data.observer.LiveDataObserver;
import common.app.home.HeaderReportUtils;
import common.app.home.callback.HomeCallback;
import common.app.home.page.ChannelEditListener;
import common.app.home.page.HomeChannelPage;
import common.app.home.page.HomeContainer;
import common.lib.base.util.ListUtils;
import l.m.a.b.d.a.f_2;
import l.m.a.b.d.e.b_2;

public class HomeCollectionFragment extends BaseFragment<FragmentBlankBinding> implements HomeChannelPage, ChannelEditListener {
   public static final String TAG = "HomeCollectionFragment";
   public static final String NEED_LOAD_DB = "need_load_db";
   public static final String PAGE_CODE = "page_code";
   private b_2 refreshHandler;
   private HomeCallback homeCallback;

   private ArgbEvaluator argbEvaluator;
   private boolean clearNavbar;
   /**
    * Last app bar fraction handled by AppBarOffsetListener, from 0 to 1; -1 marks it stale so the
    * next offset event is always processed.
    */
   private float scrollOffset;
   private AppBarOffsetListener appBarOffsetListener;
   private HomeCollectionFragmentViewmodel viewModel;
   /**
    * Tab list taken from the server data; buildTabs splits it into visibleTabs, which get pager
    * pages, and overflowTabs, which are offered only in the edit dialog.
    */
   private List<FeedTabDataBean> feedTabs;
   private ArrayList<FeedTabDataBean> visibleTabs;
   private ArrayList<FeedTabDataBean> overflowTabs;
   private HomeDataBean homeData;
   private String channelId;
   private int moduleId;
   private int moduleType;
   private ArrayList<Fragment> pageFragments = new ArrayList<>();
   /**
    * Scroll flags of the app bar children saved by child index while the pager is hidden; empty
    * whenever nothing is saved.
    */
   private final ArrayList<Integer> scrollFlags = new ArrayList<>();
   private ArrayList<HeaderRvData> headerData;
   /**
    * Passed to loadHomeData only on the first load in onCreate; refresh and retry always pass
    * false.
    */
   private boolean needLoadDb = true;
   /**
    * True between a page start report and the next page end report; setupHeader reports header
    * shows only while it is true.
    */
   private boolean reported;
   /**
    * Replaced by the "page_code" argument when arguments exist, so a bundle without that key
    * leaves it null and every "mobileHome" check takes the artifact branch.
    */
   private String pageCode = "mobileHome";

   /**
    * Keeps the callback and channel id only as fields; a fragment rebuilt through the no-argument
    * constructor has both null.
    */
   public HomeCollectionFragment(String channelId, HomeCallback homeCallback) {
      this.homeCallback = homeCallback;
      this.channelId = channelId;
   }

   /**
    * Created on first use and then shared by both colour interpolations in AppBarOffsetListener.
    */
   private ArgbEvaluator getArgbEvaluator() {
      if (this.argbEvaluator == null) {
         this.argbEvaluator = new ArgbEvaluator();
      }

      return this.argbEvaluator;
   }

   /**
    * Adds zero or more rows to headerData for one home module, tagging each with the module's
    * index in the home data and a final argument picked by module type: 1 for type 1, 3 for type
    * 2, 2 or 4 for type 3, and 5 for type 7. Empty tile lists and any other module type add
    * nothing.
    */
   private void addHeaderSection(int position, int moduleType, int moduleId, List<? extends InfHomeBean> tilesData) {
      switch (moduleType) {
         case 1:
            if (!tilesData.isEmpty()) {
               HeaderRvData rvData = new HeaderRvData(tilesData, moduleType, moduleId, position, this.channelId, 1);
               // Only type 1 rows carry whether the home data came from cache.
               rvData.setTdCache(this.homeData.isCache());
               this.headerData.add(rvData);
            }
            break;
         case 2:
            if (!tilesData.isEmpty()) {
               this.headerData.add(new HeaderRvData(tilesData, moduleType, moduleId, position, this.channelId, 3));
            }
            break;
         case 3:
            if (!tilesData.isEmpty()) {
               // The first tile alone decides the row kind for the whole type 3 module: a display
               // value of 2 or 3 gives 4, any other value gives 2.
               if (((TilesDataBean)tilesData.get(0)).getDisplay() != 3 && ((TilesDataBean)tilesData.get(0)).getDisplay() != 2) {
                  this.headerData.add(new HeaderRvData(tilesData, moduleType, moduleId, position, this.channelId, 2));
               } else {
                  this.headerData.add(new HeaderRvData(tilesData, moduleType, moduleId, position, this.channelId, 4));
               }
            }
            break;
         case 7:
            if (!tilesData.isEmpty()) {
               // Topics are paired two per row, so 5 topics give 2 rows (items 0-1 and 2-3) and
               // the fifth is not shown; a single topic gives no row.
               for(int j = 0; j < tilesData.size() - 1; j += 2) {
                  ArrayList<ItemTopicBean> topicBeans = new ArrayList();
                  topicBeans.add((ItemTopicBean)tilesData.get(j));
                  topicBeans.add((ItemTopicBean)tilesData.get(j + 1));
                  this.headerData.add(new HeaderRvData(topicBeans, moduleType, moduleId, position, this.channelId, 5));
               }
            }
      }

   }

   // Splits the tabs into visible and overflow lists; returns true when a saved tab order was found
   private boolean buildTabs() {
      // Saved labels come back for the current moduleId, so renderHomeData must set moduleId
      // before showTabs calls this.
      List<MyTabLabelBean> labels = CollectionDatabase.getInstance().channelDataDao().queryTabs(this.moduleId);
      this.visibleTabs = new ArrayList<>();
      this.overflowTabs = new ArrayList<>();
      if (labels != null && !labels.isEmpty()) {
         // Starts as every saved id; ids dropped from it are treated in the second loop as tabs
         // with no saved place.
         Set<Integer> excluededFeeds = new HashSet<>();

         for (MyTabLabelBean s : labels) {
            excluededFeeds.add(s.getId());
         }

         Map<Integer, FeedTabDataBean> map = new HashMap<>();

         for (FeedTabDataBean item : this.feedTabs) {
            map.put(item.getModuleId(), item);
         }
         // Count of saved fixed tabs placed so far; tabs that are fixed on the server are inserted
         // at this index, just after those fixed ones.
         int startIndex = 0;

         for(MyTabLabelBean s : labels) {
            FeedTabDataBean del = (FeedTabDataBean)map.get(s.getId());
            // A saved tab the server no longer sends is dropped from the set; as it is not in the
            // server list either, it appears nowhere.
            if (del == null) {
               excluededFeeds.remove(s.getId());
            } else if (s.isFix() && del.getExtra().getFixed() != 1) {
               excluededFeeds.remove(s.getId());
            } else if (!s.isFix() && del.getExtra().getFixed() == 1) {
               this.visibleTabs.add(startIndex, del);
            } else {
               // Unchanged tab: it keeps its saved position, and a fixed one also moves the insert
               // point for later fixed tabs.
               if (s.isFix()) {
                  ++startIndex;
               }

               this.visibleTabs.add(del);
            }
         }

         // Server tabs without a saved place are added: fixed ones into the visible list at
         // startIndex, the rest to overflow.
         for (FeedTabDataBean dataBean : this.feedTabs) {
            if (!excluededFeeds.contains(dataBean.getModuleId())) {
               if (dataBean.getExtra().getFixed() == 1) {
                  this.visibleTabs.add(startIndex, dataBean);
               } else {
                  this.overflowTabs.add(dataBean);
               }
            }
         }

         // When no saved id remains in the set, the first server tab is forced into the visible
         // list so at least that tab is shown.
         if (excluededFeeds.isEmpty() && !this.feedTabs.isEmpty() && !this.visibleTabs.contains(this.feedTabs.get(0))) {
            this.visibleTabs.add(startIndex, this.feedTabs.get(0));
            this.overflowTabs.remove(this.feedTabs.get(0));
         }

         return true;
      } else {
         // Without a saved order, fixed tabs come first and the others follow, each group in
         // server order.
         List<FeedTabDataBean> tmpList = new ArrayList<>();

         for (FeedTabDataBean dataBean : this.feedTabs) {
            if (dataBean.getExtra().getFixed() == 1) {
               tmpList.add(dataBean);
            }
         }

         for (FeedTabDataBean dataBean : this.feedTabs) {
            if (dataBean.getExtra().getFixed() != 1) {
               tmpList.add(dataBean);
            }
         }

         // Example: 12 server tabs give the first 9 of the reordered list as visible tabs and the
         // last 3 as overflow; 9 or fewer are all visible.
         if (this.feedTabs.size() > 9) {
            this.visibleTabs.addAll(tmpList.subList(0, 9));
            this.overflowTabs.addAll(tmpList.subList(9, this.feedTabs.size()));
         } else {
            this.visibleTabs.addAll(tmpList);
         }

         return false;
      }
   }

   /**
    * Must run on a received non-null result; the navbar mode is set first because setupHeader
    * reads clearNavbar for its margins.
    */
   private void renderHomeData(HomeDataBean data) {
      this.homeData = data;
      // Without a clear navbar the host resets its navbar and the backing view is fully white.
      if (!this.updateClearNavbar(data)) {
         if (this.homeCallback != null) {
            this.homeCallback.resetNavbar();
         }

         ((FragmentBlankBinding)this.binding).viewWhiteBackground.setBackgroundColor(this.getResources().getColor(R.color.color_ffffff));
      } else {
         // -1 differs from any real offset, so the forced event at offset 0 passes the equality
         // check in AppBarOffsetListener and repaints the colours for the new data.
         this.scrollOffset = -1.0F;
         this.appBarOffsetListener.onOffsetChanged(((FragmentBlankBinding)this.binding).appbarlayout, 0);
      }

      this.setupHeader(data);
      // Module key 1001 holds the feed tabs; without it the header is shown but the tab area is
      // left as it was.
      HomeListData tabData = data.getModuleByKey(1001);
      if (tabData == null) {
         return;
      }

      this.moduleId = tabData.getModuleId();
      this.moduleType = tabData.getModuleType();
      this.showTabs(false, data.isCache(), (List) data.getValueByKey(1001));
   }

   /**
    * With a normal navbar the header sits 90dp lower and the refresh header uses clipping without
    * mask or auto alpha; with a clear navbar the header reaches the top and those settings flip.
    */
   private void setupHeader(HomeDataBean data) {
      if (!this.clearNavbar) {
         ((LinearLayoutCompat.LayoutParams)((FragmentBlankBinding)this.binding).rvHeader.getLayoutParams()).topMargin = DensityUtils.dp2px(90.0f);
         ((FragmentBlankBinding)this.binding).classics.setNeedClipShow(true);
         ((FragmentBlankBinding)this.binding).classics.setMaskEnable(false);
         ((FragmentBlankBinding)this.binding).classics.setNeedAutoAlpha(false);
      } else {
         ((LinearLayoutCompat.LayoutParams)((FragmentBlankBinding)this.binding).rvHeader.getLayoutParams()).topMargin = DensityUtils.dp2px(0.0f);
         ((FragmentBlankBinding)this.binding).classics.setNeedClipShow(false);
         ((FragmentBlankBinding)this.binding).classics.setMaskEnable(true);
         ((FragmentBlankBinding)this.binding).classics.setNeedAutoAlpha(true);
      }

      // The header list is rebuilt from scratch on every render, so cached data is fully replaced
      // when fresh data arrives.
      this.headerData = new ArrayList<>();
      List<HomeListData> dateList = data.getDatas();

      for(int i = 0; i < dateList.size(); ++i) {
         this.addHeaderSection(i, dateList.get(i).getModuleType(), dateList.get(i).getModuleId(), dateList.get(i).getDatas());
      }

      ((FragmentBlankBinding)this.binding).rvHeader.setLayoutManager(new NoScrollLinearLayoutManager(this.getContext()));
      ((FragmentBlankBinding)this.binding).rvHeader.setAdapter(new HeaderRvAdapter(this, this.headerData));
      // Header shows are reported here only for fresh data after the page start report; on first
      // resume reportPageShow reports them itself.
      if (this.reported && !data.isCache()) {
         HeaderReportUtils.reportHeaderShow(this.headerData, this.channelId, TextUtils.equals("mobileHome", this.pageCode) ? "shubo_home" : "shubo_artifactHome");
      }

   }

   /**
    * Rebuilds the whole tab area from value. A null value hides the tabs and pager; clear is true
    * when called after the edit dialog, keeping feedTabs and resetting the tab bar to the first
    * tab.
    */
   private void showTabs(boolean clear, boolean isCached, List<FeedTabDataBean> value) {
      if (value == null) {
         ((FragmentBlankBinding)this.binding).flTabContainer.setVisibility(8);
         ((FragmentBlankBinding)this.binding).collectionViewpager.setVisibility(8);
         // The scroll flags of every app bar child are saved by index, unless already saved, and
         // set to 0, so the header cannot collapse while there is no pager. They are restored by
         // index below, so the app bar children must not change in between.
         boolean saveFlags = this.scrollFlags.isEmpty();

         for(int i = 0; i < ((FragmentBlankBinding)this.binding).appbarlayout.getChildCount(); ++i) {
            View v = ((FragmentBlankBinding)this.binding).appbarlayout.getChildAt(i);
            AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams)v.getLayoutParams();
            if (saveFlags) {
               this.scrollFlags.add(param.getScrollFlags());
            }
            param.setScrollFlags(0);
            v.setLayoutParams(param);
         }
      } else {
         // Restoring by index needs the same app bar children as when the flags were saved; the
         // list is then cleared so a later hide saves again.
         if (!this.scrollFlags.isEmpty()) {
            for(int i = 0; i < ((FragmentBlankBinding)this.binding).appbarlayout.getChildCount(); ++i) {
               View v = ((FragmentBlankBinding)this.binding).appbarlayout.getChildAt(i);
               AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams)v.getLayoutParams();
               param.setScrollFlags(this.scrollFlags.get(i));
               v.setLayoutParams(param);
            }
            this.scrollFlags.clear();
         }

         // On the edit path value is not stored; the new order is read back from the database by
         // buildTabs using the existing feedTabs.
         if (!clear) {
            this.feedTabs = value;
         }

         // True means a saved order exists, which keeps the tab bar visible even with one tab.
         boolean isFromDb = this.buildTabs();
         // The old page list is cleared before new pages are made; the previous adapter keeps its
         // own copy of the list.
         this.pageFragments.clear();

         for(int i = 0; i < this.visibleTabs.size(); ++i) {
            // Each page gets page type 1 on the home page and 2 otherwise, the header row count,
            // and its index in the visible tabs as its position.
            int pageType = TextUtils.equals("mobileHome", this.pageCode) ? 1 : 2;
            int headerCount = this.headerData == null ? 0 : this.headerData.size();

            this.pageFragments.add(HomeFeedFragment.createWithReport(pageType, headerCount, new ReportShowData(String.valueOf(this.visibleTabs.get(i).getModuleId()), String.valueOf(this.moduleType), String.valueOf(i), this.channelId, String.valueOf(this.moduleId)), isCached, this.visibleTabs.get(i).getApiUrl(), i));
         }

         TabPagerAdapter adapter = new TabPagerAdapter(this.visibleTabs, this.pageFragments, this.getChildFragmentManager());
         ((FragmentBlankBinding)this.binding).collectionViewpager.setAdapter(adapter);
         if (clear) {
            ((FragmentBlankBinding)this.binding).tl9.setCurrentTab(0);
         }

         ((FragmentBlankBinding)this.binding).tl9.setViewPager(((FragmentBlankBinding)this.binding).collectionViewpager);
         ((FragmentBlankBinding)this.binding).collectionViewpager.setVisibility(View.VISIBLE);
         // Example: one visible tab and no saved order hides the tab bar and gives the pager a
         // 15dp top margin; two or more tabs, or a saved order, show the bar with no margin.
         if (this.visibleTabs.size() != 1 || isFromDb) {
            ((CoordinatorLayout.LayoutParams)((FragmentBlankBinding)this.binding).collectionViewpager.getLayoutParams()).topMargin = common.lib.base.util.DensityUtils.dp2px(this.getContext(), 0.0f);
            ((FragmentBlankBinding)this.binding).flTabContainer.setVisibility(View.VISIBLE);
         } else {
            ((CoordinatorLayout.LayoutParams)((FragmentBlankBinding)this.binding).collectionViewpager.getLayoutParams()).topMargin = common.lib.base.util.DensityUtils.dp2px(this.getContext(), 15.0f);
            ((FragmentBlankBinding)this.binding).flTabContainer.setVisibility(View.GONE);
         }

         ((FragmentBlankBinding)this.binding).ivTabAdd.setVisibility(this.feedTabs.size() > 6 ? View.VISIBLE : View.GONE);
         ((FragmentBlankBinding)this.binding).viewAddBg.setVisibility(this.feedTabs.size() > 6 ? View.VISIBLE : View.GONE);
         // With six or fewer server tabs the edit button is hidden and any saved order for this
         // module is erased, so later builds use the server order.
         if (this.feedTabs.size() <= 6) {
            CollectionDatabase.getInstance().channelDataDao().deleteTabs(this.moduleId);
         }
      }
   }

   /**
    * A clear navbar needs both the server flag equal to 1 and a non-empty module under key 1; the
    * result is also stored for the scroll listener and isClearNavbar.
    */
   private boolean updateClearNavbar(HomeDataBean data) {
      List<?> infHomeBeans = data.getValueByKey(1);
      this.clearNavbar = data.getClearNavbar() == 1 && infHomeBeans != null && !infHomeBeans.isEmpty();
      return this.clearNavbar;
   }

   /**
    * Sends a page end with the time since the last resume, but does nothing while the parent page
    * is flagged hidden, leaving reported unchanged.
    */
   private void reportPageLeave() {
      if ("mobileHome".equals(this.pageCode)) {
         Fragment fragment = this.getParentFragment();
         if (fragment instanceof HomeFragment && ((HomeFragment)fragment).isHiddenFlag()) {
            return;
         }

         this.reported = false;
         ReportUtils.reportPageEnd((new ReportParams()).add("page", "shubo_home").add("channel_id", this.channelId).add("sptime", String.valueOf(System.currentTimeMillis() - this.lastResumeTime)));
      } else {
         Fragment fragment = this.getParentFragment();
         if (fragment instanceof HomeContainer && ((HomeContainer)fragment).isHiddenFlag()) {
            return;
         }

         this.reported = false;
         ReportUtils.reportPageEnd((new ReportParams()).add("page", "shubo_artifactHome").add("sptime", String.valueOf(System.currentTimeMillis() - this.lastResumeTime)));
      }

   }

   /**
    * Mirrors reportPageLeave: skipped while the parent is hidden, otherwise marks the page
    * reported and sends a page start plus a header show for the current header rows.
    */
   private void reportPageShow() {
      if ("mobileHome".equals(this.pageCode)) {
         Fragment fragment = this.getParentFragment();
         if (fragment instanceof HomeFragment && ((HomeFragment)fragment).isHiddenFlag()) {
            return;
         }

         this.reported = true;
         ReportUtils.reportPageStart((new ReportParams()).add("page", "shubo_home").add("channel_id", this.channelId));
         HeaderReportUtils.reportHeaderShow(this.headerData, this.channelId, "shubo_home");
      } else {
         Fragment fragment = this.getParentFragment();
         if (fragment instanceof HomeContainer && ((HomeContainer)fragment).isHiddenFlag()) {
            return;
         }

         this.reported = true;
         ReportUtils.reportPageStart((new ReportParams()).add("page", "shubo_artifactHome"));
         HeaderReportUtils.reportHeaderShow(this.headerData, this.channelId, "shubo_artifactHome");
      }

   }

   /**
    * Sends the home page end without the hidden check and without changing reported.
    */
   @Override
   public void reportHomeLeave() {
      ReportUtils.reportPageEnd((new ReportParams()).add("page", "shubo_home").add("channel_id", this.channelId).add("sptime", String.valueOf(System.currentTimeMillis() - this.lastResumeTime)));
   }

   private void init() {
   }

   /**
    * The offset listener is kept in a field because renderHomeData calls it directly to force a
    * repaint.
    */
   @Override
   public void initViews() {
      this.appBarOffsetListener = new AppBarOffsetListener();
      ((FragmentBlankBinding)this.binding).appbarlayout.addOnOffsetChangedListener(this.appBarOffsetListener);
      ((FragmentBlankBinding)this.binding).refreshLayoutMain.f(false);
      ((FragmentBlankBinding)this.binding).refreshLayoutMain.G(new SimpleRefreshListener(this.refreshHandler) {
         @Override
         public void f(@NonNull f_2 refreshLayout) {
            super.f(refreshLayout);
            if (HomeCollectionFragment.this.homeCallback != null) {
               if (!HomeCollectionFragment.this.homeCallback.onRefresh()) {
                  HomeCollectionFragment.this.viewModel.loadHomeData(HomeCollectionFragment.this.getRequestHelper(), false, HomeCollectionFragment.this.pageCode, HomeCollectionFragment.this.channelId);
               }
            } else {
               HomeCollectionFragment.this.viewModel.loadHomeData(HomeCollectionFragment.this.getRequestHelper(), false, HomeCollectionFragment.this.pageCode, HomeCollectionFragment.this.channelId);
            }

            refreshLayout.w(2000);
         }

         @Override
         public void m(@NonNull f_2 refreshLayout) {
            super.m(refreshLayout);
            refreshLayout.Y(2000);
         }

         @Override
         public void e(l.m.a.b.d.a.d_2 refreshHeader, boolean success, float percent, int threshold, int end, int offset) {
            if (HomeCollectionFragment.this.clearNavbar) {
               super.e(refreshHeader, success, percent, threshold, end, offset);
            }

         }
      });
      ((FragmentBlankBinding)this.binding).ivTabAdd.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Quick repeated taps are ignored, and the dialog opens only when server tabs exist;
            // this fragment is passed as the listener that receives the edited order.
            if (!ClickUtils.isFastClick()) {
               if (HomeCollectionFragment.this.feedTabs != null && !HomeCollectionFragment.this.feedTabs.isEmpty()) {
                  ChannelEditFragment.showChannelEditDialog(HomeCollectionFragment.this.getChildFragmentManager(), HomeCollectionFragment.this.visibleTabs, HomeCollectionFragment.this.overflowTabs, HomeCollectionFragment.this);
               }
            }
         }
      });
   }

   @Override
   public boolean isClearNavbar() {
      return this.clearNavbar;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      // The observer is registered before the first load is started.
      super.onCreate(savedInstanceState);
      this.viewModel = this.getFragmentViewModel(HomeCollectionFragmentViewmodel.class);
      if (this.getArguments() != null) {
         this.needLoadDb = this.getArguments().getBoolean("need_load_db");
         this.pageCode = this.getArguments().getString("page_code");
      }

      this.viewModel.observe(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
         @Override
         public void onChanged(@Nullable HomeDataBean data) {
            // A null result shows the empty view with a retry button only when nothing was
            // rendered before; otherwise the previous content stays on screen.
            if (data == null) {
               if (HomeCollectionFragment.this.homeData == null) {
                  ((FragmentBlankBinding)HomeCollectionFragment.this.binding).vEmpty.setVisibility(View.VISIBLE);
                  ((FragmentBlankBinding)HomeCollectionFragment.this.binding).vEmpty.setRetryBtn(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                           HomeCollectionFragment.this.viewModel.loadHomeData(HomeCollectionFragment.this.getRequestHelper(), false, HomeCollectionFragment.this.pageCode, HomeCollectionFragment.this.channelId);
                        }
                     }
                  });
               }
            } else {
               ((FragmentBlankBinding)HomeCollectionFragment.this.binding).vEmpty.setVisibility(View.GONE);
               ((FragmentBlankBinding)HomeCollectionFragment.this.binding).refreshLayoutMain.L();
               // Non-null data hides the empty view and is rendered in full, header and tabs
               // together.
               HomeCollectionFragment.this.renderHomeData(data);
            }
         }
      });
      this.viewModel.loadHomeData(this.getRequestHelper(), this.needLoadDb, this.pageCode, this.channelId);
   }

   @Override
   public String getChannelIdValue() {
      return this.channelId;
   }

   @Override
   public FragmentBlankBinding createBinding() {
      return FragmentBlankBinding.inflate(this.getLayoutInflater());
   }

   @Override
   public void onPause() {
      super.onPause();
      this.reportPageLeave();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.reportPageShow();
   }

   /**
    * Replaces the saved order for the current module with the given list, one row per tab in list
    * order with its fixed flag and the current time, then rebuilds the tabs from it.
    */
   @Override
   public void onTabsLoaded(List<FeedTabDataBean> value) {
      CollectionDatabase.getInstance().channelDataDao().deleteTabs(this.moduleId);
      if (!ListUtils.isEmpty(value)) {
         for (FeedTabDataBean item : value) {
            MyTabLabelBean tab = new MyTabLabelBean();
            tab.setId(item.getModuleId());
            tab.setLabel(item.getTitle());
            tab.setTimestamp(System.currentTimeMillis());
            tab.setModuleId(this.moduleId);
            tab.setFix(item.getExtra().getFixed() == 1);
            CollectionDatabase.getInstance().channelDataDao().insertTab(tab);
         }

         // Both branches rebuild with clear set; a null list hides the tab area, and an empty one
         // falls back to the server order because the saved rows were just deleted.
         this.showTabs(true, false, value);
      } else {
         this.showTabs(true, false, value);
      }

   }

   /**
    * Reports whether the first feed page is at its top; false when no pages exist yet. The first
    * page must be a HomeFeedFragment.
    */
   public boolean isFirstFeedReady() {
      if (this.pageFragments.isEmpty()) {
         return false;
      } else {
         return ((HomeFeedFragment) this.pageFragments.get(0)).isAtTop();
      }
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.init();
   }

   public boolean isReported() {
      return this.reported;
   }

   /**
    * Public no-argument constructor used when the fragment is recreated; channelId and
    * homeCallback stay null then.
    */
   public HomeCollectionFragment() {
   }

   /**
    * With no pages, get(0) throws and the catch turns the call into a no-op.
    */
   public void refreshFeed() {
      try {
         ((HomeFeedFragment) this.pageFragments.get(0)).scrollToTop();
         ((FragmentBlankBinding)this.binding).refreshLayoutMain.B();
      } catch (Exception e) {
      }

   }

   /**
    * Unconditional artifact page end, independent of the hidden checks and of reported.
    */
   public void reportArtifactLeave() {
      ReportUtils.reportPageEnd((new ReportParams()).add("page", "shubo_artifactHome").add("sptime", String.valueOf(System.currentTimeMillis() - this.lastResumeTime)));
   }

   public void reportArtifactShow() {
      ReportUtils.reportPageStart((new ReportParams()).add("page", "shubo_artifactHome"));
   }

   @Override
   public void reportHomeShow() {
      ReportUtils.reportPageStart((new ReportParams()).add("page", "shubo_home").add("channel_id", this.channelId));
   }

   /**
    * Expands the app bar without animation, and only when pages exist.
    */
   @Override
   public void scrollToTop() {
      if (!this.pageFragments.isEmpty()) {
         ((FragmentBlankBinding)this.binding).appbarlayout.setExpanded(true, false);
         ((FragmentBlankBinding)this.binding).refreshLayoutMain.B();
      }

   }

   public void setRefreshHandler(b_2 handler) {
      this.refreshHandler = handler;
   }

   /**
    * Maps the app bar collapse fraction to interpolated title and description colours and a white
    * backdrop alpha, and does nothing while the pager is gone.
    */
   public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
      public AppBarOffsetListener() {
      }

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The scroll range is capped at 418dp so colours finish changing within that distance.
            // Example: a 300px range and an offset of -150 give 0.5, alpha 127, mid colours, and a
            // dark status bar because 0.5 is not above 0.5.
            if (((FragmentBlankBinding)HomeCollectionFragment.this.binding).collectionViewpager.getVisibility() != View.GONE) {
                // 计算总的可滚动距离
                int totalScrollRange = Math.min(appBarLayout.getTotalScrollRange(), DensityUtils.dp2px(418.0F));
                // 计算透明度
                float offset = Math.abs(verticalOffset) * 1.0F / totalScrollRange;
                if (offset > 1.0F) {
                    offset = 1.0F;
                }

                if (offset == HomeCollectionFragment.this.scrollOffset) return;

                HomeCollectionFragment.this.scrollOffset = offset;

                int alphaValue = (int)((float)255 * offset);
                if (alphaValue <= 0) {
                    alphaValue = 0;
                } else if (alphaValue > 255) {
                    alphaValue = 255;
                }

                // 颜色变化逻辑
                int startTitleColor = HomeCollectionFragment.this.getResources().getColor(R.color.color_ffffff);
                int startDescColor = HomeCollectionFragment.this.getResources().getColor(R.color.color_FFFFFF_60);
                int endTitleColor = HomeCollectionFragment.this.getResources().getColor(R.color.color_000000);
                int endDescColor = HomeCollectionFragment.this.getResources().getColor(R.color.color_000000_60);

                int titleColor = (Integer) HomeCollectionFragment.this.getArgbEvaluator().evaluate(offset, startTitleColor, endTitleColor);
                int descColor = (Integer) HomeCollectionFragment.this.getArgbEvaluator().evaluate(offset, startDescColor, endDescColor);

                // Colours go to the host only with a clear navbar, and the white backdrop takes
                // the alpha only when the host returns true.
                if (HomeCollectionFragment.this.homeCallback != null && HomeCollectionFragment.this.clearNavbar) {
                    boolean statusBarDark = offset <= 0.5f;
                    if (HomeCollectionFragment.this.homeCallback.onScrollColorChanged(titleColor, descColor, statusBarDark, HomeCollectionFragment.this.channelId, offset)) {
                        ((FragmentBlankBinding)HomeCollectionFragment.this.binding).viewWhiteBackground.setBackgroundColor(
                            ColorUtils.setAlphaComponent(
                                HomeCollectionFragment.this.getResources().getColor(R.color.color_ffffff),
                                alphaValue
                            )
                        );
                    }
                }
            }
      }
   }

   /**
    * Keeps copies of the tab and page lists, so clearing pageFragments for the next build does not
    * change an adapter already set. Flag 1 lets only the current page reach the resumed state.
    */
   public class TabPagerAdapter extends FragmentStatePagerAdapter {
      public ArrayList<FeedTabDataBean> tabs = new ArrayList<>();
      public ArrayList<Fragment> fragments = new ArrayList<>();

      public TabPagerAdapter(List<FeedTabDataBean> tabs, ArrayList<Fragment> pageFragments, FragmentManager fm) {
         super(fm, 1);
         this.tabs.addAll(tabs);
         this.fragments.addAll(pageFragments);
      }

      @Override
      public int getCount() {
         return this.fragments.size();
      }

      @Override
      public Fragment getItem(int position) {
         return this.fragments.get(position);
      }

      @Override
      public CharSequence getPageTitle(int position) {
         return this.tabs.get(position).getTitle();
      }

      /**
       * Empty, so the adapter never removes or saves state for pages it scrolls past; each page
       * fragment it added stays in the child fragment manager.
       */
      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      }
   }
}
