/*
 * Shows one forum topic, reached through the "/forum/topic_list" route: onCreate injects topicId
 * and topicName, asks ForumTopicViewmodel for the topic detail and fills the header when
 * "key_data" delivers it. onLoadData wires the collapsing header fade, the publish panel and the
 * media filter dropdown, then builds two ForumImageFragment pages (hottest and newest) that share
 * the activity's filterType, which refreshFragments pushes to both pages whenever a filter button
 * changes it. The video publish path checks a media-read permission, launches the picker with
 * REQUEST_VIDEO_PICK and, in onActivityResult, forwards the first picked path to "/forum/publish".
 * onResume stores resumeTimeMillis so that onPause can report stay time, and every tracked tap
 * goes through reportElement.
 */
package com.elvitia.main_forum.image;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.main_forum.ForumMainFragmentViewModel;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.main_forum.image.model.TopicDetailData;
import com.elvitia.main_forum.image.viewmodel.ForumTopicViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityForumTopicListBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;
import com.zhihu.matisse.Matisse;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.common.ToastUtils;
import analytics.EventTracker;
import app.device5.ServiceFactory;
import tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under "/forum/topic_list"; callers open it with "topicId" and
 * "topicName" string extras, which the generated injector copies into the fields below.
 */
@Route(path = "/forum/topic_list")
public class ForumTopicActivity extends BaseActivity<ActivityForumTopicListBinding> implements ForumImageFragment.ForumListCallback {
    /**
     * Page positions in the pager, also passed to each page as its sort type; onTabSelect treats
     * position TAB_HOT as hottest and any other position as newest.
     */
    public static final int TAB_HOT = 0;
    public static final int TAB_NEW = 1;

    /**
     * Filter codes handed to ForumImageFragment through newTopicInstance and reloadByFeedType;
     * FILTER_ALL is the starting value and is the only one that gives the filter label its grey,
     * unhighlighted style.
     */
    public static final int FILTER_IMAGE = 0;
    public static final int FILTER_VIDEO = 1;
    public static final int FILTER_ALL = 4;

    /**
     * Stays null if the extra was absent, and is then passed unchanged to loadTopicDetail, the
     * fragments and every report.
     */
    @Autowired(name = "topicId")
    public String topicId;

    /**
     * Shown as the title until the topic detail arrives, and sent as the "topicTag" extra on both
     * publish routes.
     */
    @Autowired(name = "topicName")
    public String topicName;

    /**
     * Shared by the picker launch in launchVideoPicker and by onActivityResult; the two must use
     * the same value for the result to be recognised.
     */
    public static final int REQUEST_VIDEO_PICK = 6;

    public ForumTopicViewmodel topicViewModel;
    public ForumMainFragmentViewModel mainViewModel;

    /**
     * Read when pages are created in setupTabs and when they reload in refreshFragments, so the
     * filter buttons must assign it before calling refreshFragments.
     */
    public int filterType = FILTER_ALL;

    /**
     * Last collapse fraction applied to the header, in the range 0 to 1; ScrollOffsetListener
     * compares against it to skip repeated repaints.
     */
    public float scrollFraction;

    /**
     * fragments and tabTitles are parallel lists indexed by page position; the adapter reads both
     * with the same index, so setupTabs must keep them the same length and order.
     */
    public ArrayList<ForumImageFragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Serves pages straight from the fragments list; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * only the page on screen reaches the resumed state.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Overriding without calling super skips the removal and state saving the superclass would
         * do, so a page that leaves the pager's window stays attached to the FragmentManager.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are kept instead of being removed
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @Override
    public ActivityForumTopicListBinding createViewBinding() {
        return ActivityForumTopicListBinding.inflate(getLayoutInflater());
    }

    /**
     * Maps how far the app bar has collapsed to the opacity of the white backdrop and the toolbar
     * title, so both fade in together as the header scrolls away.
     */
    public class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // While the pager is GONE the header keeps whatever look it already has.
            if (viewBinding.collectionViewpager.getVisibility() == View.GONE) {
                return;
            }
            final int showTitleBar = DensityUtils.dp2px(273);
            // Capping the range at 273dp makes the fade finish within that distance even when the
            // app bar can collapse further. Example: if dp2px(273) is 819 and the total range is
            // 1000, the range becomes 819; an offset of -409 gives 409 / 819 ≈ 0.499, and alpha
            // becomes (int)(0.499 × 255) = 127.
            int totalScrollRange = Math.min(appBarLayout.getTotalScrollRange(), showTitleBar);
            float currentOffsetFraction = Math.abs(verticalOffset) * 1.0f / (totalScrollRange);
            // Scrolling past the capped range would give a fraction above 1, which is clamped so
            // the backdrop stays fully opaque.
            if (currentOffsetFraction > 1.0f) {
                currentOffsetFraction = 1.0f;
            }
            // Once fully collapsed every further offset yields 1.0 again, and this check skips
            // those redundant updates.
            if (currentOffsetFraction == scrollFraction) {
                return;
            }
            scrollFraction = currentOffsetFraction;
            int alpha = (int) (currentOffsetFraction * 255);
            // setAlphaComponent accepts only 0 to 255, so alpha is clamped to that range before
            // use.
            if (alpha <= 0) {
                alpha = 0;
            } else if (alpha > 255) {
                alpha = 255;
            }
            viewBinding.viewWhiteBackground.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_FFFFFF), alpha));
            viewBinding.forumTopicTitle.setAlpha(currentOffsetFraction);
        }
    }

    /**
     * ARouter injection has to run before loadTopicDetail on the last line, otherwise topicId
     * would still be null when the request starts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, false);

        ARouter.getInstance().inject(this);

        topicViewModel = getActivityViewModel(ForumTopicViewmodel.class);

        mainViewModel = getAppViewModel(ForumMainFragmentViewModel.class);

        // Each non-null TopicDetailData delivered under "key_data" rewrites the header: the
        // titles, the cover image and the cover's tap target.
        topicViewModel.observeKey(this, "key_data",
                false,
                new LiveDataObserver<TopicDetailData>() {
                    @Override
                    public void onChanged(@Nullable final TopicDetailData topicDetailData) {
                        if (topicDetailData == null) {
                            return;
                        }
                        // tvTopicTitle is only set when getIsDefaultCover() returns 1; for any
                        // other value it keeps its previous text.
                        if (topicDetailData.getIsDefaultCover() == 1) {
                            viewBinding.tvTopicTitle.setText(getString(R.string.forum_topic_format, topicDetailData.getTopicName()));
                        }
                        // Replaces the title set from topicName in onLoadData with the server's
                        // topic name.
                        viewBinding.forumTopicTitle.setText(getString(R.string.forum_topic_format, topicDetailData.getTopicName()));
                        // An empty or null cover URL leaves ivBg with whatever it already shows.
                        if (!TextUtils.isEmpty(topicDetailData.getTopicCover())) {
                            ImageLoader2.loadUrlDefault(ForumTopicActivity.this, topicDetailData.getTopicCover(), viewBinding.ivBg);
                        }
                        // The listener is replaced on every update and captures that update's
                        // data, so a tap always uses the most recent jump URL.
                        viewBinding.ivBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (DoubleClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                // Any exception thrown while resolving or building the route is
                                // caught and dropped, and the user stays on this page.
                                try {
                                    ARouter.getInstance().build(DeepLinkRouter.resolve(topicDetailData.getJumpUrl())).navigation(view.getContext());
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
        );

        topicViewModel.loadTopicDetail(getTaskStarter(), topicId);
    }

    /**
     * Reports stay time as the milliseconds since resumeTimeMillis was set in onResume, together
     * with the topic id serialized by EventTracker.toJsonFiltered.
     */
    @Override
    public void onPause() {
        super.onPause();
        ForumShowData data = new ForumShowData();
        data.setTopicDetail_id(topicId);
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_topicDetail")
                .add("sptime", System.currentTimeMillis() - resumeTimeMillis)
                .add("contents", EventTracker.toJsonFiltered(data))
        );
    }

    /**
     * Written in onResume and read in onPause, which subtracts it from the current time to get the
     * stay duration.
     */
    public long resumeTimeMillis;

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        ForumShowData data = new ForumShowData();
        data.setTopicDetail_id(topicId);
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_topicDetail")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }

    /**
     * Both lists are cleared first, so calling this again rebuilds the two pages instead of
     * appending duplicates. Each page receives topicId, its position as sort type, the current
     * filterType and this activity as its ForumListCallback; a new adapter is installed each time,
     * and tl9 is bound to the pager so its tabs follow the page titles.
     */
    public final void setupTabs() {
        tabTitles.clear();
        tabTitles.add("最热");
        tabTitles.add("最新");
        fragments.clear();
        fragments.add(ForumImageFragment.newTopicInstance(topicId, TAB_HOT, filterType, this));
        fragments.add(ForumImageFragment.newTopicInstance(topicId, TAB_NEW, filterType, this));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewBinding.collectionViewpager.setAdapter(adapter);
        viewBinding.tl9.setViewPager(viewBinding.collectionViewpager);
        viewBinding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position TAB_HOT reports "hot_tab"; every other position reports "new_tab".
                if (position == TAB_HOT) {
                    reportElement("hot_tab", "点击最热", topicId);
                } else {
                    reportElement("new_tab", "点击最新", topicId);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Pushes the current filterType to every page. An exception thrown by one page ends the loop
     * and is discarded, so the pages after it are not reloaded.
     */
    public final void refreshFragments() {
        try {
            for (ForumImageFragment forumImageFragment: fragments) {
                forumImageFragment.reloadByFeedType(filterType);
            }
        } catch (Exception E) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass; a null data intent returns before the
        // result is read.
        if (requestCode == REQUEST_VIDEO_PICK) {
            if (data == null) {
                return;
            }
            List<String> uriLists = Matisse.obtainPathResult(data);
            // Only the first entry of the Matisse result list is used.
            final String uri = uriLists.get(0);

            if (null != uri) {
                // Opens the publish screen with the picked path as "key_video_uri", publish_mode 1
                // and the current topicName as "topicTag".
                ARouter.getInstance().build("/forum/publish")
                        .withString("key_video_uri", uri)
                        .withInt("publish_mode", 1)
                        .withString("topicTag", topicName)
                        .navigation(ForumTopicActivity.this);

            }
        }
    }

    @Override
    public void onLoadData() {
        // A new ScrollOffsetListener is added each time this runs, and every listener added
        // receives the offset changes.
        viewBinding.appbarlayout.addOnOffsetChangedListener(new ScrollOffsetListener());

        viewBinding.ivBack.setOnClickListener((v) -> {
            onBackClicked(v);
        });

        // Shows the injected topicName until the topic detail arrives and the observer in onCreate
        // overwrites it.
        viewBinding.forumTopicTitle.setText(getString(R.string.forum_topic_format, topicName));

        // Fades the publish button out and opens the publish panel; the close handlers later show
        // the button again.
        viewBinding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                showPublishPanel(v);
                reportElement("send_icon", "点击发布", topicId);
            }
        });

        viewBinding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // When requireLogin returns true the tap stops before anything is routed and the
                // panel stays open.
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                ARouter.getInstance().build("/forum/publish")
                        .withString("topicTag", topicName)
                        .navigation(ForumTopicActivity.this);
                // After routing, the panel is hidden and the floating publish button restored, the
                // same pair of steps as the close handlers.
                viewBinding.clPub.setVisibility(View.GONE);
                viewBinding.tvForumTopicPublish.setVisibility(View.VISIBLE);
                reportElement("posts_send", "点击帖子发布", topicId);
            }
        });

        viewBinding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Same login gate as the image entry; the panel is closed only after
                // launchVideoPicker has been called.
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                launchVideoPicker();
                viewBinding.clPub.setVisibility(View.GONE);
                viewBinding.tvForumTopicPublish.setVisibility(View.VISIBLE);
                reportElement("video_send", "点击视频发布", topicId);
            }
        });

        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.clPub.setVisibility(View.GONE);
                viewBinding.tvForumTopicPublish.setVisibility(View.VISIBLE);
            }
        });

        // Toggles the filter dropdown. Closing it restyles the label as grey with the plain icon
        // under FILTER_ALL, or teal with the selected icon under any other filter; opening it
        // makes the label black and bold with the focus icon.
        viewBinding.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (viewBinding.dialogFilter.getVisibility() == View.VISIBLE) {
                    viewBinding.dialogFilter.setVisibility(View.GONE);
                    if (FILTER_ALL == filterType) {
                        viewBinding.tvFilter.setTextColor(getResources().getColor(R.color.color_000000_50));
                        viewBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_forum_tipic_filter), null);
                        viewBinding.tvFilter.setTypeface(Typeface.DEFAULT);
                    } else {
                        viewBinding.tvFilter.setTextColor(getResources().getColor(R.color.color_04cbcd));
                        viewBinding.tvFilter.setTypeface(Typeface.DEFAULT);
                        viewBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_forum_topic_filter_select), null);
                    }
                } else {
                    viewBinding.dialogFilter.setVisibility(View.VISIBLE);
                    viewBinding.tvFilter.setTextColor(getResources().getColor(R.color.color_000000));
                    viewBinding.tvFilter.setTypeface(Typeface.DEFAULT_BOLD);
                    viewBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_topic_topic_filter_focus), null);
                }
                reportElement("filter_icon", "点击筛选", topicId);
            }
        });

        // 点击背景关闭筛选
        viewBinding.vBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Repeats the closing-branch styling of the tvFilter handler; the two must be
                // changed together or the label will look different depending on how the dropdown
                // was closed.
                if (FILTER_ALL == filterType) {
                    viewBinding.tvFilter.setTextColor(getResources().getColor(R.color.color_000000_50));
                    viewBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_forum_tipic_filter), null);
                    viewBinding.tvFilter.setTypeface(Typeface.DEFAULT);
                } else {
                    viewBinding.tvFilter.setTextColor(getResources().getColor(R.color.color_04cbcd));
                    viewBinding.tvFilter.setTypeface(Typeface.DEFAULT);
                    viewBinding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_forum_topic_filter_select), null);
                }
                viewBinding.tvFilter.setTypeface(Typeface.DEFAULT);
                viewBinding.dialogFilter.setVisibility(View.GONE);
            }
        });

        // The three filter buttons act as a radio group: each tap selects exactly one of btnAll,
        // btnImage and btnVideo, marks tvFilter selected only for a non-all filter, sets
        // filterType and then reloads the pages. None of them closes dialogFilter; it stays open
        // until tvFilter or vBottom is tapped.
        viewBinding.btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.btnAll.setSelected(true);
                viewBinding.btnImage.setSelected(false);
                viewBinding.btnVideo.setSelected(false);
                viewBinding.tvFilter.setSelected(false);
                filterType = FILTER_ALL;
                refreshFragments();
                reportElement("no_limit_filter", "点击不限", topicId);
            }
        });

        viewBinding.btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.btnAll.setSelected(false);
                viewBinding.btnImage.setSelected(true);
                viewBinding.btnVideo.setSelected(false);
                viewBinding.tvFilter.setSelected(true);
                filterType = FILTER_IMAGE;
                refreshFragments();
                reportElement("posts_filter", "点击帖子", topicId);
            }
        });

        viewBinding.btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.btnAll.setSelected(false);
                viewBinding.btnImage.setSelected(false);
                viewBinding.btnVideo.setSelected(true);
                viewBinding.tvFilter.setSelected(true);
                filterType = FILTER_VIDEO;
                refreshFragments();
                reportElement("video_filter", "点击视频", topicId);
            }
        });


        // Setting a listener makes vTop clickable, so taps on it are consumed by vTop instead of
        // reaching whatever lies beneath it.
        viewBinding.vTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
            }
        });

        // Tapping the panel's own background closes it and brings the floating publish button
        // back.
        viewBinding.clPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                viewBinding.clPub.setVisibility(View.GONE);
                viewBinding.tvForumTopicPublish.setVisibility(View.VISIBLE);
            }
        });

        // btnAll is preselected to match the initial FILTER_ALL, and setupTabs runs last so the
        // pages are built with that filter.
        viewBinding.btnAll.setSelected(true);
        setupTabs();
    }

    /**
     * On API 33 and above it asks for READ_MEDIA_VIDEO with the media texts, otherwise
     * READ_EXTERNAL_STORAGE with the storage texts. With the permission already granted it calls
     * PictureSelectUtil.b directly with the video MIME set, 1 and REQUEST_VIDEO_PICK; otherwise it
     * makes the same call from onGranted, regardless of isLast.
     */
    public final void launchVideoPicker() {
        String title;
        String content;
        String guide;
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            title = getString(R.string.permission_media_title);
            content = getString(R.string.permission_media_content);
            guide = getString(R.string.permission_media_guide);
            permission = "android.permission.READ_MEDIA_VIDEO";
        } else {
            title = getString(R.string.permission_storage_title);
            content = getString(R.string.permission_storage_content);
            guide = getString(R.string.permission_storage_guide);
            permission = "android.permission.READ_EXTERNAL_STORAGE";
        }
        // The object returned by ServiceFactory.create(this, 4) must be a PermissionChecker2, or
        // this cast throws ClassCastException.
        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(this, 4);
        if (permissionChecker.hasPermission(this, permission)) {
            PictureSelectUtil.b(this, MimeType.ofVideo(), 1, REQUEST_VIDEO_PICK);
        } else {

            permissionChecker.requestPermission(this, permission, new PermissionCallback() {
                @Override
                public void onGranted(String grantedPermission, boolean isLast) {
                    PictureSelectUtil.b(ForumTopicActivity.this, MimeType.ofVideo(), 1, REQUEST_VIDEO_PICK);
                }

                @Override
                public void onDenied(String deniedPermission, boolean checked, boolean isLast) {
                    // The guide text is shown as a toast only when checked is true; any other
                    // denial does nothing.
                    if (checked) {
                        ToastUtils.show(guide);
                    }
                }
            }, new PermissionTipModel(title, content));
        }
    }

    /**
     * Sends one click event for page "shubo_topicDetail" carrying the element id, its label and a
     * topic id; any exception is caught and dropped, so reporting never breaks the click handler
     * calling it. The topicId parameter shadows the field, and every call here passes the field.
     */
    public final void reportElement(String elementId, String elementContent, String topicId) {
        try {
            ForumShowData data = new ForumShowData();
            data.setElement_id(elementId);
            data.setElement_content(elementContent);
            data.setTopicDetail_id(topicId);
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_topicDetail")
                    .add("contents", EventTracker.toJsonFiltered(data))
            );
        } catch (Exception e) {
        }
    }

    /**
     * Fades the tapped view out over 200 ms, then hides it and resets its alpha to 1, so that a
     * later setVisibility(VISIBLE) from a close handler shows it fully opaque.
     */
    public final void showPublishPanel(View v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
                v.setAlpha(1);
            }
        });
        viewBinding.clPub.setVisibility(View.VISIBLE);
        // The static ForumMainFragmentViewModel.isPublishing flag is read each time the panel
        // opens; while it is true the video entry is dimmed to 50% and disabled, so its click
        // listener cannot fire, while the image entry stays usable.
        if (ForumMainFragmentViewModel.isPublishing) {
            viewBinding.ivVideo.setAlpha(0.5f);
            viewBinding.tvVideo.setAlpha(0.5f);
            viewBinding.ivVideo.setEnabled(false);
        } else {
            viewBinding.ivVideo.setAlpha(1f);
            viewBinding.tvVideo.setAlpha(1f);
            viewBinding.ivVideo.setEnabled(true);
        }
        // The close icon turns from -45 to 0 degrees while the panel's top section slides up from
        // 65dp below its place, both over 300 ms.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(viewBinding.ivClose, "rotation",
                -45, 0);
        rotateAnimator.setDuration(300);
        rotateAnimator.start();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(viewBinding.clPubTop, "translationY",
                DensityUtils.dp2px(65), 0);
        translateAnimator.setInterpolator(new DecelerateInterpolator());
        translateAnimator.setDuration(300);
        translateAnimator.start();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * A null list is counted as zero items.
     */
    @Override
    public void onListChanged(List<Object> list, int totalRealSize) {
        int totalSize = list == null ? 0 : list.size();
    }
}
