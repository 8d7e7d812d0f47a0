/*
 * Hosts one content fragment, created by the subclass, inside the container id the subclass
 * supplies, and shows it under the name "Home" when initView runs. Fragment names resolve through
 * findFragment, which knows only "Home". Key events go to the content fragment first. On destroy
 * the page name is saved in TextCache under "lastp".
 */
package com.belnono.common.config.security;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cache2.TextCache;

import com.belnono.base.lib.BaseFragment;

public abstract class SecurityContentActivity<V extends BaseFragment> extends SecurityConfigActivity {
    public FragmentManager mFragmentManager;
    public V mContentFragment;

    @Override
    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        // createContentFragment must not return null here, because showFragment passes the result
        // straight to the transaction.
        mContentFragment = createContentFragment();
        showFragment("Home", false);
    }

    /**
     * 获取显示Fragment的容器，切换Fragment会在此容器进行切换
     */
    public abstract int getContainerId();

    /**
     * 创建该Activity的内容的Fragment
     */
    public abstract V createContentFragment();

    /**
     * 根据名称显示Fragment
     */
    public void showFragment(String name, boolean addToBackStack) {
        // Empty names are ignored, so no transaction is started.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Adding with a back-stack entry keeps the fragments already in the container and lets
        // back pop this one, while replace removes them all first.
        if (addToBackStack) {
            transaction.add(getContainerId(), findFragment(name), name);
            transaction.addToBackStack(name);
        } else {
            // 先分离已有的Fragments，然后再重新添加
            transaction.replace(getContainerId(), findFragment(name), name);
        }
        // Commits even after the state is saved without throwing, at the cost of the change
        // possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 根据名称返回Fragment
     */
    public V findFragment(String name) {
        if ("Home".equals(name)) {
            return mContentFragment;
        }
        return null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (mContentFragment != null) {
                return mContentFragment.dispatchKey(event) || super.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (mContentFragment != null) {
            return mContentFragment.dispatchKey(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Saved before super.onDestroy so the page name is still available.
        TextCache.getInstance().put("lastp", getPageName());
        super.onDestroy();
        if (mContentFragment != null) {
            mContentFragment = null;
        }
    }
}
