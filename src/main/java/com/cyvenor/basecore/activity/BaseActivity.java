/*
 * Base activity that builds a subclass's view binding, sets up status and navigation bar helpers,
 * an async task runner and a main-thread message handler, and reports each lifecycle step to an
 * ActivityStack instance. onCreate runs in a fixed order: route injection, handler, binding and
 * content view, status bar helper, task runner, and finally queuing MSG_INIT, so the subclass's
 * onInitData runs from the handler after onCreate has returned. The system-bar methods edit window
 * and decor-view flags directly. saveSystemUi and restoreSystemUi form a pair that snapshots and
 * puts back those same values. Static helpers query ActivityStack for stack membership and the top
 * activity.
 */
package com.cyvenor.basecore.activity;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.basecore.R;

import java.lang.ref.WeakReference;

import lib.core.app.activity.ActivityStack;
import lib.core.app.viewmodel.ViewModelCache;
import lib.core.mvp.presenter.BasePresenter;
import lib.core.mvp.presenter.PresenterFactory;
import lib.core.mvp.presenter.PresenterHolder;
import lib.core.statusbar.StatusBarFactory;
import lib.core.statusbar.helper.StatusBarHelper;
import lib.core.task.PlayParams;
import lib.core.task.TaskRunner;

/**
 * activity 基类
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    /** 类名 */
    public final String className;

    /**
     * The what code WeakHandler routes to onInitData; subclasses that handle their own messages in
     * handleOtherMessage must use other what values.
     */
    public static final int MSG_INIT = 63761;

    /**
     * Created in onCreate; until then it is null, every post/send helper below returns false and
     * obtainMessage returns null.
     */
    private WeakHandler handler;

    /**
     * Assigned in onCreate, so setImmersiveStatusBar and setStatusBarTheme may only be called
     * after onCreate has run.
     */
    public StatusBarHelper statusBarHelper;

    /**
     * Built in onCreate from this activity and taskRunner, and set back to null in onDestroy.
     */
    public PlayParams presenter;
    public TaskRunner taskRunner;
    /**
     * 关闭时若主页不在栈中，则返回主页
     */
    public static boolean needReturnToMain = false;

    /**
     * Set from createBinding in onCreate before setContentView; null before that.
     */
    public VB binding;

    /**
     * 保存生命周期方法
     */
    private ActivityStack lifecycleHelper = new ActivityStack();

    /**
     * 保存ViewModel
     */
    private final ViewModelCache viewModelProvider = new ViewModelCache();


    /**
     * 记录系统ui信息
     */
    private int savedSystemUiVisibility;
    /**
     * Filled by saveSystemUi; until it runs these hold 0 and false.
     */
    private int savedNavigationBarColor;
    private int savedWindowFlags;
    private boolean savedNavigationBarContrastEnforced;

    public BaseActivity() {
        // getClass() is resolved at runtime, so this holds the concrete subclass's simple name,
        // not BaseActivity.
        this.className = BaseActivity.this.getClass().getSimpleName();
    }

    /**
     * 设置底部导航栏颜色及light-or-dark模式(8.0后生效)
     *
     * @param navColor  底部导航栏着色
     * @param isLightBg 界面底栏是否浅色
     */
    public void setNavigationBarColor(@ColorInt int navColor, boolean isLightBg) {
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(navColor);
            setNavigationBarLight(window, isLightBg);
        }
    }


    /**
     * Below API 26 this does nothing; otherwise it reads the decor view's current flags and
     * toggles only the light-navigation-bar bit, keeping every other bit.
     */
    private void setNavigationBarLight(@NonNull Window window, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int decorView = window.getDecorView().getSystemUiVisibility();
            if (isLight) {
                //根据底部导航栏背景调整颜色--deep
                decorView &= (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                //根据底部导航栏背景调整颜色--light
                decorView |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(decorView);

        }
    }




    /**
     * 内容延伸至状态栏下方，状态栏透明
     */
    public void setImmersiveStatusBar() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // OR-ing keeps the existing flags; LAYOUT_FULLSCREEN lets content draw under the status
        // bar, which the transparent color set below then exposes.
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        //支持P刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // On API 28 and up, short-edges mode lets the window extend into a display cutout
            // along the short edges.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);

        boolean lightMode = true;
        // Always requests light mode whatever the content; statusBarHelper must already exist from
        // onCreate, or this throws NullPointerException.
        statusBarHelper.setLightMode(this, lightMode);
    }

    /**
     * 底部导航透明
     */
    public void setImmersiveNavigation() {
        Window window = getWindow();
        //支持全面屏手势，10.0后生效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stops the system from drawing a contrast scrim behind the navigation bar, which
            // would otherwise cover the transparent color set below.
            window.setNavigationBarContrastEnforced(false);
        }//底部导航栏
        // A translucent-navigation flag would override setNavigationBarColor, and the window only
        // paints system bar colors while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags
        // are adjusted before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decorView = getWindow().getDecorView();
        // LAYOUT_HIDE_NAVIGATION lays content out behind the navigation bar while the bar stays
        // visible.
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        window.setNavigationBarColor(Color.TRANSPARENT);

    }

    /**
     * 设置状态栏light-or-dark模式
     *
     * @param isLightBg 是否是浅色背景
     */
    public void setStatusBarTheme(boolean isLightBg) {
        // A light background picks the color_000000_60 resource, otherwise color_FFFFFF; the same
        // flag then drives the helper's light mode.
        int color = getResources().getColor(isLightBg ? R.color.color_000000_60 : R.color.color_FFFFFF);

        statusBarHelper.setStatusBarColor(this, color);

        statusBarHelper.setLightMode(this, isLightBg);
    }

    /**
     * 恢复系统ui
     * 建议在onDestroy或者onPause等生命周期中调用,记得在使用之前调用{@link BaseActivity#saveSystemUi()}
     */
    public void restoreSystemUi() {
        // Without a prior saveSystemUi every saved field is 0 or false, so the navigation color,
        // window flags and UI visibility are all set to zero.
        Window window = getWindow();
        window.setNavigationBarColor(savedNavigationBarColor);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Replaces all window flags with the snapshot, undoing flags added or cleared since
        // saveSystemUi, e.g. the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS that setImmersiveNavigation
        // adds.
        attributes.flags = savedWindowFlags;
        window.setAttributes(attributes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(savedNavigationBarContrastEnforced);
        }
        window.getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
    }


    /**
     * 保存系统UI,改变系统ui之前执行此方法。没有调用恢复时是无效的。
     */
    public void saveSystemUi() {
        Window window = getWindow();

        savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        savedNavigationBarColor = window.getNavigationBarColor();
        savedWindowFlags = window.getAttributes().flags;
        // Below API 29 the contrast field is left untouched; restoreSystemUi skips it there as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savedNavigationBarContrastEnforced = window.isNavigationBarContrastEnforced();
        }
    }

    @Override
    public void finish() {
        // The activity finishes first; the block below only adds a navigation and a broadcast.
        super.finish();
        // needReturnToMain is static, so one setting affects every BaseActivity's finish. The
        // redirect happens only when this activity is in the stack and no activity of the named
        // main class is found; e.g. a page opened with nothing under it navigates to /app/main and
        // sends the action_dm_finish broadcast.
        if (needReturnToMain && isActivityInStack()) {
            if (ActivityStack.findActivity("com.velrelor.shanhai.MainActivity") == null) {
                ARouter.getInstance().build("/app/main").navigation();
                sendBroadcast(new Intent("action_dm_finish"));
            }
        }
    }

    /**
     * 在onCreate中调用ARouter.inject注入变量
     *
     * @return 默认false
     */
    public boolean needsRouteInject() {
        // Subclasses return true to have ARouter inject their route fields in onCreate.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保存生命周期方法
        lifecycleHelper.onActivityCreated(this);

        //注入路由
        if (needsRouteInject()) {
            // Runs before createBinding, so injected fields are already set when the binding is
            // created.
            ARouter.getInstance().inject(this);
        }

        // A Handler created without a Looper binds to the calling thread's Looper, here the main
        // thread, so queued messages and runnables run on the UI thread.
        handler = new WeakHandler(this);

        binding = createBinding();

        //加载布局
        setContentView(binding.getRoot());

        // The cast requires the factory to return a StatusBarHelper for this argument. The bar
        // starts white and not in light mode, which setStatusBarTheme can change later.
        statusBarHelper = (StatusBarHelper) StatusBarFactory.create(this, 2);
        statusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_FFFFFF));
        statusBarHelper.setLightMode(this, false);

        // 初始化异步执行器
        taskRunner = new TaskRunner(ThreadManager.getNetWorkExecutorService(), false);
        // The runner uses ThreadManager's network executor, and the presenter is built from this
        // activity and that runner.
        presenter = new PlayParams(BaseActivity.this, taskRunner, null);

        //发送消息，执行初始化
        Message msg = obtainMessage(MSG_INIT);
        // obtainMessage returns null only when the handler is missing, and it was just created
        // here. MSG_INIT is therefore queued, and onInitData runs in a later pass of the main
        // loop, after onCreate returns, not inside it.
        if (msg != null) {
            msg.setData(savedInstanceState);
            sendMessage(msg);
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        if (taskRunner != null) {
            // Only the runner's callback and the presenter reference are dropped; taskRunner
            // itself stays assigned.
            taskRunner.setCallback(null);
        }
        presenter = null;
        //保存生命周期方法
        lifecycleHelper.onActivityDestroyed(this);
    }

    /**
     * Each lifecycle override calls super before forwarding to lifecycleHelper, so the helper is
     * told after the framework step has run.
     */
    @Override
    public void onPause() {
        super.onPause();

        //保存生命周期方法
        lifecycleHelper.onActivityPaused(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        //保存生命周期方法
        lifecycleHelper.onActivityRestarted(this);
    }

    @Override
    public void onResume() {
        super.onResume();


        //保存生命周期方法
        lifecycleHelper.onActivityResumed(this);
    }



    @Override
    public void onStart() {
        super.onStart();

        //保存生命周期方法
        lifecycleHelper.onActivityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        //保存生命周期方法
        lifecycleHelper.onActivityStopped(this);
    }


    /**
     * 创建presenter实例
     *
     * @param clazz presenter class
     * @param <T>   presenter类型
     * @return presenter实例
     */
    public <T extends BasePresenter> PresenterHolder<T> createPresenter(@NonNull Class<T> clazz) {
        // Delegates to PresenterFactory, passing this activity and the requested class.
        return PresenterFactory.create(this, clazz);
    }

    /**
     * 获取ViewModel实例
     *
     * @param clazz model class
     * @param <T>   ViewModel的类型
     * @return ViewModel实例
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> clazz) {
        return viewModelProvider.get(this, clazz);
    }


    /**
     * 获取已缓存的ViewModel实例
     *
     * @param clazz model class
     * @param <T>   ViewModel的类型
     * @return ViewModel实例
     */
    public <T extends ViewModel> T getCachedViewModel(@NonNull Class<T> clazz) {
        // Unlike getViewModel, the lookup uses the class only, without passing the activity.
        return viewModelProvider.getCached(clazz);
    }

    /**
     * 获取绑定 view
     *
     * @return ViewBinding
     */
    public abstract VB createBinding();

    /**
     * 初始化数据
     */
    public abstract void onInitData();

    /**
     * 获取handler 注意持有防止泄漏
     *
     * @see WeakHandler
     */
    public Handler getHandler() {
        // Returns null before onCreate; holders should not keep it beyond this activity's life.
        return handler;
    }


    /**
     * 是否在activity栈中
     *
     * @return true 存在栈中
     */
    public boolean isActivityInStack() {
        return ActivityStack.isInStack(BaseActivity.this);
    }

    /**
     * activity 是否在栈顶
     *
     * @return true 在栈顶
     */
    public boolean isCurrentTop() {
        // Compares by identity, so this is true only if this exact instance is on top.
        return ActivityStack.getTopActivity() == BaseActivity.this;
    }

    public void handleOtherMessage(Message msg) {
    }

    /**
     * Static nested class holding only a weak reference, so queued messages do not keep a finished
     * activity reachable.
     */
    public static class WeakHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        public WeakHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null) {
                return;
            }

            BaseActivity activity = activityRef.get();
            // Drops the message once the activity is collected, finishing or destroyed, so
            // onInitData and handleOtherMessage never run on a closing activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // MSG_INIT triggers onInitData; any other what goes to handleOtherMessage, which does
            // nothing unless overridden.
            switch (msg.what) {
                case MSG_INIT:
                    activity.onInitData();
                    break;
                default:
                    activity.handleOtherMessage(msg);
                    break;
            }

        }
    }


    public final Message obtainMessage(int what) {
        // Every helper below checks handler first; before onCreate they return null or false and
        // send nothing.
        return handler == null ? null : handler.obtainMessage(what);
    }

    public final boolean postRunnable(Runnable r) {
        return handler != null && handler.post(r);
    }

    public final boolean postRunnableDelayed(Runnable r, long delayMillis) {
        return handler != null && handler.postDelayed(r, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return handler != null && handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int msgWhat) {
        return handler != null && handler.sendEmptyMessage(msgWhat);
    }

    public final boolean sendEmptyMessageDelayed2(int msgWhat, long delay) {
        return handler != null && handler.sendEmptyMessageDelayed(msgWhat, delay);
    }

    public final boolean sendMessageAfterDelay(Message intent, long delayMillis) {
        return handler != null && handler.sendMessageDelayed(intent, delayMillis);
    }

    public final boolean sendObjectMessage(int msgWhat, Object object) {
        // The object variants put the value into msg.obj through obtainMessage before sending.
        return handler != null && handler.sendMessage(handler.obtainMessage(msgWhat, object));
    }

    public final boolean sendObjectMessageDelayed(int msgWhat,
                                                  Object object, long delay) {
        return handler != null && handler.sendMessageDelayed(handler.obtainMessage(msgWhat, object), delay);
    }


    public final void removeMessages2(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public static void finishAllActivities() {
        ActivityStack.finishAll();
    }

    /**
     * 获取栈顶的Activity
     */
    public static Activity getTopActivity() {
        return ActivityStack.getTopActivity();
    }
}
