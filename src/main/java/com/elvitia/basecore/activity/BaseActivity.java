/*
 * Base class for activities that connects each one to shared services in onCreate: lifecycle
 * tracking through CommonLogic, optional ARouter injection, a view binding used as the content
 * view, status bar defaults, a task queue on the network executor, and a handler on the main
 * thread. Subclasses supply createViewBinding and onLoadData. onCreate queues a MSG_LOAD_DATA
 * message, so onLoadData runs on a later turn of the message loop, after onCreate has returned.
 * Other handler messages go to onHandleMessage, and all messages are dropped once the activity is
 * finishing or destroyed. The remaining methods adjust status and navigation bar appearance, and
 * save and restore the window's bar state.
 */
package com.elvitia.basecore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import app.statusbar.StatusBarHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.basecore.R;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.cyvenor.mgfp.beacon.Beacon;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.beacon.BeaconPoster;

import java.lang.ref.WeakReference;

import app.activity.CommonLogic;

import app.device5.ServiceFactory;

import cutout.CutoutHelper;

/**
 * 描 述：
 * 1.统一管理各Activity的父类
 * 2.统一各Activity所需的功能
 * 3.数据刷新处理，{@link #MSG_LOAD_DATA}，通过 {@link #onLoadData()} 回调
 * 4.实现handle消息分发，通过 {@link #onHandleMessage(Message)}回调
 * 5.关于异步任务，{@link #netTaskQueue} 针对异步任务真正执行的thread，{@link #taskStarter}构造的异步任务
 * 6.数据填充的viewbinding
 * 7.生命周期上下文
 * 8.activity的viewmodel、公共viewmodel管理
 * 9. 上层继承支持arouter注入
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity  {

    /**
     * Static, so it is shared by every activity in the process; when true, finishing the root
     * activity while no main activity exists reopens the main page.
     */
    public static boolean returnToMainOnFinish;
    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Notified from each lifecycle callback below; the static stack helpers also query
     * CommonLogic.
     */
    public CommonLogic lifecycleManager = new CommonLogic();
    public final ViewModelAccessor viewModelProvider = new ViewModelAccessor();
    /**
     * 加载数据
     */
    public static final int MSG_LOAD_DATA = 0xF911;
    /**
     * saveWindowState fills these fields and restoreWindowState writes them back; until a save
     * runs they hold zero and false, so a restore must follow a save.
     */
    public int savedSystemUiVisibility;
    public int savedNavigationBarColor;
    public int savedWindowFlags;
    public boolean savedNavBarContrastEnforced;

    public VB viewBinding;

    public StatusBarHelper statusBarHelper;

    //------------------------------base实际功能--------------------------------

    /**
     * 刷新任务、网络任务队列
     */
    public TaskManager netTaskQueue;
    /**
     * Built in onCreate over netTaskQueue and set to null in onDestroy, so callers of
     * getTaskStarter must handle null after that.
     */
    public TaskRequestBuilder taskStarter;

    /**
     * 支持的消息handler
     */
    public ActivityHandler handler;

    /**
     * 持有Activity弱引用的handler
     */
    public static class ActivityHandler extends Handler {

        /**
         * 持有的Activity弱引用
         */
        public WeakReference<BaseActivity> activityRef;

        /**
         * Holds the activity only weakly, so queued or delayed messages do not keep a closed
         * activity reachable.
         */
        public ActivityHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null) {
                return;
            }
            BaseActivity activity = activityRef.get();
            // Messages that arrive after the activity starts finishing are discarded, including
            // delayed ones sent earlier.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Any message whose what equals MSG_LOAD_DATA goes to onLoadData, so custom messages
            // must use other values.
            if (msg.what != MSG_LOAD_DATA) {
                activity.onHandleMessage(msg);
            } else {
                //加载数据
                activity.onLoadData();
            }
        }
    }

    /**
     * 生命周期中，加载数据变更
     */
    public abstract void onLoadData();


    public void setStatusBarMode(boolean isNightMode) {
        int color = isNightMode ? getResources().getColor(R.color.color_000000_60) :
                getResources().getColor(R.color.color_FFFFFF);
        // Night mode picks the color_000000_60 resource and passes true to setLightStatusBar; day
        // mode picks color_FFFFFF and passes false. This needs statusBarHelper, which exists only
        // once onCreate has run.
        statusBarHelper.setStatusBarColor(this, color);
        statusBarHelper.setLightStatusBar(this, isNightMode);
    }

    public final void removeHandlerMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public void restoreWindowState() {
        Window window = getWindow();
        // Writes back each value saveWindowState captured; the contrast setting is handled only
        // from Q onward, as in the save.
        window.setNavigationBarColor(savedNavigationBarColor);
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = savedWindowFlags;
        window.setAttributes(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 恢复导航栏对比度强制应用的设置
            window.setNavigationBarContrastEnforced(savedNavBarContrastEnforced);
        }
        window.getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
    }

    public void saveWindowState() {
        Window window = getWindow();
        // Captures system UI visibility, the navigation bar color, the window flags and, from Q
        // onward, the contrast setting; call it before changing the bars so restoreWindowState can
        // return to these values.
        this.savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        this.savedNavigationBarColor = window.getNavigationBarColor();
        this.savedWindowFlags = window.getAttributes().flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.savedNavBarContrastEnforced = window.isNavigationBarContrastEnforced();
        }
    }

    public void setNavigationBarColor(@ColorInt int color, boolean isLightStatusBar) {
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(color);
            // isLightStatusBar is passed straight to setLightNavigationBarIcons, so true clears
            // the light-navigation-bar flag.
            setLightNavigationBarIcons(window, isLightStatusBar);
        }
    }

    /**
     * 启用沉浸式状态栏模式。
     * <p>
     * 此方法通过调整系统UI标志和设置透明的状态栏来实现沉浸式效果，使内容可以延伸到状态栏区域。
     * 在Android P及以上，还允许内容延伸到刘海区域。
     * 需要注意的是，此方法依赖于StatusBarHelper来确保状态栏文本颜色的正确性。
     */
    public void enableImmersiveStatusBar() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Adds a flag so the layout extends under the status bar, keeping the visibility flags
        // that were already set.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            CutoutHelper.applyCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);//沉浸式允许占用刘海屏
            getWindow().setAttributes(params);
        }

        decorView.setSystemUiVisibility(flags);

        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置状态栏文本颜色为深色（根据需要调整）
        statusBarHelper.setLightStatusBar(this, true);

    }

    /**
     * 启用沉浸式导航栏模式
     */
    public void enableImmersiveNavigationBar() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false); // 禁用导航栏对比度强制应用
        }
        // The window draws the navigation bar color set below only when translucent navigation is
        // off and the window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Lets content lay out behind the navigation bar; with the transparent color set below,
        // that content shows through the bar.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(flags);

        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public final void setLightNavigationBarIcons(@NonNull Window window, boolean isLight) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Inverted sense: true removes SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, giving light icons
            // for a dark bar, and false sets it for dark icons. Below O nothing changes.
            if (isLight) {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }

    }

    @Override
    public void finish() {
        // The parent finish runs first, so this activity is already finishing when the main page
        // is reopened and the broadcast is sent.
        super.finish();
        //结束自己的时候，判断是否是根activity，根activity如果是默认主页面，则不做处理
        //如果不是主页面，则需要拉取主页面，并且广播关闭其他所有，此时isInActivityStack()一定是true
        if (returnToMainOnFinish && isInActivityStack() && CommonLogic.findActivity("com.velrelor.shanhai.MainActivity") == null) {
            //ARouter拉起主页
            ARouter.getInstance().build("/app/main").navigation();
            //广播通知finish
            Intent intent = new Intent("action_dm_finish");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleManager.onActivityCreated(this);

        if (isRouteInjectEnabled()) {
            // Injection runs before createViewBinding, so injected fields are already set when the
            // binding is created.
            ARouter.getInstance().inject(this);
        }

        // Must exist before obtainHandlerMessage is called below. The no-argument Handler binds to
        // the current thread's looper, which is the main one during onCreate.
        handler = new ActivityHandler(this);
        // setContentView takes the binding's root, so createViewBinding must return a non-null
        // binding.
        viewBinding = createViewBinding();
        setContentView(viewBinding.getRoot());

        // setStatusBarMode and enableImmersiveStatusBar both use this helper, so they must not run
        // before this line.
        statusBarHelper = (StatusBarHelper) ServiceFactory.create(this, ServiceFactory.STATUS_BAR_HELPER);
        statusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_FFFFFF));
        statusBarHelper.setLightStatusBar(this, false);
        // Queued tasks run on the shared network executor; taskStarter ties requests to this
        // activity and to this queue.
        netTaskQueue = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
        taskStarter = new TaskRequestBuilder(this, netTaskQueue, null);
        //将载入数据put进异步入栈，进行处理
        Message message = obtainHandlerMessage(MSG_LOAD_DATA);
        if (message != null) {
            message.setData(savedInstanceState);
            sendMessageNow(message);
        }
    }

    /**
     * 接口用于完成 {@link ViewBinding} 注入
     * @return viewbinding
     */
    public abstract VB createViewBinding();

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消task异步任务
        if (netTaskQueue != null) {
            // Tasks are cancelled before taskStarter is dropped. The handler is kept, and its
            // remaining messages are discarded by the finishing check in handleMessage.
            netTaskQueue.cancel(null);
        }
        if (taskStarter != null) {
            taskStarter = null;
        }
        lifecycleManager.onActivityDestroyed(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleManager.onActivityPaused(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        lifecycleManager.onActivityRestarted(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleManager.onActivityResumed(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleManager.onActivityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleManager.onActivityStopped(this);
    }

    public static void popAllActivities() {
        CommonLogic.finishAll();
    }

    public static Activity getTopActivity() {
        return CommonLogic.getTopActivity();
    }

    /**
     * 根据堆栈判断是否是root activity
     */
    public boolean isInActivityStack() {
        // Returns CommonLogic's root-activity test, not just whether the activity is somewhere in
        // the stack.
        return CommonLogic.isRootActivity(this);
    }
    /**
     * 根据堆栈判断是否是top activity
     */
    public boolean isTopActivity() {
        return CommonLogic.getTopActivity() == this;
    }

    public boolean isRouteInjectEnabled() {
        // Off by default; a subclass returns true to have ARouter inject its fields during
        // onCreate.
        return false;
    }

    //-----------------------------------handler消息分发---------------------------------------
    public final Message obtainHandlerMessage(int what) {
        // Returns null before onCreate creates the handler; onCreate checks for that before
        // sending.
        return handler == null ? null : handler.obtainMessage(what);
    }

    /**
     * 消息消费
     *
     * @param msg 消息
     */
    public void onHandleMessage(Message msg) {

    }

    /**
     *
     * @param r handler消息
     * @return 是否成功加入消息队列
     */
    public final boolean postOnHandler(Runnable r) {
        // Each send and post helper returns false without queuing anything when the handler does
        // not exist yet; otherwise it returns the Handler's own result.
        return handler != null && handler.post(r);
    }

    /**
     * 往消息队列中添加数据，并且指定延迟时间
     *
     * @param r            任务
     * @param delayMillis  单位毫秒
     */
    public final boolean postDelayedOnHandler(Runnable r, long delayMillis) {
        return handler != null && handler.postDelayed(r, delayMillis);
    }

    /**
     * 新进入一个空消息到消息队列
     */
    public final boolean sendEmptyHandlerMessage(int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }

    /**
     * 发送一个handle的自定义消息对象。
     * @param what 消息类型
     * @param obj  消息内容
     */
    public final boolean sendHandlerMessage(int what, Object obj) {
        return handler != null && handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /**
     * 往消息队列中添加数据，时间为0
     *
     * @param msg  消息
     */
    public final boolean sendMessageNow(Message msg) {
        return handler != null && handler.sendMessage(msg);
    }

    /**
     * 往消息队列中添加数据，并且指定延迟时间
     *
     * @param what        添加进入消息队列的，该消息的类型
     * @param delayMillis 添加过来，延迟的时间
     */
    public final boolean sendEmptyHandlerMessageDelayed(int what, long delayMillis) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * 往handle的异步消息队列中，添加自定义的消息对象
     *
     * @param what        消息类型
     * @param obj         消息内容，有可能是空，
     * @param delayMillis 延迟事件
     */
    public final boolean sendHandlerMessageDelayed(int what, Object obj, long delayMillis) {
        return handler != null && handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    /**
     * 往handle的异步消息队列中，添加消息对象
     *
     * @param msg          消息
     * @param delayMillis  延迟时间
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler != null && handler.sendMessageDelayed(msg, delayMillis);
    }

    //-------------------------beacon------------------------
    public <T extends BeaconFactory> BeaconPoster<T> getBeaconChannel(@NonNull Class<T> clz) {
        return Beacon.getChannelForOwner(this, clz);

    }

    /**
     * 获取当前Activity相关的 ViewModel。
     */
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> viewModelClass) {
        // Delegates to viewModelProvider with this activity as owner; getAppViewModel passes no
        // owner.
        return viewModelProvider.getActivityViewModel(this, viewModelClass);

    }

    /**
     * 获取应用全局共享的 ViewModel。
     * <p>
     * 功能与结构， 详见{@link #getActivityViewModel(Class)}。
     */
    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> viewModelClass) {
        return viewModelProvider.getAppViewModel(viewModelClass);
    }

    public Handler getHandler() {
        return handler;
    }

    public TaskRequestBuilder getTaskStarter() {
        return taskStarter;
    }
}
