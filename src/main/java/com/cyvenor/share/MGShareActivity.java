/*
 * Hosts a share sheet as a DialogFragment that one of three static entry points builds and shows:
 * a type plus ShareInfo, a single channel key plus ShareInfo, or a JSON string plus a type. Those
 * inputs travel through fragment arguments into onCreate, which sets the dialog style, registers a
 * broadcast receiver, and may build a ShareInfo from JSON or start a direct JSON share at once.
 * onCreateView then sizes the window and either shares straight to the one channel or embeds a
 * child BaseShareDialog chosen by type. Channel shares go through ShareUtils, often after
 * ImageLoader fetches a bitmap, and most failure paths close the dialog. A static ShareDelegate is
 * set by the latest entry call and cleared in onDismiss; it is shared by all instances and
 * receives selection, info-ready, result and dismissal events.
 */
package com.cyvenor.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.share.bean.JsDirectShareInfo;
import com.cyvenor.share.bean.JsParameterShare;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.share.view.ImmersiveFullScreenDialog;
import com.cyvenor.share.view.ShareFullScreenDialog;
import com.cyvenor.share.view.ShareHalfScreenDialog;
import com.cyvenor.share.view.ShareScreenShotDialog;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.UUID;

import lib.base.core.AppContext;
import lib.base.core.util.ConfigUtils;
import lib.base.core.util.DensityUtils;
import lib.base.core.util.PathUtils;
import lib.base.core.util.BitmapUtils;
import lib.feature.common.util.ImageLoader;
import lib.feature.common.util.ToastUtils;
import lib.feature.json.JsonUtils;
import lib.feature.share.platform.ShareUtils;
import lib.feature.share.platform.wechat.WxResultHandler;
import lib.feature.share.platform.qq.QqResultHandler;
import lib.feature.share.platform.result.DefaultResultHandler;
import lib.feature.share.callback.ShareDelegate;

/**
 * 通过传入ShareInfo 根据不同的分享类型设置显示样式
 */
public class MGShareActivity extends DialogFragment {

    /**
     * 半屏样式
     */
    public static final int TYPE_HALF_SCREEN = 0;
    /**
     * 全屏分享
     * */
    public static final int TYPE_FULL_SCREEN = 1;

    /**
     * 截图分享
     * */
    public static final int TYPE_SCREENSHOT = 2;

    /**
     * 根据json数据直接分享
     * */
    public static final int TYPE_JSON_DIRECT = 3;

    /**
     * 分享插件
     */
    public static final int TYPE_PLUGIN = 4;

    /**
     * 侧边分享,横屏分享
     */
    public static final int TYPE_SIDE_PANEL = 5;

    /**
     * 沉浸式全屏分享
     */
    public static final int TYPE_IMMERSIVE = 6;
    /**
     * 分享类型
     */
    public static final String KEY_TYPE = "type";

    /**
     * 分享信息 ShareInfo类型
     */
    public static final String KEY_SHARE_INFO = "share_info";
    /**
     * Argument key for the raw JSON string given to showShareByData; onCreate reads it into
     * dataJson.
     */
    public static final String KEY_DATA = "data";
    /**
     * Argument key for a single channel key such as "wechat" or "qq". When it is present,
     * onCreateView shares straight to that channel instead of showing a picker.
     */
    public static final String KEY_ONE_TYPE = "one_type";

    /**
     * 分享关闭广播
     */
    public static final String ACTION_SHARE_DISMISS = "com.rallerel.imgo.activity.action.SHARE_DISMISS";

    private static final String TAG = MGShareActivity.class.getSimpleName();


    /**
     * 分享信息
     */
    private ShareInfo shareInfo;


    /**
     * Set in onAttach from the attaching context. It is the Context for receiver registration,
     * image loading and ShareUtils calls, and onCreate can read it because onCreate runs after
     * onAttach.
     */
    private Activity hostActivity;

    /**
     * 分享类型
     */
    private int shareType;
    /**
     * JSON from KEY_DATA. onCreate either turns it into shareInfo or, for TYPE_JSON_DIRECT, passes
     * it to shareByJsonInfo.
     */
    private String dataJson;
    /**
     * Channel key from KEY_ONE_TYPE. A non-empty value makes onCreateView call shareByOneType
     * rather than add a child dialog.
     */
    private String oneType;

    /**
     * The rl_contain layout that every child share dialog is added into; the side panel type also
     * resizes and recolours it.
     */
    private RelativeLayout containerLayout;
    /**
     * 动态添加 弹窗
     */
    private BaseShareDialog shareDialog;
    /**
     * The last child-fragment transaction used to add shareDialog; each add case in onCreateView
     * reassigns it.
     */
    public FragmentTransaction transaction;

    /**
     * Turns true once a channel is picked or a direct share starts. onConfigurationChanged only
     * dismisses while it is still false.
     */
    public boolean shared;
    /**
     * When true, any resume after the first one posts a delayed dismiss. It is set by the channels
     * chosen in dialogListener, shareByOneType and shareByJsonInfo.
     */
    public boolean needRefreshOnResume;
    /**
     * Lets onResume ignore the resume that follows the dialog's first appearance, so only a later
     * return can trigger the delayed dismiss.
     */
    public boolean firstResume = true;

    /**
     * Static, so all instances share it. Each show* call overwrites it, and onDismiss sets it to
     * null; after that, getShareCallback returns null and every delegate call is skipped.
     */
    private static ShareDelegate shareCallback;

    /**
     * Guards unregisterReceiver in onDismiss, so the receiver is removed at most once per
     * registration.
     */
    private boolean receiverRegistered;

    /**
     * 弹窗回调
     */
    private BaseShareDialog.ShareCallback dialogListener = new BaseShareDialog.ShareCallback() {
        @Override
        public void onShareFinished() {
            // The child reports it is done, so the whole host dialog is closed.
            dismissAllowingStateLoss();
        }

        @Override
        public void onShareItemSelected(int item, ShareInfo info) {
            if (getShareCallback() != null && getActivity() != null) {
                getShareCallback().onShareItemSelected(getActivity(), item, info);
            }
            // Marking shared keeps the dialog open across a configuration change while the picked
            // share runs.
            shared = true;
            // Only item codes 0, 1, 2 and 12 request the delayed dismiss on the next resume. For
            // example, item 12 sets the flag true and item 3 sets it false, overwriting any
            // earlier value.
            needRefreshOnResume = (item == 1
                    || item == 0
                    || item == 12
                    || item == 2);
        }

        @Override
        public void onShareInfoReady(ShareInfo info) {
            if (getShareCallback() != null && getActivity() != null) {
                getShareCallback().onShareInfoReady(getActivity(), info);
            }
        }
    };
    /**
     * Handles the share-result and close broadcasts registered in registerShareReceiver; an intent
     * with no action is ignored.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            //分享结果广播
            if (intent.getAction().equals("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION")) {
                String channel = intent.getStringExtra("extra_mgtv_share_channel");
                // Missing extras give a null channel and a result of 0.
                int result = intent.getIntExtra("extra_mgtv_share_result", 0);
                // The dialog is closed first, then the result is forwarded with the current
                // shareInfo if the delegate and activity are still there.
                dismissAllowingStateLoss();
                if (getShareCallback() != null && getActivity() != null) {
                    getShareCallback().onShareResult(getActivity(), getShareInfo(MGShareActivity.this), channel, result);
                }
            }
            //关闭分享弹窗广播（外部请求关闭）
            else if (intent.getAction().equals(ACTION_SHARE_DISMISS)) {
                dismissAllowingStateLoss();
            }

        }
    };

    /**
     * 弹出分享弹窗
     * type 分享类型
     * info 分享内容
     */
    public static void showShareByType(Context context, ShareInfo shareInfo, int type, ShareDelegate dialogCallback) {
        // The delegate is stored statically before the fragment exists, so it replaces the
        // delegate of any earlier sheet still on screen.
        shareCallback = dialogCallback;

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putParcelable(KEY_SHARE_INFO, shareInfo);

        MGShareActivity fragment = new MGShareActivity();
        // Arguments are also passed with setArguments, so a fragment the system recreates gets its
        // type and ShareInfo back.
        fragment.storeArguments(bundle);

        // A context that is not a FragmentActivity, or a host that is finishing or destroyed, gets
        // no dialog, but the delegate has already been stored.
        if (context instanceof FragmentActivity) {
            FragmentActivity topActivity = (FragmentActivity) context;
            if (!(topActivity.isDestroyed() || topActivity.isFinishing())) {
                fragment.show(topActivity.getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * 直接分享到指定渠道
     */
    public static void showShareByOneType(Context hostActivity, ShareInfo shareInfo, String oneType, ShareDelegate dialogCallback) {
        // Same static hand-off as showShareByType; the bundle carries the channel key instead of a
        // type.
        shareCallback = dialogCallback;

        Bundle bundle = new Bundle();
        bundle.putString(KEY_ONE_TYPE, oneType);
        bundle.putParcelable(KEY_SHARE_INFO, shareInfo);

        MGShareActivity fragment = new MGShareActivity();
        fragment.storeArguments(bundle);

        // Same host checks as showShareByType.
        if (hostActivity instanceof FragmentActivity) {
            FragmentActivity topActivity = (FragmentActivity) hostActivity;
            if (!(topActivity.isDestroyed() || topActivity.isFinishing())) {
                fragment.show(topActivity.getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * 根据传入的json数据进行分享
     */
    public static void showShareByData(Context context, String jsonData, int type, ShareDelegate dialogCallback) {
        // No ShareInfo goes into this bundle. onCreate derives it from jsonData, unless the type
        // is TYPE_JSON_DIRECT, in which case the share starts at once.
        shareCallback = dialogCallback;

        Bundle bundle = new Bundle();

        bundle.putString(KEY_DATA, jsonData);
        bundle.putInt(KEY_TYPE, type);

        MGShareActivity fragment = new MGShareActivity();
        fragment.storeArguments(bundle);

        if (context instanceof FragmentActivity) {
            FragmentActivity topActivity = (FragmentActivity) context;
            if (!(topActivity.isDestroyed() || topActivity.isFinishing())) {
                fragment.show(topActivity.getSupportFragmentManager(), "share");
            }
        }
    }

    private Bundle arguments;

    /**
     * Keeps a private reference to the bundle and also sets it as the fragment arguments, which
     * onCreate reads back through getArguments.
     */
    private void storeArguments(Bundle arguments) {
        this.arguments = arguments;
        setArguments(arguments);
    }

    /**
     * Registration is tied to hostActivity rather than the fragment, so onAttach must have run.
     * onDismiss undoes it.
     */
    public void registerShareReceiver() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        //关闭分享弹窗广播（外部请求关闭）
        filter.addAction(ACTION_SHARE_DISMISS);
        // RECEIVER_NOT_EXPORTED stops the receiver from getting broadcasts that other apps send.
        ContextCompat.registerReceiver(hostActivity, shareReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
    }


    /**
     * Shares shareInfo straight to the channel named by oneType without a picker; onCreateView
     * calls it only on a fresh create. Most channels first load shareInfo.img as a bitmap. A false
     * return from ShareUtils, a failed load, or a missing title or url closes the dialog. A key
     * that matches no case does nothing and leaves the dialog open.
     */
    public void shareByOneType() {
        if (shareInfo == null) {
            return;
        }
        shared = true;
        // The mini-app route is used only when this config value is exactly "1"; the default of
        // "0" turns it off.
        boolean canSharesWx = ConfigUtils.getString("share_wx_video", "0").equals("1");
        switch (oneType) {
            case "wechat":
                needRefreshOnResume = true;
                ImageLoader.loadBitmap(hostActivity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Image-only shares skip the title/url check. The boolean is false here
                        // and true in the moments branch.
                        if (shareInfo.isOnlyImage) {
                            if (!ShareUtils.shareImage(getHostActivity(MGShareActivity.this), bitmap, false)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            // Link and video shares need both a title and a url; if either is
                            // empty, a failure toast is shown and the dialog closes.
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showShortToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                return;
                            }
                            //视频链接单独拼装
                            else if (shareInfo.isVideoShare && shareInfo.allowShareToWXMiniApp && canSharesWx) {
                                if (!ShareUtils.shareVideoToWxMiniApp(getHostActivity(MGShareActivity.this), shareInfo.vid, shareInfo.clipId, shareInfo.plId,
                                        shareInfo.title, shareInfo.desc, bitmap, shareInfo.url, shareInfo.isShortVideo)) {
                                    dismissAllowingStateLoss();
                                }
                            } else if (shareInfo.isVideoShare) {
                                if (!ShareUtils.shareVideoToWeChat(getHostActivity(MGShareActivity.this), shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                if (!ShareUtils.shareLinkToWeChat(getHostActivity(MGShareActivity.this), shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLongToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });

                break;
            case "moments":
                needRefreshOnResume = true;

                ImageLoader.loadBitmap(hostActivity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Same image-only shortcut as the wechat case, with true as the boolean.
                        if (shareInfo.isOnlyImage) {
                            if (!ShareUtils.shareImage(getHostActivity(MGShareActivity.this), bitmap, true)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showShortToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                return;
                            } else if (shareInfo.isVideoShare) {
                                if (!ShareUtils.shareVideoToMoments(getHostActivity(MGShareActivity.this), shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }

                            } else {
                                if (!ShareUtils.shareLinkToMoments(getHostActivity(MGShareActivity.this), shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                    dismissAllowingStateLoss();

                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLongToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
                break;
            case "qzone":
                // No bitmap is loaded here: the image and link calls get shareInfo.img as a
                // string, and the final argument is 1, whereas the qq branch passes 0.
                if (shareInfo.isOnlyImage) {
                    if (!ShareUtils.shareImageToQq(hostActivity, shareInfo.title, shareInfo.desc, shareInfo.img, null, 1)) {
                        dismissAllowingStateLoss();
                    }
                } else {
                    if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                        ToastUtils.showShortToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                        return;
                    } else {
                        if (!ShareUtils.shareLinkToQq(hostActivity, shareInfo.title, shareInfo.desc, shareInfo.img, shareInfo.url, 1)) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
                break;
            case "qq":
                if (shareInfo.isOnlyImage) {
                    // The image is loaded, then written to a PNG file on a ThreadManager thread,
                    // and shareImageToQq receives the absolute path of that file.
                    ImageLoader.loadBitmap(hostActivity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(final Bitmap bitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        // The millisecond timestamp makes each file name distinct,
                                        // so a new share does not overwrite an earlier file. The
                                        // folder is files/qqshots under the parent of the app data
                                        // dir.
                                        String pictureName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String picDir = PathUtils.getDataDir(AppContext.get()).getParent() + "/files/qqshots";
                                        File file = BitmapUtils.saveBitmap(bitmap, picDir, pictureName);
                                        // A null file, meaning the save failed, and a null bitmap
                                        // both end with a failure toast and a dismiss.
                                        if (file != null) {
                                            String absolutePath = file.getAbsolutePath();

                                            if (!ShareUtils.shareImageToQq(getHostActivity(MGShareActivity.this), shareInfo.title, shareInfo.desc, absolutePath, null, 0)) {
                                                ToastUtils.showLongToast(R.string.share_failed);
                                                dismissAllowingStateLoss();
                                            }
                                        } else {
                                            ToastUtils.showLongToast(R.string.share_failed);
                                            dismissAllowingStateLoss();
                                        }
                                    } else {
                                        ToastUtils.showLongToast(R.string.share_failed);
                                        dismissAllowingStateLoss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showLongToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                        ToastUtils.showShortToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                        return;
                    } else {
                        ShareUtils.shareLinkToQq(hostActivity, shareInfo.title, shareInfo.desc, shareInfo.img, shareInfo.url, 0);
                    }
                }
                break;
            case "weibo":
                needRefreshOnResume = true;
                ImageLoader.loadBitmap(hostActivity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        String shareFromImSt = AppContext.get().getString(R.string.share_from_imgo_tv);
                        // The text built from title, desc and url is used only by the link share
                        // below.
                        String shareContent = ShareUtils.buildWeiboText(shareInfo.title, shareInfo.desc, shareInfo.url);
                        if (shareInfo.isOnlyImage) {
                            // Image-only shares pass a null title, text and url with just the
                            // bitmap.
                            if (!ShareUtils.shareToWeibo(getHostActivity(MGShareActivity.this), null, null, null, bitmap)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showShortToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                return;
                            }
                            // Link shares send the title, the built text, the url and the bitmap
                            // together.
                            if (!ShareUtils.shareToWeibo(getHostActivity(MGShareActivity.this), shareInfo.title, shareContent, shareInfo.url, bitmap)) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLongToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });

                break;
            case "fantuan":
                needRefreshOnResume = true;
                // This channel has no ShareUtils path. The delegate's shareFantuan does the work,
                // and with no delegate or no activity nothing happens.
                if (shareCallback != null && getActivity() != null) {
                    shareCallback.shareFantuan(getActivity(), shareInfo);
                }
                break;
        }
    }


    /**
     * Parses a JsDirectShareInfo from pageInfo and shares it to the channel in its type field.
     * style picks the mode: empty or "0" shares a link built by ShareUtils.buildShareUrl with a
     * fresh random id, and "1" treats shareUrl as the image to share. A null parse result returns
     * before anything changes.
     */
    public void shareByJsonInfo(String pageInfo) {
        final JsDirectShareInfo jsShareInfo = JsonUtils.fromJson(pageInfo, JsDirectShareInfo.class);
        if (jsShareInfo == null) {
            return;
        }
        shared = true;

        // A new random UUID on each call, so every direct share passes its own id to
        // buildShareUrl.
        String shareId = UUID.randomUUID().toString();
        String realUrl = null;
        String iconUrl = null;
        // Example: an empty style gives iconUrl = shareIcon and realUrl = buildShareUrl(type,
        // shareUrl, id), then rewrites style to "0" so the channel checks below take the link
        // path. Style "1" gives iconUrl = shareUrl and leaves realUrl null. Any other style leaves
        // both null.
        if (TextUtils.isEmpty(jsShareInfo.style)) {
            iconUrl = jsShareInfo.shareIcon;
            realUrl = ShareUtils.buildShareUrl(jsShareInfo.type, jsShareInfo.shareUrl, shareId);
            jsShareInfo.style = "0";
        } else {
            switch (jsShareInfo.style) {
                case "0":
                    iconUrl = jsShareInfo.shareIcon;
                    realUrl = ShareUtils.buildShareUrl(jsShareInfo.type, jsShareInfo.shareUrl, shareId);
                    break;
                case "1":
                    iconUrl = jsShareInfo.shareUrl;
                    break;
            }
        }
        // An existing shareInfo is kept. A new one is built only when none exists, so the result
        // and dismiss callbacks have content to report.
        if (shareInfo == null) {
            shareInfo = new ShareInfo(iconUrl,
                    jsShareInfo.title,
                    realUrl,
                    jsShareInfo.getShareDesc());
        }
        // Copied into a final local so the anonymous callbacks below can read it.
        final String link = realUrl;
        switch (jsShareInfo.type) {
            case "wechat":
                needRefreshOnResume = true;
                ImageLoader.loadBitmap(hostActivity, iconUrl, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean success = false;
                        // Only "0" and "1" are handled. Any other style leaves success false, so
                        // the dialog closes once the load succeeds.
                        if (jsShareInfo.style.equals("0")) {
                            success = ShareUtils.shareLinkToWeChat(getHostActivity(MGShareActivity.this), jsShareInfo.title, jsShareInfo.getShareDesc(), bitmap, link);
                        } else if (jsShareInfo.style.equals("1")) {
                            success = ShareUtils.shareImage(getHostActivity(MGShareActivity.this), bitmap, false);
                        }
                        if (!success) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLongToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });

                break;
            case "moments":
                needRefreshOnResume = true;

            {
                ImageLoader.loadBitmap(hostActivity, iconUrl, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean success = false;
                        if (jsShareInfo.style.equals("0")) {
                            // With style "0" this channel uses the video-to-moments call with the
                            // built link, not a link share.
                            success = ShareUtils.shareVideoToMoments(getHostActivity(MGShareActivity.this), jsShareInfo.title, jsShareInfo.getShareDesc(), bitmap, link);
                        } else if (jsShareInfo.style.equals("1")) {
                            success = ShareUtils.shareImage(getHostActivity(MGShareActivity.this), bitmap, true);
                        }
                        if (!success) {
                            dismissAllowingStateLoss();
                        }

                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLongToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });

            }

            break;

            case "qzone": {
                // Style "0" shares the built link; style "1" passes iconUrl, which is the JSON
                // shareUrl, as the image.
                if (jsShareInfo.style.equals("0")) {
                    if (!ShareUtils.shareLinkToQq(hostActivity, jsShareInfo.title, jsShareInfo.getShareDesc(), iconUrl, link, 1)) {
                        dismissAllowingStateLoss();
                    }
                } else if (jsShareInfo.style.equals("1")) {
                    if (!ShareUtils.shareImageToQzone(hostActivity, jsShareInfo.title, jsShareInfo.getShareDesc(), iconUrl, null, 1)) {
                        dismissAllowingStateLoss();
                    }
                }
            }
            break;
            case "qq":
                if (jsShareInfo.style.equals("0")) {
                    if (!ShareUtils.shareLinkToQq(hostActivity, jsShareInfo.title, jsShareInfo.getShareDesc(), iconUrl, link, 0)) {
                        dismissAllowingStateLoss();
                    }
                } else if (jsShareInfo.style.equals("1")) {
                    // Same save-to-file path as the qq image case in shareByOneType, using the
                    // JSON title and description.
                    ImageLoader.loadBitmap(hostActivity, iconUrl, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(final Bitmap bitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        String pictureName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String picDir = PathUtils.getDataDir(AppContext.get()).getParent() + "/files/qqshots";
                                        File file = BitmapUtils.saveBitmap(bitmap, picDir, pictureName);
                                        if (file != null) {
                                            String absolutePath = file.getAbsolutePath();
                                            if (!ShareUtils.shareImageToQq(getHostActivity(MGShareActivity.this), jsShareInfo.title, jsShareInfo.getShareDesc(), absolutePath, null, 0)) {
                                                dismissAllowingStateLoss();
                                            }
                                        } else {
                                            ToastUtils.showLongToast(R.string.share_failed);
                                            dismissAllowingStateLoss();
                                        }
                                    } else {
                                        ToastUtils.showLongToast(R.string.share_failed);
                                        dismissAllowingStateLoss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showLongToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }
                    });

                }

                break;
            case "weibo":
                needRefreshOnResume = true;
                ImageLoader.loadBitmap(hostActivity, iconUrl, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        String shareFromImSt = AppContext.get().getString(R.string.share_from_imgo_tv);
                        // The weibo text and url use the raw shareUrl from the JSON, not the link
                        // built by buildShareUrl.
                        String shareContent = ShareUtils.buildWeiboText(jsShareInfo.title, jsShareInfo.getShareDesc(), jsShareInfo.shareUrl);
                        boolean success = false;
                        if (jsShareInfo.style.equals("0")) {
                            success = ShareUtils.shareToWeibo(getHostActivity(MGShareActivity.this), jsShareInfo.title, shareContent, jsShareInfo.shareUrl, bitmap);


                        } else if (jsShareInfo.style.equals("1")) {
                            success = ShareUtils.shareToWeibo(getHostActivity(MGShareActivity.this), null, null, null, bitmap);
                        }
                        if (!success) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLongToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });


                break;
        }
    }

    /**
     * Each dismiss this class triggers on its own goes through here, and the delegate receives
     * onShareDismissed right after the dismiss is requested. onDismiss also notifies it.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (shareCallback != null && getActivity() != null) {
            shareCallback.onShareDismissed(getActivity(), shareInfo);
        }
    }


    /**
     * Routes activity results to platform handlers by request code. Two codes go to the Tencent
     * SDK with ShareUtils' QQ listener, one goes to WxResultHandler, and one goes to
     * QqResultHandler. Every code except that last one also reaches DefaultResultHandler,
     * including the codes already handled above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10104 == requestCode
                || 10103 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getQqUiListener());
        }
        if (requestCode == 53811) {
            WxResultHandler.getInstance().handleResult(requestCode, resultCode, data);
        }
        if (65281 == requestCode) {
            QqResultHandler.getInstance().handleResult(requestCode, resultCode, data);
        } else {
            DefaultResultHandler.getInstance().handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; every show* entry point adds the
        // fragment only to a FragmentActivity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before any share starts, a configuration change such as a rotation closes the sheet.
        // After a share starts, the dialog and its receiver stay so the result broadcast can still
        // arrive.
        if (!shared) {
            dismissAllowingStateLoss();
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each value is read only when its key is present, so a bundle without KEY_TYPE leaves
        // shareType at 0, which is TYPE_HALF_SCREEN.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_TYPE)) {
                shareType = args.getInt(KEY_TYPE, TYPE_HALF_SCREEN);
            }

            if (args.containsKey(KEY_SHARE_INFO)) {
                shareInfo = args.getParcelable(KEY_SHARE_INFO);
            }
            if (args.containsKey(KEY_DATA)) {
                dataJson = args.getString(KEY_DATA);
            }

            if (args.containsKey(KEY_ONE_TYPE)) {
                oneType = args.getString(KEY_ONE_TYPE);
            }
        }

        receiverRegistered = false;
        // Created here so that onPause, onResume and onDismiss can post or remove MSG_DISMISS.
        handler = new DismissHandler(this);

        // The immersive type gets its own dialog theme; every other type shares one theme.
        if (shareType == TYPE_IMMERSIVE) {
            setStyle(STYLE_NO_TITLE, R.style.Chat_right_Dialog);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
        }
        /**
         * 初始化分享sdk
         */
        ShareUtils.init();
        // Both registrations need hostActivity from onAttach and run before the JSON checks below,
        // so they happen even when those checks return early.
        WxResultHandler.getInstance().register(hostActivity);
        registerShareReceiver();
        if (shareInfo == null && !TextUtils.isEmpty(dataJson)) {
            // For any type except TYPE_JSON_DIRECT, the JSON only becomes a ShareInfo for the
            // picker. Parse errors are printed, and a null result returns with shareInfo still
            // null.
            if (shareType != TYPE_JSON_DIRECT) {
                JsParameterShare beanShareInfo = null;
                try {
                    beanShareInfo = JsonUtils.fromJson(dataJson, JsParameterShare.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (beanShareInfo == null) {
                    return;
                }
                shareInfo = new ShareInfo(beanShareInfo.shareIcon,
                        beanShareInfo.title,
                        beanShareInfo.shareUrl,
                        beanShareInfo.getShareDesc());
                // Marks the share as web-based, with the mini-app and video routes off, and keeps
                // the parsed bean; the from value is passed as given.
                shareInfo.setAllowShareToWXMiniApp(false)
                        .setVideoShare(false)
                        .setWebShare(true)
                        .setNewshare(beanShareInfo)
                        .setFrom(7);
            } else if (savedInstanceState == null) {
                // A null savedInstanceState means a fresh create, so a recreated fragment does not
                // run the direct share a second time.
                shareByJsonInfo(dataJson);
            }


        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 设置 window 属性
         */
        Window window = getDialog().getWindow();
        if (window != null) {
            // Side panel: a full-height window pinned to the end edge, 270dp wide converted to
            // pixels for hostActivity, with fullscreen flags and no decor padding.
            if (shareType == TYPE_SIDE_PANEL) {
                window.setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.END;
                params.width = DensityUtils.dip2px(hostActivity, 270.0F);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            } else if (shareType == TYPE_FULL_SCREEN || shareType == TYPE_SCREENSHOT || shareType == TYPE_IMMERSIVE) {
                //全屏弹窗
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            } else {
                //半屏弹窗
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Bottom sheet of full width and content height. This is also the layout for
                // TYPE_PLUGIN, TYPE_JSON_DIRECT and any unknown type.
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }

        View decoView = inflater.inflate(R.layout.dialog_share_contain, container);

        containerLayout = decoView.findViewById(R.id.rl_contain);
        // With no shareInfo, for example when the JSON failed to parse, only the empty container
        // is returned.
        if (shareInfo != null) {
            if (!TextUtils.isEmpty(oneType)) {
                // As in onCreate, the direct share runs only on a fresh create.
                if (savedInstanceState == null) {
                    shareByOneType();
                }
            } else {
                // Each case creates a child BaseShareDialog, gives it shareInfo and
                // dialogListener, and adds it to rl_contain through the child fragment manager.
                // TYPE_JSON_DIRECT has no case, so that type adds no child.
                switch (shareType) {
                    case TYPE_HALF_SCREEN:
                        shareDialog = new ShareHalfScreenDialog();
                        shareDialog.setShareInfo(shareInfo);
                        shareDialog.setShareListener(dialogListener);
                        transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.rl_contain, shareDialog);
                        // commitAllowingStateLoss lets the add go through even when the host has
                        // already saved its state.
                        transaction.commitAllowingStateLoss();
                        break;
                    case TYPE_FULL_SCREEN:
                        shareDialog = new ShareFullScreenDialog();
                        shareDialog.setShareInfo(shareInfo);
                        shareDialog.setShareListener(dialogListener);
                        transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.rl_contain, shareDialog);
                        transaction.commitAllowingStateLoss();
                        break;
                    case TYPE_SIDE_PANEL: {
                        // The side panel fixes the container height to the screen height and
                        // paints it white, then falls through into TYPE_PLUGIN to get its dialog
                        // from the delegate.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = DensityUtils.getScreenHeight(hostActivity);
                        }
                        containerLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_FFFFFF));
                    }
                    // 侧边分享同样使用外部提供的弹窗
                    case TYPE_PLUGIN: {
                        // The dialog comes from the delegate, so if there is no delegate or it
                        // returns null, nothing is added.
                        if (shareCallback != null) {
                            shareDialog = shareCallback.createShareDialog();
                        }
                        if (shareDialog != null) {
                            shareDialog.setShareInfo(shareInfo);
                            shareDialog.setShareListener(dialogListener);
                            transaction = getChildFragmentManager().beginTransaction();
                            transaction.add(R.id.rl_contain, shareDialog);
                            transaction.commitAllowingStateLoss();
                        }


                    }
                    break;
                    case TYPE_IMMERSIVE:
                        shareDialog = new ImmersiveFullScreenDialog();
                        shareDialog.setShareInfo(shareInfo);
                        shareDialog.setShareListener(dialogListener);
                        transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.rl_contain, shareDialog);
                        transaction.commitAllowingStateLoss();
                        break;
                    case TYPE_SCREENSHOT:
                        shareDialog = new ShareScreenShotDialog();
                        shareDialog.setShareInfo(shareInfo);
                        shareDialog.setShareListener(dialogListener);
                        transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.rl_contain, shareDialog);
                        transaction.commitAllowingStateLoss();
                        break;

                }

            }
        }
        return decoView;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dismissal from any cause, including the user closing the dialog directly, ends here.
        super.onDismiss(dialogInterface);
        if (shareCallback != null && getActivity() != null) {
            shareCallback.onShareDismissed(getActivity(), shareInfo);
        }
        if (receiverRegistered) {
            // Unregistered from hostActivity, the same context the receiver was registered on.
            hostActivity.unregisterReceiver(shareReceiver);
            receiverRegistered = false;

        }
        handler.removeMessages(DismissHandler.MSG_DISMISS);
        // Clearing the static delegate and the static ShareUtils listeners keeps them from
        // outliving this dialog, so a later show* call has to supply a new delegate.
        shareCallback = null;
        ShareUtils.wxListener = null;
        ShareUtils.weiboListener = null;
        ShareUtils.qqListener = null;
        shareDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending delayed dismiss is dropped when the fragment pauses, so leaving again within
        // the 200 ms window keeps the dialog open.
        handler.removeMessages(DismissHandler.MSG_DISMISS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes with the initial show and is skipped.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (needRefreshOnResume) {
            // Example: the user picks item 1, which sets needRefreshOnResume; on returning to the
            // app, onResume posts MSG_DISMISS, and 200 ms later DismissHandler closes the dialog
            // unless onPause removed the message first.
            handler.sendEmptyMessageDelayed(DismissHandler.MSG_DISMISS, 200);
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction committed with commitAllowingStateLoss, so
        // showing after the host saved its state does not throw. Every entry point passes the tag
        // "share".
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 获取分享内容
     */
    public static ShareInfo getShareInfo(MGShareActivity activity) {
        // Static accessor used by the inner callbacks; it returns the instance field, which may be
        // null.
        return activity.shareInfo;
    }

    public static Activity getHostActivity(MGShareActivity activity) {
        return activity.hostActivity;
    }

    /**
     * Returns the static delegate shared by every instance; it is null after onDismiss.
     */
    public static ShareDelegate getShareCallback() {
        return shareCallback;
    }

    private DismissHandler handler;

    /**
     * Delivers the delayed close on the looper of the thread that built it, which is onCreate's
     * main thread, and keeps a direct reference to the fragment.
     */
    public static final class DismissHandler extends Handler {

        /**
         * The only what value acted on; other messages are ignored.
         */
        private static final int MSG_DISMISS = 291;
        private MGShareActivity activity;

        private DismissHandler(MGShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DISMISS:
                    if (null != activity) {
                        activity.dismissAllowingStateLoss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
