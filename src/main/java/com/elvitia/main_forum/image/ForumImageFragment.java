/*
 * Shows a paged, pull-to-refresh list of forum posts for a topic, for a channel in explain mode
 * (isIxtaVia), or for the community feed, and reports clicks, stays and exposures. onCreate reads
 * the instance settings, passes them to the fragment's view model, and subscribes to its keys and
 * to keys of app-wide view models. initView then builds the adapter and its listeners and starts
 * the first fetch. Results arrive through the "key_forum_image" key in onForumListLoaded, which
 * replaces the rows for page 1, appends later pages and drives the adapter's load-more state.
 * Like, comment-count and delete events from the shared view model patch or remove the matching
 * row in place.
 */
package com.elvitia.main_forum.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.SmoothScrollLayoutManager;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.image.adapter.ForumImgAdapter;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.main_forum.image.ui.DividerItemDecoration;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.main_forum.image.viewmodel.ForumImageFragmentViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.FragmentForumImageBinding;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;

import app.core.Enabler;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.util2.StringUtils;

import app.share4.ShareDelegate;

import app.ui2.LikeReportListener;

import app.widget2.ThemedLoadMoreView;

import java.util.HashSet;
import java.util.List;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class ForumImageFragment extends BaseFragment<FragmentForumImageBinding> {
   public ForumImgAdapter adapter;
   public ChannelDataBean channelData;
   public ForumApplicationViewmodel appViewModel;
   public int feedType;
   /**
    * Selects the explain variant: the adapter mode, the page names, forum type 2 instead of 1 in
    * reports, and the channel_id parameter in page events.
    */
   public boolean isIxtaVia;
   /**
    * Set by reloadByFeedType and cleared by every onForumListLoaded call. While it is set, an
    * empty result shows the empty view even when rows are already on screen.
    */
   public boolean isRefreshing;
   public boolean isResumed;
   /**
    * Derived in onCreate from topicId. It picks the topic empty state, removes the list's top
    * margin, and sets the page name for share reports.
    */
   public boolean isTopicPage;
   public LoginViewModel loginViewModel;
   /**
    * Set only through newTopicInstance, so it may be null. It is checked before each use.
    */
   public ForumListCallback listCallback;
   public int sortType;
   public String topicId;
   public ForumImageFragmentViewmodel viewModel;

   public static final String TOPIC_ID_KEY = "topic_id";

   /**
    * Observer of "key_forum_banner": inserts the card as the first row, then reports its exposure
    * at position 0 under the same page name that getReportPage gives.
    */
   private void onBannerClick(ItemCardBean itemCardBean) {
      if (itemCardBean == null) return;
      adapter.addData(0, itemCardBean);
      // The card is inserted before this try, so a failure while building the report leaves it in
      // the list.
      try {
         ReportShowData forumShowData = new ReportShowData();
         forumShowData.setMod_type(itemCardBean.getModType());
         forumShowData.setMod_position(String.valueOf(0));
         forumShowData.setMod_id(itemCardBean.getModId());
         EventTracker.reportShow(new ReportParams()
               .add("page", TextUtils.isEmpty(topicId) ? isIxtaVia ? "shubo_sendExplain" : "shubo_community" : "shubo_topicDetail")
               .add("channel_id", itemCardBean.getChannelId())
               .add("contents", EventTracker.toJsonFiltered(forumShowData)));
      } catch (Exception e) {
      }
   }

   /**
    * An empty topicId gives the explain or community page depending on isIxtaVia; any other
    * topicId gives the topic detail page.
    */
   public final String getReportPage() {
      return TextUtils.isEmpty(topicId) ? isIxtaVia ? "shubo_sendExplain" : "shubo_community" : "shubo_topicDetail";
   }

   // Marks the item just before the first non-pinned one as the end of the pinned block.
   public final void markEndTop(List<ForumImgBean> list) {
      // Example: with pinned flags [true, true, false], the loop stops at index 2 and steps back
      // to index 1, which gets setEndTop. With [false, ...] it reaches -1 and returns without
      // marking anything. The list must not be empty, and onForumListLoaded only calls this after
      // checking that.
      int i = 0;
      while (true) {
         if (i >= list.size()) {
            i = 0;
            break;
         } else if (!list.get(i).isTop()) {
            i--;
            break;
         } else {
            i++;
         }
      }
      if (i < 0) {
         return;
      }
      list.get(i).setEndTop(true);
   }

   /**
    * Observer of "key_forum_image". It chooses between the empty state, the first page, appending
    * and the end of the list, using the incoming rows, the rows already shown, isRefreshing and
    * the view model's page.
    */
   private void onForumListLoaded(List<ForumImgBean> list) {
      boolean hasData = true;
      // The empty state is used when nothing came back and either no rows are shown or a refresh
      // or feed-type reload is in progress.
      if ((list == null || list.isEmpty()) && adapter.getData().isEmpty() || (list == null || list.isEmpty()) && isRefreshing) {
         isRefreshing = false;
         binding.srlForumListContent.finishRefresh();
         // Sends the view model's HTTP trace and response under the current page name whenever the
         // empty state is reached.
         reportListExposure();
         if (isTopicPage) {
            // Topic pages drop any old rows and show a fixed empty picture and text 100 dp above
            // the bottom. Other pages keep the empty view with a retry button instead.
            adapter.setList(null);
            ((FrameLayout.LayoutParams) binding.vEmpty.getLayoutParams()).bottomMargin = DensityUtils.dp2px(100.0f);
            binding.vEmpty.setVisibility(View.VISIBLE);
            binding.vEmpty.setEmptyImage(getResources().getDrawable(R.drawable.ic_feed_empty));
            binding.vEmpty.setEmptyText(getString(R.string.no_content));
         } else {
            binding.vEmpty.setVisibility(View.VISIBLE);
            binding.vEmpty.setRetryBtn(new RetryClickListener(this));
         }
      } else {
         isRefreshing = false;
         binding.vEmpty.setVisibility(View.GONE);
         // A page value of 1 means the result replaces the whole list. Any other value means it is
         // appended. For example, an empty result at page 3 calls loadMoreEnd, which stops further
         // load-more requests.
         if (viewModel.getPage() == 1) {
            binding.srlForumListContent.finishRefresh();
            if (list == null || list.isEmpty()) {
               hasData = false;
            }
            if (hasData) {
               // The pinned-block marker is set before setList, so the row is drawn with it on
               // first bind.
               markEndTop(list);
               adapter.setList(list);
               if (isResumed) {
                  // Delayed 500 ms so the new rows are laid out before the exposure listener
                  // checks what is visible. Skipped while the fragment is not resumed.
                  binding.rvForumListContent.postDelayed(() -> triggerExposureScan(), 500);
               }
            } else {
               // Reached only when rows are already shown, no refresh is marked, and page 1 came
               // back empty. The rows stay, and the footer shows a load failure.
               adapter.getLoadMoreModule().loadMoreFail();
            }
         } else if (list == null || list.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
         } else {
            adapter.addData(list);
            adapter.getLoadMoreModule().loadMoreComplete();
         }
         if (listCallback != null) {
            // Receives the full adapter data, banners included, after every non-empty-state
            // result.
            listCallback.onListChanged(adapter.getData(), viewModel.getPage());
         }
      }
   }

   /**
    * Observer of "key_delete_publish". It removes the row that
    * ForumApplicationViewmodel.findMatching pairs with the deleted post, and does nothing if no
    * row matches.
    */
   private void onPublishDeleted(ForumImgBean forumImgBean) {
      ForumImgBean findMatching = ForumApplicationViewmodel.findMatching(forumImgBean, adapter.getData());
      if (findMatching != null) {
         adapter.remove(findMatching);
      }
   }

   /**
    * onResume and onPause read channelData when isIxtaVia is true, so explain instances need a
    * non-null channel.
    */
   public static ForumImageFragment newExplainInstance(ChannelDataBean channelDataBean, boolean isIxtaVia) {
      ForumImageFragment forumImageFragment = new ForumImageFragment();
      forumImageFragment.channelData = channelDataBean;
      forumImageFragment.isIxtaVia = isIxtaVia;
      return forumImageFragment;
   }

   /**
    * These are plain fields read in onCreate. They must be set before the fragment is created, and
    * a non-empty topicId is what makes isTopicPage true. topicId, sortType and feedType are also
    * kept in the arguments, so a copy recreated by the framework reads them back in onCreate; the
    * callback is not kept and stays null there.
    */
   public static ForumImageFragment newTopicInstance(String topicId, int sortType, int feedType, ForumListCallback forumListCallback) {
      ForumImageFragment forumImageFragment = new ForumImageFragment();
      forumImageFragment.topicId = topicId;
      forumImageFragment.listCallback = forumListCallback;
      forumImageFragment.feedType = feedType;
      forumImageFragment.sortType = sortType;
      // These keys must match the ones onCreate reads back.
      Bundle args = new Bundle();
      args.putString("topicId", topicId);
      args.putInt("sortType", sortType);
      args.putInt("feedType", feedType);
      forumImageFragment.setArguments(args);
      return forumImageFragment;
   }

   /**
    * Reports a single-item selection for one row. The ForumShowData it builds carries the element
    * id and text, the topic id and the forum type, and it replaces the report data that initView
    * set on the list.
    */
   public final void reportItemEvent(int position, String elementId, String elementContent) {
      HashSet<Integer> hashSet = new HashSet<>();
      hashSet.add(position);
      ForumShowData forumShowData = new ForumShowData();
      forumShowData.setElement_content(elementContent);
      forumShowData.setElement_id(elementId);
      forumShowData.setTopicDetail_id(topicId);
      forumShowData.setForumType(isIxtaVia ? 2 : 1);
      binding.rvForumListContent.setReportShowData(forumShowData);
      binding.rvForumListContent.onSelectionChanged(false, hashSet);
   }

   /**
    * Marks a refresh, so an empty answer clears to the empty state. It then stores the new feed
    * type and fetches from the first page.
    */
   public void reloadByFeedType(int newFeedType) {
      isRefreshing = true;
      viewModel.setFeedType(newFeedType);
      viewModel.fetchImagesWithRefresh(getTaskStarter(), isIxtaVia, true);
   }

   public void scrollToTop() {
      binding.rvForumListContent.scrollToPosition(0);
      // autoRefresh runs the refresh listener set in initView, which then reloads the first page.
      binding.srlForumListContent.autoRefresh();
   }

   /**
    * Load-more listener: shows the loading footer and fetches the next page without the refresh
    * flag.
    */
   private void refreshData() {
      adapter.getLoadMoreModule().loadMoreToLoading();
      viewModel.fetchImages(getTaskStarter(), isIxtaVia);
   }

   private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
      viewModel.fetchImagesWithRefresh(getTaskStarter(), isIxtaVia, true);
   }

   private void triggerExposureScan() {
      binding.rvForumListContent.getExposureTrackingScrollListener().collectVisibleItems();
   }

   /**
    * Lets a topic host follow the list's contents. It is called with all adapter rows and the view
    * model's page after each loaded result.
    */
   public interface ForumListCallback {
      void onListChanged(List<Object> list, int nextPage);
   }

   @Override
   public FragmentForumImageBinding createBinding() {
      return FragmentForumImageBinding.inflate(getLayoutInflater());
   }

   @Override
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      // Arguments exist only for topic instances. They overwrite the fields with the same values,
      // and they restore them after the framework recreates the fragment.
      if (getArguments() != null) {
         topicId = getArguments().getString("topicId");
         sortType = getArguments().getInt("sortType");
         feedType = getArguments().getInt("feedType");
      }
      // Must come after the arguments are read, because a recreated fragment has no topicId until
      // then.
      isTopicPage = !StringUtils.isEmpty(topicId);
      viewModel = getViewModel(ForumImageFragmentViewmodel.class);
      appViewModel = getGlobalViewModel(ForumApplicationViewmodel.class);
      loginViewModel = getGlobalViewModel(LoginViewModel.class);
      // The view model gets topic, sort, feed type and channel before initView starts the first
      // fetch.
      viewModel.setTopicParams(topicId, sortType, feedType);
      viewModel.setChannel(channelData);
      viewModel.observeKey(this, "key_forum_banner", false, this::onBannerClick);
      viewModel.observeKey(this, "key_forum_image", false, this::onForumListLoaded);
      appViewModel.observeKey(this, "key_delete_publish", false, this::onPublishDeleted);
      // Copies the like state and count from a like toggled elsewhere into the matching row and
      // redraws only that row.
      appViewModel.observeKey(this, "key_switch_like_state", false, new LiveDataObserver<ForumImgBean>() {
         @Override
         public void onChanged(@Nullable ForumImgBean forumImgBean) {
            if (forumImgBean == null) {
               return;
            }
            ForumImgBean findMatching = ForumApplicationViewmodel.findMatching(forumImgBean, adapter.getData());
            if (findMatching != null) {
               findMatching.setUp(forumImgBean.isUp());
               findMatching.setUpCount(forumImgBean.getUpCount());
               adapter.refreshItem(findMatching);
            }
         }
      });
      // Copies the new comment count into the matching row and redraws only that row.
      appViewModel.observeKey(this, "key_comment_count_changed", false, new LiveDataObserver<ForumImgBean>() {
         @Override
         public void onChanged(@Nullable ForumImgBean forumImgBean) {
            if (forumImgBean == null) {
               return;
            }
            ForumImgBean findMatching = ForumApplicationViewmodel.findMatching(forumImgBean, adapter.getData());
            if (findMatching != null) {
               findMatching.setCommentCount(forumImgBean.getCommentCount());
               adapter.refreshItem(findMatching);
            }
         }
      });
      loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
         @Override
         public void onChanged(@Nullable Object obj) {
            // Acts only when the user is logged out after a login event. It then returns to the
            // top and reloads the list.
            if (!UserSession.getInstance().isLoggedIn()) {
               binding.rvForumListContent.scrollToPosition(0);
               binding.srlForumListContent.autoRefresh();
            }
         }
      });
   }

   @Override
   public void initView() {
      // The like listener picks the element id and text from topicId and isIxtaVia, matching the
      // share and comment branches below.
      adapter = new ForumImgAdapter(isIxtaVia, null, getChildFragmentManager(), getTaskStarter(), new LikeReportListener() {
         @Override
         public void onLikeClick(int position) {
            if (TextUtils.isEmpty(topicId)) {
               if (isIxtaVia) {
                  reportItemEvent(position, "posts_follow", "点击点赞");
               } else {
                  reportItemEvent(position, "posts_follow", "帖子点赞点击");
               }
            } else {
               reportItemEvent(position, "topicDetail_follow", "话题详情点赞点击");
            }
         }
      });
      binding.viewForumPublish.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // A second tap within the fast-click window is dropped, so the publish screen is not
            // opened twice.
            if (DoubleClickUtil.isFastDoubleClick()) {
               return;
            }
            ARouter.getInstance().build("/forum/publish").navigation(getContext());
         }
      });
      binding.rvForumListContent.setLayoutManager(new SmoothScrollLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      binding.rvForumListContent.setAdapter(adapter);
      adapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            Object item = adapter.getItem(position);
            if (!(item instanceof ForumImgBean)) {
               return;
            }
            ForumImgBean forumImgBean = (ForumImgBean) item;
            // Feed type 4 opens the video's jump URL through DeepLinkRouter. Every other type
            // opens the image detail screen with the post and topic id. Both report the same
            // click.
            if (forumImgBean.getFeedType() == 4) {
               ARouter.getInstance().build(DeepLinkRouter.resolve(forumImgBean.getVideoResp().getVideoJumpUrl())).navigation(getContext());
               if (isIxtaVia) {
                  reportItemEvent(position, "explain_item_click", "点击讲解帖");
               } else {
                  reportItemEvent(position, "posts_content", "帖子内容点击");
               }
            }
            else {
               ARouter.getInstance().build("/forum/image_detail").withSerializable("forum_detail_info", forumImgBean).
                     withString(TOPIC_ID_KEY, topicId).navigation(getContext());
               if (isIxtaVia) {
                  reportItemEvent(position, "explain_item_click", "点击讲解帖");
               } else {
                  reportItemEvent(position, "posts_content", "帖子内容点击");
               }
            }
         }
      });
      adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
         @Override
         public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            Object item = adapter.getItem(position);
            if (!(item instanceof ForumImgBean)) {
               return;
            }
            ForumImgBean forumImgBean = (ForumImgBean) item;
            if (view.getId() == R.id.tv_share) {
               // The share dialog reports the chosen platform under a page name: topic detail
               // first, then explain or community.
               MGShare.showShareDialog(getContext(), MGShare.createShareInfo(forumImgBean.getShareInfo()), 0, new ShareDelegate() {
                  @Override
                  public void shareToPlatform(Context context, int type, ShareInfo shareInfo) {
                     super.shareToPlatform(context, type, shareInfo);
                     MGShare.reportShareClick(isTopicPage ? "shubo_topicDetail" : isIxtaVia ? "shubo_sendExplain" : "shubo_community", type, forumImgBean.getId());
                  }
               });
               if (TextUtils.isEmpty(topicId)) {
                  if (isIxtaVia) {
                     reportItemEvent(position, "posts_share", "点击分享");
                  } else {
                     reportItemEvent(position, "posts_share", "帖子分享点击");
                  }
               } else {
                  reportItemEvent(position, "topicDetail_share", "话题详情分享点击");
               }
            } else if (view.getId() == R.id.container_comment_count) {
               if (forumImgBean.getFeedType() == 4) {
                  // The "comment" extra is added to both destinations, so each opens on the
                  // comment part of the post.
                  ARouter.getInstance().build(DeepLinkRouter.resolve(forumImgBean.getVideoResp().getVideoJumpUrl())).withString("comment", "_").navigation(view.getContext());
               } else {
                  ARouter.getInstance().build("/forum/image_detail").withString("comment", "_").withSerializable("forum_detail_info", forumImgBean).withString(TOPIC_ID_KEY, topicId).navigation(ForumImageFragment.this.getContext());
               }
               if (TextUtils.isEmpty(topicId)) {
                  if (isIxtaVia) {
                     reportItemEvent(position, "posts_comment", "点击评论");
                  } else {
                     reportItemEvent(position, "posts_comment", "帖子评论点击");
                  }
               } else {
                  reportItemEvent(position, "topicDetail_comment", "话题详情评论点击");
               }
            } else if (view.getId() == R.id.iv_forum_content_image) {
               // Posts without images ignore the tap. Otherwise only the first image's URL is
               // passed to the browser.
               if (forumImgBean.getImages() == null || forumImgBean.getImages().isEmpty()) {
                  return;
               }
               ARouter.getInstance().build("/library/image_browse").withString("current_url", ((ImageInfo) forumImgBean.getImages().get(0)).getUrl()).navigation(ForumImageFragment.this.getContext());
            } else if (view.getId() == R.id.iv_forum_avatar || view.getId() == R.id.tv_forum_user_name || view.getId() == R.id.tv_forum_address) {
               if (forumImgBean.getOwner() == null) {
                  return;
               }
               ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", forumImgBean.getOwner().getUid()).navigation();
               reportItemEvent(position, "author", "点击用户");
            } else if (view.getId() == R.id.tv_antique_name) {
               ARouter.getInstance().build(DeepLinkRouter.resolve(forumImgBean.getCollectJumpUrl())).navigation(getContext());
               reportItemEvent(position, "association_artifact", "点击关联文物");
            }
         }
      });
      adapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView());
      // Starts loading the next page while five rows are still left below the visible area.
      adapter.getLoadMoreModule().setPreLoadNumber(5);
      adapter.getLoadMoreModule().setEnableLoadMore(true);
      adapter.getLoadMoreModule().setOnLoadMoreListener(() -> refreshData());
      // Draws 7 dp dividers between rows. Rows of view type 5 are excluded, and no divider is
      // drawn for types 3 and 5.
      binding.rvForumListContent.addItemDecoration(new DividerItemDecoration(adapter, -986123, DensityUtils.dp2px(7.0f)) {
         @Override
         public boolean isPositionExcluded(int position) {
            if (ForumImageFragment.this.adapter.getItemViewType(position) == 5) {
               return true;
            }
            return super.isPositionExcluded(position);
         }

         @Override
         public void drawDivider(Canvas canvas, int position, float left, float top, float right, float bottom, @NonNull Paint paint) {
            try {
               if (ForumImageFragment.this.adapter.getItemViewType(position) == 3 || ForumImageFragment.this.adapter.getItemViewType(position) == 5) {
                  return;
               }
            } catch (Exception e) {
            }
            super.drawDivider(canvas, position, left, top, right, bottom, paint);
         }
      });
      binding.srlForumListContent.setOnRefreshListener(this::onRefresh);
      // A fresh list starts at page 1, also when the view model kept the pages of the list shown
      // before the screen turned.
      viewModel.fetchImagesWithRefresh(getTaskStarter(), isIxtaVia, true);
      // Topic pages remove the refresh layout's top margin.
      if (isTopicPage) {
         ((FrameLayout.LayoutParams) binding.srlForumListContent.getLayoutParams()).topMargin = 0;
      }
      // Base report data without element fields, used for exposure until reportItemEvent replaces
      // it.
      ForumShowData forumShowData = new ForumShowData();
      forumShowData.setTopicDetail_id(topicId);
      forumShowData.setForumType(isIxtaVia ? 2 : 1);
      binding.rvForumListContent.setReportShowData(forumShowData);
   }

   @Override
   public void onPause() {
      super.onPause();
      isResumed = false;
      Fragment parentFragment = getParentFragment();
      // Page events are sent only when the parent fragment is an Enabler that reports itself as
      // not enabled. Any other parent returns here.
      if (!(parentFragment instanceof Enabler) || ((Enabler) parentFragment).isEnabled()) {
         return;
      }
      if (isIxtaVia) {
         // sptime is the time in milliseconds since resumeTimeMillis. For example, a resume at
         // 1000 and a pause at 6000 report "5000".
         EventTracker.reportStay(new ReportParams().add("page", "shubo_sendExplain")
               .add("channel_id", channelData.getChannelId())
               .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
      } else {
         EventTracker.reportStay(new ReportParams().add("page", "shubo_community")
               .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Set before the parent check, so the exposure scan in onForumListLoaded runs under any
      // parent. onPause sets it back to false.
      isResumed = true;
      Fragment parentFragment = getParentFragment();
      if (!(parentFragment instanceof Enabler) || ((Enabler) parentFragment).isEnabled()) {
         return;
      }
      if (isIxtaVia) {
         EventTracker.reportPageView(new ReportParams().add("page", "shubo_sendExplain").add("channel_id", channelData.getChannelId()));
      } else {
         EventTracker.reportPageView(new ReportParams().add("page", "shubo_community"));
      }
   }

   /**
    * Reports the stay on the community page, whatever isIxtaVia is, and skips the parent check
    * that onPause makes.
    */
   public void reportPageDuration() {
      EventTracker.reportStay(new ReportParams().add("page", "shubo_community")
            .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
   }

   /**
    * Like reportPageDuration, this always uses the community page and has no parent check.
    */
   public void reportPageEnter() {
      EventTracker.reportPageView(new ReportParams().add("page", "shubo_community"));
   }

   public final void reportListExposure() {
      // viewModel is set only in onCreate, so a call before it does nothing.
      if (viewModel == null) {
         return;
      }
      HttpReporter.reportHttpError(getReportPage(), "", viewModel.getHttpTrace(), viewModel.getHttpResponse());
   }

   public RecyclerView getRecyclerView() {
      return binding.rvForumListContent;
   }

   public boolean isListAtTop() {
      // The list cannot scroll up exactly when its first row is fully at the top.
      return !binding.rvForumListContent.canScrollVertically(-1);
   }
}
