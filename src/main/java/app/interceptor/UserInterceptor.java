/*
 * Redirects the other-user profile route to tab 4 of the main screen when the target uid equals
 * the signed-in user's id, interrupting the original navigation. Any other target or route
 * continues unchanged.
 */
package app.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import app.account.UserSession;

/**
 * 用户拦截，第三方点击个人中心
 */
@Interceptor(name = "user_interceptor", priority = 2)
public class UserInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (TextUtils.equals(postcard.getPath(), "/app/other_userinfo")) {
            // Compared as text through toString, so a numeric or string extra with the same digits
            // both match.
            Object targetUId = postcard.getExtras().get("targetUid");
            if (TextUtils.equals(targetUId.toString(), UserSession.getInstance().getUserId())) {
                //自己的个人中心进入
                ARouter.getInstance().build("/app/main").withInt("jump_tab", 4).navigation();
                callback.onInterrupt(new Throwable("拦截第三方个人中心成功"));
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
