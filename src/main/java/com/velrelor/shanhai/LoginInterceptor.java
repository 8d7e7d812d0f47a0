/*
 * ARouter interceptor that lets every route through while the user session is logged in. When
 * logged out, it holds back routes to four listed paths: it stores the route and its callback,
 * opens the login route with the original path and extras, and resumes the stored route when a
 * KEY_LOGIN_ACTION broadcast arrives. Other routes, including the login route itself, pass
 * straight through.
 */
package com.velrelor.shanhai;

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

@Interceptor(name = "login_interceptor", priority = 1)
public class LoginInterceptor implements IInterceptor {

    /**
     * 登录之后返回的action
     */
    private static final String KEY_LOGIN_ACTION = "KEY_LOGIN_ACTION";


    /**
     * 登录页面的路由
     */
    private static final String LOGIN_PATH = "/base_core/login";

    /**
     * 被拦截的路由，收到登录广播后继续执行
     */
    public InterceptorCallback callback;
    public Postcard postcard;

    @Override
    public void init(Context context) {
        MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_LOGIN_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 added the export flag for runtime receivers; RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps out.
            context.registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(myBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 已经登录, 直接执行callback.onContinue(postcard)
        if (UserSession.getInstance().isLoggedIn()) {
            callback.onContinue(postcard);
        } else {
            // 未登录,需要跳转登录页，并在登录成功后重新发起路由

            String path = postcard.getPath();
            switch (path) { // 在这里判断是否需要拦截登录
                case "/collection/antique_diy":
                case "/collection/select_diy":
                case "/forum/publish":
                case "/me/feedback":
                    // Only one pending route is kept, and a second intercepted route replaces it;
                    // e.g. opening /me/feedback and then /forum/publish before logging in resumes
                    // only /forum/publish.
                    this.callback = callback;
                    this.postcard = postcard;
                    ARouter.getInstance().build(LOGIN_PATH).withString("key_jump_path", path).withBundle("key_jump_param", postcard.getExtras()).navigation();
                    break;
                // The login route continues without clearing the stored route, which the default
                // case would discard.
                case LoginInterceptor.LOGIN_PATH:
                    callback.onContinue(postcard);
                    break;
                default:
                    // Any other route taken while logged out discards the pending route before
                    // continuing.
                    this.callback = null;
                    this.postcard = null;
                    callback.onContinue(postcard);
                    break;
            }

        }
    }

    /**
     * Inner class, so onReceive reads the interceptor's current callback and postcard fields.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(KEY_LOGIN_ACTION)) {

                // Nothing happens if no route is pending.
                if (callback != null) {
                    callback.onContinue(postcard);
                }
            }

        }
    }
}
