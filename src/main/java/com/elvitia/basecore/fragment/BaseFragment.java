/*
 * A base Fragment with view binding that tracks whether the fragment is really on screen. It
 * combines its own resumed and visible state, its user-visible hint and the same tests on every
 * ancestor fragment. refreshVisibility recomputes that state from view attach, onResume, onPause,
 * onHiddenChanged and setUserVisibleHint, and it calls setVisible only when the result flips.
 * Hidden changes and hint changes are passed down to child BaseFragments. onCreate builds a
 * TaskManager and TaskRequestBuilder for network requests, and onDestroy cancels and drops them.
 * The class also wraps ViewModel and Beacon channel lookups at fragment, activity and app scope,
 * and debounces onDebouncedResume with a 500 ms click window.
 */
package com.elvitia.basecore.fragment;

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

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.cyvenor.mgfp.beacon.Beacon;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import com.cyvenor.mgfp.beacon.BeaconPoster;

import util.FragmentRegistry;
import app.util.Logger;
import app.util.StringChecks;

import java.lang.ref.WeakReference;
import java.util.List;

/**
* 基类Fragment
*/
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Channel scoped to the host activity, so sibling fragments asking with the same key share it;
     * requireActivity throws if the fragment is not attached.
     */
    public <T extends BeaconFactory> BeaconPoster<T> getActivityMessenger(@NonNull Class<T> key) {
        return Beacon.getChannelForOwner(requireActivity(), key);
    }

    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> key) {
        return viewModelScope.getActivityViewModel(requireActivity(), key);
    }

    public <T extends ViewModel> T getGlobalViewModel(@NonNull Class<T> key) {
        return viewModelScope.getAppViewModel(key);
    }

    public <T extends BeaconFactory> BeaconPoster<T> getFragmentMessenger(@NonNull Class<T> key) {
        return Beacon.getChannelForOwner(this, key);
    }

    /**
     * Looks up a ViewModel in another fragment's scope, for example a parent's, instead of this
     * one's.
     */
    public <T extends ViewModel> T getViewModelOf(@NonNull Fragment fragment, @NonNull Class<T> key) {
        return viewModelScope.getFragmentViewModel(fragment, key);
    }

    public <T extends ViewModel> T getViewModel(@NonNull Class<T> key) {
        return viewModelScope.getFragmentViewModel(this, key);
    }

    /**
     * Runtime subclass name, used as the log tag in onDestroy.
     */
    public final String tag = getClass().getSimpleName();
    // 是否可见
    public boolean visible;
    // 是否当前界面
    public boolean currentTab;
    @Nullable
    public Activity hostActivity;

    public TaskRequestBuilder taskStarter;
    public TaskManager taskRunner;

    public VB binding;

    public final ViewModelAccessor viewModelScope = new ViewModelAccessor();

    public boolean isTabSelected() {
        return this.currentTab;
    }


    /**
     * Result of the last refreshVisibility pass; it starts false, so the first pass that finds the
     * fragment on screen calls setVisible(true).
     */
    public boolean visibleState;
    // 此标志位用作 hide 状态变化
    // onHiddenChanged 进行嵌套 fragment 通知, 防止发送方式一致导致嵌套 fragment 中重复通知 onUserVisibleChanged
    public boolean userVisible = true;
    /**
     * Set to false only while dispatchHiddenChanged runs, so a child's onHiddenChanged does not
     * fire onUserVisibleChanged a second time after the parent already did.
     */
    public boolean canNotify = true;

    /**
     * Visible only when this fragment and every ancestor are resumed and visible. The userVisible
     * test reads each BaseFragment's own flag on each pass.
     */
    public final boolean isActuallyVisible() {

        Fragment self = this;
        // Walks from this fragment up through getParentFragment until the root, failing on the
        // first level that is paused, not visible or has a false userVisible hint.
        while (self != null) {
            if (!self.isResumed() || !self.isVisible()
                    || (self instanceof BaseFragment && !((BaseFragment) self).userVisible)) {
                return false;
            }
            self = self.getParentFragment();
        }
        return true;
    }

    public final void dispatchHiddenChanged(boolean hide) {
        canNotify = false;
        // The child still refreshes its own visibility and forwards the change to its own
        // children; only its onUserVisibleChanged call is suppressed.
        onHiddenChanged(hide);
        canNotify = true;
    }

    /**
     * 更新可见状态
     */
    public final boolean refreshVisibility() {

        // Returns true only when the state flipped, which setUserVisibleHint uses to decide
        // whether to notify itself and its children.
        boolean lastState = visibleState;
        boolean nextState = isActuallyVisible();
        visibleState = nextState;
        if (lastState == nextState) {
            return false;
        }
        setVisible(nextState);
        return true;
    }

    public static final int CLICK_INTERVAL_MS = 500;

    public long lastClickTime = 0;

    /**
     * Example: with lastClickTime at 1000, a call at 1300 gives span 300 and returns true without
     * updating the time; a call at 1600 gives span 600, records 1600 and returns false. A span of
     * 0 or less also counts as not fast.
     */
    public boolean isFastClick() {

        long now = System.currentTimeMillis();
        long span = now - lastClickTime;
        if (0 < span && span < CLICK_INTERVAL_MS) {
            return true;
        }

        lastClickTime = now;
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests built through taskStarter run on the network executor held by taskRunner.
        taskRunner = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
        taskStarter = new TaskRequestBuilder(getActivity(), taskRunner, null);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The context is cast directly, so attaching to a context that is not an Activity throws
        // ClassCastException.
        hostActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // initView runs after onCreateView has returned, so subclasses can use binding there.
        this.initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null binding falls back to Fragment's default view creation, and then no attach
        // listener is registered.
        binding = createBinding();
        if (binding != null) {
            binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(@NonNull View view) {
                    // isVisible depends on the view being attached, so visibility is recomputed
                    // once the root actually enters a window.
                    refreshVisibility();
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View view) {

                }
            });
            return binding.getRoot();
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        FragmentRegistry.getInstance().unregister(this);
        if (null != taskRunner)
        {
            // Cancels work held by taskRunner; taskStarter is then nulled, so getTaskStarter
            // returns null after destruction.
            taskRunner.cancel(null);
        }
        taskStarter = null;
        if (hostActivity != null) {
            Logger.log(tag, StringChecks.orEmpty(hostActivity.getLocalClassName()) + " ON_FRAGMENT_DESTROY");
        }
    }

    public abstract VB createBinding();

    @Override
    public void onResume() {

        super.onResume();

        // Only the selected tab gets the callback. It shares lastClickTime with onHiddenChanged
        // and isFastClick, so a resume and an unhide within 500 ms trigger it once.
        if (currentTab && !isFastClick()) {
            onDebouncedResume();
        }
        resumeTimeMillis = System.currentTimeMillis();
        refreshVisibility();
    };

    public long resumeTimeMillis;

    /**
     * 在 onResume 或取消隐藏时调用，短时间内重复触发时不调用。
     */
    public void onDebouncedResume() {
    }

    @Override
    public void onHiddenChanged(boolean hide) {

        super.onHiddenChanged(hide);
        if (!hide && !isFastClick()) {
            onDebouncedResume();
        }
        refreshVisibility();
        // Fires only for the fragment whose hidden state changed directly, and only while its
        // user-visible hint is true.
        if (canNotify && userVisible) {
            onUserVisibleChanged(!hide);
        }
        List<Fragment> fragments = null;
        try {
            fragments = getChildFragmentManager().getFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the child manager cannot be read, the change is not passed on to children.
        if (fragments == null) return;

        for (Fragment fragment : fragments) {
            try {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.dispatchHiddenChanged(hide);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Stops here when the combined state did not change, so a hint that leaves visibility as
        // it was notifies no one.
        if (!refreshVisibility()) {
            return;
        }
        // The argument is the hint itself, not the combined visibleState.
        onUserVisibleChanged(isVisibleToUser);
        List<Fragment> fragments = null;
        try {
            fragments = getChildFragmentManager().getFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragments == null) return;

        // Children only recompute visibility; because isActuallyVisible checks every ancestor, a
        // hidden parent keeps each child invisible.
        for (Fragment fragment : fragments) {
            try {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    //判断父Fragment是否可见，不可见子fragment不能可见
                    baseFragment.refreshVisibility();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onPause() {

        super.onPause();
        refreshVisibility();
    }

    public abstract void initView();

    public boolean onBackPressed() {
        return false;
    }

    public int getColorCompat(@ColorRes int id) {

        // Returns 0 when the fragment has no context; API 23 and later use Context.getColor,
        // earlier ones use the Resources call.
        if (getContext() == null) return 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(id);
        }
        return getContext().getResources().getColor(id);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Messages are dropped when
     * the fragment is gone or its activity is missing or finishing, and otherwise go to onMessage.
     */
    public static class FragmentHandler extends Handler {

        public WeakReference<BaseFragment> fragmentRef;

        public FragmentHandler(BaseFragment activity) {
            fragmentRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            if (fragmentRef == null) return;
            BaseFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            final Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            fragment.onMessage(msg);
        }
    }

    public void onMessage(Message msg) {
    }

    /**
     * 当前是否可见
     */
    public boolean isVisibleState() {
        return visibleState;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTabSelected(boolean currentTab) {
        this.currentTab = currentTab;
    }

    public TaskRequestBuilder getTaskStarter() {
        return this.taskStarter;
    }
}
