/*
 * Builds the forum home screen: a ViewPager of channel pages under a tab strip, with search and
 * publish buttons and an overlay that shows video upload progress. The channel list arrives
 * through the view model's "key_page_channel" key, and its observer fills pages and pageTags at
 * matching positions before setupTabs attaches the adapter and the tab strip. The recommend,
 * explain and video positions are looked up by identity in pages, so they are -1 until those
 * fragments exist. Page changes set the status-bar style, a video flag in the activity view model
 * and a tab event. Further view-model keys drive the upload overlay, and while that overlay is
 * visible, new video publishing is blocked.
 */
package com.velrelor.shanhai.forum;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import app.statusbar.StatusBarHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentForumMainBinding;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.tablayout.TabTitlePageListener;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.main_forum.image.ForumFollowFragment;
import com.elvitia.main_forum.image.ForumImageFragment;
import com.elvitia.main_forum.image.model.FollowRedBean;
import com.elvitia.main_forum.video.ui.FeedPlayerFragment;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import analytics.EventTracker;

import app.account.UserSession;
import app.event.TabActionEvents;
import app.util.CollectionUtils;
import app.core.Enabler;
import app.channel.ChannelFragmentProvider;
import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.common.ToastUtils;
import app.config5.SwitchConfigManager;
import app.device5.ServiceFactory;
import app.forum.PublishClickListener;
import app.forum.PublishSelectDialog;

import tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 论坛主页面，按频道展示各标签页
 */
public class ForumMainFragment extends BaseFragment<FragmentForumMainBinding> implements Enabler {
    public static final String TAG = "ForumMainFragment";
    /**
     * Child fragments in tab order. The adapter reads this list directly, and pageTags and
     * channelList are kept at the same positions, so one ViewPager index looks up the fragment,
     * its report tag and its title.
     */
    public ArrayList<Fragment> pages = new ArrayList<>();
    public ForumPagerAdapter pagerAdapter;
    /**
     * Created only once in setupTabs. The null check there stops a second channel delivery from
     * adding a second page-change listener to the ViewPager.
     */
    public TabTitlePageListener tabPageListener;

    /**
     * Color.WHITE is 0xFFFFFFFF, so subtracting 0x65000000 leaves 0x9AFFFFFF: white at alpha 0x9A
     * (154 of 255, about 60%). updateTabStyle uses it with the white text color for the video tab
     * only.
     */
    public int tabSelectedColor = Color.WHITE - 0x65000000;
    public int tabSelectedTextColor = Color.WHITE;
    /**
     * The same subtraction on 0xFF000000 gives 0x9A000000, a translucent black. updateTabStyle
     * uses it with black text for every tab except the video tab.
     */
    public int tabNormalColor = Color.BLACK - 0x65000000;
    public int tabNormalTextColor = Color.BLACK;

    /**
     * Holds the last value passed to onHiddenChanged; isEnabled returns it.
     */
    public boolean hidden;
    public StatusBarHelper statusBarStyler;//处理沉浸式 状态
    public ForumMainFragmentViewModel viewModel;
    public ItemCardBean itemCard ;
    public FeedPlayerFragment videoFragment ;
    public ChannelDataBean recommendChannel ;
    /**
     * Set by the channel observer when a channel has the code "recommend". Until then it is null,
     * and getRecommendIndex finds no match.
     */
    public ForumImageFragment recommendFragment;
    public ChannelDataBean explainChannel ;
    public ForumImageFragment explainFragment ;
    /**
     * Page names for click reports, one per entry in pages. Each click handler reads it at the
     * ViewPager's current item.
     */
    public List<String> pageTags = new ArrayList<>();
    @Override
    public FragmentForumMainBinding createBinding() {
        return FragmentForumMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    /**
     * Runs when the selected tab is tapped again (onTabReselect in setupTabs). The recommend page
     * scrolls back to the top and the video page refreshes itself; any other page is left as it
     * is.
     */
    public void refreshCurrentPage() {
        if (binding == null) {
            return;
        }
        int pageIndex = binding.vpForumContent.getCurrentItem();
        // getCurrentItem returns 0 while pages is still empty, so this check keeps pages.get from
        // running before the channels arrive.
        if (pageIndex < pages.size()) {
            if (pages.get(pageIndex) == recommendFragment && recommendFragment != null) {
                recommendFragment.scrollToTop();
            } else if (pages.get(pageIndex) == videoFragment && videoFragment != null) {
                videoFragment.autoRefresh();
            }
        }
    }

    /**
     * Gives the video tab the white pair and every other tab the black pair, then redraws that one
     * tab. If there is no video page, getVideoIndex returns -1, so every index takes the black
     * pair.
     */
    public final void updateTabStyle(int index) {
        if (index == getVideoIndex()) {
            binding.tlForumTab.setTabTextColors(tabSelectedTextColor, tabSelectedColor, index);
        } else {
            binding.tlForumTab.setTabTextColors(tabNormalTextColor, tabNormalColor, index);
        }
        binding.tlForumTab.refreshTabStyle(index);
    }

    /**
     * Sets three things for the page now shown and posts one tab event through the activity
     * messenger. Only the video page sets the event's enabled flag, uses the true status-bar flag
     * and stores true under "key_forum_is_video". The recommend branch and the fallback branch set
     * identical values. Example: with pages [follow, recommend, video], index 2 gives enabled true
     * and true for both the flag and the key, while index 0 gives false for all three.
     */
    public final void onPageChanged(int index) {
        TabActionEvents actionEvent = (TabActionEvents) BeaconFactory.obtain(TabActionEvents.class, "ACTION_CHANGE_TAB_RESOURCE");
        //图文
        if (index == getRecommendIndex()) {
            actionEvent.enabled = false;
            statusBarStyler.setLightStatusBar(getActivity(), false);
            ((MainActivityViewModel) getActivityViewModel(MainActivityViewModel.class)).putValue("key_forum_is_video", false);
        } //选中视频的情况下 就做这个处理
        else if (index == getVideoIndex()) {
            actionEvent.enabled = true;
            statusBarStyler.setLightStatusBar(getActivity(), true);
            ((MainActivityViewModel) getActivityViewModel(MainActivityViewModel.class)).putValue("key_forum_is_video", true);
        }  //其他频道
        else {
            actionEvent.enabled = false;
            statusBarStyler.setLightStatusBar(getActivity(), false);
            ((MainActivityViewModel) getActivityViewModel(MainActivityViewModel.class)).putValue("key_forum_is_video", false);
        }
        getActivityMessenger(TabActionEvents.class).post(actionEvent);
    }
    /**
     * Set to true at the start of the channel observer. Until then, selectChannel only records its
     * argument.
     */
    public boolean channelsLoaded;
    public List<ChannelDataBean> channelList;
    /**
     * Holds the channelId argument that selectChannel received before the channels loaded. The
     * channel observer replays it after setupTabs, but only when it is greater than zero.
     */
    public int pendingChannelIndex;

    /**
     * Takes a channel id, not a page position. Before the channels load, the id is stored for
     * later. After that, the id is compared as a string with the recommend and explain channel
     * ids; any other id leaves the current page unchanged. Example: an argument of 12 becomes
     * "12", and if recommendChannel.getChannelId() is "12", the pager moves to
     * getRecommendIndex().
     */
    public void selectChannel(int channelId) {
        if (binding == null) {
            return;
        }
       if(channelsLoaded == false){
           //频道数据未加载时先保存，加载完成后再选择
           pendingChannelIndex =channelId;
       }else{
           // Channel ids are compared as strings, so the int argument is converted first. The null
           // checks cover a list that had no recommend or explain channel.
           boolean isRecommendChannel = recommendChannel != null && TextUtils.equals(recommendChannel.getChannelId(), String.valueOf(channelId));
           boolean isExplainChannel = explainChannel != null && TextUtils.equals(explainChannel.getChannelId(), String.valueOf(channelId));

           if (isRecommendChannel) {
               binding.vpForumContent.setCurrentItem(getRecommendIndex());
           } else if (isExplainChannel) {
               binding.vpForumContent.setCurrentItem(getExplainIndex());
           }
       }
    }

    public void onTabScrolled(int index) {
    }


    /**
     * Handles only request code 6 that comes back with data. It takes the first path from
     * Matisse's result and opens the "/forum/publish" route with that path as "key_video_uri". Any
     * other request code goes only to the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            if (data == null) {
                return;
            }
            String uri = com.zhihu.matisse.Matisse.obtainPathResult(data).get(0);
            if (uri != null) {
                ARouter.getInstance()
                        .build("/forum/publish")
                        .withString("key_video_uri", uri)
                        .navigation(getContext());
            }
        }
    }

    /**
     * Observers are registered before loadChannelList runs, so a result posted by that call has a
     * listener waiting under "key_page_channel".
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarStyler = (StatusBarHelper) ServiceFactory.create(getContext(), 2);
        viewModel = getGlobalViewModel(ForumMainFragmentViewModel.class);
        observeViewModel();
        viewModel.loadChannelList(getTaskStarter());
    }

    // 改变该Fragment的状态进行显示或隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        //通知视频页
        if(videoFragment!=null){
            videoFragment.onParentHiddenChanged(hidden);
        }
        if (binding == null) {
            return;
        }
        // This is the same guard as in refreshCurrentPage: with pages empty, current item 0 is out
        // of range, so the method returns early.
        if (pages.size()<=binding.vpForumContent.getCurrentItem()) {
            return;
        }
        Fragment currentPage = pages.get(binding.vpForumContent.getCurrentItem());
        if (currentPage instanceof ForumImageFragment) {
            if (hidden) {
                ((ForumImageFragment) currentPage).reportPageDuration();
            } else {
                ((ForumImageFragment) currentPage).reportPageEnter();
            }
        }
        //视频
        else if (currentPage instanceof FeedPlayerFragment) {
            if (hidden) {
                ((FeedPlayerFragment) currentPage).reportStayTime();
            } else {
                ((FeedPlayerFragment) currentPage).reportPageView();
            }
        } else if (currentPage instanceof ForumFollowFragment) {
            if (hidden) {
                ((ForumFollowFragment) currentPage).reportPageStay();
            } else {
                ((ForumFollowFragment) currentPage).reportPageStart();
            }
        }
    }

    /**
     * 按下标选择标签页，视频页可附带筛选条件
     */
    public void selectChannelWithId(int index, String filter) {
        if (binding == null) {
            return;
        }
        if(index < pages.size()){
            binding.vpForumContent.setCurrentItem(index);

            if (index == getVideoIndex() && !TextUtils.isEmpty(filter)) {
                if(videoFragment!=null) videoFragment.setVideoIdAndRefresh(filter);
            }
        }
    }

    /**
     * These three getters use indexOf, which matches by identity because AndroidX Fragment.equals
     * is final and uses identity. Each returns -1 when its fragment is not in pages.
     */
    public final int getRecommendIndex() {
        return pages.indexOf(recommendFragment);
    }
    public final int getExplainIndex() {
        return pages.indexOf(explainFragment);
    }

    public final int getVideoIndex() {
        return pages.indexOf(videoFragment);
    }

    public static final String VIDEO_PUBLISH_FILTER_KEY = "filter_video_publish";

    /**
     * Chooses the permission and its matching title, content and guide strings by API level. On
     * API 33 (Android 13) and above it uses READ_MEDIA_VIDEO; below that it uses
     * READ_EXTERNAL_STORAGE. If the permission is already held, PictureSelectUtil.b runs at once.
     * Otherwise the permission is requested with the title and content, and onGranted makes the
     * same call.
     */
    public final void pickVideoFromAlbum() {
        String permission;
        String settingTitle;
        String settingContent;
        String settingTip;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
            settingTitle = getString(R.string.permission_media_title);
            settingContent = getString(R.string.permission_media_content);
            settingTip = getString(R.string.permission_media_guide);
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            settingTitle = getString(R.string.permission_storage_title);
            settingContent = getString(R.string.permission_storage_content);
            settingTip = getString(R.string.permission_storage_guide);
        }
        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(getActivity(), 4);
        if (permissionChecker.hasPermission(getActivity(), permission)) {
            PictureSelectUtil.b(getActivity(),
                    MimeType.ofVideo(), 1, -1);
        } else {
            permissionChecker.requestPermission(getActivity(), permission, new PermissionCallback() {
                @Override
                public void onGranted(String s, boolean isLast) {
                    PictureSelectUtil.b(getActivity(), MimeType.ofVideo(), 1, -1);
                }

                @Override
                public void onDenied(String s, boolean neverAskAgain, boolean isLast) {
                    // The settings guide toast appears only when the system dialog can no longer
                    // be shown.
                    if (neverAskAgain) {
                        ToastUtils.showText(settingTip);
                    }
                }
            }, new PermissionTipModel(settingTitle, settingContent));
        }
    }

    /**
     * Reports true while the fragment is hidden, because it returns the flag saved in
     * onHiddenChanged.
     */
    @Override
    public boolean isEnabled() {
        return hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Each key is observed with this fragment as the owner. The publish flow moves through three
     * keys. "key_start_publish" shows the overlay and sets the static isPublishing flag.
     * "key_publish_progress" updates the bar, capped at 99. "key_publish_content" ends the upload.
     * The other keys open the album, open the publish page, build the tabs and show the follow red
     * dot.
     */
    public final void observeViewModel() {
        viewModel.observeKey(this, "key_publish_content", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuccess) {
                // The static flag on the view model class is cleared for both success and failure,
                // before the overlay is updated.
                ForumMainFragmentViewModel.isPublishing = false;
                // On failure, the overlay hides at once and the bar goes back to 0. On success,
                // the bar is set to 100, and the overlay hides 1000 ms later with the bar reset,
                // so the next upload starts from 0.
                if (!isSuccess) {
                    binding.rlPublishLoading.setVisibility(View.GONE);
                    binding.circularProgressBar.setProgress(0);
                } else {
                    binding.circularProgressBar.setProgress(100);
                    binding.vTitle.setText("发布成功");
                    // 发布成功可以停留一秒钟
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
        viewModel.observeKey(this, "key_publish_progress", false, new LiveDataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer progress) {
                if (progress != null) {
                    binding.rlPublishLoading.setVisibility(View.VISIBLE);
                    // Progress is held at 99 so that a full bar appears only after a success
                    // result. Example: if the upload reports 100, the bar shows 99 until
                    // "key_publish_content" arrives.
                    if (progress > 99) {
                        progress = 99;
                    }
                    binding.circularProgressBar.setProgress(progress);
                }
            }
        });
        viewModel.observeKey(this, "key_start_publish", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object start) {
                binding.vTitle.setText(getString(R.string.video_publishing));
                ForumMainFragmentViewModel.isPublishing = true;
                binding.rlPublishLoading.setVisibility(View.VISIBLE);
            }
        });
        viewModel.observeKey(this, "key_go_album", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object start) {
                pickVideoFromAlbum();
            }
        });
        viewModel.observeKey(this, "key_go_publish_video", false, new LiveDataObserver<TilesDataBean>() {
            @Override
            public void onChanged(@Nullable TilesDataBean tile) {
                if(tile == null){
                    return;
                }
                // The overlay's visibility works as the in-progress flag: anything other than GONE
                // means an upload is still running.
                if (binding.rlPublishLoading.getVisibility() != View.GONE) {
                    // 上传中，不允许再进入发布页面
                    ToastUtils.showMessage(R.string.forum_publish_video_wait);
                    return;
                }
                //进入发布页面
                ARouter.getInstance()
                        .build("/forum/publish")
                        .withInt("publish_mode", 1)
                        .withString("activity_id", tile.getItemId())
                        .withString("activity_name", tile.getTitle())
                        .navigation();
            }
        });
        // Goes through the channels in order and builds one page per channel. Each branch adds to
        // pages and pageTags together, and the recommend, explain and video fragments are also
        // kept in fields for the index getters. When the provider returns no fragment in the
        // general branch, the channel is removed from the list. That keeps channelList aligned
        // with pages, which getPageTitle depends on.
        viewModel.observeKey(this, "key_page_channel", false, new LiveDataObserver<List<ChannelDataBean>>() {
            @Override
            public void onChanged(@Nullable List<ChannelDataBean> channelList) {
                channelsLoaded = true;  // 标记频道数据已加载
                ForumMainFragment.this.channelList = channelList;
                for(Iterator<ChannelDataBean> iterator = channelList.iterator(); iterator.hasNext();){
                    ChannelDataBean next = iterator.next();
                    if(TextUtils.equals(next.getChannelCode() ,"recommend")){
                        recommendChannel = next;
                        recommendFragment = (ForumImageFragment) ChannelFragmentProvider.getInstance().createFragment(recommendChannel);
                        pages.add(recommendFragment);
                        pageTags.add("shubo_community");
                    } else if(TextUtils.equals(next.getChannelCode() ,"collectionExplain")){
                        explainChannel = next;
                        explainFragment = (ForumImageFragment) ChannelFragmentProvider.getInstance().createFragment(explainChannel);
                        pages.add(explainFragment);
                        pageTags.add("shubo_sendExplain");
                    }
                    else if(TextUtils.equals(next.getChannelCode() ,"communityVideo")){
                        // This fragment is kept in videoFragment, which drives the tab colors, the
                        // status bar, onHiddenChanged forwarding and filtered refreshes.
                        videoFragment = (FeedPlayerFragment) ChannelFragmentProvider.getInstance().createFragment(next);
                        pages.add(videoFragment);
                        pageTags.add("shubo_vPlayList");
                    }else{
                        Fragment fragment = ChannelFragmentProvider.getInstance().createFragment(next);
                        if(fragment!=null){
                            pages.add(fragment);
                            // Follow pages get their own report tag; every other general channel
                            // shares the community tag.
                            if(fragment instanceof ForumFollowFragment){
                                pageTags.add("shubo_postsFollow");
                            }else{
                                pageTags.add("shubo_community");
                            }
                        }else{
                            //确保所有集合数量对等
                            iterator.remove();
                        }
                        // The red-dot request is made only for the "follow" channel and only when
                        // a user is logged in. Its result comes back through "key_show_red".
                        if (TextUtils.equals(next.getChannelCode(), "follow") && UserSession.getInstance().isLoggedIn()){
                            viewModel.requestFollowRed(getTaskStarter());
                        }
                    }
                }
                setupTabs();
                // By this point channelsLoaded is true, so selectChannel takes its matching branch
                // instead of storing the id again. Any exception is logged under "dbg" so that the
                // observer itself does not fail.
                if(pendingChannelIndex>0){
                    try {
                        selectChannel(pendingChannelIndex);
                    }catch (Exception e){
                        Log.e("dbg", e.getMessage());
                    }
                }
            }
        });
        viewModel.observeKey(this, "key_show_red",false,
                new LiveDataObserver<FollowRedBean>() {
                    @Override
                    public void onChanged(@Nullable FollowRedBean t) {
                        // The dot goes on tab 0, the same position whose selection hides the dot
                        // in setupTabs.
                        if (t.getIsShowRedDot() == 1){
                            binding.tlForumTab.showRedDot(0);
                        }
                    }
                });
    }

    /**
     * When pages is non-empty, this creates a fresh adapter, adds the page listener once, binds
     * the adapter and tab strip, and routes a reselected tab to refreshCurrentPage. When the first
     * page is a follow page and more pages exist, the pager opens on page 1. Example: with pages
     * [follow, recommend, video], the recommend page is shown first. The search, post and
     * video-publish click handlers are set even when pages is empty.
     */
    public final void setupTabs() {
        if (!CollectionUtils.isEmpty(pages)) {
            pagerAdapter = new ForumPagerAdapter(getChildFragmentManager());
            if (tabPageListener == null) {
                tabPageListener = new TabTitlePageListener(binding.tlForumTab) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        onPageChanged(position);
                        // Opening position 0 clears the red dot shown by "key_show_red". If that
                        // page is a follow page, it is also told that its refresh has finished.
                        if (position == 0) {
                            binding.tlForumTab.hideRedDot(0);
                        }
                        Fragment fragment = pages.get(0);
                        if (fragment instanceof ForumFollowFragment && position == 0) {
                            ((ForumFollowFragment) fragment).handleRefreshFinished();
                        }
                        // The video page shows the video-publish button and a video search icon.
                        // Every other page shows the post button and the plain search icon.
                        if (pages.get(position) instanceof FeedPlayerFragment) {
                            //视频：显示视频投稿按钮，隐藏发帖按钮，搜索按钮切换为视频搜索按钮
                            binding.ivPub.setVisibility(View.GONE);
                            binding.ivSearch.setImageResource(R.drawable.ic_forum_video_search);
                            binding.ivVideoPub.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivPub.setVisibility(View.VISIBLE);
                            binding.ivSearch.setImageResource(R.drawable.ic_search);
                            binding.ivVideoPub.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSelectedTabChanged(int index) {
                        super.onSelectedTabChanged(index);
                        updateTabStyle(index);
                    }
                };
                tabPageListener.setColors(tabSelectedColor, tabSelectedTextColor, tabNormalColor, tabNormalTextColor);
                // Highlights the video position, or -1 when there is no video page.
                tabPageListener.setHighlightIndex(getVideoIndex());
                binding.vpForumContent.addOnPageChangeListener(tabPageListener);
                // ViewPager does not call onPageSelected for the page shown first, so the status
                // bar, the video flag and the tab style for the current page are applied here. Posting the
                // call lets it run after the adapter is set further down.
                binding.vpForumContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int current = binding.vpForumContent.getCurrentItem();
                        onPageChanged(current);
                        updateTabStyle(current);
                    }
                });
            }
            // The adapter is set after the listener is added, so the listener receives page
            // selections made through the pager from then on.
            binding.vpForumContent.setAdapter(pagerAdapter);
            binding.tlForumTab.setViewPager(binding.vpForumContent);
            binding.tlForumTab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {
                    refreshCurrentPage();
                }
                @Override
                public void onTabSelect(int position) {

                }
            });
            if (pages.get(0) instanceof ForumFollowFragment && pages.size() > 1) {
                binding.vpForumContent.setCurrentItem(1);
            }
        }
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/antique_search").navigation();
            }
        });
        // The fast-double-click guard stops repeated taps from opening the dialog twice and
        // reporting the click twice. The report tag comes from the page shown when the tap
        // happens.
        binding.ivPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                openPublishDialog(v);
                //发帖
                ReportShowData data = new ReportShowData();
                data.setElement_id("send");
                data.setElement_content("点击发布");
                EventTracker.reportNewClick(
                        new ReportParams()
                                .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                .add("contents", EventTracker.toJsonFiltered(data))
                );
            }
        });
        // This button is shown only on the video page, so its report uses the video tag directly
        // instead of reading pageTags.
        binding.ivVideoPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                showPublishPopup(v);
                ReportShowData data = new ReportShowData();
                data.setElement_id("send");
                data.setElement_content("点击发布");
                EventTracker.reportNewClick(
                        new ReportParams()
                                .add("page", "shubo_vPlayList")
                                .add("contents", EventTracker.toJsonFiltered(data))
                );
            }
        });

    }

    /**
     * Spins the anchor from -45 to 0 degrees over 300 ms and hides it when the spin ends. The
     * dialog opens 100 ms after the spin starts. Each tap on an option, and any dismissal, makes
     * ivPub visible again. The image, video and fallback branches each send their own report; only
     * the video branch goes on to open the album. Ids iv_close and cl_pub send no report.
     */
    public final void openPublishDialog(final View anchor) {
        //点击之后进行旋转动画，动画结束后隐藏按钮，并弹出发布选项
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(anchor, "rotation", -45f, 0f);
        rotateAnimator.setDuration(300);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                anchor.setVisibility(View.GONE);// 隐藏按钮
            }
        });
        rotateAnimator.start();
        PublishSelectDialog selectDialog = new PublishSelectDialog(getContext(), new PublishClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog has already dropped a repeated tap. A second check here took the same
                // tap for a repeat whenever the clock had moved on by a millisecond.
                if (view.getId() == R.id.iv_image) {
                    ReportShowData data1 = new ReportShowData();
                    data1.setElement_id("send_text");
                    data1.setElement_content("点击发布帖子");
                    EventTracker.reportNewClick(
                            new ReportParams()
                                    .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                    .add("contents", EventTracker.toJsonFiltered(data1))
                    );
                } else if (view.getId() == R.id.iv_video) {
                    ReportShowData data1 = new ReportShowData();
                    data1.setElement_id("send_video");
                    data1.setElement_content("点击发布视频");
                    EventTracker.reportNewClick(
                            new ReportParams()
                                    .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                    .add("contents", EventTracker.toJsonFiltered(data1))
                    );
                    // When requireLogin returns true, the album is not opened. ivPub still stays
                    // hidden until the dialog is dismissed.
                    if (UserSession.getInstance().requireLogin("1")) {
                        return;
                    }
                    pickVideoFromAlbum();
                } else if (view.getId() == R.id.iv_close || view.getId() == R.id.cl_pub) {
                } else {
                    ReportShowData data1 = new ReportShowData();
                    data1.setElement_id("send_explain");
                    data1.setElement_content("点击发布讲解");
                    EventTracker.reportNewClick(
                            new ReportParams()
                                    .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                    .add("contents", EventTracker.toJsonFiltered(data1))
                    );
                }
                // Runs after every branch except a return from the login check, so the post button
                // comes back after an option is chosen.
                binding.ivPub.setVisibility(View.VISIBLE);
            }
        });

        selectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.ivPub.setVisibility(View.VISIBLE);
            }
        });

        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectDialog.show();
            }
        }, 100);

    }

    /**
     * Inflates a focusable popup that closes on an outside touch and is placed below the anchor.
     * The video entry appears only when the community-video switch is on, and it is disabled while
     * the upload overlay is visible. Each entry checks for a double click, dismisses the popup and
     * then reports the click. After that, the image entry opens the publish route directly; the
     * video and explanation entries first check login, and then the video entry opens the album
     * while the explanation entry opens "/forum/publish_ai_explain".
     */
    public void showPublishPopup(View anchor) {
        LayoutInflater inflater = (LayoutInflater) anchor.getContext()
                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_publish, null);
        final PopupWindow popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        TextView tvImage = popupView.findViewById(R.id.tv_image);

        TextView tvVideo = popupView.findViewById(R.id.tv_video);

        TextView tvIxtaVia = popupView.findViewById(R.id.tv_ai_explain);

        tvVideo.setVisibility(SwitchConfigManager.getInstance().isCommunityVideoEnabled() ? View.VISIBLE : View.GONE);
        // This follows the same rule as "key_go_publish_video": a video cannot be chosen while an
        // upload is still shown.
        tvVideo.setEnabled(binding.rlPublishLoading.getVisibility() == View.GONE);

        tvImage.setOnClickListener(new View.OnClickListener() {//发布图文
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                popup.dismiss();
                ARouter.getInstance()
                        .build("/forum/publish")
                        .navigation(getContext());

                ReportShowData data = new ReportShowData();
                data.setElement_id("send_text");
                data.setElement_content("点击发布帖子");
                EventTracker.reportNewClick(
                        new ReportParams()
                                .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                .add("contents", EventTracker.toJsonFiltered(data))
                );
            }


        });

        tvVideo.setOnClickListener(new View.OnClickListener() {//发布视频
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                popup.dismiss();
                ReportShowData data = new ReportShowData();
                data.setElement_id("send_video");
                data.setElement_content("点击发布视频");
                EventTracker.reportNewClick(
                        new ReportParams()
                                .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                .add("contents", EventTracker.toJsonFiltered(data))
                );
                // When requireLogin returns true, the popup is already closed and the click has
                // been reported, but the album is not opened.
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                pickVideoFromAlbum();
            }
        });

        tvIxtaVia.setOnClickListener(new View.OnClickListener() {//AI讲解
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                popup.dismiss();
                ReportShowData data = new ReportShowData();
                data.setElement_id("send_explain");
                data.setElement_content("点击发布讲解");
                EventTracker.reportNewClick(
                        new ReportParams()
                                .add("page", pageTags.get(binding.vpForumContent.getCurrentItem()))
                                .add("contents", EventTracker.toJsonFiltered(data))
                );
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                ARouter.getInstance()
                        .build("/forum/publish_ai_explain")
                        .navigation(getContext());
            }
        });

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        int xOff = -DensityUtils.dp2px(67); // 向左偏移67dp
        int yOff = DensityUtils.dp2px(5);  // 向下偏移5dp
        popup.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Serves the fragments already built in pages instead of creating new ones in getItem.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the current page reach RESUMED, while the
     * other pages stay at STARTED.
     */
    public class ForumPagerAdapter extends FragmentStatePagerAdapter {
        public ForumPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from channelList at the same position as the page. This relies on the
            // channel observer removing every channel that produced no fragment.
            return channelList.get(position).getChannelName();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

}
