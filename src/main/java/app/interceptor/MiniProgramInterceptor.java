/*
 * Intercepts the mini-program route. It reads a URL from the route extras and takes path, userName
 * and miniProgramType from its query. It then launches the mini program with the context saved in
 * init. That route is always interrupted, with a success or failure message, so it never opens a
 * page, and other routes pass through.
 */
package app.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.elvitia.share.bean.MiniBean;

import app.share.wechat.MiniProgramLauncher;

import java.util.Iterator;

@Interceptor(name = "mini_program_interceptor", priority = 4)
public class MiniProgramInterceptor implements IInterceptor {

    /**
     * Saved by init and passed to the launcher.
     */
    public Context context;

    /**
     *  处理跳转微信小程序
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (TextUtils.equals(postcard.getPath(), "/app/weixin")) {
            BaseBundle bundle = postcard.getExtras();
            if (bundle != null) {
                // Takes the string under the first key, whatever its name; the loop stops after
                // one pass.
                Iterator<String> itor = bundle.keySet().iterator();
                String url = "";
                while (itor.hasNext()) {
                    url = bundle.getString(itor.next());
                    break;
                }

                // A null value here goes straight to the failure interrupt.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    String path = uri.getQueryParameter("path");
                    String userName = uri.getQueryParameter("userName");
                    String miniProgramType = uri.getQueryParameter("miniProgramType");
                    // Both path and userName are required; miniProgramType is optional.
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(userName)) {
                        // A missing or non-numeric miniProgramType leaves type at 0; for example 2
                        // gives 2 and abc gives 0.
                        int type = 0;
                        try {
                            type = Integer.parseInt(miniProgramType);
                        } catch (Exception e) {
                            //no handle
                        }
                        MiniProgramLauncher.launch(context, new MiniBean(userName, path, type));
                        callback.onInterrupt(new Throwable("跳转小程序成功"));
                        return;
                    }
                }
            }
            callback.onInterrupt(new Throwable("跳转小程序失败"));
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
