/*
 * Base fragment that inflates its layout from a subclass-supplied ViewBinding, calls initViews
 * once the activity is created, and calls the refreshData hook when it is shown again or resumed
 * with pendingRefresh set. onCreate builds a per-fragment NetworkExecutor on ThreadManager's pool
 * and a PlayParams request helper around it. onDestroy unregisters the fragment from EventBus,
 * removes the executor's task listener and drops the helper. It also offers presenter and
 * ViewModel lookups scoped to this fragment, another fragment, the host activity or the app, plus
 * a Handler that holds the fragment weakly.
 */
package com.cyvenor.basecore.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.util.ThreadManager;

import java.lang.ref.WeakReference;

import l.g.b.n.EventBus;
import l.g.b.n.LogUtils;
import l.g.b.n.TextFormatter;
import l.l.a.t.ViewModelProvider;
import l.l.o.b.BasePresenter;
import l.l.o.b.PresenterHolder;
import l.l.o.b.PresenterProvider;
import l.l.s.NetworkExecutor;
import l.l.s.PlayParams;

abstract public class BaseFragment<VB extends ViewBinding> extends Fragment {

    public final String simpleName = getClass().getSimpleName();
    public Activity hostActivity;
    public VB binding;

    private final ViewModelProvider viewModelProvider = new ViewModelProvider();
    /**
     * onResume does not clear this flag, so every resume refreshes until setPendingRefresh(false)
     * is called.
     */
    public boolean pendingRefresh;

    /**
     * Null before onCreate and again after onDestroy.
     */
    private PlayParams requestHelper;
    private NetworkExecutor networkExecutor;

    public PlayParams getRequestHelper() {
        return requestHelper;
    }

    /**
     * 检则是否有后台数据需要刷新
     */
    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    /**
     * 设置有后台数据需要刷新
     */
    public void setPendingRefresh(boolean isPendingRefresh) {
        this.pendingRefresh = isPendingRefresh;
    }

    /**
     * Wall-clock milliseconds of the latest resume, recorded after any pending refresh has run.
     */
    public long lastResumeTime;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If createBinding returns null, the fragment falls back to Fragment's default
        // onCreateView.
        binding = createBinding();
        if (binding != null) {
            return binding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public abstract VB createBinding();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding is already set when initViews reads it.
        initViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkExecutor = new NetworkExecutor(ThreadManager.getNetWorkExecutorService(), false);
        requestHelper = new PlayParams(getActivity(), networkExecutor, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters unconditionally, whether or not the subclass registered the fragment.
        EventBus.getInstance().unregister(this);
        if (networkExecutor != null)
            networkExecutor.setTaskListener(null);
        requestHelper = null;
        if (null != hostActivity) {
            LogUtils.log(simpleName, TextFormatter.format(hostActivity.getLocalClassName()) + " ON_FRAGMENT_DESTROY");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes every time the fragment becomes visible, whatever pendingRefresh says.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            refreshData();
        }
        lastResumeTime = System.currentTimeMillis();
    }

    public static class FragmentHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a destroyed fragment reachable.
         */
        private WeakReference<BaseFragment> fragmentRef;

        public FragmentHandler(BaseFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // Drops the message when the fragment has been collected or its activity is gone or
            // finishing. Only then does it delegate to handleMessage2.
            if (null == fragmentRef) return;
            BaseFragment fragment = fragmentRef.get();
            if (null == fragment) return;
            Activity activity = fragment.getActivity();
            if (null == activity || activity.isFinishing()) return;
            fragment.handleMessage2(message);
        }
    }

    public void handleMessage2(Message message) {

    }

    public <T extends BasePresenter> PresenterHolder<T> getPresenter(@NonNull Class<T> clazz) {
        return PresenterProvider.get(this, clazz);
    }

    public <T extends BasePresenter> PresenterHolder<T> getActivityPresenter(@NonNull Class<T> clazz) {
        return PresenterProvider.get(requireActivity(), clazz);
    }

    public <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> clazz) {
        return viewModelProvider.get(this, clazz);
    }

    public <T extends ViewModel> T getViewModelOf(@NonNull Fragment obj, @NonNull Class<T> clazz) {
        return viewModelProvider.get(obj, clazz);
    }

    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> clazz) {
        return viewModelProvider.get(requireActivity(), clazz);
    }

    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> clazz) {
        return viewModelProvider.get(clazz);
    }

    /**
     * 获取颜色
     */
    public int getColorCompat(@ColorRes int resId) {
        // Returns 0 while detached from a context.
        if (getContext() == null) {
            return 0;
        }
        // From API 23, Context.getColor is used; older releases fall back to the deprecated
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(resId);
        } else {
            //noinspection deprecation
            return getContext().getResources().getColor(resId);
        }
    }

    public abstract void initViews();

    public void refreshData() {

    }
}
