/*
 * Holds back ARouter navigation to a few pages until the user is logged in. process lets any route
 * through when a session exists. For the guarded paths, it stores the callback and postcard in
 * shared fields and opens the login page with the original path and extras, leaving the route
 * pending. A receiver registered in init resumes that stored route when a broadcast with the login
 * action arrives.
 */
package com.velrelor.shanhai.interceptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;


import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import app.account.UserSession;

@Interceptor(priority = 1, name = "login_interceptor")
public class LoginInterceptor implements IInterceptor {
    /**
     * These fields are shared between process and the receiver; only the guarded-path branch sets
     * them, and the default branch clears them.
     */
    public InterceptorCallback pendingCallback;
    public Postcard pendingPostcard;
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals("KEY_LOGIN_ACTION")){
                if (pendingCallback != null){
                    pendingCallback.onContinue(pendingPostcard);
                }
            }
        }
    }

    @Override
    public void init(Context context) {
        MyBroadcastReceiver receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("KEY_LOGIN_ACTION");
        // From API 33 a receiver export flag is required, and the not-exported flag limits
        // delivery to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (UserSession.getInstance().isLoggedIn()) {
            // 如果已经登录，继续路由
            callback.onContinue(postcard);
        } else {

            switch (postcard.getPath()) {
                // 只有这几个界面需要登录才可以进入

                case "/collection/antique_diy":
                case "/collection/select_diy":
                case "/forum/publish":
                case "/me/feedback":
                    // The route is neither continued nor interrupted here; it waits until the
                    // receiver calls onContinue with the stored postcard.
                    pendingCallback = callback;
                    pendingPostcard = postcard;
                    ARouter.getInstance().build("/base_core/login")
                            .withString("key_jump_path", postcard.getPath())
                            .withBundle("key_jump_param", postcard.getExtras())
                            .navigation();
                    break;
                // If the login route passes through this interceptor, this case continues it
                // without touching the stored pair, which the default branch would clear.
                case "/base_core/login":
                    callback.onContinue(postcard);
                    break;
                default:
                    pendingCallback = null;
                    pendingPostcard = null;
                    // 如果是不需要登录的界面，继续路由
                    callback.onContinue(postcard);
                    break;
            }
        }
    }
}
