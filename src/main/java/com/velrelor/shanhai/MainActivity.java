/*
 * Runs the app's main screen: a bottom tab host whose tabs come from switch flags and an optional
 * remote navigation style, a daily-artifact splash card shown before home, a side drawer, update
 * checks and deep-link routing. onCreate sets up the view models, requests the bottom navigation,
 * builds the tabs from the database (at once or after the config load) and requests the daily
 * artifact. The card's show and hide callbacks end in skipToHome, which registers the network
 * listener, checks for updates and routes any jump_data extra. The tabCodes list holds one code
 * per added tab in tab order, and selectTab, createTabView, onTabChanged and applyNavBeans all
 * index it by tab position. Navigation rows from the key_nav observer are written to the database
 * on a pool thread with their icons preloaded, and applyNavBeans turns such a list into the
 * navBeans map that picks remote or default tab styling.
 */
package com.velrelor.shanhai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.update.proxy.UpdateProxy;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.imgo.util.ThreadManager;
import com.igexin.sdk.PushManager;
import com.velrelor.shanhai.beta.BetaVerifyActivity;
import com.velrelor.shanhai.databinding.ActivityMainBinding;
import com.velrelor.shanhai.forum.ForumMainFragment;
import com.velrelor.shanhai.interact.InteractMainFragment;
import com.velrelor.shanhai.tab.MainTabView;
import com.velrelor.shanhai.widget.MgFragmentTabHost;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.alllibrary.AllLibraryHomeFragment;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.GeTuiViewModel;
import com.elvitia.basecore.message.HomeTwoLevelViewModel;
import com.elvitia.basecore.message.MainActivityViewModel;
import com.elvitia.basecore.model.BottomNavBean;
import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.thread.GlobalThreadPriority;
import com.elvitia.detail.ui.AntiqueDetailFragment;
import com.elvitia.mylibrary.HomeFragment;
import com.elvitia.mylibrary.db.BottomNavDatabase;
import com.elvitia.mylibrary.view.DailyAntiqueInfoView;
import com.cyvenor.mgfp.beacon.BeaconObserver;
import com.cyvenor.mgfp.beacon.BeaconPoster;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import app.account.UserSession;
import app.api.ApiUrls;
import app.common.DeepLinkRouter;
import app.common.SharedElementHelper;
import app.common.security.DolphinClient2;
import app.config5.ConfigManager;
import app.config5.MobileConfigCallback;
import app.config5.SwitchConfigManager;
import app.core2.TicketManager;
import app.event.TabActionEvents;
import app.sse.SseClient;
import app.thread.CpuThreadPool;
import app.update.DefaultUpdatePrompter;
import app.update.UpdateChecker;
import app.util.DeviceInfo2;
import app.util.Logger;
import app.util.NetworkUtils2;
import app.util.ScreenUtil;

import analytics.EventTracker;
import analytics.PageTimer;

import app.api.NetworkObserver.NetworkChangeListener;
import app.netstate.NetworkMonitor;

import app.viewutil.ViewHelper;

import app.update.builder.UpdateBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 主页面Activity，管理底部Tab导航、侧滑菜单、启动动画、网络状态、版本更新、应用内消息等
 */
@Route(path = "/app/main")
public class MainActivity extends BaseActivity<ActivityMainBinding> implements MgFragmentTabHost.TabAdapter, BeaconObserver<TabActionEvents> {

    public static final String TAG = "MainActivity";
    /**
     * Action of the broadcast that skipToHome sends 3000 ms after the daily card is hidden.
     */
    public static final String ACTION_ANTIQUE_BANNER = "action_antique_banner";
    /**
     * Fragment tag under which setupTabs registers the shopping tab, with the shopping URL passed
     * as the "key_url" argument.
     */
    public static final String TAG_SHOPPING_FRAGMENT = "ShoppingFragment";


    /**
     * what-code of the delayed message that hides the daily card. onShowEnd posts it, onSkipClick
     * and onDailyInfoClick remove it, and onHandleMessage starts the hide animation when it
     * arrives.
     */
    public static final int MSG_HIDE_DAILY = 17;
    /**
     * Delay between the end of the card's show animation and its automatic hide, so the card stays
     * fully shown for 4000 ms unless skipped or tapped.
     */
    public static final long DAILY_DELAY_MS = 4000L;


    /**
     * Armed by the first back press and cleared by a delayed runnable 2000 ms later; a second
     * press while it is true leaves the activity.
     */
    public boolean backPressedOnce = false;
    /**
     * Created at most once by initNetworkListener and removed from NetworkMonitor in onDestroy.
     */
    public NetworkChangeListener networkListener;
    /**
     * Light background image of the remote navigation bar, set when Glide finishes loading it in
     * applyNavBeans. updateTabBackground uses the image pair only when both this and navIconDark
     * are non-null.
     */
    public Drawable navIconNormal = null;
    public Drawable navIconDark = null;
    /**
     * Decides in onCreate and onNewIntent whether this instance is a repeated creation that must
     * hand over to the existing one.
     */
    public RepeatRecreateGuard startupGuard = new RepeatRecreateGuard();
    public MainActivityViewModel mainViewModel;
    /**
     * Remote tab configuration keyed by nav code such as "mobileHome" or "myHome". applyNavBeans
     * replaces it with a new map on each call; an empty map means default tab icons and a plain
     * background. It stays null until applyNavBeans first runs.
     */
    public HashMap<String, BottomNavBean> navBeans;
    /**
     * Codes of the added tabs in the same order as tabHost's tabs, so index i of this list
     * describes tab i. Every addTab in setupTabs is paired with an add here, which keeps the two
     * in step.
     */
    public ArrayList<String> tabCodes = new ArrayList<>();
    public GeTuiViewModel pushViewModel;
    public MgFragmentTabHost tabHost;
    /**
     * Set by the key_nav worker after it writes navigation rows to the database; loadNavCache only
     * rereads the database while it is true and clears it.
     */
    public boolean needNavReload;
    /**
     * Set when the network comes back while another activity is on top; onResume then runs
     * checkAppUpdate once and clears it.
     */
    public boolean needUpdateCheck;
    /**
     * Set when the daily card is tapped, so that onResume, on return from the target page, can
     * take the flow into home.
     */
    public boolean returnFromAdClick = false;
    public HomeTwoLevelViewModel homeTwoLevelViewModel;
    /**
     * Time the drawer became fully open, used to report how long it stayed open when it closes.
     */
    public long drawerOpenTime;
    /**
     * Starts a stay timer when the daily card is shown and reports the page view and stay events
     * for it.
     */
    public PageTimer statReporter = new PageTimer();
    /**
     * URL taken from the first "mathHome" navigation entry and passed to the shopping tab as its
     * "key_url" argument.
     */
    public String shoppingUrl;
    /**
     * Holds the last started forum tab-bar animation; each call to animateForumTab replaces it.
     */
    public ValueAnimator tabAnimator;
    /**
     * Read from the "is_from_outside" extra in setupTabs; when true the jump arguments are
     * dispatched to the selected tab's fragment after a short delay, then it is reset.
     */
    public boolean openedFromOutside;

    /**
     * 路由参数：跳转到指定 Tab
     */
    @Autowired(name = "jump_tab")
    public int jumpTab;
    /**
     * 路由参数：指定 Tab 后跳转到特定子频道
     */
    @Autowired(name = "tab")
    public int tabIndex;
    /**
     * 路由参数：视频内容 ID
     */
    @Autowired(name = "videoId")
    public String videoId;
    /**
     * 路由参数：频道 ID
     */
    @Autowired(name = "channel_id")
    public int channelId;

    /**
     * 路由参数：相关创作 ID
     */
    @Autowired
    public int workId;
    /**
     * 路由参数：收藏 ID
     */
    @Autowired
    public int favId;

    /**
     * 材质/品相合并标签
     */
    @Autowired(name = "materialMergeTag")
    public String materialMergeTag;
    /**
     * 朝代合并标签
     */
    @Autowired(name = "periodMergeTag")
    public String periodMergeTag;
    /**
     * 是否 3D 模型
     */
    @Autowired(name = "is3D")
    public String is3D;
    /**
     * 博物馆 ID
     */
    @Autowired(name = "museumId")
    public String museumId;
    /**
     * 博物馆标题
     */
    @Autowired(name = "museumTitle")
    public String museumTitle;
    /**
     * 列表 ID
     */
    @Autowired(name = "listId")
    public String listId;

    /**
     * Channel for TabActionEvents, obtained in onCreate. This activity observes it forever until
     * onDestroy removes the observer, so events reach onChanged even while the activity is
     * stopped.
     */
    @NotNull
    public BeaconPoster<TabActionEvents> beaconHelper;

    /**
     * 将 assets 中的文件复制到外部私有目录，已存在则直接返回
     *
     * @param context  上下文
     * @param fileName assets 中的文件名
     * @return 目标文件
     */
    public static File copyAssetToExternal(Context context, String fileName) {
        // Builds the target under the app's external files directory with the same name as the
        // asset, copying only when no such file exists yet.
        File destFile = null;
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            destFile = new File(context.getExternalFilesDir(null), fileName);
            // An existing file is returned as is without comparing its content to the asset, so a
            // changed asset is never copied again over an old file.
            if (destFile.exists()) {
                return destFile;
            }

            inputStream = assetManager.open(fileName);
            outputStream = new FileOutputStream(destFile);
            // copyStream leaves both streams open; the finally block below closes them whether the
            // copy succeeded or threw.
            copyStream(inputStream, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return destFile;
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1, writing only the bytes actually read: a
        // 2500-byte input is written as 1024, 1024 and 452 bytes. Neither stream is closed here.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * 每日文物信息卡片点击回调
     */
    private void onDailyInfoClick(DailyAntiqueListBean.ContentBean contentBean, View view) {
        // Marks the tap so onResume can finish the startup flow when the user comes back from the
        // artifact page.
        returnFromAdClick = true;
        // Cancels the pending automatic hide so the card does not start hiding while the target
        // page opens over it.
        removeHandlerMessages(MSG_HIDE_DAILY);
        // The card's jump URL goes through DeepLinkRouter.resolve before ARouter builds the route,
        // the same resolution handleJumpData uses for external links.
        ARouter.getInstance().build(DeepLinkRouter.resolve(contentBean.jumpUrl)).navigation();
        reportArtifactStartSync(contentBean);
        reportArtifactClick(contentBean, "click_st_artifact", "点击每日文物启动页文物");
    }

    /**
     * 跳过按钮点击回调，立即触发隐藏动画
     */
    private void onSkipClick(DailyAntiqueListBean.ContentBean contentBean, View view) {
        // Drops the pending timed hide and starts the hide animation now; its onHideEnd callback
        // then takes the flow into skipToHome, as the timed path does.
        removeHandlerMessages(MSG_HIDE_DAILY);
        if (viewBinding != null) {
            viewBinding.layoutDailyInfo.startHideAnimation();
        }
        reportArtifactClick(contentBean, "click_st_skip", "点击跳过");
    }

    /**
     * 检查应用更新，并配置更新弹窗与检查结果回调
     */
    public final void checkAppUpdate() {
        // Runs a non-forced update check with a dialog for the "home" page. The prompter and
        // checker record their state in mainViewModel so that other dialogs on this screen can see
        // whether the update prompt is shown.
        UpdateBuilder.create(this)
                .setUrl(ApiUrls.UPDATE_URL)
                .setShowDialog(true)
                .setForce(false)
                .addParam("bizPage", "home")
                // 拦截弹窗显示
                .setPrompter(new DefaultUpdatePrompter() {
                    @Override
                    public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull UpdateProxy updateProxy, @NonNull PromptEntity promptEntity) {
                        // Suppresses the update prompt when the view model is not yet set or
                        // another dialog is already showing, so two dialogs never stack on this
                        // screen.
                        if (mainViewModel == null || mainViewModel.isDialogShowing()) {
                            return;
                        }
                        super.showPrompt(updateEntity, updateProxy, promptEntity);
                        // The showing flag is set only after super.showPrompt has run; dismiss
                        // below clears it again.
                        mainViewModel.setDialogShowing(true);
                        mainViewModel.setCheckUpdateShowed(true);
                    }

                    @Override
                    public void dismiss() {
                        // super.dismiss runs before the null check, so the dialog closes even if
                        // the view model is missing; only the flag update is skipped.
                        super.dismiss();
                        if (mainViewModel == null) {
                            return;
                        }
                        mainViewModel.setDialogShowing(false);
                    }
                })
                .setChecker(new UpdateChecker() {
                    @Override
                    public void onCheckComplete() {
                        super.onCheckComplete();
                        if (mainViewModel == null) {
                            return;
                        }
                        // Marks that an update check finished, whatever its result, once the
                        // checker reports completion.
                        mainViewModel.setUpdateChecked(true);
                    }
                })// 设置更新器
                .check();
    }

    /**
     * 设置每日文物区域（含 splash 占位）的显示状态
     *
     * @param visible true 显示，false 隐藏
     */
    public final void setDailyAntiqueVisible(boolean visible) {
        // Shows or hides the card container and the splash layer together; setSplashVisible
        // changes only the splash layer.
        if (viewBinding != null) {
            viewBinding.clDailyAntique.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (viewBinding != null) {
            viewBinding.layoutSplash.splashRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 设置底部 Logo 的显示状态
     *
     * @param visible true 显示，false 隐藏
     */
    public final void setLogoBottomVisible(boolean visible) {
        if (viewBinding != null) {
            viewBinding.ivLogoBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 处理定时消息，到时隐藏每日文物卡片
     */
    @Override
    public void onHandleMessage(Message msg) {
        // Only MSG_HIDE_DAILY is handled here; any other message code is left to the base class.
        super.onHandleMessage(msg);
        // Fires DAILY_DELAY_MS after onShowEnd unless a skip or card tap removed it first.
        if (msg.what == MSG_HIDE_DAILY) {
            if (viewBinding != null) {
                viewBinding.layoutDailyInfo.startHideAnimation();
            }
        }
    }

    /**
     * 设置跳过按钮和点击层的可见性
     *
     * @param contentBean 每日文物数据，用于跳过按钮点击回调
     * @param visible     true 显示，false 隐藏
     */
    public final void setSkipVisible(DailyAntiqueListBean.ContentBean contentBean, boolean visible) {
        // Without a binding there are no views to change, so the call does nothing.
        if (viewBinding == null) {
            return;
        }
        if (visible) {
            viewBinding.tvSkip.setVisibility(View.VISIBLE);
            viewBinding.tvSkipClick.setVisibility(View.VISIBLE);
            // A new listener is set on each show so the skip click reports the content bean passed
            // in this call.
            viewBinding.tvSkipClick.setOnClickListener(v -> onSkipClick(contentBean, v));
        } else {
            viewBinding.tvSkipClick.setVisibility(View.GONE);
            viewBinding.tvSkip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 splash 占位层的可见性
     *
     * @param visible true 显示，false 隐藏
     */
    public final void setSplashVisible(boolean visible) {
        if (viewBinding != null) {
            viewBinding.layoutSplash.splashRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 选中指定索引的 Tab
     *
     * @param tabIndex Tab 索引，1=论坛 2=博物馆 3=阁楼 4=我的 其他按实际索引
     */
    public void selectTab(int tabIndex) {
        // Does nothing before onCreate has assigned the tab host.
        if (tabHost == null) {
            return;
        }

        // Values 1 to 4 are route codes mapped to tab positions through tabCodes; any other value,
        // 0 included, is used as a position directly. With tabCodes [collection, forum, library,
        // me], selectTab(1) picks position 1, selectTab(3) finds no "shopping" and returns, and
        // selectTab(0) picks position 0.
        if (tabIndex == 1) {
            tabIndex = tabCodes.indexOf("forum");
        } else if (tabIndex == 2) {
            tabIndex = tabCodes.indexOf("library");
        } else if (tabIndex == 3) {
            tabIndex = tabCodes.indexOf("shopping");
        } else if (tabIndex == 4) {
            tabIndex = tabCodes.indexOf("me");
        }

        // indexOf gives -1 when the mapped tab was not added, for example when a switch flag left
        // it out.
        if (tabIndex < 0) {
            return;
        }

        // Values beyond the tab count, such as 5 with four tabs, are ignored instead of being
        // passed to the tab host.
        if (tabIndex >= tabHost.getTabSize()) {
            return;
        }
        tabHost.setCurrentTabByIndex(tabIndex);
    }

    /**
     * 设置底部导航栏渐变背景以及 Tab 按钮的显示状态
     *
     * @param show true 显示背景，false 隐藏并禁用 Tab 交互
     */
    public void setNavBgVisible(boolean show) {
        // Driven by the home second-floor LiveData: hiding removes the bar background and hides
        // the tab buttons; showing restores both.
        if (show) {
            viewBinding.vNavBg.setVisibility(View.VISIBLE);
            if (tabHost != null) {
                tabHost.showTabs();
            }
        } else {
            viewBinding.vNavBg.setVisibility(View.GONE);
            if (tabHost != null) {
                tabHost.hideTabs();
            }
        }
    }

    /**
     * 导航栏沉浸：导航栏透明，并关闭系统对比度保护
     */
    @Override
    public void enableImmersiveNavigationBar() {
        Window window = getWindow();
        // setNavigationBarContrastEnforced exists from API 29 on; it stops the system from drawing
        // a scrim behind a transparent navigation bar.
        if (Build.VERSION.SDK_INT >= 29) { // Android 10 (Q)
            window.setNavigationBarContrastEnforced(false);
        }
        // The translucent flag would make the system paint its own bar background and ignore the
        // colour set below, so it is cleared first.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // setNavigationBarColor only takes effect when the window draws the system bar backgrounds
        // itself, which this flag enables.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }


    /**
     * 论坛页底部 Tab 栏的位移动画
     *
     * @param show true 显示，false 隐藏
     */
    public final void animateForumTab(boolean show) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ForumMainFragment");
        if (fragment instanceof ForumMainFragment) {
            // The bar slides by this offset: show animates from offset to 0, back into place, and
            // hide from 0 to offset, below its resting position, over 400 ms.
            int offset = ScreenUtil.dipToPx(this, 80.0F);
            // Nothing is animated unless the forum fragment exists under its tag, since the
            // callbacks report to it.
            int start = show ? offset : 0;
            int end = show ? 0 : offset;
            tabAnimator = ValueAnimator.ofInt(start, end);
            tabAnimator.setDuration(400);
            tabAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame moves the tab bar container and tells the forum fragment the
                    // current offset so it can follow the bar.
                    int value = (int) animation.getAnimatedValue();
                    viewBinding.flAnimTab.setTranslationY(value);
                    ((ForumMainFragment) fragment).onTabScrolled(value);
                }
            });
            // The fragment is told the final visibility only when the animation ends, not at its
            // start.
            tabAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((ForumMainFragment) fragment).onVisibleChanged(show);
                }
            });
            tabAnimator.start();
        }
    }

    /**
     * 根据远程配置或主题切换导航栏背景样式，同步刷新 Tab 图标颜色
     *
     * @param nightMode true 使用深色背景，false 使用浅色背景
     */
    public final void updateTabBackground(boolean nightMode) {

        // Remote styling is used only when a navigation config was accepted and both background
        // images have arrived; until then the solid colours below are used even in remote mode.
        if (!navBeans.isEmpty() && navIconDark != null && navIconNormal != null) {

            if (nightMode) {
                viewBinding.vNavBg.setImageDrawable(navIconDark);
            } else {
                viewBinding.vNavBg.setImageDrawable(navIconNormal);
            }
            tabHost.refreshTabSelection();
            return;
        }

        // Fallback styling: black bar and navigation bar in night mode, white otherwise; the
        // boolean passed with the colour differs between the two branches.
        if (nightMode) {
            viewBinding.flAnimTab.setBackgroundResource(R.color.color_000000);
            setNavigationBarColor(getResources().getColor(R.color.color_000000), true);

        } else {
            viewBinding.flAnimTab.setBackgroundResource(R.color.color_ffffff);
            setNavigationBarColor(getResources().getColor(R.color.color_ffffff), false);
        }
        tabHost.refreshTabSelection();
    }

    /**
     * 显示/隐藏每日文物卡片，并绑定点击与动画事件
     *
     * @param contentBean 每日文物数据，背景图为空时跳过显示；null 跳过显示
     */
    public final void showDailyAntique(DailyAntiqueListBean.ContentBean contentBean) {
        // A missing bean or an empty background image skips the card and goes straight into home.
        if (contentBean == null || TextUtils.isEmpty(contentBean.backgroundImage)) {
            skipToHome();
            return;
        }
        // The card and splash are made visible before the callbacks and content are bound, so the
        // show animation runs on visible views.
        setDailyAntiqueVisible(true);
        // The callbacks chain the card's lifecycle: show end arms the timed hide, hide end or
        // cancel leads into skipToHome and the stay report.
        viewBinding.layoutDailyInfo.setCallback(new DailyAntiqueInfoView.AnimationCallback() {
            @Override
            public void onShowStart() {
                // The bottom logo appears when the show starts and is hidden again when the hide
                // starts.
                setLogoBottomVisible(true);
            }

            @Override
            public void onShowEnd() {
                // The skip button becomes usable only after the show animation ends; the splash
                // layer is removed at the same moment.
                setSkipVisible(contentBean, true);
                setSplashVisible(false);
                // Schedules the automatic hide DAILY_DELAY_MS after the card is fully shown.
                sendEmptyHandlerMessageDelayed(MSG_HIDE_DAILY, DAILY_DELAY_MS);
            }

            @Override
            public void onHideStart() {
                setSkipVisible(contentBean, false);
                setLogoBottomVisible(false);
            }

            // Both hide end and cancel take the flow into home and report the stay time for the
            // shown artifact.
            @Override
            public void onHideEnd() {
                skipToHome();
                reportArtifactStartSync(contentBean);
            }

            @Override
            public void cancel() {
                skipToHome();
                reportArtifactStartSync(contentBean);
            }
        });
        // A tap on the card opens its jump URL; onResume later hides the card on return.
        viewBinding.layoutDailyInfo.setOnClickListener(v -> onDailyInfoClick(contentBean, v));
        viewBinding.layoutDailyInfo.bindContent(contentBean);
        // Reports the page view and starts the stay timer that reportArtifactStartSync later
        // reports.
        reportArtifactStart(contentBean);
    }

    /**
     * 注册网络变更监听：网络恢复时检查更新并重新启动长连接；
     * 监听器只创建一次。
     */
    public final void initNetworkListener() {
        // 首次启动时检查应用更新
        checkAppUpdate();

        // The listener object is created only on the first call; later calls add the same instance
        // to NetworkMonitor again.
        if (networkListener == null) {
            networkListener = new NetworkChangeListener() {
                @Override
                public void onNetworkChanged(int networkType) {
                    Logger.debug("testnet", "networkType:" + networkType);
                    // Only network types 0 and 1 trigger work; other type values are logged and
                    // ignored.
                    if (networkType == 0 || networkType == 1) {
                        if (BaseActivity.getTopActivity() != null) {
                            Activity getActivity = BaseActivity.getTopActivity();
                            // The update dialog is shown only while this activity is on top;
                            // otherwise the check is deferred to onResume through needUpdateCheck.
                            if (getActivity == MainActivity.this) {
                                // 已在 MainActivity 上，立即检查版本
                                checkAppUpdate();
                            } else {
                                // 在其他页面，标记待检查
                                needUpdateCheck = true;
                            }

                        } else {
                            needUpdateCheck = true;
                        }
                        // Each qualifying network change also retries the SSE connection, which
                        // connects only when the network is up and the user is logged in.
                        startPlayerIfLoggedIn();
                    }
                }
            };
        }
        // 注册网络监听回调
        NetworkMonitor.getInstance().addListener(networkListener);
    }

    /**
     * 处理外部跳转数据：解析 DeepLink 并路由到目标页面
     *
     * @param dataString 跳转 URL 字符串，为空时忽略
     */
    public final void handleJumpData(String dataString) {
        Logger.logFrom(this, "dataString:" + dataString);
        if (!TextUtils.isEmpty(dataString)) {
            // The resolved Uri is used both for the "from" report parameter and for routing.
            Uri uri = DeepLinkRouter.resolve(dataString);
            // A non-empty "from" query parameter replaces the global report source before
            // navigation, so the opened page reports under it.
            String from = uri.getQueryParameter("from");
            if (!TextUtils.isEmpty(from)) {
                ReportParams.from = from;
            }
            // The blank URI routes nowhere, so no navigation or return-to-main flag is set for it.
            if (!uri.equals(Uri.parse("dm://blank/blank/blank"))) {
                // Set before navigation so the opened page can come back to the main screen when
                // it finishes.
                BaseActivity.returnToMainOnFinish = true;
                // The target is told it was opened from outside, and FLAG_ACTIVITY_CLEAR_TOP
                // removes activities above an existing instance of it.
                ARouter.getInstance().build(uri).withBoolean("is_from_outside", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                Logger.logFrom(this, "isOpenFromOutside");
            }
        }
    }

    /**
     * 加载 Glide 资源到 Drawable（同步阻塞，需在子线程调用）
     *
     * @param url 图片地址
     * @return 加载成功返回 Drawable，失败返回 null
     */
    public final Drawable loadDrawable(String url) {
        try {
            // get() blocks until Glide has loaded the full-size image, and DiskCacheStrategy.ALL
            // keeps it in the disk cache for later loads of the same URL.
            return Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            // Any failure, including a bad URL or an interrupted wait, is reported as null, which
            // isNavBeanReady counts as not ready.
            return null;
        }
    }

    /**
     * 预加载导航 Bean 的所有图标图片到 Glide 缓存，全部下载结束后返回
     *
     * @param navBean 底部导航配置 Bean
     * @return true 所有图标均已准备就绪
     */
    public final boolean isNavBeanReady(BottomNavBean navBean) {
        // 获取导航背景
        if (navBean.getNavType() < 0) {
            // An entry with a negative nav type is the bar background, which has only a normal and
            // a dark image to preload.
            Drawable navIconNormal = loadDrawable(navBean.getIcon());
            Drawable navIconDark = loadDrawable(navBean.getBlackIcon());
            return navIconNormal != null && navIconDark != null;
        }

        // Tab entries need four images, normal and dark, each plain and selected; the bean counts
        // as ready only if all four loaded.
        Drawable iconNormal = loadDrawable(navBean.getIcon());
        Drawable iconDark = loadDrawable(navBean.getBlackIcon());
        Drawable iconNormal_s = loadDrawable(navBean.getIconSelected());
        Drawable iconDark_s = loadDrawable(navBean.getBlackIconSelected());

        return iconNormal != null && iconDark != null && iconNormal_s != null && iconDark_s != null;
    }

    /**
     * 隐藏 MainActivity 入口的每日文物卡片，初始化网络监听，并处理外部跳转。
     */
    public final void skipToHome() {
        // 隐藏入口
        setDailyAntiqueVisible(false);

        // Entering home is where update checking and network listening start, so the startup card
        // finishes before an update dialog can appear.
        initNetworkListener();

        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");

        // The banner broadcast is sent 3000 ms after home is entered, on a Handler of the calling
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(ACTION_ANTIQUE_BANNER);
                sendBroadcast(intent);
            }
        }, 3000);

        // An external jump passed as the "jump_data" extra is routed only after home is entered,
        // so the target opens over the main screen.
        handleJumpData(getIntent().getStringExtra("jump_data"));
    }

    /**
     * 根据 Tab 代码从接口返回的导航列表中获取对应 BottomNavBean。
     */
    public final BottomNavBean getNavBean(String navCode) {
        // Maps a tab code to the nav code it is stored under in navBeans; unknown codes, "library"
        // among them, give null.
        if (TextUtils.equals(navCode, "collection")) {
            return navBeans.get("mobileHome");
        } else if (TextUtils.equals(navCode, "forum")) {
            return navBeans.get("communityHome");
        } else if (TextUtils.equals(navCode, "AI")) {
            return navBeans.get("interactionHome");
        } else if (TextUtils.equals(navCode, "me")) {
            return navBeans.get("myHome");
        } else if (TextUtils.equals(navCode, "shopping")) {
            return navBeans.get("mathHome");
        }
        return null;
    }

    /**
     * 初始化 DrawerLayout，锁定抽屉手势，并监听滑动：
     * 完全打开时切换状态栏并记录打开时间，完全关闭时恢复状态栏并上报停留时长。
     */
    public final void setupDrawer() {
        // 锁定抽屉，禁止手势滑出
        viewBinding.dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        viewBinding.dlRoot.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the main content left by the drawer's visible width, so at slideOffset
                // 0.5 with a 300 px drawer it moves 150 px.
                viewBinding.flContentRoot.setTranslationX(-drawerView.getWidth() * slideOffset);
                // Offset 0 means fully closed: the light status bar returns and the stay time
                // since the drawer opened is reported, for example "5000" if it stayed open five
                // seconds.
                if (slideOffset == 0.0F) {
                    statusBarHelper.setLightStatusBar(MainActivity.this, true);
                    EventTracker.reportStay(new ReportParams()
                            .add("page", "shubo_moreFunction")
                            .add("sptime", String.valueOf(System.currentTimeMillis() - drawerOpenTime)));
                } else if (slideOffset == 1.0F) {
                    // Offset 1 means fully open: the status bar style changes, the open time is
                    // stored and a page view is reported.
                    statusBarHelper.setLightStatusBar(MainActivity.this, false);
                    drawerOpenTime = System.currentTimeMillis();
                    EventTracker.reportPageView(new ReportParams().add("page", "shubo_moreFunction"));
                }
            }
        });
    }

    public final void setupTabs(List<BottomNavBean> list) {
        // The tab host is bound to the fragment manager and click view id before any tab is added.
        tabHost.setUp(getSupportFragmentManager());
        // Clicks on the tab views are taken from the view with this id.
        tabHost.setClickViewId(R.id.img_click);
        // 缓存底部导航背景配置
        applyNavBeans(list);

        // 初始化导航背景Drawable
        if (!navBeans.isEmpty()) {
            viewBinding.vNavBg.setVisibility(View.VISIBLE);
            // 下载背景图片
            Glide.with(this)
                    .load((String) null)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            navIconNormal = resource;
                            viewBinding.vNavBg.setImageDrawable(navIconNormal);
                        }
                    });

            Glide.with(this)
                    .load((String) null)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            navIconDark = resource;
                        }
                    });
        } else {
            // Without an accepted remote config the tab bar gets a plain white background.
            viewBinding.flAnimTab.setBackgroundResource(R.color.color_ffffff);
        }

        // Each tab is added when no remote config was accepted, or when the config contains that
        // tab's nav code; tabCodes gets the matching code in the same step.
        if (navBeans.isEmpty()) {
            tabHost.addTab("HomeFragment", HomeFragment.class, null);
            tabCodes.add("collection");
        } else {
            if (navBeans.get("mobileHome") != null) {
                tabHost.addTab("HomeFragment", HomeFragment.class, null);
                tabCodes.add("collection");
            }
        }

        // 按后端开关动态注册导航项，保证 Tab 顺序与 tabCodes 一致
        boolean showForum = SwitchConfigManager.getInstance().isBtnCommunityEnabled();

        // The forum tab also depends on the community switch, so it can be missing even when the
        // remote config lists it.
        if (showForum) {
            if (navBeans.isEmpty()) {
                tabHost.addTab("ForumMainFragment", ForumMainFragment.class, null);
                tabCodes.add("forum");
            } else {
                if (navBeans.get("communityHome") != null) {
                    tabHost.addTab("ForumMainFragment", ForumMainFragment.class, null);
                    tabCodes.add("forum");
                }
            }
        }

        // 互动
        if (SwitchConfigManager.getInstance().isBtnInteractEnabled()) {
            // Interaction tab: same rule as the others, under the interact switch, stored in
            // tabCodes as "AI".
            if (navBeans.isEmpty() || navBeans.get("interactionHome") != null) {
                tabHost.addTab("InteractMainFragment", InteractMainFragment.class, null);
                tabCodes.add("AI");
            }
        }

        // 博物馆
        tabHost.addTab("AllLibraryHomeFragment", AllLibraryHomeFragment.class, null);
        // The library tab is added unconditionally, so tabCodes always contains "library".
        tabCodes.add("library");

        // 阁楼
        boolean showShopping = SwitchConfigManager.getInstance().isBtnTradeEnabled();
        // The shopping tab needs the trade switch; its arguments carry shoppingUrl as known at
        // this moment, and the key_nav observer later replaces them when a "mathHome" entry
        // arrives.
        if (showShopping) {
            // A new Bundle is created for the shopping tab's arguments in this call.
            Bundle shoppingArgs = new Bundle();
            shoppingArgs.putString("key_url", shoppingUrl);

            if (navBeans.isEmpty()) {
                tabHost.addTab(TAG_SHOPPING_FRAGMENT, StoreFragment.class, shoppingArgs);
                tabCodes.add("shopping");
            } else {
                if (navBeans.get("mathHome") != null) {
                    tabHost.addTab(TAG_SHOPPING_FRAGMENT, StoreFragment.class, shoppingArgs);
                    tabCodes.add("shopping");
                }
            }
        }

        // 我的
        if (navBeans.isEmpty()) {
            tabHost.addTab("MineFragment", MineFragment.class, null);
            tabCodes.add("me");
        } else {
            if (navBeans.get("myHome") != null) {
                tabHost.addTab("MineFragment", MineFragment.class, null);
                tabCodes.add("me");
            }
        }

        // Called after all tabs are added; createTabView and getCount on this activity supply the
        // tab views.
        tabHost.setUpTab(this);
        // Tab changes set the drawer lock, status bar style and MainTabView.nightMode for the new
        // tab, then restyle the bar and tell each fragment whether it is selected.
        tabHost.setTabHostListener(new MgFragmentTabHost.TabHostListener() {
            @Override
            public void onTabChanged(int index, String tabTag) {

                // Positions beyond tabCodes skip the styling, but the tab show is still reported
                // below.
                if (index < tabCodes.size()) {
                    String code = tabCodes.get(index);

                    // Only the "me" tab unlocks the drawer; every other tab locks it closed again.
                    if (TextUtils.equals(code, "me")) {
                        // 启用左侧划动
                        viewBinding.dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        statusBarHelper.setLightStatusBar(MainActivity.this, true);
                        // On the "me" tab the night flag follows the state of MineFragment.
                        MainTabView.nightMode = ((MineFragment) getSupportFragmentManager()
                                .findFragmentByTag("MineFragment")).isShowRoomSelected();
                    } else {
                        // 禁用左侧划动
                        viewBinding.dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        // On the interaction tab the status bar style depends on the stored
                        // talk-button flag, and the bar is never dark.
                        if (TextUtils.equals(code, "AI")) {
                            boolean isShowTalkBtn = (Boolean) mainViewModel.getValueOrDefault("key_instant_is_talk", Boolean.FALSE);
                            MainTabView.nightMode = false;
                            statusBarHelper.setLightStatusBar(MainActivity.this, !isShowTalkBtn);
                        } else if (TextUtils.equals(code, "forum")) {
                            // The forum tab is dark when it shows video or when the community
                            // recommendation switch is off.
                            boolean isVideo = (Boolean) mainViewModel.getValueOrDefault("key_forum_is_video", Boolean.FALSE);
                            //影院页
                            boolean nightMode = isVideo || !SwitchConfigManager.getInstance().isCommunityRcEnabled();
                            if (nightMode) {
                                statusBarHelper.setLightStatusBar(MainActivity.this, true);
                            } else {
                                statusBarHelper.setLightStatusBar(MainActivity.this, false);
                            }
                            MainTabView.nightMode = nightMode;
                        } else if (TextUtils.equals(code, "collection")) {
                            MainTabView.nightMode = false;
                            ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment")).updateStatusBar();
                        } else if (TextUtils.equals(code, "shopping")) {
                            // The "library" code matches no branch here, so MainTabView.nightMode
                            // keeps the value left by the previous tab or beacon.
                            MainTabView.nightMode = false;
                            statusBarHelper.setLightStatusBar(MainActivity.this, false);
                        }
                    }
                    // Restyles the bar background and tab icons for the night flag just chosen.
                    updateTabBackground(MainTabView.nightMode);

                    // Each created fragment gets setTabSelected(true) only when its tab is the
                    // current one, compared by tag.
                    for (MgFragmentTabHost.TabInfo tabInfo : tabHost.tabs) {
                        BaseFragment fragment = (BaseFragment) tabInfo.fragment;
                        if (fragment != null) {
                            boolean visible = TextUtils.equals(tabInfo.tag, tabHost.getCurrentTab().tag);
                            fragment.setTabSelected(visible);
                        }
                    }
                }

                // The tab show is reported with the tag for every change, whether or not the index
                // was in range.
                mainViewModel.reportTabShow(tabTag);
            }

            @Override
            public void onTabDoubleClicked(int index, String tabTag) {
                // A double tap refreshes the current page of the home or forum tab; other tabs
                // ignore it.
                refreshTabFragment(tabTag);
            }

            @Override
            public boolean onInterceptTabChange(int index, String tabTag) {
                // No tab change is intercepted.
                return false;
            }

            @Override
            public void onTabClicked(int index, String tabTag) {

            }

            // Looks the fragment up by its tag and does nothing if it has not been created yet.
            public final void refreshTabFragment(String tabTag) {
                if (TextUtils.equals(tabTag, "HomeFragment")) {
                    HomeFragment homeFragment = ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment"));
                    if (homeFragment != null) {
                        homeFragment.refreshCurrentPage();
                    }
                } else if (TextUtils.equals(tabTag, "ForumMainFragment")) {
                    ForumMainFragment fragment = (ForumMainFragment) getSupportFragmentManager().findFragmentByTag("ForumMainFragment");
                    if (fragment != null) {
                        fragment.refreshCurrentPage();
                    }
                }
            }
        });

        // Here a missing "jump_tab" defaults to 0, which selectTab uses as position 0, unlike
        // onNewIntent, which uses -1 and skips the selection.
        int jumpTab = getIntent().getIntExtra("jump_tab", 0);
        // Marks a launch made from a deep link by handleJumpData.
        openedFromOutside = getIntent().getBooleanExtra("is_from_outside", false);
        // The tab is selected first so its fragment can exist when the delayed dispatch below
        // looks it up.
        selectTab(jumpTab);

        if (openedFromOutside) {
            // The jump arguments are dispatched 200 ms later through ThreadManager, giving the
            // newly selected tab's fragment time to be added.
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    dispatchJumpToTab(getIntent(), jumpTab);
                }
            }, 200);
            // Cleared right after posting, so only this setup pass dispatches the jump.
            openedFromOutside = false;
        }

    }

    /**
     * 在主线程 MessageQueue 空闲时初始化 Bugly 崩溃上报 和 个推推送，
     * 以避免与首帧渲染竞争主线程资源。
     */
    public final void initPushAndCrashReport() {
        // Runs once when the main thread's queue next goes idle, so the crash reporter and push
        // setup wait until pending startup messages have been handled.
        final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // 绑定设备信息
                CrashReport.setDeviceId(MainActivity.this, DeviceInfo2.getDeviceId());
                CrashReport.setDeviceModel(MainActivity.this, DeviceInfo2.getDeviceModel());
                CrashReport.setUserId(MainActivity.this, UserSession.getInstance().getUserId());
                // 绑定app version
                CrashReport.setAppVersion(MainActivity.this, TextUtils.equals(DeviceInfo2.getAppVersion(), "1.0") ? "1.0.0" : DeviceInfo2.getAppVersion());
                //init push
                PushManager.getInstance().initialize(MainActivity.this);
                // Returning false removes the idle handler after this first run.
                return false;
            }
        };
        // Registered on the queue of the calling thread's Looper, which is the main thread when
        // called from onCreate.
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    /**
     * 订阅各 ViewModel 的 LiveData：底部导航配置、论坛 Tab 切换、二楼显隐、个推绑定。
     */
    public final void observeViewModels() {
        // 导航
        mainViewModel.observeKey(this, "key_nav", false, new LiveDataObserver<List<BottomNavBean>>() {
            @Override
            public void onChanged(@Nullable List<BottomNavBean> o) {
                // The first mathHome entry supplies the shopping URL, which is written into the
                // args of the shopping tab. A failure there is ignored.
                for (BottomNavBean navBean : o) {
                    // Only the first "mathHome" entry is used; the break below stops the search,
                    // and a failure while updating the tab's arguments is ignored.
                    if (TextUtils.equals(navBean.getNavCode(), "mathHome")) {
                        shoppingUrl = navBean.getNavUrl();
                        try {
                            Bundle args = new Bundle();
                            args.putString("key_url", shoppingUrl);
                            int shoppingIndex = tabCodes.indexOf("shopping");
                            // The tab's arguments are replaced only if the shopping tab was added.
                            if (shoppingIndex >= 0) {
                                tabHost.getTab(shoppingIndex).args = args;
                            }
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                }

                // 在子线程下载导航图标并写入数据库
                CpuThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 清空之前缓存
                            BottomNavDatabase.getInstance().navDao().delete();

                            // If the activity was destroyed after the delete, nothing is
                            // downloaded or inserted.
                            if (isDestroyed()) {
                                return;
                            }

                            // 等待图标加载结束，提前下载并缓存
                            for (int i = 0; i < o.size(); i++) {
                                // Runs the blocking icon preloads on this pool thread; the result
                                // is stored on each bean, and applyNavBeans rejects the whole
                                // config if any bean is not downloaded.
                                o.get(i).setDownloadImg(isNavBeanReady(o.get(i)));

                                // nav_bg是导航背景标志
                                if (o.get(i).getNavType() < 0) {
                                    // The background entry is stored with the code "nav_bg" so it
                                    // can be told apart from tab entries.
                                    o.get(i).setNavCode("nav_bg");
                                }

                                // 保存到数据库
                                BottomNavDatabase.getInstance().navDao().insert(o.get(i));
                                // 标记缓存刷新，等待更新
                                needNavReload = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }, GlobalThreadPriority.LOW);
            }
        });

        // Any value on this key switches to the forum tab through selectTab's route code 1.
        mainViewModel.observeKey(this, "key_select_forum_page", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // 跳转到论坛Tab
                selectTab(1);
            }
        });

        // Shows or hides the navigation background and tab buttons as the home second floor opens
        // and closes.
        homeTwoLevelViewModel.observeKey(this, "key_home_two_level_show", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean o) {
                // 设置二楼背景显隐
                setNavBgVisible(o);
            }
        });

        // 通知个推绑定和解绑
        pushViewModel.observeKey(this, "KEY_BIND", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Binding happens only for a logged-in user and sends the push client id;
                // unbinding below has no login check.
                if (UserSession.getInstance().isLoggedIn()) {
                    pushViewModel.bindPush(getTaskStarter(), PushManager.getInstance().getClientid(MainActivity.this));
                }
            }
        });

        pushViewModel.observeKey(this, "KEY_UNBIND", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                pushViewModel.unbindPush(getTaskStarter(), PushManager.getInstance().getClientid(MainActivity.this));
            }
        });
    }

    /**
     * 启动 SSE 长连接：仅在网络可用且用户已登录时建立
     */
    public final void startPlayerIfLoggedIn() {
        // Connects only when both the network and a login are present; otherwise the call does
        // nothing.
        if (NetworkUtils2.isNetworkConnected()
                && UserSession.getInstance().isLoggedIn()) {
            SseClient.getInstance().connect(getApplication());
        }
    }

    /**
     * 确保详情页 Fragment 注册了 Tab 可见性回调
     */
    public final void bindDetailCallback(AntiqueDetailFragment fragment) {
        if (fragment.getTabShowCallback() == null) {
            fragment.setTabShowCallback(new AntiqueDetailFragment.TabShowCallback() {
                @Override
                public void onTabVisibilityChanged(boolean visible) {
                    tabHost.getCurrentTab();
                }
            });
        }
    }

    /**
     * 判断每日文物卡片或 splash 占位层是否正在显示
     */
    public final boolean isDailyShowing() {
        // True while either the card or the splash layer is visible; false without a binding.
        return viewBinding != null && (viewBinding.clDailyAntique.getVisibility() == View.VISIBLE
                || viewBinding.layoutSplash.splashRoot.getVisibility() == View.VISIBLE);
    }

    @Override
    public int getCount() {
        // Reports no tabs until onCreate has assigned the tab host.
        return tabHost == null ? 0 : tabHost.getTabSize();
    }

    @Override
    public View createTabView(ViewGroup container, int position) {
        // The second argument tells the view whether a remote config was accepted.
        MainTabView view = new MainTabView(this, !navBeans.isEmpty());
        if (position < tabCodes.size()) {
            // Default icons are chosen from the tab code alone; with a remote config, each known
            // code loads icons from its navBeans entry, and "library" gets no icons here.
            if (navBeans.isEmpty()) {
                view.applyTabConfig(tabCodes.get(position));
            } else {
                if (TextUtils.equals(tabCodes.get(position), "collection")) {
                    view.loadIcons(tabCodes.get(position), navBeans.get("mobileHome"));
                } else if (TextUtils.equals(tabCodes.get(position), "forum")) {
                    view.loadIcons(tabCodes.get(position), navBeans.get("communityHome"));
                } else if (TextUtils.equals(tabCodes.get(position), "AI")) {
                    view.loadIcons(tabCodes.get(position), navBeans.get("interactionHome"));
                } else if (TextUtils.equals(tabCodes.get(position), "me")) {
                    view.loadIcons(tabCodes.get(position), navBeans.get("myHome"));
                } else if (TextUtils.equals(tabCodes.get(position), "shopping")) {
                    view.loadIcons(tabCodes.get(position), navBeans.get("mathHome"));
                }
            }
        }
        return view;
    }

    @Nullable
    public String getDefaultTitle() {
        return null;
    }

    @Override
    public void onLoadData() {
        ViewHelper.adjustForSystemBars(getWindow().getDecorView());
    }

    @Override
    public ActivityMainBinding createViewBinding() {
        return ActivityMainBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 检测重复重建：已有实例时结束当前页面并交由已有实例处理
        if (startupGuard.isAliveAndRestartable()) {
            // super.onCreate is still called before finishing, since an activity must call it even
            // when it is about to close; the existing instance is then restarted with this one.
            super.onCreate(savedInstanceState);
            finish();
            startupGuard.restartActivity(this);
            return;
        }

        // Recorded before super.onCreate, so a later creation can detect that this instance is
        // alive.
        startupGuard.setCurrentActivity(this);

        SharedElementHelper.skipReturnTransition(this);

        // The binding is read only after this call, where tabHost is taken from it.
        super.onCreate(savedInstanceState);

        // mainViewModel must be set before checkAppUpdate and the tab listeners use it.
        mainViewModel = getActivityViewModel(MainActivityViewModel.class);
        homeTwoLevelViewModel = getAppViewModel(HomeTwoLevelViewModel.class);
        mainViewModel.fetchBottomNav(taskStarter);

        beaconHelper = getBeaconChannel(TabActionEvents.class);
        pushViewModel = getAppViewModel(GeTuiViewModel.class);

        // Observed forever, without a lifecycle owner, so onDestroy removes the observer.
        beaconHelper.observeForever(this);
        enableImmersiveStatusBar();
        saveWindowState();

        // tabHost is assigned before the tabs are loaded, since selectTab and getCount treat a
        // null host as empty.
        tabHost = viewBinding.mainTabHost;
        initStartup();
        setupDrawer();
        // The bottom navigation is read from the database right away when the beta flag is set;
        // otherwise it is read after the mobile config has loaded.
        if (BetaVerifyActivity.navigationStarted) {
            loadBottomNavFromDb();
        } else {
            loadAppConfig();
        }
        observeViewModels();
        initPushAndCrashReport();
        DolphinClient2.getInstance().start();
        // The daily artifact request leads, on every outcome, to the card or to skipToHome, so
        // home entry and update checking always follow it.
        loadDailyAntique();
        // 初始化票务信息
        TicketManager.getInstance().setTaskStarter(getTaskStarter());
        TicketManager.getInstance().refreshTicketInfo();
    }

    @Override
    public void onDestroy() {
        // The network listener is removed after super.onDestroy; removal with a null listener is
        // passed to NetworkMonitor as is.
        super.onDestroy();
        if (beaconHelper != null) {
            beaconHelper.removeObserver(this);
        }
        NetworkMonitor.getInstance().removeListener(networkListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 检测重复重建
        if (!startupGuard.handleRestartIntent(this, intent)) {
            // When the guard does not accept the intent, the activity keeps its current intent and
            // nothing is routed.
            return;
        }
        // Stored so later getIntent calls, such as in skipToHome, see the new extras.
        setIntent(intent);

        // -1 stands for "no jump_tab", so only an explicit value, 0 included, selects a tab and
        // dispatches its arguments.
        int jumpTab = intent.getIntExtra("jump_tab", -1);
        String dataString = intent.getStringExtra("jump_data");
        // When both extras are present, jump_tab wins and jump_data is not routed.
        if (jumpTab >= 0) {
            // "jump_tab" takes priority
            selectTab(jumpTab);
            dispatchJumpToTab(intent, jumpTab);
        } else if (!TextUtils.isEmpty(dataString)) {
            handleJumpData(dataString);
        }
    }

    /**
     * 根据 jump_tab 的值，将跳转参数分发到各自的子 Fragment：
     * 0=首页频道、1=论坛频道、2=博物馆筛选、4=我的。
     */
    public final void dispatchJumpToTab(Intent intent, int jumpTab) {
        // Each branch looks its fragment up by tag and does nothing when that fragment has not
        // been created yet.
        if (jumpTab == 1) {
            ForumMainFragment forumFragment = (ForumMainFragment) getSupportFragmentManager()
                    .findFragmentByTag("ForumMainFragment");
            if (forumFragment != null) {
                // A "tab" value of 0 or more selects a forum channel with the optional video id;
                // otherwise a "channel_id" of 0 or more selects that channel; with neither,
                // nothing changes.
                int tab = intent.getIntExtra("tab", -1);
                int channelId = intent.getIntExtra("channel_id", -1);
                if (tab >= 0) {
                    forumFragment.selectChannelWithId(tab, intent.getStringExtra("videoId"));
                } else if (channelId >= 0) {
                    forumFragment.selectChannel(channelId);
                }
            }
        } else if (jumpTab == 4) {
            // The "me" tab receives the sub-tab, work id, favourite id and refresh flag, each with
            // a default of 0 or false.
            MineFragment mineFragment = (MineFragment) getSupportFragmentManager()
                    .findFragmentByTag("MineFragment");
            if (mineFragment != null) {
                mineFragment.selectTab(
                        intent.getIntExtra("tab", 0),
                        intent.getIntExtra("workId", 0),
                        intent.getIntExtra("favId", 0),
                        intent.getBooleanExtra("need_refresh", false));
            }
        } else if (jumpTab == 0) {
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager()
                    .findFragmentByTag("HomeFragment");
            if (homeFragment != null) {
                // Home receives the channel id, or -1 when the extra is missing.
                homeFragment.selectChannel(intent.getIntExtra("channel_id", -1));
            }
        } else if (jumpTab == 2) {
            // The library tab receives all six filter values as strings; missing extras are passed
            // as null.
            AllLibraryHomeFragment allLibraryHomeFragment = (AllLibraryHomeFragment) getSupportFragmentManager().findFragmentByTag("AllLibraryHomeFragment");
            if (allLibraryHomeFragment != null) {
                allLibraryHomeFragment.applyAntiqueFilter(
                        intent.getStringExtra("materialMergeTag"),
                        intent.getStringExtra("is3D"),
                        intent.getStringExtra("periodMergeTag"),
                        intent.getStringExtra("museumId"),
                        intent.getStringExtra("museumTitle"),
                        intent.getStringExtra("listId"));
            }
        }
    }

    /**
     * Reports a click on the daily card page with the element id and text and the artifact's
     * collection id.
     */
    public final void reportArtifactClick(DailyAntiqueListBean.ContentBean contentBean, String elementId, String elementContent) {
        ReportShowData showData = new ReportShowData();
        showData.setElement_id(elementId);
        showData.setElement_content(elementContent);
        showData.setArtifactid(contentBean.collectionId);
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_artifactStart")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * Reports the card's page view with the artifact id, then starts the stay timer.
     */
    public final void reportArtifactStart(DailyAntiqueListBean.ContentBean contentBean) {
        ReportShowData showData = new ReportShowData();
        showData.setArtifactid(contentBean.collectionId);

        Map<String, String> params = new HashMap<>();
        params.put("contents", EventTracker.toJsonFiltered(showData));
        statReporter.reportPageViewWithParams("shubo_artifactStart", params);
        // The timer starts after the page view is reported; reportArtifactStartSync later reports
        // the stay for the same page.
        statReporter.start();
    }

    /**
     * Reports the stay event for the card page with the artifact id; it is called after a card
     * tap, a hide end or a cancel.
     */
    public final void reportArtifactStartSync(DailyAntiqueListBean.ContentBean contentBean) {
        ReportShowData showData = new ReportShowData();
        showData.setArtifactid(contentBean.collectionId);

        Map<String, String> params = new HashMap<>();
        params.put("contents", EventTracker.toJsonFiltered(showData));
        statReporter.reportStayWithParams("shubo_artifactStart", params);
    }

    /**
     * 请求每日文物信息：成功时展示文物卡片，失败时直接进入首页。
     */
    public void loadDailyAntique() {
        // Sent with empty parameters.
        ImgoHttpParams p = new ImgoHttpParams();
        // Short 1500 ms connect and read timeouts and no retry keep a slow network from holding
        // the splash for long.
        taskStarter.withConnectTimeout(1500)
                .withReadTimeout(1500)
                .withRetryCount(0)
                .request(ApiUrls.DAILY_ANTIQUE_URL, p, new ImgoHttpCallBack<DailyAntiqueListBean.ContentBean>() {
                    @Override
                    public void onResult(@Nullable DailyAntiqueListBean.ContentBean result, int responseCode, int businessCode, @Nullable String dealMsg, @Nullable Throwable e) {
                        super.onResult(result, responseCode, businessCode, dealMsg, e);
                        // Calls showDailyAntique with null, which goes through skipToHome without
                        // showing the card.
                        showDailyAntique(null);
                    }

                    @Override
                    public void onSuccess(DailyAntiqueListBean.ContentBean data) {
                        // A successful result shows the card, or enters home when its background
                        // image is empty.
                        showDailyAntique(data);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks the SSE client to reconnect, and onResume asks it to reconnect if needed.
        SseClient.getInstance().markReconnectOnResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by onDailyInfoClick; on return from its target page the card is hidden and the flow
        // enters home. A card tapped while its show was still running may have hidden itself, and
        // entered home, while the page was open; otherwise its callback is dropped so that the
        // show cannot end in a second skipToHome.
        if (returnFromAdClick) {
            returnFromAdClick = false;
            if (viewBinding != null && viewBinding.clDailyAntique.getVisibility() == View.VISIBLE) {
                viewBinding.layoutDailyInfo.setCallback(null);
                skipToHome();
            }
        }
        // A check deferred by the network listener while another page was on top runs now, and the
        // flag is cleared so it runs once.
        if (needUpdateCheck) {
            checkAppUpdate();
            needUpdateCheck = false;
        }
        // Pairs with markReconnectOnResume in onPause.
        SseClient.getInstance().reconnectIfNeeded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 4 go to MineFragment and 6 to ForumMainFragment; other codes are
        // handled only by the base class.
        if (requestCode == 1
                || requestCode == 2
                || requestCode == 3
                || requestCode == 4) {
            MineFragment fg = (MineFragment) getSupportFragmentManager().findFragmentByTag("MineFragment");
            if (fg != null) {
                fg.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 6) {
            ForumMainFragment fg = (ForumMainFragment) getSupportFragmentManager().findFragmentByTag("ForumMainFragment");
            if (fg != null) {
                fg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The second press within the window runs the default back handling and also finishes the
        // activity.
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }

        // Pressing at 0 s shows the toast, at 1.5 s exits; a press at 2.5 s finds the flag cleared
        // and shows the toast again.
        backPressedOnce = true;
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

        // Clears the flag 2000 ms after the first press, on a Handler of the calling thread.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are forwarded only to the home fragment.
        HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
     *  页面不可见时关闭侧边抽屉
     */
    @Override
    public void onStop() {
        super.onStop();
        // The drawer is closed whenever the activity stops, so it is shown closed on return.
        viewBinding.dlRoot.closeDrawer(viewBinding.mainDrawerNavContainer);
    }

    /**
     * 在子线程从数据库读取底部导航缓存，并在主线程应用
     */
    public final void loadNavCache() {
        // Nothing is reread unless the key_nav worker saved new rows since the last reload.
        if (!needNavReload) {
            return;
        }

        // The database read runs on the pool thread and the result is applied on the UI thread.
        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 从缓存恢复
                List<BottomNavBean> list = BottomNavDatabase.getInstance().navDao().getAll();

                // 切换到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A destroyed activity skips applying, and any exception while
                            // applying is ignored.
                            if (isDestroyed()) {
                                return;
                            }
                            applyNavBeans(list);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        });
        // Cleared on the calling thread right after the read is queued, not after it finishes.
        needNavReload = false;
    }

    public final void applyNavBeans(List<BottomNavBean> list) {
        // A new map replaces the old one, so holders of the previous map keep its old contents.
        navBeans = new HashMap<>();
        boolean downloaded = true;
        String mNavUrl = null;
        String mBackgroundUrl = null;

        // Stops at the first bean whose icons did not download, which marks the whole config as
        // unusable.
        for (BottomNavBean navBean : list) {
            if (!navBean.isDownloadImg()) {
                downloaded = false;
                break;
            }

            // The negative-type entry supplies the two background image URLs; all other entries
            // are kept by their nav code.
            if (navBean.getNavType() < 0) {
                mNavUrl = navBean.getIcon();
                mBackgroundUrl = navBean.getBlackIcon();
            } else {
                navBeans.put(navBean.getNavCode(), navBean);
            }
        }

        // The remote config is dropped unless every bean downloaded, there are at least six rows
        // and both background URLs are present: five tab rows plus one background row pass the
        // size rule, any failed icon fails it.
        if (!downloaded || list.size() < 6
                || TextUtils.isEmpty(mNavUrl)
                || TextUtils.isEmpty(mBackgroundUrl)) {
            navBeans.clear();
        }

        // An empty map keeps the default styling, and setupTabs then adds its default tab set.
        if (navBeans.isEmpty()) {
            return;
        }
        // With a remote config the tab bar is transparent so the background image behind it shows.
        viewBinding.flAnimTab.setBackgroundResource(R.color.transparent);
        viewBinding.vNavBg.setVisibility(View.VISIBLE);

        // The two background images load asynchronously; each is shown on arrival only if it
        // matches the current night flag, and updateTabBackground swaps between them later.
        Glide.with(this)
                .load(mNavUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        navIconNormal = resource;
                        if (!MainTabView.nightMode) {
                            viewBinding.vNavBg.setImageDrawable(navIconNormal);
                        }
                    }
                });

        Glide.with(this)
                .load(mBackgroundUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        navIconDark = resource;
                        if (MainTabView.nightMode) {
                            viewBinding.vNavBg.setImageDrawable(navIconDark);
                        }
                    }
                });

        // 刷新图标
        for (int i = 0; i < tabHost.tabContainer.getChildCount(); i++) {
            // Child i of the tab container is matched with tabCodes i, so the two must stay in the
            // same order; each tab view is resized and given icons from the new config.
            View v = tabHost.tabContainer.getChildAt(i);
            String navCode = tabCodes.get(i);
            if (v instanceof MainTabView) {
                MainTabView tabView = ((MainTabView) v);
                tabView.adjustLayoutSize();
                tabView.loadIcons(navCode, getNavBean(navCode));
            }
        }
    }

    /**
     * Every TabActionEvents action is handled in onChanged, so none is filtered out by type.
     */
    @Override
    public String getTargetType() {
        return "";
    }

    @Override
    public void onChanged(TabActionEvents beacon) {
        if (beacon != null) {
            // Only three actions are handled: toggling the drawer, showing a test toast and
            // switching the tab bar night style; all other names are ignored.
            switch (beacon.name) {
                case "ACTION_SHOW_DRAWER":
                    // Toggles the drawer from the start edge; before opening, the drawer content
                    // gets the task starter for its requests.
                    if (viewBinding.dlRoot.isDrawerOpen(GravityCompat.START)) {
                        viewBinding.dlRoot.closeDrawer(viewBinding.mainDrawerNavContainer);
                    } else {
                        viewBinding.mainDrawerNavContainer.setTaskStarter(taskStarter);
                        viewBinding.dlRoot.openDrawer(viewBinding.mainDrawerNavContainer);
                    }
                    break;
                case "ACTION_TEST_CLICK":
                    Toast.makeText(this, beacon.message, Toast.LENGTH_SHORT).show();
                    break;
                // Sets the shared night flag first, since updateTabBackground and the tab views
                // read it.
                case "ACTION_CHANGE_TAB_RESOURCE":
                    MainTabView.nightMode = beacon.enabled;
                    updateTabBackground(beacon.enabled);
                    break;
                default:
                    break;
            }
        }
    }

    public final void initStartup() {
        // The SSE connection is tried once at startup, with the same network and login check as
        // after network changes.
        startPlayerIfLoggedIn();
    }

    /**
     * 从数据库读取底部导航配置并渲染 Tab
     */
    public final void loadBottomNavFromDb() {
        // The database read runs off the main thread; setupTabs runs on the UI thread with the
        // rows read.
        CpuThreadPool.getInstance().execute(() -> {
            try {
                List<BottomNavBean> dbList = BottomNavDatabase.getInstance().navDao().getAll();
                // A destroyed activity does not build tabs; exceptions from the read are ignored,
                // which leaves the tab host empty.
                if (isDestroyed()) return;
                // setupTabs runs in a later UI message, after onCreate has returned.
                runOnUiThread(() -> {
                    setupTabs(dbList);
                });
            } catch (Exception ignored) {
            }
        });
    }

    public final void loadAppConfig() {
        // The mobile config is loaded first so that the switch flags read by setupTabs are
        // current.
        ConfigManager.getInstance().loadConfig(new MobileConfigCallback() {
            @Override
            public void onComplete(HttpResponseObject responseObj, @Nullable Object extra, Throwable error) {
                // The database is read when loading completes, whether or not an error was
                // reported.
                super.onComplete(responseObj, extra, error);
                // 配置拉取完成后统一从 DB 读底部导航
                loadBottomNavFromDb();
            }
        });
    }
}
