/*
 * Coordinates the share popup, the per-platform helpers and the hosting web page. The constructor
 * builds the popup and the Weibo helper. showShare stores the ShareData and shows the popup over
 * the activity's content view. Picking a platform entry turns into an "onShare" JSON message sent
 * through webBridge. Refresh, copy link and browser are handled here. The WeChat and QQ helpers
 * are created lazily. Every platform callback logs and forwards to shareListener when one is set.
 * release drops the popup and activity, after which showShare returns without showing anything.
 */
package share2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.common.config.ConfigActivity;
import com.belnono.common.config.SchemeManager;

import app.popup.ClearablePopupWindow;
import app.core2.AppContextHolder;
import bridge.WebViewController;
import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareManager {

    public static final String TAG = "share";

    /**
     * Used by shareByType. Values 1 to 5 match SharePopup.ShareItem's types for the same
     * platforms.
     */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_MOMENTS = 2;
    public static final int TYPE_WEIBO = 3;
    public static final int TYPE_QQ = 4;
    public static final int TYPE_QZONE = 5;

    public Activity activity;
    public SharePopup sharePopup;
    public WeChatShare wechatShare;
    public WeiboShare weiboShare;
    public QqShare qqShare;
    public ShareData shareData;
    public ShareCallback shareListener;

    /**
     * index is the type of the tapped ShareItem. For example, tapping "QQ空间" delivers 5, which
     * becomes callNative("qzone", shareData). Values outside 1 to 8 are ignored.
     */
    public ClearablePopupWindow.IndexListener popupCallback = new ClearablePopupWindow.IndexListener() {
        @Override
        public void onIndexSelected(int index) {
            switch (index){
                case 1:
                    // 微信
                    callNative("wechat", shareData );
                    break;
                case 2:
                    // 微信朋友圈
                    callNative("moments", shareData );
                    break;
                case 3:
                    // 微博
                    callNative("weibo", shareData );
                    break;
                case 4:
                    // qq
                    callNative("qq", shareData );
                    break;
                case 5:
                    callNative("qzone", shareData );
                    break;
                case 6:
                    // Entries 6 to 8 are handled locally rather than passed to the web page.
                    reloadShare();
                    break;
                case 7:
                    copyLink();
                    break;
                case 8:
                    openInBrowser();
                    break;
            }
        }
    };


    /**
     * Like the QQ and Weibo callbacks below, this forwards to shareListener when set; with no
     * listener the result is only logged.
     */
    public WeChatShare.Callback2 wechatCallback = new WeChatShare.Callback2() {
        @Override
        public void onSuccess() {
            LogEx.logError(TAG, "share wx suceess");
            if( shareListener != null ){
                shareListener.onSuccess();
            }
        }

        @Override
        public void onFailure() {
            LogEx.logError(TAG, "share wx fail");
            if( shareListener != null ){
                shareListener.onFail();
            }
        }
    };


    public QqShare.QqShareListener qqCallback = new QqShare.QqShareListener() {
        @Override
        public void onFailure() {
            LogEx.logError(TAG, "share qq fail");
            if( shareListener != null ){
                shareListener.onFail();
            }
        }

        @Override
        public void onSuccess() {
            LogEx.logError(TAG, "share qq suceess");
            if( shareListener != null ){
                shareListener.onSuccess();
            }
        }
    };

    public WeiboShare.Listener weiboCallback = new WeiboShare.Listener() {

        @Override
        public void onSuccess() {
            LogEx.logError(TAG, "share wb suceess");
            if( shareListener != null ){
                shareListener.onSuccess();
            }
        }

        @Override
        public void onFailure() {
            LogEx.logError(TAG, "share wb fail");
            if( shareListener != null ){
                shareListener.onFail();
            }
        }
    };


    /**
     * Must be set through setWebBridge before a platform entry is tapped, because callNative uses
     * it without a null check.
     */
    public WebViewController webBridge;

    /**
     * The popup needs the activity to inflate its views. Weibo is created here rather than lazily
     * because onNewIntent calls weiboShare directly.
     */
    public ShareManager(Activity activity) {
        this.activity = activity;
        this.sharePopup = new SharePopup();
        sharePopup.initView( this.activity);
        sharePopup.setCallback( popupCallback );
        // weibo
        this.weiboShare = new WeiboShare( this.activity, weiboCallback);
    }

    /**
     * Only shareData is checked; its url is copied as is under the label "Label", followed by a
     * success toast.
     */
    public void copyLink(){
        if( shareData != null ){
            ClipboardManager manager = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", shareData.url);
            manager.setPrimaryClip(clipData);
            ToastUtils.showMessage(AppContextHolder.getContext(), "链接复制成功！" );
        }else{
            ToastUtils.showMessage(AppContextHolder.getContext(), "无分享内容" );
        }
    }

    /**
     * Created on first use with qqCallback, so its failures reach shareListener.
     */
    public QqShare getQqShare() {
        if( qqShare == null ){
            qqShare = new QqShare(this.activity, qqCallback );
        }
        return qqShare;
    }

    public WeChatShare getWechatShare() {
        if( wechatShare == null ){
            wechatShare = new WeChatShare(this.activity, wechatCallback);
        }
        return wechatShare;
    }



    public WeiboShare getWeiboShare() {
        return weiboShare;
    }



    /**
     * Only the WeChat helper and the popup are released. After this, sharePopup and activity are
     * null, so showShare returns early.
     */
    public void release(){
        if( wechatShare != null ){
            wechatShare.release();
            wechatShare = null;
        }
        if( sharePopup != null ){
            sharePopup.closePopup();
            sharePopup = null;
        }
        if( activity != null ){
            activity = null;
        }
    }


    /**
     * Both a null shareData and an empty url show the same "no content" toast; only a non-empty
     * url is opened.
     */
    public void openInBrowser(){
        if( shareData != null ){
            String url  = shareData.url;
            if( !TextUtils.isEmpty( url ) ){
                SchemeManager.getInstance().goBrowser(url);
            }else{
                ToastUtils.showMessage(AppContextHolder.getContext(), "无分享内容" );
            }
        }else{
            ToastUtils.showMessage(AppContextHolder.getContext(), "无分享内容" );
        }
    }

    /**
     * WeChat and Moments both only call ensureInstalled. Weibo receives the current shareData,
     * which is null until showShare has run. Any other value, including TYPE_QZONE, does nothing.
     */
    public void shareByType(int type  ){
        switch (type){
            case TYPE_WECHAT:
            case TYPE_MOMENTS:
                getWechatShare().ensureInstalled();
                break;
            case TYPE_WEIBO:
                getWeiboShare().shareWithCallback(shareData);
                break;
            case TYPE_QQ:
                getQqShare().shareToQq();
                break;
        }
    }


    /**
     * Does nothing when no bridge is set.
     */
    public void reloadShare() {
        if( getWebBridge() != null ){
            getWebBridge().reLoad();
        }
    }

    // Hands the share request over to the web page as an "onShare" call
    public void callNative(String type, ShareData data ){
        // Builds {"method":"onShare","callId":"","params":{"shareTo":type,"mediaData":data}}.
        // params is added before it is filled, but the serialized result is the same because the
        // same map object is written out later.
        Map<String, Object> object = new HashMap<>();
        object.put( "method", "onShare");
        object.put( "callId", "");
        Map<String, Object> params = new HashMap<>();
        object.put( "params", params);

        params.put( "shareTo", type);
        params.put( "mediaData", data);
        // WriteMapNullValue keeps null map values, so a null data is written as "mediaData":null
        // rather than dropped.
        String text = JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
        getWebBridge().callNativeMethod( text, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Intent intent) {
        // weiboShare is created in the constructor, so it is non-null here.
        this.weiboShare .handleIntent(intent);
    }


    /**
     * Stores data before the early return, so copyLink and openInBrowser see the latest data even
     * when the popup cannot be shown.
     */
    public void showShare(ShareData data) {
        this.shareData = data;
        if( this.sharePopup == null || this.activity == null ){
            return;
        }
        // A ConfigActivity supplies its own content view as the anchor. Other activities use the
        // decor view's android.R.id.content. Any exception is printed and the popup is simply not
        // shown.
        if( this.activity instanceof ConfigActivity ){
            this.sharePopup.showWithData( ((ConfigActivity)this.activity).getContentView() , this.shareData );
        }else{
            try{
                Window window = this.activity .getWindow();
                View decorView = window.getDecorView();
                View content = decorView.findViewById(android.R.id.content);
                this.sharePopup.showWithData(content, this.shareData );
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public WebViewController getWebBridge() {
        return webBridge;
    }

    public void setWebBridge(WebViewController webBridge) {
        this.webBridge = webBridge;
    }

    public interface ShareCallback{
        void  onFail();
        void  onSuccess();
    }

    /**
     * The platform callbacks read this field when they fire, so it can be set or changed at any
     * time.
     */
    public void setShareCallback(ShareCallback callback) {
        this.shareListener = callback;
    }
}
