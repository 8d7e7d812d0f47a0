/*
 * Sends a share request to WeChat chat or Moments according to ShareData.type, and reports results
 * through Callback2. Null data or a missing client shows a toast first. For type 2 with no usable
 * thumbnail, a ShareImageLoader is given this object as the listener, and onLoaded resumes at
 * doShare. Results are read from broadcasts whose isSuccess extra picks the success or failure
 * callback. The Moments choice travels in data.ready.
 */
package share2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.belnono.pay.R;

import app.core2.AppContextHolder;
import app.common.ToastUtils;

public class WeChatShare implements ShareImageLoader.ShareImageListener {
    public static final String ACTION_NAME = "ACTION_WXENTRY_RESP";

    public Context context;
    public Callback2 callback;
    /**
     * Intents with other actions are ignored. A missing isSuccess extra counts as failure.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ACTION_NAME)) {
                if (intent.getBooleanExtra("isSuccess", false)) {
                    handleSuccess(WeChatShare.this);
                } else {
                    handleFailure(WeChatShare.this);
                }
            }
        }
    };

    /**
     * The context and callback are stored before registerReceiver runs. The context is kept until
     * release.
     */
    public WeChatShare(Context context, Callback2 callback) {
        this.context = context;
        this.callback = callback;

        registerReceiver();
    }

    /**
     * Only the context is cleared here. The callback stays, so later results can still reach it.
     */
    public void release() {
        context = null;
    }


    /**
     * This only shows a toast and does not notify the callback, unlike the check inside
     * shareToWeChat.
     */
    public void ensureInstalled() {
        if (!isInstalled()) {
            ToastUtils.show(AppContextHolder.getContext(), R.string.mangli_share_weixin_not_installed, Toast.LENGTH_SHORT);
        }
    }

    public boolean isInstalled() {
        return false;
    }

    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NAME);
    }


    public final void doShare(ShareData data) {
        if (data == null) {
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return ;
        }

    }

    public final void doShareWithFlag(ShareData data, boolean timeline) {
        if (data == null) {
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return ;
        }

    }

    /**
     * A live thumbnail is shared at once. Otherwise a non-empty imageUrl is downloaded first. With
     * neither, doShare runs without an image.
     */
    public final void shareWithImage(ShareData data, boolean timeline) {
        if (data == null) {
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return ;
        }
        // Setting the listener lets the loader return to onLoaded here, and ready carries the
        // Moments flag through the download.
        data.loadListener  = this;
        data.ready = timeline;

        ToastUtils.show(AppContextHolder.getContext(), R.string.mangli_share_jumping, Toast.LENGTH_SHORT);

        if (data.thumbnail != null && !data.thumbnail.isRecycled()) {
            doShare(data);
        } else if (!TextUtils.isEmpty(data.imageUrl)) {
            // 如果有url，要先下载图片，再分享
            ShareImageLoader loader = new ShareImageLoader(context, data);
            loader.loadImage();
        } else {
            doShare(data);
        }

    }

    public final void launchShareIntent(ShareData data, boolean timeline) {
        if (data == null) {
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return ;
        }
        data.loadListener  = this;
        data.ready = timeline;

        // Unlike the other methods, this toast uses the stored context rather than the application
        // context.
        ToastUtils.show(context, R.string.mangli_share_jumping, Toast.LENGTH_SHORT);
    }


    public final void notifySuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public final void notifyFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Type 1 goes to doShareWithFlag, 2 to shareWithImage and 3 to launchShareIntent, all with
     * timeline false. Any other type does nothing and fires no callback. Null data shows a toast
     * without a callback.
     */
    public void shareToWeChat(ShareData data) {
        if (data == null) {
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return ;
        }

        if (!isInstalled()) {
            ToastUtils.show(AppContextHolder.getContext(), R.string.mangli_share_weixin_not_installed, Toast.LENGTH_SHORT);
            notifyFailure();
            return;
        }

        if (data.type == 1) {
            doShareWithFlag(data, false);
        } else if (data.type == 2) {
            shareWithImage(data, false);
        } else if (data.type == 3) {
            launchShareIntent(data, false);
        }
    }

    /**
     * This routes the same way as shareToWeChat, but passes timeline true so the Moments choice is
     * carried along.
     */
    public void shareToMoments(ShareData data) {
        if (data == null) {
            ToastUtils.showText(AppContextHolder.getContext(), "分享数据为空", Toast.LENGTH_SHORT);
            return ;
        }

        if (!isInstalled()) {
            ToastUtils.show(AppContextHolder.getContext(), R.string.mangli_share_weixin_not_installed, Toast.LENGTH_SHORT);
            notifyFailure();
            return;
        }

        if (data.type == 1) {
            doShareWithFlag(data, true);
        } else if (data.type == 2) {
            shareWithImage(data, true);
        } else if (data.type == 3) {
            launchShareIntent(data, true);
        }
    }

    @Override
    public void onLoaded(ShareData data) {
        doShare(data);
    }

    /**
     * A null or empty id becomes the current milliseconds as text; otherwise the milliseconds are
     * appended, so "a" at 123 ms gives "a123".
     */
    public static String appendTimestamp(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        } else {
            id += System.currentTimeMillis();
        }
        return id;
    }

    /**
     * These static forwarders let the anonymous receiver reach the enclosing instance's callback.
     */
    public static void handleSuccess(WeChatShare requester) {
        requester.notifySuccess();
    }

    public static void handleFailure(WeChatShare requester) {
        requester.notifyFailure();
    }

    public interface Callback2 {
        void onSuccess();
        void onFailure();
    }
                        
}
