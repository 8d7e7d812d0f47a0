/*
 * Hosts the forum's tabbed pages. When the view model delivers the channel list, one child
 * fragment is created per channel and a pager and tab strip are built over them. The recommend,
 * collection-explain and community-video pages are kept in fields so their positions can be looked
 * up by identity. Tab changes switch the status bar style, post a tab event and tell the activity
 * view model whether the video page is showing. A publish button opens a popup for posts, videos
 * and explanations. Video publishing goes through a permission check and a media picker, and its
 * progress is shown by observers on view model keys. A channel request that arrives before the
 * list loads is stored and replayed once the list arrives.
 */
package com.elvitia.main_forum;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.tablayout.TabTitlePageListener;
import com.elvitia.main_forum.image.ForumImageFragment;
import com.elvitia.main_forum.video.ui.FeedPlayerFragment;
import com.elvitia.mainforum.R;
import com.velrelor.shanhai.databinding.FragmentForumMainBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.channel.ChannelFragmentProvider;
import app.config5.SwitchConfigManager;
import app.event.TabActionEvents;
import app.account.UserSession;
import analytics.EventTracker;
import app.common.DensityUtils;
import app.common.ToastUtils;
import tablayout.OnTabSelectListener;
import app.util.CollectionUtils;
import com.zhihu.matisse.Matisse;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import app.device5.ServiceFactory;
import permission.PermissionCallback;
import permission.PermissionChecker2;
import app.statusbar.StatusBarHelper;
import common.widget.click.util.FastClickUtil;

public class ForumMainFragment extends BaseFragment<FragmentForumMainBinding> {
  public static final String TAG = "ForumMainFragment";
  public static final String FILTER_VIDEO_PUBLISH = "filter_video_publish";
  public static final int REQUEST_VIDEO = 6;


  private ForumMainFragmentViewModel viewModel;

  /**
   * The channel whose code is "recommend"; selectChannelById compares its id with a requested id
   * to decide whether to jump to the recommend page.
   */
  private ChannelDataBean selectedChannel;

  /**
   * The channel whose code is "collectionExplain", used by selectChannelById in the same way to
   * reach the explain page.
   */
  private ChannelDataBean collectionChannel;

  /**
   * Set true when the channel list is first delivered; until then selectChannelById only records
   * the requested id.
   */
  private boolean channelsLoaded;

  /**
   * Zero means no request is waiting; only values above zero are replayed after the channel list
   * loads.
   */
  private int pendingChannelId;

  /**
   * The delivered list, with entries removed when no fragment could be created for them. Its
   * positions therefore line up with fragments, and the adapter can read both lists at the same
   * index.
   */
  private List<ChannelDataBean> channels;

  /**
   * Pager pages in channel order. The index getters search this list by identity and get -1 when a
   * page is absent.
   */
  private ArrayList<Fragment> fragments = new ArrayList();

  private boolean hidden;

  private ForumImageFragment recommendFragment;

  private ForumImageFragment explainFragment;

  private FeedPlayerFragment videoFragment;

  private TabTitlePageListener tabPageListener;

  private ForumPagerAdapter forumPagerAdapter;

  private ItemCardBean itemCard;

  /**
   * The first pair of colours is applied to the tab strip while the video page is current, the
   * second pair on every other page; all four are also given to the page listener.
   */
  private int selectedTextColor = 0x9AFFFFFF;
  private int selectedIndicatorColor = 0xFFFFFFFF;
  private int unselectedTextColor = 0x9A000000;
  private int unselectedIndicatorColor = 0xFF000000;

  /**
   * Used only to switch the status bar between light and dark styles in onTabChanged.
   */
  private StatusBarHelper publishService;

  @Override
  public void initView() {

  }

   @Override
  public FragmentForumMainBinding createBinding() {
    return FragmentForumMainBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must be assigned before any tab change, because onTabChanged calls it on every page switch,
    // including the first one posted from setupViewPager.
    publishService = (StatusBarHelper) ServiceFactory.create(getContext(), 2);
    viewModel = getViewModel(ForumMainFragmentViewModel.class);
    // Observers are registered before the channel load starts, so the channel-list key already has
    // its observer when the load runs.
    observeEvents();
     viewModel.loadChannelList(getTaskStarter());
  }

  private void observeEvents() {
    viewModel.observeKey(this,
                      "key_publish_content",
                      false,
                      new LiveDataObserver<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean aBoolean) {
        // The shared publishing flag is cleared on both outcomes. On failure the overlay is hidden
        // and reset at once. On success the overlay shows 100 and a done title for one second
        // before hiding. A hidden overlay is what re-enables video publishing.
        ForumMainFragmentViewModel.isPublishing = false;
        if (!aBoolean) {
          binding.rlPublishLoading.setVisibility(View.GONE);
          binding.circularProgressBar.setProgress(0);
          ToastUtils.showText("发布视频失败");
        } else {
          binding.circularProgressBar.setProgress(100);
          binding.vTitle.setText("发布成功");
          binding.rlPublishLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
              binding.rlPublishLoading.setVisibility(View.GONE);
              binding.circularProgressBar.setProgress(0);
            }
          }, 1000);
        }
      }
    });
    viewModel.observeKey(this,
                "key_publish_progress",
                false,
                new LiveDataObserver<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        if (integer != null) {
          binding.rlPublishLoading.setVisibility(View.VISIBLE);
          // Progress is capped at 99, so the bar reaches 100 only through a success result; a
          // reported value of 100 shows as 99. Any progress update also makes the overlay visible.
          integer = Math.min(integer, 99);
          binding.circularProgressBar.setProgress(integer);
        }
      }
    });
    viewModel.observeKey(this,
                "key_start_publish",
                false,
                new LiveDataObserver<Object>() {
      @Override
      public void onChanged(@Nullable Object o) {
        //开始发布
        binding.vTitle.setText(getString(R.string.video_publishing));
        // This flag is static on the view model class, so it is shared across every place that
        // reads it.
        ForumMainFragmentViewModel.isPublishing = true;
        binding.rlPublishLoading.setVisibility(View.VISIBLE);
      }
    });
    viewModel.observeKey(this,
                "key_go_album",
                false,
                new LiveDataObserver<Object>() {
      @Override
      public void onChanged(@Nullable Object o) {
        openAlbum();
      }
    });
    viewModel.observeKey(this,
                "key_go_publish_video",
                false,
                new LiveDataObserver<TilesDataBean>() {
      @Override
      public void onChanged(@Nullable TilesDataBean dataBean) {
        if (dataBean == null) {
         return;
        }
        // A visible overlay means a publish is still running, so a second video publish is refused
        // with a toast.
        if (binding.rlPublishLoading.getVisibility() != View.GONE) {
          ToastUtils.showRes(R.string.forum_publish_video_wait);
          return;
        }

        // Opens the publish screen in mode 1, carrying the tile's item id and title as the
        // activity id and name.
        ARouter.getInstance()
          .build("/forum/publish")
          .withInt("publish_mode", 1)
          .withString("activity_id", dataBean.getItemId())
          .withString("activity_name", dataBean.getTitle())
          .navigation();
      }
    });
    viewModel.observeKey(this,
                "key_page_channel",
                false,
                new LiveDataObserver<List<ChannelDataBean>>() {
      @Override
      public void onChanged(@Nullable List<ChannelDataBean> channeList) {
        channelsLoaded = true;
        channels = channeList;
        // Each channel leaves exactly one entry in fragments or is removed from channels, which
        // keeps the two lists aligned. The three known codes are cast to their concrete types so
        // that later code can call their specific methods.
        Iterator<ChannelDataBean> iterator = channels.iterator();
        while (iterator.hasNext()) {
          ChannelDataBean channelDataBean = iterator.next();
          if (TextUtils.equals(channelDataBean.getChannelCode(), "recommend")) {
            selectedChannel = channelDataBean;
            recommendFragment = (ForumImageFragment) ChannelFragmentProvider.getInstance()
              .createFragment(channelDataBean);
            fragments.add(recommendFragment);
          } else if (TextUtils.equals(channelDataBean.getChannelCode(),
                                      "collectionExplain")) {
            collectionChannel = channelDataBean;
            explainFragment = (ForumImageFragment) ChannelFragmentProvider.getInstance()
              .createFragment(channelDataBean);
            fragments.add(explainFragment);
          } else if (TextUtils.equals(channelDataBean.getChannelCode(),
                                      "communityVideo")) {
            videoFragment = (FeedPlayerFragment) ChannelFragmentProvider.getInstance()
              .createFragment(channelDataBean);
            fragments.add(videoFragment);
          } else {
            Fragment fragment = (Fragment) ChannelFragmentProvider.getInstance()
              .createFragment(channelDataBean);
            if (fragment != null) {
              fragments.add(fragment);
            } else {
              // A channel with no fragment is dropped through the iterator, which avoids a
              // concurrent modification error and keeps its tab title out of the pager.
              iterator.remove();
            }
          }
        }
        setupViewPager();
        // A request stored before loading is replayed here. Any exception it throws is logged, so
        // it does not stop the channel list from being shown.
        if (pendingChannelId > 0) {
          try {
            selectChannelById(pendingChannelId);
          } catch (Exception e) {
            Log.e(TAG, e.getMessage());
          }
        }
      }
    });
  }

  /**
   * Builds a new adapter on every call but creates the page listener only once. The publish button
   * listener is attached even when there are no pages.
   */
  private void setupViewPager() {
    if (!CollectionUtils.isEmpty(fragments)) {

      forumPagerAdapter =
        new ForumPagerAdapter(getChildFragmentManager());

      // Creating the listener only once avoids adding duplicate page-change listeners and
      // repeating the posted initial-state update.
      if (tabPageListener == null) {
        tabPageListener = new TabTitlePageListener(binding.tlForumTab) {
          @Override
          public void onSelectedTabChanged(int position) {
            super.onSelectedTabChanged(position);
            updateTabColors(position);
          }

          @Override
          public void onPageSelected(int position) {
            super.onPageSelected(position);
            onTabChanged(position);
          }
        };
        tabPageListener
          .setColors(selectedTextColor, selectedIndicatorColor, unselectedTextColor, unselectedIndicatorColor);
        // The video page's position is highlighted; when no video channel exists, -1 is passed.
        tabPageListener.setHighlightIndex(getVideoIndex());
        binding.vpForumContent.addOnPageChangeListener(tabPageListener);
        // The pager does not report a selection for its initial page 0, so this posted run applies
        // that page's status bar, event and colours after the adapter and tab strip below are
        // attached.
        binding.vpForumContent.post(new Runnable() {
          @Override
          public void run() {
            onTabChanged(0);
            updateTabColors(0);
          }
        });
      }

      binding.vpForumContent.setAdapter(forumPagerAdapter);
      binding.tlForumTab.setViewPager(binding.vpForumContent);
      // Selecting a tab makes the current page refresh itself through notifyPageSelected;
      // reselecting a tab does nothing here.
      binding.tlForumTab.setOnTabSelectListener(new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
          notifyPageSelected();
        }

        @Override
        public void onTabReselect(int position) {
        }
      });
    }
    binding.ivPub.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rapid repeat taps are ignored before the popup opens and the click is reported.
        if (FastClickUtil.isFastClick()) {
          return;
        }
        showPublishPopup(v);
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id("send");
        reportShowData.setElement_content("点击发布");
        EventTracker.reportNewClick(new ReportParams()
          .add("page", "shubo_vPlayList")
          .add("contents", EventTracker.toJsonFiltered(reportShowData)));
      }
    });
  }

  /**
   * Picks the colour pair by whether this position is the video page, then refreshes the tab
   * selection. When there is no video page the index is -1, so the non-video pair is always used.
   */
  private void updateTabColors(int position) {
    if (position == getVideoIndex()) {
      binding.tlForumTab
        .setTabTextColors(selectedIndicatorColor,
                      selectedTextColor,
                      position);
    } else {
      binding.tlForumTab
        .setTabTextColors(unselectedIndicatorColor,
                      unselectedTextColor,
                      position);
    }
    binding.tlForumTab
      .updateTabSelection(position);
  }

  /**
   * The recommend branch and the final branch do the same thing, so only the video page differs.
   * It enables the posted event, sets the light status bar and tells the activity that video is
   * showing. The publish button stays visible only on the recommend, explain and video pages.
   */
  private void onTabChanged(int position) {
    TabActionEvents actionEvent = BeaconFactory.create(TabActionEvents.class, "ACTION_CHANGE_TAB_RESOURCE");
    if (position == getRecommendIndex()) {
      actionEvent.enabled = false;
      publishService.setLightStatusBar(getActivity(), false);
      getActivityViewModel(MainActivityViewModel.class).putValue("key_forum_is_video", false);
    } else if (position == getVideoIndex()) {
      actionEvent.enabled = true;
      publishService.setLightStatusBar(getActivity(), true);
      getActivityViewModel(MainActivityViewModel.class).putValue("key_forum_is_video", true);
    } else {
      actionEvent.enabled = false;
      publishService.setLightStatusBar(getActivity(), false);
      getActivityViewModel(MainActivityViewModel.class).putValue("key_forum_is_video", false);
    }

    getActivityMessenger(TabActionEvents.class).post(actionEvent);
    binding.ivPub.setVisibility(
      position == getRecommendIndex() || position == getExplainIndex() || position == getVideoIndex() ?
        View.VISIBLE : View.GONE);
  }

  /**
   * Returns -1 until the channel list loads or when the collection-explain channel is absent.
   */
  private int getExplainIndex() {
    return fragments.indexOf(explainFragment);
  }

  private int getRecommendIndex() {
    return fragments.indexOf(recommendFragment);
  }

  private int getVideoIndex() {
    return fragments.indexOf(videoFragment);
  }

  /**
   * Builds a fresh popup on each call. The video entry is shown only when the community-video
   * switch is on, and it is disabled while the publish overlay is visible.
   */
  public void showPublishPopup(View anchorView) {
    View popupView = LayoutInflater.from(anchorView.getContext())
      .inflate(R.layout.popup_publish, null);
    final PopupWindow popupWindow = new PopupWindow(popupView,
                                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                                    true);
    TextView imageText = popupView.findViewById(R.id.tv_image);
    TextView videoText = popupView.findViewById(R.id.tv_video);
    TextView explainText = popupView.findViewById(R.id.tv_ai_explain);
    videoText.setVisibility(SwitchConfigManager.getInstance().isCommunityVideoEnabled() ? View.VISIBLE : View.GONE);
    videoText.setEnabled(binding.rlPublishLoading.getVisibility() == View.GONE);

    // Unlike the video and explain entries, this one navigates without a login check.
    imageText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
          return;
        }
        popupWindow.dismiss();
        ARouter.getInstance().build("/forum/publish").navigation(getContext());
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id("send_text");
        reportShowData.setElement_content("点击发布帖子");
        EventTracker.reportNewClick(new ReportParams()
          .add("page", "shubo_vPlayList")
          .add("contents", EventTracker.toJsonFiltered(reportShowData)));
      }
    });
    videoText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
          return;
        }
        popupWindow.dismiss();
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id("send_video");
        reportShowData.setElement_content("点击发布视频");
        EventTracker.reportNewClick(new ReportParams()
          .add("page", "shubo_vPlayList")
          .add("contents", EventTracker.toJsonFiltered(reportShowData)));
        // The click is reported before the login check, so it is counted even when requireLogin
        // returns true and the flow stops.
        if (UserSession.getInstance().requireLogin("1")) {
          return;
        }
        openAlbum();

      }
    });
    explainText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
          return;
        }
        popupWindow.dismiss();
        // 点击发布讲解，并上报
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id("send_explain");
        reportShowData.setElement_content("点击发布讲解");
        EventTracker.reportNewClick(new ReportParams()
          .add("page", "shubo_sendExplain")
          .add("contents", EventTracker.toJsonFiltered(reportShowData)));
        if (UserSession.getInstance().requireLogin("1")) {
          return;
        }
        ARouter.getInstance()
          .build("/forum/publish_ai_explain")
          .navigation(getContext());


      }
    });

    // With the outside touchable and the popup focusable, a touch outside dismisses it.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    // The popup drops below the anchor, shifted 67 dp to the left and 5 dp down.
    int offsetX = -DensityUtils.dp2px(67);
    int offsetY = DensityUtils.dp2px(5);
    popupWindow.showAsDropDown(anchorView, offsetX, offsetY);

  }



  /**
   * From API 33 the method asks for READ_MEDIA_VIDEO and uses the media prompt texts; below that
   * it asks for READ_EXTERNAL_STORAGE and uses the storage texts.
   */
  private void openAlbum() {
    String permission;
    String permissionChoose;
    String notice;
    String permissionRequest;
    if (Build.VERSION.SDK_INT >= 33) {
      permission = Manifest.permission.READ_MEDIA_VIDEO;
      permissionChoose = getString(R.string.permission_media_title);
      notice = getString(R.string.permission_media_content);
      permissionRequest = getString(R.string.permission_media_guide);
    } else {
      permission = Manifest.permission.READ_EXTERNAL_STORAGE;
      permissionChoose = getString(R.string.permission_storage_title);
      notice = getString(R.string.permission_storage_content);
      permissionRequest = getString(R.string.permission_storage_guide);
    }
    PermissionChecker2 permissionService =
      (PermissionChecker2) ServiceFactory.create(getActivity(), 4);
    // Both with permission already held and after a fresh grant, the picker is opened with all
    // video types.
    if (permissionService.hasPermission(getActivity(), permission)){
      PictureSelectUtil.b(getActivity(), MimeType.ofVideo(), 1,-1);
    } else {
      // An effectively final copy, so the anonymous callback can read it.
      String permissionRequestGuide = permissionRequest;
      permissionService.requestPermission(getActivity(), permission,
                                                    new PermissionCallback() {
          @Override
          public void onGranted(String s, final boolean isLast) {
            PictureSelectUtil.b(getActivity(),MimeType.ofVideo(),1,-1);
          }

          @Override
          public void onDenied(String s, boolean neverAskAgain, boolean isLast) {
            // Only a denial marked never-ask-again shows the guide text; an ordinary denial ends
            // silently.
            if (neverAskAgain) {
              ToastUtils.showText(permissionRequestGuide);
            }
          }
      }
        ,  new PermissionTipModel(
          permissionChoose, notice));
    }
  }


  /**
   * Returns early before the view binding exists. The bounds check covers a pager position beyond
   * the page list. Only the recommend page, which scrolls to the top, and the video page, which
   * refreshes, react.
   */
  public void notifyPageSelected() {
    if (binding == null) {
      return;
    }
    int curIndex = binding.vpForumContent.getCurrentItem();
    if (curIndex < fragments.size()) {
      Object page = fragments.get(curIndex);
      if (page == recommendFragment && recommendFragment != null) {
        recommendFragment.scrollToTop();
      } else if (fragments.get(curIndex) == videoFragment && videoFragment != null) {
        videoFragment.autoRefresh();
      }
    }
  }

  public boolean isPageHidden() {
    return hidden;
  }

  /**
   * The hidden state is forwarded to the video page even before the binding exists. The current
   * page then reports its stay time when hidden and an entry or view when shown; other page types
   * report nothing.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.hidden = hidden;
    if (videoFragment != null) {
      videoFragment.onParentHiddenChanged(hidden);
    }
    if (binding == null) {
      return;
    }
    if (fragments.size() > binding.vpForumContent.getCurrentItem()) {
      Fragment fragment = fragments.get(binding.vpForumContent.getCurrentItem());
      if (fragment instanceof ForumImageFragment) {
        if (hidden) {
          ((ForumImageFragment) fragment).reportPageDuration();
        } else {
          ((ForumImageFragment) fragment).reportPageEnter();
        }
      } else if (fragment instanceof FeedPlayerFragment) {
        if (hidden) {
          ((FeedPlayerFragment) fragment).reportStayTime();
        } else {
          ((FeedPlayerFragment) fragment).reportPageView();
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  public void setVisibleHint(boolean isVisibleToUser){
  }

  /**
   * Reads fragments and channels live from the outer fragment: the count comes from fragments and
   * titles from channels at the same position, which depends on the two lists staying aligned.
   */
  public class ForumPagerAdapter extends FragmentStatePagerAdapter {

    public ForumPagerAdapter(FragmentManager fm) {
      // With this behaviour only the current page is resumed; the other pages are held at the
      // started state.
      super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      ChannelDataBean channelDataBean = channels.get(position);
      return channelDataBean.getChannelName();
    }


    // 页面不销毁
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
  }

  /**
   * A video chosen in the picker comes back under REQUEST_VIDEO. The first returned path is sent
   * to the publish screen as key_video_uri; a null intent ends without navigating.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_VIDEO:
        if (data == null) {
          break;
        }
        //获取选择的视频图片
        List<String> path = Matisse.obtainPathResult(data);
        String videoUri = path.get(0);
        if (videoUri != null) {
          ARouter.getInstance().build("/forum/publish")
            .withString("key_video_uri", videoUri)
            .navigation(getContext());
        }
      default:
        break;
    }
  }

  public void onPageScrolled(int position) {

  }


  /**
   * When the binding is null the request is dropped without being stored. Ids are compared as
   * strings, so a request for 12 matches a channel id of "12". Ids other than the recommend and
   * collection channels change nothing.
   */
  public void selectChannelById(int channelId) {
    if (binding == null) {
      return;
    }
    if (!channelsLoaded) {
      pendingChannelId = channelId;
      return;
    }
    if (selectedChannel != null
          && TextUtils.equals(selectedChannel.getChannelId(), String.valueOf(channelId))) {
      binding.vpForumContent.setCurrentItem(getRecommendIndex());
    } else if (collectionChannel != null
                 && TextUtils.equals(collectionChannel.getChannelId(), String.valueOf(channelId))) {
      binding.vpForumContent.setCurrentItem(getExplainIndex());
    }
  }

  /**
   * Positions past the end of the page list are ignored. A video id is applied only when the
   * target is the video page and the id is non-empty; for example, selectPage at the video index
   * with an id sets the page and then refreshes it to that video.
   */
  public void selectPage(int globalPos, String videoId) {
    if (binding == null) {
      return;
    }
    if (globalPos < fragments.size()) {
      binding.vpForumContent.setCurrentItem(globalPos);
      if (globalPos == getVideoIndex() && !TextUtils.isEmpty(videoId)
            && videoFragment != null) {
        videoFragment.setVideoIdAndRefresh(videoId);
      }
    }
  }
}
