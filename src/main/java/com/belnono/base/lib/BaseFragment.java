/*
 * Base class for fragments that run a fixed setup once the host activity exists: it stores the
 * saved state, casts the host to BaseActivity, then calls initView, initData, onInitData and
 * initListener in that order. onStop clears every pending message and callback on the handler that
 * a subclass assigns.
 */
package com.belnono.base.lib;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public String tag;
    public BaseActivity activity;
    public View rootView;
    public Handler handler;
    public Bundle savedState;

    public BaseFragment() {
        this.tag = BaseFragment.class.getSimpleName();
    }

    private void initAll() {
        initView();
        initData();
        onInitData(savedState);
        initListener();
    }

    public void onInitData(Bundle savedInstanceState) {
    }

    public boolean dispatchKey(KeyEvent keyEvent) {
        // Returns false when no root view has been assigned, otherwise whether the root view
        // consumed the key event.
        return (rootView != null) && (this.rootView.dispatchKeyEvent(keyEvent));
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before initAll so onInitData receives the same bundle, which is null on a first
        // creation.
        this.savedState = savedInstanceState;
        // Throws ClassCastException when the host activity is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
        initAll();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
