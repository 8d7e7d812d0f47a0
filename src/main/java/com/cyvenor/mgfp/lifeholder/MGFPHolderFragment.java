/*
 * Looks up the holder by its tag in the given fragment manager and adds a new one at once if none
 * is there, so later calls for the same host return the same instance. Observers placed in
 * getLifecycleObservers are called in list order from its onDestroy.
 */
package com.cyvenor.mgfp.lifeholder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.LifecycleObserver2;

/**
 * A fragment without a view, added once to an activity or a fragment, that tells its observers
 * when its host is destroyed.
 */
public class MGFPHolderFragment extends Fragment {
    public static final String TAG = "mgfp_holder_fragment";
    /**
     * Copy-on-write, so an observer that changes the list during onDestroy does not disturb the
     * running loop.
     */
    private final List<LifecycleObserver2> lifecycleObservers = new CopyOnWriteArrayList<>();

    public static MGFPHolderFragment forActivity(FragmentActivity activity) {
        return holderOf(activity.getSupportFragmentManager());
    }

    public static MGFPHolderFragment forFragment(Fragment fragment) {
        return holderOf(fragment.getChildFragmentManager());
    }

    private static MGFPHolderFragment holderOf(FragmentManager manager) {
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof MGFPHolderFragment) {
            return (MGFPHolderFragment) existing;
        }
        MGFPHolderFragment holder = new MGFPHolderFragment();
        // Committed immediately, so a lookup right after finds it by tag instead of adding a
        // second one; allowing state loss lets this run after the host saved its state.
        manager.beginTransaction().add(holder, TAG).commitNowAllowingStateLoss();
        return holder;
    }

    public List<LifecycleObserver2> getLifecycleObservers() {
        return lifecycleObservers;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (LifecycleObserver2 observer : lifecycleObservers) {
            observer.onDestroy();
        }
        lifecycleObservers.clear();
    }
}
