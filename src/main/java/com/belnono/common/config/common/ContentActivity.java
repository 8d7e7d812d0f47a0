/*
 * Hosts one home fragment in a container view supplied by each subclass. initViews gets the
 * support fragment manager, asks the subclass for the home fragment and shows it under the tag
 * "Home" by replacing the container's contents. Key events reach the home fragment before the
 * activity. onDestroy stores the channel in TextCache under "lastp" and then drops the fragment
 * reference.
 */
package com.belnono.common.config.common;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnono.base.lib.BaseFragment;
import com.belnono.common.config.ConfigActivity;

import app.cache2.TextCache;

public abstract class ContentActivity<V extends BaseFragment> extends ConfigActivity {

    /**
     * fragment container id
     */
    public abstract int getContainerId();

    public V  homeFragment;
    public FragmentManager fragmentManager;

    @Override
    public void initViews() {
        fragmentManager = getSupportFragmentManager();
        // This must run before showFragment, because findFragment resolves "Home" by reading this
        // field.
        homeFragment = createHomeFragment();
        showFragment("Home", false);
    }

    /**
     * A null or empty name is ignored. With isAddBackStack, the fragment is added over the
     * container's contents and recorded on the back stack under the same name, so Back removes it.
     * Otherwise, replace removes the fragments currently in the container. commitAllowingStateLoss
     * does not throw after state has been saved, but the change can then be lost on restore.
     */
    public void showFragment(String name, boolean isAddBackStack) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (isAddBackStack) {
            ft.add(getContainerId(), findFragment(name), name);
            ft.addToBackStack(name);
        } else {
            ft.replace(getContainerId(), findFragment(name), name);
        }
        ft.commitAllowingStateLoss();
    }

    public abstract V createHomeFragment();

    /**
     * Only "Home" maps to a fragment, and any other name returns null.
     */
    public V findFragment(String name) {
        V fragment = null;
        if ("Home".equals(name)) {
            fragment = homeFragment;
        }
        return fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For Back, the home fragment gets the first chance, and the activity's default handling runs
     * only if the fragment returns false. For every other key, a present home fragment's result is
     * returned as is, so the activity never sees the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (homeFragment != null) {
                if (!homeFragment.dispatchKey(event)) {
                    return super.dispatchKeyEvent(event);
                }
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            if (homeFragment != null) {
                return homeFragment.dispatchKey(event);
            }
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        TextCache.getInstance().put("lastp",getChannel());
        super.onDestroy();

        if (homeFragment != null)
            homeFragment = null;

    }
}
