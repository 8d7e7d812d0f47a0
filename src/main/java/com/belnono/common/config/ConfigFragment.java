package com.belnono.common.config;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnono.base.lib.BaseFragment;

/**
 * A wallet page: it inflates getLayoutId, keeps the arguments it was made with, and shows a
 * waiting dialog while a request runs. V is the type of the page's root view.
 */
public abstract class ConfigFragment<V extends View> extends BaseFragment {
    public Bundle arguments;
    public String logTag = getClass().getSimpleName();
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /** The page's root view, once created. */
    @SuppressWarnings("unchecked")
    public V getRootView() {
        return (V) rootView;
    }

    /** The inflated layout of the page (the same view as getRootView). */
    public V getContentView() {
        return getRootView();
    }

    @Override
    public void initView() {
    }

    /** Who the page's tracked events are about (the user id); "" until a page names it. */
    public String getUserId() {
        return "";
    }

    /** Shows the waiting dialog with the message; a second call only changes the message. */
    public void showDialog(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }
}
