/*
 * Singleton entry point for sharing to Weibo. It builds a WeiboMultiMessage from an optional
 * title, text, link and image (bitmap or file path) and hands it to the WeiboShareHelper created
 * by init. Results come back through onActivityResult, which passes the intent to the helper with
 * this object as the WbShareCallback. Each outcome is rebroadcast by sendShareResult with channel
 * "weibo": 1 for complete, 2 for cancel and 0 for error. release clears the stored context, so no
 * broadcast is sent afterward.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvitia.share.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.common.ToastUtils;

/**
 * 分享管理器
 */
public class ShareManager implements WbShareCallback {

    private static ShareManager instance;
    private WeiboShareHelper weiboHelper;
    /**
     * Holds the Activity from init, used for toast strings and broadcasts.
     */
    private Context activity;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        weiboHelper = new WeiboShareHelper(activity);
    }

    /**
     * Must be forwarded from the host activity's onActivityResult. Before init has run it does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboHelper != null) {
            weiboHelper.handleResultIntent(data, this);
        }
    }

    /**
     * Does nothing silently when there is no context, for example after release or before init.
     */
    public void sendShareResult(String channel, int result) {
        if (activity != null) {
            Intent intent = new Intent("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
            intent.putExtra("extra_mgtv_share_channel", channel);
            intent.putExtra("extra_mgtv_share_result", result);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Returns true only when the message was handed to an installed Weibo app. It returns false
     * for a null or destroyed activity, or after a toast when the app is missing.
     */
    public boolean shareWeiboWithImage(Activity activity, String title, String text, String url, Bitmap thumbBmp) {
        if (activity == null || activity.isDestroyed()) return false;
        // Creates the helper lazily, which also sets this.activity for the toast below.
        if (weiboHelper == null) {
            init(activity);
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // Empty or null fields are left unset rather than set to empty strings.
        if (!TextUtils.isEmpty(title)) {
            textObject.title = title;
        }
        if (!TextUtils.isEmpty(text)) {
            textObject.text = text;
        }
        if (!TextUtils.isEmpty(url)) {
            textObject.actionUrl = url;
        }
        weiboMessage.textObject = textObject;
        if (thumbBmp != null) {
            ImageObject mediaObject = new ImageObject();
            mediaObject.setImageData(thumbBmp);//设置 Bitmap 类型的图片
            weiboMessage.imageObject = mediaObject;
        }

        if (weiboHelper != null) {
            if (!weiboHelper.isWeiboAppInstalled()) {
                ToastUtils.show(this.activity.getString(R.string.login_weibo_uninstall));
                return false;
            } else {
                weiboHelper.share(activity, weiboMessage, true);
                return true;
            }
        }
        return false;
    }

    public boolean shareWeiboWithImagePath(Activity activity, String title, String text, String url,
                                           String imagePath) {
        // Unlike the bitmap variant, this one never calls init, so it returns false unless init
        // already ran.
        if (activity == null || activity.isDestroyed()) return false;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        if (!TextUtils.isEmpty(title)) {
            textObject.title = title;
        }
        if (!TextUtils.isEmpty(text)) {
            textObject.text = text;
        }
        if (!TextUtils.isEmpty(url)) {
            textObject.actionUrl = url;
        }
        weiboMessage.textObject = textObject;
        // The path is passed as given, with no check here that the file exists.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageObject mediaObject = new ImageObject();
            mediaObject.imagePath = imagePath;
            weiboMessage.imageObject = mediaObject;
        }
        if (weiboHelper != null) {
            if (!weiboHelper.isWeiboAppInstalled()) {
                ToastUtils.show(this.activity.getString(R.string.login_weibo_uninstall));
                return false;
            } else {
                weiboHelper.share(activity, weiboMessage, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCancel() {
        sendShareResult("weibo", 2);
    }

    @Override
    public void onComplete() {
        sendShareResult("weibo", 1);
    }

    @Override
    public void onError(UiError e) {
        sendShareResult("weibo", 0);
    }

    /**
     * Only the context is cleared; the helper and its registration are kept.
     */
    public void release() {
        this.activity = null;
    }
}
