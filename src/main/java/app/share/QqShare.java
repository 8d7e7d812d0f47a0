/*
 * Builds share request bundles for the Tencent QQ SDK, sends them to QQ or Qzone, and turns the
 * SDK's result callbacks into a broadcast. Each public share method picks a fill helper by
 * shareChannel, where 0 means QQ and any other value takes the Qzone branch. It then posts the
 * bundle to the main looper through sendToQq or dispatchShare. The Tencent instance is static, so
 * each constructor call replaces the one every instance uses. One listener per object is created
 * on the first send, and on completion or error it broadcasts the result and releases the SDK.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import appcontext.AppContext;
import app.common.ToastUtils;
import app.share5.WeChatMessage;
import app.util.AppConfig;

import java.util.ArrayList;

public class QqShare
{
    public static final int CHANNEL_QQ = 0;
    public static final int CHANNEL_QZONE = 1;
    public QqShareListener listener;
    public Activity activity;
    /**
     * Static and shared: constructing another QqShare replaces it, and release on any instance
     * nulls it, after which posted sends do nothing.
     */
    public static Tencent tencent;
    /**
     * Defaults to 0, so shares go to QQ until setShareChannel is called.
     */
    public int shareChannel;
    // Fallback mini program app id when none is given
    public static final String APP_ID = "YOUR_QQ_MINI_PROGRAM_APPID";
    // Completion callbacks arriving within this interval are ignored
    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Time of the last accepted onComplete; starting at 0 lets the first completion through.
     */
    public long lastCallbackTime = 0;
    /**
     * Created lazily by getMainHandler and shared by all instances; both send paths post through
     * it so SDK calls run on the main thread.
     */
    public static Handler mainHandler;
    public QqShare(Activity activity) {
        this(activity, AppConfig.getString("qq.apk.key"));
    }

    public QqShare(Activity activity, String appid) {
        this.activity = activity;
        // The third argument is a file provider authority built from this app's package name.
        tencent = Tencent.createInstance(appid, AppContext.getContext(), AppContext.getContext().getPackageName() + ".fileprovider");
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void shareMiniProgram(WeChatMessage message)
    {
        Bundle bundle = new Bundle();
        // QQ gets the image URL as a single string and Qzone as a one-element list; both carry the
        // jump path from buildJumpUrl.
        if (this.shareChannel == 0)
        {
            this.fillMiniProgramBundle(bundle, message);
        }
        else
        {
            this.fillMiniProgramBundleWithImage(bundle, message);
        }
        this.dispatchShare(bundle);
    }

    /**
     * Both channels go through sendToQq, which always calls shareToQQ; the channel only changes
     * cflag, 2 for QQ and 1 for Qzone.
     */
    public void shareLocalImage(WeChatMessage message)
    {
        Bundle bundle = new Bundle();
        if (this.shareChannel == 0)
        {
            this.fillLocalImageForQq(bundle, message.getLocalPath());
        }
        else
        {
            this.fillLocalImageForQzone(bundle, message.getLocalPath());
        }

        this.sendToQq(bundle);
    }

    /**
     * Same as shareLocalImage, but it passes a remote image URL under imageUrl instead of
     * imageLocalUrl.
     */
    public void shareImageUrl(WeChatMessage message)
    {
        Bundle bundle = new Bundle();
        if (this.shareChannel == 0)
        {
            this.fillImageUrlForQq(bundle, message.getImageUrl());
        }
        else
        {
            this.fillImageUrlForQzone(bundle, message.getImageUrl());
        }

        this.sendToQq(bundle);
    }

    /**
     * Scene 3 returns just the app id as an encoded path with no query, and scene 2 gets an empty
     * path with only id and cxid. Otherwise a non-empty message path adds plId, and an empty one
     * adds clipId from the mini user name plus plId. Example: scene 1, path p1, url u gives the
     * query parameters plId=p1, id=u, cxid=pltfaphone.
     */
    public final String buildJumpUrl(WeChatMessage message)
    {
        Uri.Builder builder = new Uri.Builder();
        if (message.scene == 3)
        {
            return builder.encodedPath(message.appId).toString();
        }
        else if (message.scene == 2)
        {
            builder.encodedPath("");
        }
        else if (!TextUtils.isEmpty(message.getPath()))
        {
            builder.encodedPath("");
            builder.appendQueryParameter("plId", message.getPath());
        }
        else
        {
            builder.encodedPath("");
            builder.appendQueryParameter("clipId", message.getMiniUserName());
            builder.appendQueryParameter("plId", message.getPath());
        }
        builder.appendQueryParameter("id", message.getUrl());
        builder.appendQueryParameter("cxid", "pltfaphone");
        return builder.toString();
    }

    public final void fillMiniProgramBundle(Bundle bundle, WeChatMessage message) {
        String jumpUrl = this.buildJumpUrl(message);
        this.putMiniProgramParams(bundle, message.getTitle(), message.getDescription(), message.getExtraInfo(), message.getImageUrl(), message.miniId, jumpUrl);
    }

    /**
     * Fills a mini program share (req_type 7) with the image URL as one string; targetUrl gets
     * whatever the caller passes, which fillMiniProgramBundle takes from the message's extra info.
     */
    public final void putMiniProgramParams(Bundle bundle, String title, String summary, String targetUrl, String imageUrl, String miniAppId, String miniPath) {
        bundle.putInt("req_type", 7);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("imageUrl", imageUrl);
        String jumpAppId = miniAppId;
        // An empty or null mini app id falls back to APP_ID.
        if (TextUtils.isEmpty(miniAppId)) {
            jumpAppId = APP_ID;
        }

        bundle.putString("mini_program_appid", jumpAppId);
        bundle.putString("mini_program_type", "3");
        bundle.putString("mini_program_path", miniPath);
    }

    /**
     * Sends a plain news share (req_type 1); only the shape of the image value differs per
     * channel.
     */
    public void shareNews(WeChatMessage message)
    {
        Bundle bundle = new Bundle();
        if (this.shareChannel == 0)
        {
            this.fillNewsBundle(bundle, message);
        }
        else {
            this.fillImageListBundle(bundle, message);
        }

        this.dispatchShare(bundle);
    }

    /**
     * Like shareMiniProgram but built from loose fields: jumpUrl is used as the mini program path
     * exactly as given, without buildJumpUrl.
     */
    public void shareNewsFields(String shareTitle, String shareDes, String shareUrl, String shareImgUrl, String jumpId, String jumpUrl)
    {
        Bundle bundle = new Bundle();
        if (this.shareChannel == 0)
        {
            this.putMiniProgramParams(bundle, shareTitle, shareDes, shareUrl, shareImgUrl, jumpId, jumpUrl);
        }
        else
        {
            this.fillMiniProgramImageBundle(bundle, shareTitle, shareDes, shareUrl, shareImgUrl, jumpId, jumpUrl);
        }

        this.dispatchShare(bundle);
    }

    /**
     * Qzone variant of putMiniProgramParams, with the same keys except that imageUrl is a
     * one-element list.
     */
    public final void fillMiniProgramImageBundle(Bundle bundle, String title, String summary, String targetUrl, String imageUrl, String miniAppId, String miniPath) {
        bundle.putInt("req_type", 7);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);
        ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        bundle.putStringArrayList("imageUrl", list);
        String jumpAppId = miniAppId;
        if (TextUtils.isEmpty(miniAppId)) {
            jumpAppId = APP_ID;
        }

        bundle.putString("mini_program_appid", jumpAppId);
        bundle.putString("mini_program_type", "3");
        bundle.putString("mini_program_path", miniPath);
    }

    public final void fillMiniProgramBundleWithImage(Bundle bundle, WeChatMessage message) {
        String jumpUrl = this.buildJumpUrl(message);
        this.fillMiniProgramImageBundle(bundle, message.getTitle(), message.getDescription(), message.getExtraInfo(), message.getImageUrl(), message.miniId, jumpUrl);
    }

    public final void fillNewsBundle(Bundle bundle, WeChatMessage message)
    {
        bundle.putInt("req_type", 1);
        bundle.putString("title", message.getTitle());
        bundle.putString("summary", message.getDescription());
        bundle.putString("targetUrl", message.getExtraInfo());
        bundle.putString("imageUrl", message.getImageUrl());
    }

    public final void fillImageListBundle(Bundle bundle, WeChatMessage message)
    {
        bundle.putInt("req_type", 1);
        bundle.putString("title", message.getTitle());
        bundle.putString("summary", message.getDescription());
        bundle.putString("targetUrl", message.getExtraInfo());
        String imageUrl = message.getImageUrl();
        ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        bundle.putStringArrayList("imageUrl", list);
    }

    public final void fillLocalImageForQq(Bundle bundle, String path)
    {
        // Image-only shares use req_type 5; cflag is 2 here and 1 in the Qzone variants.
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", path);
        bundle.putInt("cflag", 2);
    }

    public final void fillLocalImageForQzone(Bundle bundle, String path)
    {
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", path);
        bundle.putInt("cflag", 1);
    }

    public final void fillImageUrlForQq(Bundle bundle, String imageUrl)
    {
        bundle.putInt("req_type", 5);
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("cflag", 2);
    }

    public final void fillImageUrlForQzone(Bundle bundle, String imageUrl)
    {
        bundle.putInt("req_type", 5);
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("cflag", 1);
    }

    public final void sendToQq(final Bundle bundle)
    {
        // The listener is created once and reused by every later send from this object.
        if (this.listener == null)
        {
            this.listener = new QqShareListener();
        }
        getMainHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                // The null check runs when the posted task executes, so a release before then
                // turns the send into a no-op.
                if (tencent != null)
                {
                    tencent.shareToQQ(activity, bundle, listener);
                }

            }
        });
    }

    public final void dispatchShare(final Bundle bundle)
    {
        if (this.listener == null)
        {
            this.listener = new QqShareListener();
        }

        getMainHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (tencent != null)
                {
                    // shareChannel is read when the task runs, not when dispatchShare is called,
                    // so a channel change in between redirects the share.
                    if (shareChannel == 0)
                    {
                        tencent.shareToQQ(activity, bundle, listener);
                    }
                    else
                    {
                        tencent.shareToQzone(activity, bundle, listener);
                    }
                }

            }
        });
    }

    /**
     * Does nothing once tencent is null; otherwise it frees the SDK resources and drops the
     * activity, which also stops later result broadcasts from this object.
     */
    public void release()
    {
        if (tencent != null)
        {
            tencent.releaseResource();
            tencent = null;
            this.activity = null;
        }

    }

    /**
     * Returns null until a send method has created the listener.
     */
    public IUiListener getUiListener()
    {
        return this.listener;
    }

    public void setShareChannel(int channel)
    {
        this.shareChannel = channel;
    }

    /**
     * Maps SDK results to state 1 for complete, 0 for error and 2 for cancel, and reports them
     * through doShareResultAction.
     */
    public class QqShareListener implements IUiListener
    {
        public int state = 0;

        public final void doShareResultAction() {
            // Channel values other than 0 and 1 send nothing.
            if (QqShare.this.shareChannel == 0) {
                this.eventBusShareInfo("qq", this.state);
            } else if (QqShare.this.shareChannel == 1) {
                this.eventBusShareInfo("qzone", this.state);
            }

        }

        public void eventBusShareInfo(final String channel, final int result) {
            // Skipped after release, because release nulls the activity.
            if (QqShare.this.activity != null) {
                Intent intent = new Intent("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
                intent.putExtra("extra_mgtv_share_channel", channel);
                intent.putExtra("extra_mgtv_share_result", result);
                QqShare.this.activity.sendBroadcast(intent);
            }
        }

        @Override
        public void onComplete(final Object response)
        {
            // Completions within 1000 ms of the last accepted one are dropped: after one accepted
            // at 5000, a second at 5600 is ignored and one at 6200 goes through. Only onComplete
            // updates the timestamp.
            if (System.currentTimeMillis() - QqShare.this.lastCallbackTime < CLICK_INTERVAL_MS) {
                return;
            }
            QqShare.this.lastCallbackTime = System.currentTimeMillis();
            this.state = 1;
            // Broadcast and release only happen while the activity is alive; otherwise the state
            // is set but nothing is reported.
            if (QqShare.this.activity != null && !QqShare.this.activity.isFinishing()) {
                QqShare.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is broadcast before release, because release nulls the
                        // activity that eventBusShareInfo needs.
                        QqShareListener.this.doShareResultAction();
                        QqShare.this.release();
                    }
                });
            }

        }

        @Override
        public void onError(final UiError uiError)
        {
            this.state = 0;
            if (QqShare.this.activity != null && !QqShare.this.activity.isFinishing()) {
                QqShare.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(uiError.errorMessage);
                        QqShareListener.this.doShareResultAction();
                        QqShare.this.release();
                    }
                });
            }

        }

        @Override
        public void onCancel()
        {
            // Unlike complete and error, cancel reports right away on the calling thread and does
            // not release the SDK.
            this.state = 2;
            this.doShareResultAction();
        }
    }
}
