/*
 * Router interceptor that blocks the antique detail route below API level 24 and shows a toast.
 * Newer devices and all other routes continue unchanged.
 */
package app.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.common.ToastUtils;

@Interceptor(name = "antique_interceptor", priority = 3)
public class AntiqueInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (TextUtils.equals(postcard.getPath(), "/collection/antique_detail")) {
            if (Build.VERSION.SDK_INT < 24) {
                // Each branch calls the callback once, either interrupting or continuing the
                // navigation.
                callback.onInterrupt(new Throwable());
                ToastUtils.show("系统版本过低，无法使用");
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
