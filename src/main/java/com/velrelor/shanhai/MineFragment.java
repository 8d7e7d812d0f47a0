/*
 * Shows a user profile page. A non-empty target uid makes it another user's page; otherwise it is
 * the signed-in user's own page. The page has a header with the name, avatar, counts, intro and
 * stats, and a pager of three child pages: works, collections and showroom. onCreate asks the view
 * model for user info and unread flags and subscribes to its keyed results. initView binds the
 * header, builds the pager and wires the clicks, the app-bar fade and the pull-to-refresh. When
 * second-floor tile data arrives, the refresh header switches to a two-level header. Results flow
 * back through the observers into bindUserData, the red dots and setupRefreshHeader. Selecting the
 * showroom page switches the header to a dark palette and posts a tab event to the host activity.
 */
package com.velrelor.shanhai;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.diy.viewmodel.DiyApplicationViewModel;
import com.elvitia.main_forum.image.MyPublishFragment;
import com.elvitia.mainme.databinding.FragmentMineBinding;
import com.elvitia.mylibrary.HomeFeedFragment;
import com.elvitia.mylibrary.ShowRoomFragment;
import com.elvitia.mylibrary.model.MessageConfig;
import com.elvitia.mylibrary.view.MineTwoLevelHeader;
import com.elvitia.mylibrary.viewmodel.MineFragmentViewmodel;
import com.elvitia.mylibrary.voice.ui.VoiceRecordFragment;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.bugly.crashreport.CrashReport;

import app.account.UserSession;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import analytics.EventTracker;

import app.api.ApiUrls;

import app.audio2.PlayerListener;
import app.audio2.PlayerManager;

import app.callback.FollowClickListener;
import app.callback.Resettable;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.PrefsStore;

import app.config5.SwitchConfigManager;

import app.event.TabActionEvents;

import tablayout.OnTabSelectListener;

import app.listener.RetryListener;
import app.listener.UserDataView;

import app.sse.SseClient;

import app.util.CollectionUtils;
import app.util.ScreenUtil;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * targetUid and headerListener are set only through newInstance, so an instance made with the bare
 * constructor behaves as the own-user page. onRetry is implemented empty.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements RetryListener {
    public static final String TAG = "MineFragment";
    /**
     * Request codes passed to router navigation for a result. onActivityResult reacts only to
     * EDIT_NAME, EDIT_AVATAR and SETTING; a LOGIN result falls to its default branch.
     */
    public static final int REQUEST_CODE_LOGIN = 1;
    public static final int REQUEST_CODE_EDIT_NAME = 2;
    public static final int REQUEST_CODE_EDIT_AVATAR = 3;
    public static final int REQUEST_CODE_SETTING = 4;
    /**
     * Pages in fixed order: 0 works, 1 collections, 2 showroom. selectTab, the login and
     * DIY-delete observers and onPageSelected index this list directly, so they all rely on that
     * order.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Filled by setupViewPager. While it is empty, selectTab returns early, hasPages reports false
     * and getPageTitle falls back to titles.
     */
    public ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Filled from string resources in onCreate, which runs before initView builds the pager that
     * reads it.
     */
    public String[] titles = new String[3];
    public MineFragmentViewmodel viewModel;
    public LoginViewModel loginViewModel;
    /**
     * Set only by the key_me_data observer, so it stays null until the first user info response.
     * The avatar and record-entry clicks check it for null before use.
     */
    public UserData userData;
    /**
     * Latest unread flags, possibly null. They are passed whole to the message page when rlMsg is
     * clicked.
     */
    public MessageConfig messageConfig;
    /**
     * Mirrors the last onHiddenChanged value. onPause uses it to skip a stay report that was
     * already sent when the page was hidden.
     */
    public boolean hidden;
    public DiyApplicationViewModel diyViewModel;
    /**
     * A non-null, non-empty value means another user's page; see isOtherUser.
     */
    public String targetUid;
    /**
     * Written only by the player callbacks in playRoomVoice. It decides whether the next play call
     * stops playback or starts it, and which state updateVoicePlayUi draws.
     */
    public boolean voicePlaying;

    /**
     * Host callback for another user's page. It receives that user's data, the follow level and
     * the app-bar offset. The follow click and the offset listener null-check it.
     */
    public UserDataView headerListener;
    public MainActivityViewModel mainViewModel;
    public AppBarOffsetListener offsetListener;
    /**
     * Per-page stale flags keyed by page index 0 to 2. Pull-to-refresh sets all of them, and
     * onPageSelected clears a page's flag after refreshing that page.
     */
    public SparseBooleanArray pageRefreshFlags = new SparseBooleanArray();
    /**
     * Set in onCreate right after its page-view report, so the first onDebouncedResume does not
     * report the same view again.
     */
    public boolean reportPending;

    /**
     * Values under 10000 are returned as plain digits, negatives included. Larger values are shown
     * in units of ten thousand with one decimal and the unit suffix.
     */
    public static String formatCount(int value) {
        if (value < 10000) {
            return String.valueOf(value);
        }
        // Caps the input so the result never exceeds 9999.9 units. For example, 123456789 becomes
        // 99999000, which gives "9999.9" with the suffix.
        int maxValue = Math.min(value, 99999000);
        BigDecimal bigDecimal = new BigDecimal(maxValue);
        BigDecimal divisor = BigDecimal.valueOf(10000.0);
        // Truncates to one decimal rather than rounding. For example, 12345 divided by 10000 is
        // 1.2345, which becomes 1.2; 19999 gives 1.9, not 2.0.
        BigDecimal result = bigDecimal.divide(divisor, 1, RoundingMode.DOWN);
        double doubleValue = result.doubleValue();
        // The double form always prints at least one decimal, so 10000 yields "1.0" followed by
        // the suffix.
        return doubleValue + "万";
    }

    /**
     * A null or empty targetUid builds the own-user page. headerListener is only called on another
     * user's page.
     */
    public static MineFragment newInstance(String targetUid, UserDataView headerListener) {
        MineFragment fragment = new MineFragment();
        fragment.targetUid = targetUid;
        fragment.headerListener = headerListener;
        return fragment;
    }

    /**
     * Sends each page through refreshFragment. It does nothing when the page list is null or
     * empty.
     */
    public final void refreshFragments() {
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                refreshFragment(fragment);
            }
        }
    }

    /**
     * While playing, shows the stop icon, makes the animation visible and loops it, and hides the
     * voice label. When not playing, it restores the play icon and label and stops the loop.
     */
    public final void updateVoicePlayUi() {
        binding.ivRoomVoicePlay.setImageResource(voicePlaying ? R.drawable.ic_voice_stop
                : R.drawable.ic_voice_play);
        binding.viewVoicePlayAnim.setVisibility(voicePlaying ? View.VISIBLE : View.GONE);
        if (voicePlaying) {
            binding.viewVoicePlayAnim.playLoop();
        } else {
            binding.viewVoicePlayAnim.stopLoop();
        }
        binding.tvRoomMuseumVoice.setVisibility(voicePlaying ? View.GONE : View.VISIBLE);
    }

    /**
     * The voice row is shown only on another user's page that has a non-empty museum voice
     * description. The click reads that description again at click time, so it plays the latest
     * bound data.
     */
    public final void bindRoomVoice() {
        if (!isOtherUser()) {
            binding.llRoomVoice.setVisibility(View.GONE);
            return;
        }
        if (userData != null && userData.getUserMuseum() != null && !TextUtils.isEmpty(userData
                .getUserMuseum().getVoiceDesc())) {
            binding.llRoomVoice.setVisibility(View.VISIBLE);
            binding.llRoomVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) return;
                    playRoomVoice(userData.getUserMuseum().getVoiceDesc());
                }
            });
        } else {
            binding.llRoomVoice.setVisibility(View.GONE);
        }
    }

    public final void openGameCenter() {
        ARouter.getInstance().build("/game/main").navigation();
    }

    /**
     * Keeps the full-height background image aligned with the refresh header. Example: screen
     * height 2000 and status bar 80 give fullHeight 2080; with header 200, coordinator top margin
     * 300 and offset 0, extraOffset is 2080-80-200-300-0=1500, so the image sits 1500 px up.
     * Pulling down raises offset, shrinking the shift until it clamps at 0.
     */
    public final void adjustBackgroundOffset(int headerHeight, int offset) {
        try {
            int fullHeight = ScreenUtil.getScreenHeight(getContext()) + ScreenUtil.getStatusBarHeight(getContext());
            int statusHeight = ScreenUtil.getStatusBarHeight(getContext());
            int extraOffset = 0;
            // The coordinator's top margin can be read only from margin layout params. With any
            // other params, extraOffset stays 0 and the image is not shifted.
            if (binding.coordinator.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                extraOffset = fullHeight - statusHeight - headerHeight - ((ViewGroup.MarginLayoutParams) binding
                        .coordinator.getLayoutParams()).topMargin - offset;
            }
            extraOffset = Math.max(extraOffset, 0);
            ViewGroup.LayoutParams layoutParams = binding.ivBackground.getLayoutParams();
            layoutParams.height = fullHeight;
            binding.ivBackground.setLayoutParams(layoutParams);
            binding.ivBackground.setTranslationY(-extraOffset);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Called when the two-level header finishes. It restores the host's navigation background
     * (only when the host is MainActivity) and shows the top tool row.
     */
    public final void showTopTools() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setNavBgVisible(true);
        }
        binding.llTopTools.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the two-level header is released into the second floor. It hides the navigation
     * background and the top tools while that floor is open.
     */
    public final void hideTopTools() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setNavBgVisible(false);
        }
        binding.llTopTools.setVisibility(View.GONE);
    }

    /**
     * Reads the tile data cached under key_second_floor and does nothing without it. A true result
     * from requireLogin, given the tile's login flag, ends the method without navigating.
     */
    public final void openSecondFloor() {
        TilesDataBean data = (TilesDataBean) viewModel.getValue("key_second_floor");
        if (data == null) return;
        String loginState = data.getIsLogin();
        if (UserSession.getInstance().requireLogin(loginState)) {
            return;
        }
        // The tile's jump URL is resolved into a route and opened with a fade transition from the
        // host activity.
        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl()))
                .withTransition(R.anim.fade_in, R.anim.fade_out).navigation(getActivity());
    }

    /**
     * A null argument shows the logged-out placeholders: a login prompt name, the default avatar,
     * zero counts and no red dots. Otherwise it fills the header from the given data. The own-user
     * and other-user branches differ in the intro click, the stats, the follow button and the
     * record entry.
     */
    public final void bindUserData(UserData userData) {
        if (userData == null) {
            // The light palette is applied inside its own try, so a failure there does not stop
            // the placeholders below.
            try {
                binding.tvIntroView.setVisibility(View.GONE);
                applyThemeColors(false);
            } catch (Exception ignored) {
            }
            binding.tvName.setText("点击登录");
            binding.ivAvatar.setImageResource(R.drawable.ic_def_avatar);
            binding.tvFollow.setText("0");
            binding.tvFans.setText("0");
            // The count is formatted into the modian string resource, and buildModianSpan then
            // colors its first three characters.
            binding.tvModian.setText(buildModianSpan(String.format(getString(R.string.modian),
                    "0")));
            binding.llRoomVoice.setVisibility(View.GONE);
            binding.redDotGift.setVisibility(View.GONE);
            binding.redDotMsg.setVisibility(View.GONE);
            binding.redDotSetting.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.GONE);
            binding.llRecordContainer.setVisibility(View.GONE);
            binding.ivGoRecord.setVisibility(View.GONE);
            return;
        }
        binding.tvLogin.setVisibility(View.GONE);
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.tvName.setVisibility(View.VISIBLE);
        binding.tvFollow.setVisibility(View.VISIBLE);
        binding.tvFans.setVisibility(View.VISIBLE);
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.tvName.setText(userData.getNickName());
        // Own-user page: the voice row is hidden, the intro is editable-looking and clickable, and
        // the four stat rows are filled.
        if (!isOtherUser()) {
            binding.llRoomVoice.setVisibility(View.GONE);
            userData.getUserMuseum();
            binding.tvIntroView.setVisibility(View.VISIBLE);
            binding.tvIntroView.setIntroduction(userData.getIntro(), false);
            // Intro text clicks open activities through the fragment's startActivity. The
            // other-user branch removes this listener.
            binding.tvIntroView.setOnTextClickListener(this::startActivity);

            // Each stat falls back to a zero label when the server value is empty, so the row
            // never shows a blank.
            if (!TextUtils.isEmpty(userData.getJoinDay())) {
                binding.tvValue1.setText(userData.getJoinDay());
            } else {
                binding.tvValue1.setText("0天");
            }
            if (!TextUtils.isEmpty(userData.getViewTime())) {
                binding.tvValue2.setText(userData.getViewTime());
            } else {
                binding.tvValue2.setText("0分");
            }
            if (!TextUtils.isEmpty(userData.getViewNum())) {
                binding.tvValue3.setText(userData.getViewNum());
            } else {
                binding.tvValue3.setText("0个");
            }
            if (!TextUtils.isEmpty(userData.getWithDay())) {
                binding.tvValue4.setText(userData.getWithDay());
            } else {
                binding.tvValue4.setText("0天");
            }
            // The reading-record entry is shown only when the experience switch is on. Its
            // exposure is reported on every bind, not once per page.
            if (SwitchConfigManager.getInstance().isExperienceModuleEnabled()) {
                binding.llRecordContainer.setVisibility(View.VISIBLE);
                binding.ivGoRecord.setVisibility(View.VISIBLE);
                viewModel.reportExperienceShow();
            }
        } else {
            // A follow state of 2 is passed to the button as 3; all other values pass through
            // unchanged.
            int followStatus = userData.getFollowState();
            if (followStatus == 2) {
                followStatus = 3;
            }
            binding.btnFollow.setFollow(followStatus);
            binding.btnFollow.setTaskStarter(getTaskStarter());
            binding.btnFollow.setTargetId(userData.getUid());
            binding.btnFollow.setFm(getChildFragmentManager());

            // The host header receives the other user's data on each bind, including the repeated
            // binds from later responses.
            headerListener.showUserData(userData);

            binding.tvIntroView.setVisibility(View.VISIBLE);
            binding.tvIntroView.setIntroduction(userData.getIntro(), true);
            binding.tvIntroView.setOnTextClickListener(null);
            binding.llRecordContainer.setVisibility(View.GONE);
            binding.ivGoRecord.setVisibility(View.GONE);

        }
        // Avatar and creator logo are loaded for both own and other users. The logo stays hidden
        // when its URL is empty.
        ImageLoader2.loadUrlDefault(getContext(), userData.getAvatar(), binding.ivAvatar);
        if (!TextUtils.isEmpty(userData.getCreatorLogo())) {
            Glide.with(getContext()).load(userData.getCreatorLogo()).into(binding.ivLogo);
            binding.ivLogo.setVisibility(View.VISIBLE);
        } else {
            binding.ivLogo.setVisibility(View.GONE);
        }

        // Counts are updated only when dynamic data is present; otherwise the previously shown
        // counts remain.
        if (userData.getUserDynamic() != null) {
            binding.tvFollow.setText(formatCount(userData.getUserDynamic().getFollowNum()));
            binding.tvFans.setText(formatCount(userData.getUserDynamic().getFansNum()));
            binding.tvModian.setText(buildModianSpan(String.format(getString(R.string.modian),
                    formatCount(userData.getUserDynamic().getCoinNum()))));
        }
    }

    /**
     * Called by the key_other_user_unregister observer with the text it received.
     */
    public final void showUnregisterText(String s) {
        binding.tvUnregister.setVisibility(View.VISIBLE);
        binding.tvUnregister.setText(s);
    }

    /**
     * Binds the header from the cached session for the own page, or hides the top tools and shows
     * the follow button for another user. It then builds the pager, listeners and refresh header.
     * onActivityResult calls it again after the settings page.
     */
    @Override
    public void initView() {
        if (!isOtherUser()) {
            if (UserSession.getInstance().isLoggedIn()) {
                bindUserData(UserSession.getInstance().toUserData());
            } else {
                bindUserData(null);
            }
        } else {
            binding.llTopTools.setVisibility(View.GONE);
            binding.btnFollow.setVisibility(View.VISIBLE);
        }
        // Writes the sp_my_reward flag as true on every call.
        PrefsStore.putBoolean("", "sp_my_reward",
                true);

        // setupViewPager runs before bindClickListeners, so the page-change listener it registers
        // always finds the page list filled.
        setupViewPager();
        bindClickListeners();
        offsetListener = new AppBarOffsetListener();
        binding.appbarlayout.addOnOffsetChangedListener(offsetListener);

        // Pull-to-refresh on a logged-out own page fetches nothing and only closes the header
        // after 1000 ms.
        binding.refreshLayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!isOtherUser() && !UserSession.getInstance().isLoggedIn()) {
                    binding.refreshLayoutMain.finishRefresh(1000);
                    return;
                }
                // Marks pages 0 to 2 stale so each is reloaded when next selected. The current
                // page is reset directly on the next line, and its flag stays set.
                for (int i = 0; i < pageRefreshFlags.size(); i++) {
                    pageRefreshFlags.put(i, true);
                }
                refreshCurrentFragment();
                if (!isOtherUser()) {
                    // Unread flags are fetched only for the own page.
                    viewModel.requestMessageUnread(getTaskStarter());
                }
                // The endpoint follows the page owner, and targetUid is null on the own page.
                viewModel.requestUserInfo(getTaskStarter(), isOtherUser() ? ApiUrls.USER_INFO_OTHER : ApiUrls.USER_INFO_SELF, targetUid);
            }
        });
        // Installs the plain refresh header. The key_second_floor observer replaces it once tile
        // data arrives.
        setupRefreshHeader(null);
        if (!isOtherUser()) {
            // Second-floor tiles are requested only for the own page, so other users' pages keep
            // the plain header.
            viewModel.requestSecondFloor(getTaskStarter());
        }
    }

    /**
     * A true argument applies the dark palette, which onPageSelected uses when the showroom page
     * is selected; false applies the light one. Both send the tab event with enabled set to the
     * argument. Any exception stops the remaining updates and is dropped, so the colors can end up
     * only partly changed.
     */
    public final void applyThemeColors(boolean isFull) {
        // The event is created outside the try, so it exists even if a color call fails. It is
        // posted only when every call before the post succeeds.
        TabActionEvents event = BeaconFactory.create(TabActionEvents.class,
                "ACTION_CHANGE_TAB_RESOURCE");
        try {
            if (isFull) {
                event.enabled = true;
                binding.tl9.setBackgroundColor(getColorCompat(R.color.color_000000));
                binding.vDivider.setBackgroundColor(getColorCompat(R.color.color_0a0a0a));
                binding.rlUserRoot.setBackground(getResources().getDrawable(R.drawable.bg_000000_right_top_18));
                binding.tvName.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tvFans.setTextColor(getColorCompat(R.color.color_FFFFFF));
                binding.tvFollow.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tvFansTitle.setTextColor(getColorCompat(R.color.color_FFFFFF_50));
                binding.tvFollowTitle.setTextColor(getColorCompat(R.color.color_FFFFFF_50));
                binding.tl9.setTabColors(getColorCompat(R.color.color_ffffff),
                        getColorCompat(R.color.color_FFFFFF_60));
                binding.tl9.setIndicatorColor(getColorCompat(R.color.color_FFFFFF_20));
                binding.tvUnregister.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tvValue1.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tvValue2.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tvValue3.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tvValue4.setTextColor(getColorCompat(R.color.color_ffffff));
                binding.tv1.setTextColor(getColorCompat(R.color.color_FFFFFF_40));
                binding.tv2.setTextColor(getColorCompat(R.color.color_FFFFFF_40));
                binding.tv3.setTextColor(getColorCompat(R.color.color_FFFFFF_40));
                binding.tv4.setTextColor(getColorCompat(R.color.color_FFFFFF_40));
                binding.line1.setBackgroundColor(getColorCompat(R.color.color_FFFFFF_20));
                binding.line2.setBackgroundColor(getColorCompat(R.color.color_FFFFFF_20));
                binding.line3.setBackgroundColor(getColorCompat(R.color.color_FFFFFF_20));
                binding.tvUnregister.setBackgroundColor(getColorCompat(R.color.color_000000));
                binding.llRecordContainer.setBackground(getResources().getDrawable(R.drawable.bg_ffffff10_7));
                binding.ivGoRecord.setBackground(getResources().getDrawable(R.drawable.bg_ffffff03_7));
                binding.ivGoRecord.setImageResource(R.drawable.ic_record_go_black);
            } else {
                event.enabled = false;
                binding.tl9.setBackgroundColor(getColorCompat(R.color.color_FFFFFF));
                binding.vDivider.setBackgroundColor(getColorCompat(R.color.color_f1f3f5));
                binding.rlUserRoot.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_right_top_18));
                binding.tvName.setTextColor(getColorCompat(R.color.color_000000));
                binding.tvFans.setTextColor(getColorCompat(R.color.color_000000));
                binding.tvFollow.setTextColor(getColorCompat(R.color.color_000000));
                binding.tvValue1.setTextColor(getColorCompat(R.color.color_000000));
                binding.tvValue2.setTextColor(getColorCompat(R.color.color_000000));
                binding.tvValue3.setTextColor(getColorCompat(R.color.color_000000));
                binding.tvValue4.setTextColor(getColorCompat(R.color.color_000000));
                binding.tv1.setTextColor(getColorCompat(R.color.color_000000));
                binding.tv2.setTextColor(getColorCompat(R.color.color_000000));
                binding.tv3.setTextColor(getColorCompat(R.color.color_000000));
                binding.tv4.setTextColor(getColorCompat(R.color.color_000000));

                binding.line1.setBackgroundColor(getColorCompat(R.color.color_000000_10));
                binding.line2.setBackgroundColor(getColorCompat(R.color.color_000000_10));
                binding.line3.setBackgroundColor(getColorCompat(R.color.color_000000_10));

                binding.tvFansTitle.setTextColor(getColorCompat(R.color.color_000000_40));
                binding.tvFollowTitle.setTextColor(getColorCompat(R.color.color_000000_40));

                binding.tl9.setTabColors(getColorCompat(R.color.color_000000),
                        getColorCompat(R.color.color_000000_60));
                binding.tl9.setIndicatorColor(getColorCompat(R.color.color_000000_50));
                binding.tvUnregister.setTextColor(getColorCompat(R.color.color_000000_50));
                binding.tvUnregister.setBackgroundColor(getColorCompat(R.color.color_FFFFFF));
                binding.ivGoRecord.setImageResource(R.drawable.ic_go_mine);
                binding.llRecordContainer.setBackground(getResources().getDrawable(R.drawable.bg_fff6f8fa_7));
                binding.ivGoRecord.setBackground(getResources().getDrawable(R.drawable.bg_02000000_7));

            }
            // Tells the host activity which palette is active, then switches the intro view's mode
            // to match.
            getActivityMessenger(TabActionEvents.class).post(event);
            binding.tvIntroView.setCaptainMode(isFull);
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches the pager to page index and, for the works or collections page, selects a sub-tab
     * inside it. With refresh true, the chosen page is also reloaded. It returns silently when the
     * binding is gone, no titles are loaded, or index is outside 0 to 2.
     */
    public void selectTab(int index, int tab0, int tab1, boolean refresh) {
        if (binding == null) {
            return;
        }
        if (index >= titles.length || CollectionUtils.isEmpty(pageTitles)) {
            return;
        }
        if (index < 0) {
            return;
        }
        binding.collectionViewpager.setCurrentItem(index);
        // The sub-tab is selected 200 ms later through the pager's handler, giving the child page
        // time to settle after setCurrentItem.
        if (index == 0 && fragments.get(index) instanceof MineCreateFragment) {
            MineCreateFragment createFragment = (MineCreateFragment) fragments.get(index);
            binding.collectionViewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    createFragment.selectTab(tab0);
                }
            }, 200L);
        } else if (index == 1 && fragments.get(index) instanceof MineCollectFragment) {
            MineCollectFragment collectFragment = (MineCollectFragment) fragments.get(index);
            binding.collectionViewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectFragment.selectTab(tab1);
                }
            }, 200L);
        } else {
            binding.collectionViewpager.setCurrentItem(index);
        }
        // The page reload runs at once, without waiting for the delayed sub-tab selection.
        if (!refresh) {
            return;
        }
        if (index == 2 && fragments.get(index) instanceof ShowRoomFragment) {
            ((ShowRoomFragment) fragments.get(index)).refreshAntiques();
        } else if (index == 1 && fragments.get(index) instanceof MineCollectFragment) {
            ((MineCollectFragment) fragments.get(index)).refreshCurrentFeed();
        } else if (index == 0 && fragments.get(index) instanceof MineCreateFragment) {
            ((MineCreateFragment) fragments.get(index)).refreshFragments();
        }
    }

    /**
     * Registers a new multi-listener on each call, which the refresh layout uses to drive the
     * title text, reports and the top-tool visibility. A null tilesBean installs the plain header;
     * otherwise a two-level header is installed with the tile's prompts and background image.
     */
    public void setupRefreshHeader(TilesDataBean tilesBean) {
        binding.refreshLayoutMain.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                switch (newState) {
                    case None:
                    case PullDownToRefresh:
                        // Each tile prompt overrides the default string only when it is non-empty.
                        if (tilesBean != null && !tilesBean.getPromptNotPullText().isEmpty()) {
                            binding.tvTwoLevelTitle.setText(tilesBean.getPromptNotPullText());
                        } else {
                            binding.tvTwoLevelTitle.setText(getString(R.string.two_level_pull_refresh));
                        }
                        break;
                    case Refreshing:
                        // A refresh is reported only while the two-level header is installed, that
                        // is after tile data was received.
                        if (isTwoLevelHeaderShowing()) {
                            MineFragmentViewmodel.reportModuleClick("refresh_second_floor", "点击刷新");
                        }
                        break;
                    case RefreshReleased:
                        binding.tvTwoLevelTitle.setText(getString(R.string.refreshing));
                        break;
                    case ReleaseToRefresh:
                        if (tilesBean != null && !tilesBean.getPromptLess20Text().isEmpty()) {
                            binding.tvTwoLevelTitle.setText(tilesBean.getPromptLess20Text());
                        } else {
                            binding.tvTwoLevelTitle.setText(getString(R.string.two_level_release));
                        }
                        break;
                    case ReleaseToTwoLevel:
                        if (tilesBean != null && !tilesBean.getPromptGreater20Text().isEmpty()) {
                            binding.tvTwoLevelTitle.setText(tilesBean.getPromptGreater20Text());
                        } else {
                            binding.tvTwoLevelTitle.setText(getString(R.string.two_level_done));
                        }
                        // Reported every time the drag crosses into the release-to-second-floor
                        // state, even if the user then pulls back.
                        MineFragmentViewmodel.reportModuleClick("enter_second_floor", "点击进入二楼");
                        break;
                    case RefreshFinish:
                        binding.tvTwoLevelTitle.setText(getString(R.string.refresh_done));
                        break;
                    // The top tools are hidden while the second floor opens and shown again when
                    // it finishes. Reaching TwoLevel navigates to the tile's page.
                    case TwoLevelReleased:
                        hideTopTools();
                        break;
                    case TwoLevelFinish:
                        showTopTools();
                        break;
                    case TwoLevel:
                        openSecondFloor();
                        MineFragmentViewmodel.reportModuleShow("second_floor_pop", "二楼曝光");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                          int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight,
                        maxDragHeight);
                // Keeps the background in step with every header movement, using the header's own
                // height.
                adjustBackgroundOffset(headerHeight, offset);
            }
        });
        // Runs before the header is replaced below, so getHeaderHeight still returns the height of
        // the header installed until now.
        adjustBackgroundOffset(getHeaderHeight(), 0);
        if (tilesBean == null) {
            binding.llTwoLevelTitle.setVisibility(View.GONE);
            CustomRefreshHeader header = (CustomRefreshHeader) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_mine_header_custom, null);
            binding.refreshLayoutMain.setRefreshHeader(header);
        } else {
            binding.llTwoLevelTitle.setVisibility(View.VISIBLE);
            if (tilesBean.getPromptNotPullText().isEmpty()) {
                binding.tvTwoLevelTitle.setText(getString(R.string.two_level_pull_refresh));
            } else {
                binding.tvTwoLevelTitle.setText(tilesBean.getPromptNotPullText());
            }
            MineTwoLevelHeader header = (MineTwoLevelHeader) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_mine_header_two_level, null);
            binding.refreshLayoutMain.setRefreshHeader(header);
            // A local image path, when present, wins over the remote content image.
            String imgUrl = TextUtils.isEmpty(tilesBean.getLocalImgPath()) ?
                    tilesBean.getContentImage() : tilesBean.getLocalImgPath();
            if (!imgUrl.isEmpty()) {
                ImageLoader2.loadUrlDefault(getContext(), imgUrl, binding.ivBackground);
            }
        }
    }

    /**
     * True only after setupRefreshHeader received tile data and installed the two-level header.
     */
    public final boolean isTwoLevelHeaderShowing() {
        return binding.refreshLayoutMain.getRefreshHeader() instanceof MineTwoLevelHeader;
    }

    /**
     * Closes an open second floor. It is called from onResume, so coming back from the
     * second-floor page collapses it.
     */
    public final void finishTwoLevelHeader() {
        if (!(binding.refreshLayoutMain.getRefreshHeader() instanceof TwoLevelHeader)) {
            return;
        }
        ((TwoLevelHeader) binding.refreshLayoutMain.getRefreshHeader()).finishTwoLevel();
    }

    /**
     * The two-level header reports its own height, and the plain header uses its fixed default.
     * Any other header, or none, gives 0.
     */
    public final int getHeaderHeight() {
        if (binding.refreshLayoutMain.getRefreshHeader() != null) {
            if (binding.refreshLayoutMain.getRefreshHeader() instanceof MineTwoLevelHeader) {
                return ((MineTwoLevelHeader) binding.refreshLayoutMain.getRefreshHeader())
                        .getHeaderHeight();
            } else if (binding.refreshLayoutMain.getRefreshHeader() instanceof CustomRefreshHeader) {
                return CustomRefreshHeader.DEFAULT_HEIGHT;
            }
        }
        return 0;
    }

    /**
     * On each debounced resume, the own logged-in page re-fetches unread flags and its own info.
     */
    @Override
    public void onDebouncedResume() {
        super.onDebouncedResume();
        if (!isOtherUser() && viewModel != null && UserSession.getInstance().isLoggedIn()) {
            viewModel.requestMessageUnread(getTaskStarter());
            viewModel.requestUserInfo(getTaskStarter(), ApiUrls.USER_INFO_SELF, null);
        }
        // The first resume after onCreate consumes reportPending instead of reporting, because
        // onCreate already sent the page view.
        if (!reportPending) {
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_myCurator"));
        } else {
            reportPending = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EDIT_NAME:
            case REQUEST_CODE_EDIT_AVATAR:
                // After editing the name or avatar, the own info is fetched again so the header
                // shows the change.
                viewModel.requestUserInfo(getTaskStarter(), ApiUrls.USER_INFO_SELF, targetUid);
                break;
            case REQUEST_CODE_SETTING:
                // initView rebuilds the header, pager and listeners. The pager returns to page 0,
                // which is not the showroom, so the light palette is forced.
                initView();
                applyThemeColors(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view model is scoped to this fragment. Login, DIY and main view models come
        // from the shared scope, so their events can come from other screens.
        viewModel = getViewModel(MineFragmentViewmodel.class);
        loginViewModel = getGlobalViewModel(LoginViewModel.class);
        diyViewModel = getGlobalViewModel(DiyApplicationViewModel.class);
        mainViewModel = getGlobalViewModel(MainActivityViewModel.class);

        // Another user's page fetches only that user's info. The own page fetches unread flags and
        // info only when logged in.
        if (isOtherUser()) {
            viewModel.requestUserInfo(getTaskStarter(), isOtherUser() ? ApiUrls.USER_INFO_OTHER : ApiUrls.USER_INFO_SELF, targetUid);
        } else {
            if (UserSession.getInstance().isLoggedIn()) {
                viewModel.requestMessageUnread(getTaskStarter());
                viewModel.requestUserInfo(getTaskStarter(), isOtherUser() ? ApiUrls.USER_INFO_OTHER : ApiUrls.USER_INFO_SELF, targetUid);
            }
        }
        // Observers are registered once per fragment instance with the fragment as lifecycle
        // owner. Their callbacks touch the binding, so they rely on the view being created when
        // values are delivered.
        observeViewModels();
        titles[0] = getString(R.string.title_work);
        titles[1] = getString(R.string.collects);
        titles[2] = getString(R.string.my_showroom);
        // Reports the page view here and sets reportPending so the first resume does not duplicate
        // it.
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_myCurator"));
        reportPending = true;
    }

    @Override
    public void onRetry() {
    }

    /**
     * Stops the shared player so room voice playback does not continue after the page is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.getInstance().stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * True once setupViewPager has added at least one title.
     */
    public boolean hasPages() {
        return !CollectionUtils.isEmpty(pageTitles);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding reports the stay time since resumeTimeMillis, which comes from the base class.
        // This flag then makes onPause skip a second report.
        this.hidden = hidden;
        if (hidden) {
            EventTracker.reportStay(new ReportParams().add("page", "shubo_myCurator")
                    .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden page already reported its stay in onHiddenChanged.
        if (hidden) return;
        EventTracker.reportStay(new ReportParams().add("page", "shubo_myCurator")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collapses a second floor left open when the user navigated away from it.
        finishTwoLevelHeader();
    }

    @Override
    public FragmentMineBinding createBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    /**
     * Colors characters 0 to 3 of the text. The text must be at least three characters long, or
     * setSpan throws.
     */
    public final SpannableString buildModianSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan spanGold = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFFFF));
        spannableString.setSpan(spanGold, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each click first passes the fast-double-click check and returns on a repeat. Entries that
     * need a session go through requireLogin, or route to login when logged out.
     */
    public final void bindClickListeners() {
        binding.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // The settings icon does not navigate itself. It posts a drawer event to the host
                // activity and reports the click.
                TabActionEvents event = BeaconFactory.create(TabActionEvents.class,
                        "ACTION_SHOW_DRAWER");
                getActivityMessenger(TabActionEvents.class).post(event);
                MineFragmentViewmodel.reportModuleClick("my_setting", "更多功能点击");
            }
        });
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // On another user's page, the avatar opens a full image view. On the own page it
                // opens the avatar editor for a result when logged in, and login otherwise.
                if (isOtherUser() && userData != null) {
                    ARouter.getInstance().build("/library/image_browse")
                            .withString("current_url", userData.getAvatar())
                            .navigation(getContext());
                } else {
                    if (UserSession.getInstance().isLoggedIn()) {
                        ARouter.getInstance().build("/main_me/editAvatar").navigation(getActivity(), REQUEST_CODE_EDIT_AVATAR);
                    } else {
                        ARouter.getInstance().build("/base_core/login").navigation(getActivity(), REQUEST_CODE_LOGIN);
                    }
                }
            }
        });
        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // Names on other users' pages are not editable.
                if (isOtherUser()) return;
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/main_me/editName").navigation(getActivity(), REQUEST_CODE_EDIT_NAME);
                } else {
                    ARouter.getInstance().build("/base_core/login").navigation(getActivity(), REQUEST_CODE_LOGIN);
                }
            }
        });
        binding.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // Login is required only to view one's own lists. key_tab false opens the follow
                // tab, and true (below) opens the fans tab.
                if (!isOtherUser()) {
                    if (UserSession.getInstance().requireLogin("1")) return;
                }
                ARouter.getInstance().build("/me/follow_fans").withBoolean("key_tab", false)
                        .withBoolean("key_is_other", isOtherUser())
                        .withString("key_target_uid", targetUid)
                        .navigation(getActivity());
            }
        });
        binding.tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (!isOtherUser()) {
                    if (UserSession.getInstance().requireLogin("1")) return;
                }
                ARouter.getInstance().build("/me/follow_fans").withBoolean("key_tab", true)
                        .withBoolean("key_is_other", isOtherUser())
                        .withString("key_target_uid", targetUid)
                        .navigation(getActivity());
            }
        });
        // The title labels forward to the count views' click handlers, so both open the same list
        // page.
        binding.tvFollowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                binding.tvFollow.performClick();
            }
        });
        binding.tvFansTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                binding.tvFans.performClick();
            }
        });
        binding.rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                // The current unread flags travel with the route, so the message page can show
                // them without refetching.
                ARouter.getInstance().build("/me/message")
                        .withSerializable("key_unread_status", messageConfig)
                        .navigation();
                MineFragmentViewmodel.reportModuleClick("my_mail", "站内信点击");
            }
        });
        binding.collectionViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keys 0 to 2 are inserted in order and the sparse array keeps keys sorted, so
                // valueAt(position) reads the flag of page position.
                if (pageRefreshFlags.valueAt(position)) {
                    refreshCurrentFragment();
                    pageRefreshFlags.put(position, false);
                }
                // Only the showroom page turns on the dark palette; any other page restores the
                // light one.
                applyThemeColors(fragments.get(position) instanceof ShowRoomFragment);
            }
        });

        binding.rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                if (viewModel != null) {
                    // The prize red dot is reported as seen before the web page opens.
                    viewModel.reportRedDot(getTaskStarter(), "myPrize");
                }
                ARouter.getInstance().build("/app/web")
                        .withString("web_url", "https://mall.shop.example/rewards?isHideNavBar=1").navigation();

                MineFragmentViewmodel.reportModuleClick("my_prize", "我的奖品点击");
            }
        });

        // Remote switches hide the modian and gift entries. Their listeners are still attached,
        // but hidden views cannot be tapped.
        if (!SwitchConfigManager.getInstance().isInteractRelaxEnabled()) {
            binding.llModian.setVisibility(View.GONE);
        }
        if (!SwitchConfigManager.getInstance().isBtnTradeEnabled()) {
            binding.rlGift.setVisibility(View.GONE);
        }
        binding.llModian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                if (UserSession.getInstance().requireLogin("1")) {
                    return;
                }
                // Opens the gold web page without a navigation bar and reports the click with the
                // same URL.
                ARouter.getInstance().build("/app/web").withBoolean("isHideNavBar", true).withString("web_url", ApiUrls.GOLD_WEB_URL).navigation();

                MineFragmentViewmodel.reportActivityClick("my_gold", "山海金点击", ApiUrls.GOLD_WEB_URL);
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                ARouter.getInstance().build("/base_core/login").navigation(getActivity(), REQUEST_CODE_LOGIN);
            }
        });

        binding.btnFollow.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int level) {
                // Follow clicks on another user's page forward the new level to the host header
                // when one is set.
                if (headerListener == null) {
                    return;
                }
                headerListener.setLevel(level);
            }
        });

        binding.llRecordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // Until the user info response arrives the entry is shown from session data.
                String jumpUrl = userData != null ? userData.getReadRecordJumpUrl() : UserSession.getInstance().getReadRecordJumpUrl();
                // The URL is resolved into a route and opened from the clicked view's context,
                // then the click is reported.
                ARouter.getInstance().build(DeepLinkRouter.resolve(jumpUrl)).navigation(v.getContext());
                viewModel.reportExperienceClick();
            }
        });

        binding.ivSet2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // Settings is opened for a result, so onActivityResult rebuilds the view on
                // return. The cast requires the context to be an Activity.
                ARouter.getInstance().build("/me/setting").navigation((Activity) getContext(), REQUEST_CODE_SETTING);
            }
        });
    }

    /**
     * Subscribes to user info, unread flags, second-floor tiles, login changes, DIY deletion,
     * video deletion and other-user deregistration. Each key is observed with the fragment as
     * owner.
     */
    public final void observeViewModels() {
        viewModel.observeKey(this, "key_me_data", false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData userData) {
                // A null response only hides the intro. The previous userData and header text are
                // kept.
                if (userData == null) {
                    binding.tvIntroView.setVisibility(View.GONE);
                    return;
                }
                MineFragment.this.userData = userData;
                bindUserData(MineFragment.this.userData);
            }
        });

        viewModel.observeKey(this, "key_unread", false, new LiveDataObserver<MessageConfig>() {
            @Override
            public void onChanged(@Nullable MessageConfig messageConfig) {
                // The config is stored even when null, and a null value clears all three red dots.
                MineFragment.this.messageConfig = messageConfig;
                if (messageConfig != null) {
                    binding.redDotMsg.setVisibility(messageConfig.hasMsgRedDot() ? View.VISIBLE
                            : View.GONE);
                    binding.redDotSetting.setVisibility(messageConfig.hasSettingRedDot() ?
                            View.VISIBLE : View.GONE);
                    binding.redDotGift.setVisibility(messageConfig.hasGiftRedDot() ? View.VISIBLE :
                            View.GONE);
                } else {
                    binding.redDotMsg.setVisibility(View.GONE);
                    binding.redDotSetting.setVisibility(View.GONE);
                    binding.redDotGift.setVisibility(View.GONE);
                }
            }
        });

        viewModel.observeKey(this, "key_second_floor", false, new LiveDataObserver<TilesDataBean>() {
            @Override
            public void onChanged(@Nullable TilesDataBean tilesDataBean) {
                // Each tile update reinstalls the refresh header and its listener; a null update
                // restores the plain header.
                setupRefreshHeader(tilesDataBean);
            }
        });

        loginViewModel.observeKey(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object s) {
                // Login changes matter only for the own page.
                if (isOtherUser()) {
                    return;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    bindUserData(UserSession.getInstance().toUserData());
                    try {
                        // After login, notification permission is requested when not yet granted.
                        // Any failure, such as a missing activity, is ignored.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    100);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // On logout the SSE connection is closed before the page is reset to
                    // placeholders.
                    SseClient.getInstance().closeConnection();
                    bindUserData(null);
                }
                // Crash reports are tagged with the current session's user id after every login
                // change.
                CrashReport.setUserId(getContext(), UserSession.getInstance().getUserId());
                refreshCurrentFragment();
                // The works page is expected at index 0. If the cast or call fails, the exception
                // is dropped.
                try {
                    ((MineCreateFragment) fragments.get(0)).deactivateFragments();
                } catch (Exception ignored) {
                }
            }
        });

        diyViewModel.observeKey(this, "key_diy_delete_suc", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object target) {
                try {
                    // A DIY deletion reloads only the collections page at index 1, whichever page
                    // is showing.
                    refreshFragment(fragments.get(1));
                } catch (Exception ignored) {
                }
            }
        });

        mainViewModel.observeKey(this, "key_mine_video_delete_suc", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean target) {
                // Only an explicit TRUE triggers a reload, so null and false are ignored.
                if (Boolean.TRUE.equals(target)) {
                    refreshCurrentFragment();
                }
            }
        });
        mainViewModel.observeKey(this, "key_other_user_unregister", false, new LiveDataObserver<String[]>() {
            @Override
            public void onChanged(@Nullable String[] target) {
                // The array carries the user id at index 0 and the text to show at index 1. It
                // applies only to the other user currently shown.
                if (isOtherUser() && TextUtils.equals(target[0], targetUid)) {
                    showUnregisterText(target[1]);
                }
            }
        });
    }

    /**
     * Rebuilds the three pages and a new adapter on each call. first records whether the page list
     * was just created, so a rebuild also resets the tab strip.
     */
    public final void setupViewPager() {
        boolean first = false;
        if (fragments == null) {
            fragments = new ArrayList<>();
            first = true;
        }
        // Clearing before adding keeps the list at exactly three pages across rebuilds.
        fragments.clear();
        fragments.add(MineCreateFragment.newInstance(targetUid));
        pageTitles.add(titles[0]);
        pageRefreshFlags.put(0, false);

        fragments.add(MineCollectFragment.newInstance(isOtherUser(), targetUid));
        pageTitles.add(titles[1]);
        pageRefreshFlags.put(1, false);
        // The showroom gets the target uid for another user and an empty string for the own page,
        // plus any user data already bound.
        fragments.add(ShowRoomFragment.newInstance(isOtherUser() ? targetUid : "", userData));
        pageTitles.add(titles[2]);
        pageRefreshFlags.put(2, false);
        // A new adapter each time makes the pager drop its old page set and use the fresh
        // fragments.
        CollectionPagerAdapter adapter = new CollectionPagerAdapter(getChildFragmentManager());
        binding.collectionViewpager.setAdapter(adapter);
        binding.tl9.setViewPager(binding.collectionViewpager);
        // On a rebuild the tab strip is reset to the first page
        if (first == false) {
            binding.tl9.setCurrentTabOnly(0);
            binding.tl9.notifyDataSetChanged();
        }
        binding.collectionViewpager.setVisibility(View.VISIBLE);
        binding.collectionViewpager.setNestedScrollingEnabled(true);
        binding.collectionViewpager.setOther(isOtherUser());
        // Tab selection only reports which tab was chosen. Page switching itself comes from the
        // tab strip's link to the pager.
        binding.tl9.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    MineFragmentViewmodel.reportModuleClick("my_works", "我的作品点击");
                } else if (position == 1) {
                    MineFragmentViewmodel.reportModuleClick("my_follow", "我的收藏点击");
                } else if (position == 2) {
                    MineFragmentViewmodel.reportModuleClick("my_curator", "我的展馆点击");
                }
            }
        });
    }

    /**
     * Any failure, such as no binding or no pages yet, yields false.
     */
    public boolean isShowRoomSelected() {
        boolean result = false;
        try {
            int currentPosition = binding.collectionViewpager.getCurrentItem();
            Fragment fragment = fragments.get(currentPosition);
            result = (fragment instanceof ShowRoomFragment);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The call toggles: while playing it stops and returns, otherwise it starts the URL. An empty
     * URL starts nothing.
     */
    public final void playRoomVoice(String url) {
        if (voicePlaying) {
            PlayerManager.getInstance().stop();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // voicePlaying changes only inside these callbacks, so the UI follows the player's
        // reported state rather than the call.
        PlayerManager.getInstance().play(getActivity(), Uri.parse(url),
                new PlayerListener() {
                    @Override
                    public void onCompleted(Uri playUri) {
                        voicePlaying = false;
                        updateVoicePlayUi();
                    }

                    @Override
                    public void onPaused(Uri playUri) {
                        voicePlaying = false;
                        updateVoicePlayUi();
                    }

                    @Override
                    public void onStopped(Uri playUri) {
                        voicePlaying = false;
                        updateVoicePlayUi();
                    }

                    @Override
                    public void onStarted(Uri playUri) {
                        voicePlaying = true;
                        updateVoicePlayUi();
                    }

                    @Override
                    public void onTick(int currentTime, int duration) {
                    }
                }
        );
    }

    /**
     * Serves the instances held in fragments, and only the current page is resumed. destroyItem
     * does nothing, so pages scrolled away are not removed by this adapter.
     */
    public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
            // Falls back to the resource titles when pageTitles is empty or shorter than the page
            // count.
            if (CollectionUtils.isEmpty(pageTitles) || position >= pageTitles.size()) {
                return titles[position];
            }
            return pageTitles.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
        }
    }

    /**
     * Fades the toolbar background in as the app bar collapses and forwards the raw offset to the
     * host header.
     */
    public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Nothing updates while the tab strip is hidden.
            if (binding.tl9.getVisibility() == View.GONE) {
                return;
            }
            int fullHeight = appBarLayout.getTotalScrollRange();
            // Example: range 400 and offset -200 give 0.5*255=127.5, which becomes 127. With range
            // 0, an offset of 0 gives NaN, which casts to 0, and a nonzero offset gives infinity,
            // which is clamped to 255.
            int alpha = (int) ((Math.abs(verticalOffset) * 1.0f / fullHeight) * 255);

            if (alpha <= 0) {
                alpha = 0;
            } else if (alpha > 255) {
                alpha = 255;
            }
            binding.bgToolbar.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_3c898b), alpha));
            if (headerListener == null) {
                return;
            }
            // The host receives the signed offset, which is 0 when expanded and negative when
            // collapsed.
            headerListener.setCount(verticalOffset);
        }
    }

    /**
     * Resets the current page through its Resettable interface, then closes the refresh header
     * after 2000 ms. If the page is missing or not Resettable, the exception is dropped before
     * finishRefresh, so the header stays open.
     */
    public final void refreshCurrentFragment() {
        try {
            int pos = binding.collectionViewpager.getCurrentItem();
            Fragment frag = fragments.get(pos);
            Resettable resettable = (Resettable) frag;
            resettable.reset();
            binding.refreshLayoutMain.finishRefresh(2000);
        } catch (Exception ignored) {
        }
    }

    /**
     * Dispatches to each known page type's reload method. Any other type is ignored.
     */
    public final void refreshFragment(Fragment target) {
        if (target instanceof ShowRoomFragment) {
            ((ShowRoomFragment) target).refreshAntiques();
        } else if (target instanceof HomeFeedFragment) {
            ((HomeFeedFragment) target).loadFeeds();
        } else if (target instanceof MineCollectFragment) {
            ((MineCollectFragment) target).refreshCurrentFeed();
        } else if (target instanceof MyPublishFragment) {
            ((MyPublishFragment) target).reloadData();
        }
    }

    /**
     * Lets the host update the follow button, for example after following elsewhere.
     */
    public void setFollowState(int followStatus) {
        binding.btnFollow.setFollow(followStatus);
    }

    /**
     * Both null and empty targetUid mean the own page.
     */
    public final boolean isOtherUser() {
        return targetUid != null && !targetUid.isEmpty();
    }

    /**
     * Shows the voice recording dialog. When it reports a refresh, the own user info is fetched
     * again so the header picks up the new voice.
     */
    public final void registerVoiceRecordCallback() {
        VoiceRecordFragment.showDialog(getChildFragmentManager(),
                new VoiceRecordFragment.RefreshDataListener() {
                    @Override
                    public void onRefresh() {
                        viewModel.requestUserInfo(getTaskStarter(), ApiUrls.USER_INFO_SELF, null);
                    }
                }
        );
    }
}
