/*
 * Opens a WeChat mini program described by a MiniBean through the WeChat OpenSDK and returns
 * whether a launch request was sent.
 */
package app.share.wechat;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elvitia.share.bean.MiniBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.ToastUtils;

public class MiniProgramLauncher {
    public static final String SCHEME = "MiniProgram://";


    /**
     * launch mini program
     *
     * @param context
     * @param miniBean
     * @return
     */
    public static boolean launch(@NonNull Context context, MiniBean miniBean) {
        // Returns false with no request for a null bean or an empty appId or orginId, and also
        // when WeChat is missing, which shows a toast. A true result only means sendReq was
        // called, not that the launch succeeded.
        if (miniBean == null) {
            return false;
        }

        if (TextUtils.isEmpty(miniBean.appId) || TextUtils.isEmpty(miniBean.orginId)) {
            return false;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, miniBean.appId);
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.showLongToast(com.elvitia.share.R.string.login_wx_not_installed);
            return false;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniBean.orginId; // 填小程序原始id
        if (!TextUtils.isEmpty(miniBean.path)) {
            req.path = miniBean.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // Whatever miniProgramType holds is passed on unchecked.
        req.miniprogramType = miniBean.miniProgramType;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);

        return true;
    }

}
