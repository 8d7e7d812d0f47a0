/*
 * Shows a share sheet as a DialogFragment and runs shares to the "wechat", "moments", "qq",
 * "qzone" and "weibo" channels through ShareSdkHelper. A static factory puts a type, a ShareInfo,
 * a JSON string or a single channel name into a Bundle. onCreate reads that Bundle, picks the
 * dialog style, and for JSON input either starts a direct share or builds a ShareInfo.
 * onCreateView then sizes the window and either embeds a child BaseShareDialog or shares to one
 * channel at once. Choices and SDK results come back through the ShareCallbackHandler passed in
 * (else the ShareManager one) and onActivityResult, while the flags handled, shareStarted and
 * skipResume decide when the fragment closes itself.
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
import android.os.Build;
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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.basecore.model.ShareBean;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.share.bean.JsDirectShareInfo;
import com.cyvenor.share.bean.JsParameterShare;
import com.cyvenor.share.bean.MiniBean;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.share.view.ImmersiveFullScreenDialog;
import com.cyvenor.share.view.ShareFullScreenDialog;
import com.cyvenor.share.view.ShareHalfScreenDialog;
import com.cyvenor.share.view.ShareScreenShotDialog;
import com.cyvenor.share.view.ShareScreenShotDialogV2;
import com.cyvenor.task.http.HttpParams;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lib.base.app.AppContext;
import lib.base.app.util.DensityUtils;
import lib.base.app.util.ImageFileUtils;
import lib.base.app.util.StorageUtils;
import lib.base.app.util.SwitchConfig;
import lib.common.app.config.LoginChecker;
import lib.common.app.ui.ImageLoader;
import lib.common.app.ui.ToastUtils;
import lib.common.app.user.UserDataManager;
import lib.common.json.JsonUtils;
import lib.common.net.PlayParams;
import lib.common.net.RequestExecutor;
import lib.common.net.callback.EmptyResponseCallback;
import lib.common.share.ShareManager;
import lib.common.share.callback.ShareCallbackHandler;
import lib.common.share.file.FileHelper;
import lib.common.share.sdk.ShareSdkHelper;
import lib.common.share.sdk.callback.SdkCallbackRouter;
import lib.common.share.sdk.event.ShareEventBus;
import lib.common.share.sdk.qq.QqCallbackRouter;

/**
 * The share input is read from the private arguments field, which only the static factories fill,
 * and not from getArguments(). An instance created any other way, including one the
 * FragmentManager recreates, reaches onCreate with that field null. It then keeps type 0 and no
 * ShareInfo, and shows an empty container.
 */
public class MGShare extends DialogFragment {

    /**
     * Broadcast action added to the receiver's filter in registerShareReceiver, together with a
     * second fixed action string.
     */
    public static final String ACTION_SHARE_DISMISS = "com.rallerel.imgo.activity.action.SHARE_DISMISS";
    /**
     * Bundle keys written by the factories and read back in onCreate. Each one is read only when
     * containsKey finds it, so an absent key leaves the matching field at its default.
     */
    public static final String EXTRA_SHARE_INFO = "share_info";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_ONE_TYPE = "one_type";

    /**
     * Bundle key for one of the TYPE_ values. onCreate uses the value to choose the window style,
     * and onCreateView uses it to choose the window layout and the child dialog. The constants
     * cover 0 to 22, each value used exactly once; 20 is declared after 21.
     */
    public static final String TYPE_KEY = "type";
    public static final int TYPE_HALF_SCREEN = 0;
    public static final int TYPE_FULL_SCREEN = 1;
    public static final int TYPE_SCREEN_SHOT = 2;
    public static final int TYPE_JS_DIRECT = 3;
    public static final int TYPE_BLANK = 4;
    public static final int TYPE_SIDE_PANEL = 5;
    public static final int TYPE_IMMERSIVE = 6;
    public static final int TYPE_RIGHT_DIALOG = 7;//右侧弹框
    public static final int TYPE_OVERLAY = 8;
    public static final int TYPE_BOTTOM_ALPHA = 9;
    public static final int TYPE_FULLSCREEN_PORTRAIT = 10;
    public static final int TYPE_FULLSCREEN_LANDSCAPE = 11;
    public static final int TYPE_FULLSCREEN_ALT = 12;
    public static final int TYPE_CHAT_DIALOG = 13;
    public static final int TYPE_FULLSCREEN_ALT2= 14;
    public static final int TYPE_BOTTOM_DIALOG = 15;
    public static final int TYPE_FULLSCREEN_ALT3= 16;
    public static final int TYPE_STATUS_BAR_FULLSCREEN= 17; // 全屏分享 需透明状态栏
    public static final int TYPE_STATUS_BAR_FULLSCREEN_ALT= 18; // 全屏分享 需透明状态栏
    public static final int TYPE_BOTTOM_TRANSPARENT = 19; // 底部分享透明弹窗
    public static final int TYPE_RIGHT_TRANSPARENT = 21; // 右侧分享透明弹窗
    public static final int TYPE_SCREEN_SHOT_V2 = 20;//截屏分享v2
    public static final int TYPE_VOD_PLAYER = 22;

    @DrawableRes
    public static int DEFAULT_ICON_RES = R.mipmap.ic_launcher;

    /**
     * Read once, from the ShareManager singleton, when the instance is constructed. Every callback
     * below tries shareCallback first and falls back to this one. The only exception is the
     * "fantuan" case of shareOneType, which uses this one alone.
     */
    private ShareCallbackHandler defaultCallback = ShareManager.getInstance().getCallback();
    /**
     * Set in onAttach. The share helpers, image loads and callback calls all pass it, so none of
     * them may run before the fragment is attached.
     */
    private Activity activity;
    /**
     * The transaction that embedded the child dialog in onCreateView; null until that happens.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Child share sheet placed in R.id.rl_contain; onDismiss sets it back to null.
     */
    private BaseShareDialog dialog;
    private Bundle arguments;
    /**
     * Stays 0 (TYPE_HALF_SCREEN) when the Bundle has no TYPE_KEY, which is the case for
     * showOneTypeShareDialog.
     */
    private int type;
    /**
     * JSON handed in by showDataShareDialog; onCreate uses it only while shareInfo is still null.
     */
    private String data;
    /**
     * Channel name for shareOneType. When it is non-empty, onCreateView uses it instead of type.
     */
    private String oneType;
    private ShareInfo shareInfo;
    /**
     * Created in onCreate. The Handler's implicit no-argument constructor binds it to that
     * thread's Looper, so the delayed dismissal runs on the lifecycle thread.
     */
    private DismissHandler handler;
    /**
     * True until the first onResume, which is the one that follows showing the dialog. Only later
     * resumes can schedule the automatic dismissal.
     */
    public boolean skipResume = true;
    /**
     * Set to true by the channel cases of shareDirectFromJson, by several cases of shareOneType
     * and by dialogListener for certain item codes. onResume schedules a dismissal only while it
     * is true.
     */
    public boolean shareStarted = false;
    /**
     * Set by an item selection, by a parsed direct share, by shareOneType and by
     * TYPE_SCREEN_SHOT_V2. While it is false, any configuration change closes the fragment.
     */
    public boolean handled = false;
    /**
     * True only after registerReceiver succeeded, so onDismiss unregisters at most once and never
     * unregisters a receiver that failed to register.
     */
    private boolean receiverRegistered;

    /**
     * Per-dialog callback given to a factory. It may be null, in which case defaultCallback is
     * used. It must be set before onCreateView for createDialog to be called on it.
     */
    private ShareCallbackHandler shareCallback;

    /**
     * Listener handed to the child dialog. The child reports through it that it has finished, that
     * an item was chosen, or that share data is ready.
     */
    private BaseShareDialog.ShareCallback dialogListener = new BaseShareDialog.ShareCallback() {
        @Override
        public void onShareFinished() {
            // Closing the host also takes the child with it, because the child was added through
            // this fragment's child fragment manager.
            dismissAllowingStateLoss();
        }

        @Override
        public void onShareItemSelected(int shareType, ShareInfo shareInfo) {
            if (shareCallback != null) {
                shareCallback.onShareItemSelected(activity, shareType, shareInfo);
            } else if (defaultCallback != null) {
                defaultCallback.onShareItemSelected(activity, shareType, shareInfo);
            }
            // Once an item has been chosen, a rotation no longer closes the fragment (see
            // onConfigurationChanged).
            handled = true;
            // True only for the codes 1, 0, 12, 2, 3, 4 and 29, and reset to false for any other.
            // For example, choosing code 5 leaves it false, so a later pause and resume does not
            // schedule the delayed dismissal.
            shareStarted = (shareType == 1 || shareType == 0 || shareType == 12 || shareType == 2 || shareType == 3
                    || shareType == 4 || shareType == 29);
            // The half-screen sheet stays attached but invisible. The fragment therefore stays
            // open until onResume's delayed dismissal or another dismiss path closes it. Other
            // child dialog types keep their view as it is.
            if (dialog instanceof ShareHalfScreenDialog && dialog.getView() != null) {
                // 隐藏弹窗，不是 dismiss
                dialog.getView().setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onShareInfoReady(ShareInfo shareInfo) {
            // Same order as above: shareCallback if set, otherwise defaultCallback. At most one of
            // them is told.
            if (shareCallback != null) {
                shareCallback.onShareInfoReady(activity, shareInfo);
            } else if (defaultCallback != null) {
                defaultCallback.onShareInfoReady(activity, shareInfo);
            }
        }
    };

    /**
     * Builds the Bundle and shows the fragment under the tag "share". Nothing is shown when the
     * activity is finishing or destroyed. show() also skips the call when a fragment tagged
     * "share" already exists.
     */
    public static void showShareDialog(Context context, ShareInfo shareInfo, int type, ShareCallbackHandler callback) {
        Bundle arguments = new Bundle();
        arguments.putInt(TYPE_KEY, type);
        arguments.putParcelable(EXTRA_SHARE_INFO, shareInfo);

        MGShare dialogFragment = new MGShare();
        dialogFragment.setShareCallback(callback);
        dialogFragment.setShareArguments(arguments);

        // getSupportFragmentManager is needed, so a context that is not a FragmentActivity
        // silently shows nothing.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            dialogFragment.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * Stores a channel name instead of a type, so type stays 0. onCreateView then calls
     * shareOneType rather than embedding a sheet. For example, oneType "weibo" loads shareInfo.img
     * and shares it without any sheet appearing.
     */
    public static void showOneTypeShareDialog(@NonNull Context context, @NonNull ShareInfo shareInfo, @NonNull String oneType, ShareCallbackHandler callback) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_ONE_TYPE, oneType);
        arguments.putParcelable(EXTRA_SHARE_INFO, shareInfo);

        MGShare dialogFragment = new MGShare();
        dialogFragment.setShareCallback(callback);
        dialogFragment.setShareArguments(arguments);

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            dialogFragment.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * Passes raw JSON. With TYPE_JS_DIRECT, onCreate starts a direct share from it. With any other
     * type, onCreate parses it into a web ShareInfo that the sheet then shows.
     */
    public static void showDataShareDialog(Context context, String data, int type, ShareCallbackHandler callback) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_DATA, data);
        arguments.putInt(TYPE_KEY, type);

        MGShare dialogFragment = new MGShare();
        dialogFragment.setShareCallback(callback);
        dialogFragment.setShareArguments(arguments);

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            dialogFragment.show(activity.getSupportFragmentManager(), "share");
        }
    }


    /**
     * Same steps as showShareDialog, but returns the instance. Callers receive it even when it was
     * not shown, because the context was not a FragmentActivity or the activity was closing.
     */
    public static MGShare newShareDialog(Context context, ShareInfo shareInfo, int type, ShareCallbackHandler callback) {
        Bundle arguments = new Bundle();
        arguments.putInt(TYPE_KEY, type);
        arguments.putParcelable(EXTRA_SHARE_INFO, shareInfo);

        MGShare dialogFragment = new MGShare();
        dialogFragment.setShareCallback(callback);
        dialogFragment.setShareArguments(arguments);

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return dialogFragment;
            }
            dialogFragment.show(activity.getSupportFragmentManager(), "share");
        }

        return dialogFragment;
    }

    /**
     * Carries the fragment's own delayed dismissal, posted by onResume. onPause and onDismiss both
     * remove any pending message.
     */
    public static final class DismissHandler extends Handler {

        private static final int MSG_DISMISS = 0x123;
        private MGShare shareDialog;

        /**
         * Only MGShare creates it, once per onCreate, holding the fragment that the message will
         * close.
         */
        private DismissHandler(MGShare shareDialog) {
            this.shareDialog = shareDialog;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are passed to the superclass and otherwise
            // ignored.
            if (msg.what == MSG_DISMISS && shareDialog!= null) {
                shareDialog.dismissAllowingStateLoss();
            }
        }

    }

    /**
     * Keeps the Bundle in a field for onCreate to read; it is never passed to setArguments.
     */
    private void setShareArguments(Bundle args) {
        this.arguments = args;
    }

    /**
     * Shows the share_failed toast and closes the fragment. It is called from image-load error
     * callbacks and also from runnables on ThreadManager threads. In the latter case
     * dismissAllowingStateLoss posts its listener call to the main thread.
     */
    public void showShareFailed() {
        ToastUtils.showToast(R.string.share_failed);
        dismissAllowingStateLoss();
    }

    /**
     * Uses activity, so it is valid only after onAttach; onCreate calls it each time it runs. A
     * registration error is printed and leaves receiverRegistered false, so onDismiss does not try
     * to unregister.
     */
    public void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        filter.addAction(ACTION_SHARE_DISMISS);
        try {
            activity.registerReceiver(shareReceiver, filter);
            receiverRegistered = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
        }
    };

    /**
     * Has an effect on the sheet only if called before onCreateView, where createDialog is asked
     * of it. Dismissals and item selections read it at the moment they happen.
     */
    public void setShareCallback(ShareCallbackHandler shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Builds a new RequestExecutor on the shared network executor and a new PlayParams for every
     * call; nothing is kept between reports.
     */
    private PlayParams createApiClient(){
        RequestExecutor executor = new RequestExecutor(ThreadManager.getNetWorkExecutorService() ,false);
        return new PlayParams(AppContext.getContext() , executor , null);
    }

    /**
     * Sent from onResume when a share was started and the user is logged in. It posts a JSON body
     * with saasId 3 and a fixed taskSign to LoginChecker.REPORT_TASK_URL. The response goes to an
     * EmptyResponseCallback and is not examined here.
     */
    private void reportShareTask(){
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("saasId", 3);
        jsonObject.put("taskSign", "UAz0wXjTJHVdCFgRw7bdAA==");
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        createApiClient().request(LoginChecker.REPORT_TASK_URL, params, new EmptyResponseCallback());
    }

    /**
     * Fetches imageUrl as a file on the common executor, copies it into a freshly emptied
     * screenshots directory as a .gif, and shares that path. "wechat" and "moments" call
     * shareWxGif with isFriend, and "qq" and "qzone" call shareQqGif with qqType. Any other
     * channel leaves the result false and ends in showShareFailed, as does every failed step on
     * the way.
     */
    public void shareGifImage(final String channel, @NonNull final String imageUrl, final boolean isFriend, final int qqType) {
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadFile(activity, imageUrl, new ImageLoader.ImageLoadCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (file == null) {
                            showShareFailed();
                            return;
                        }

                        // The directory is the parent of StorageUtils' app data file, followed by
                        // "/files/screenshots".
                        String strPath = StorageUtils.getAppDataFile(AppContext.getContext()).getParent() + "/files/screenshots";

                        File screenShotDir = new File(strPath);
                        // The whole directory is deleted before each GIF share, so only the newest
                        // copy remains. mkdir creates only the last path segment, so if
                        // ".../files" does not exist the share fails.
                        if (screenShotDir.exists()) FileHelper.deleteRecursive(screenShotDir);
                        if (!screenShotDir.exists()) {
                            boolean mkdir = screenShotDir.mkdir();
                            if (!mkdir) {
                                showShareFailed();
                                return;
                            }
                        }
                        // The millisecond timestamp in the name, as in make_gif_ followed by
                        // System.currentTimeMillis(), keeps successive copies from sharing a path.
                        File outFile = new File(screenShotDir, "make_gif_" + System.currentTimeMillis() + ".gif");
                        String gifPath = outFile.getPath();
                        boolean copyResult = FileHelper.copyFile(file.getPath(), gifPath);
                        if (!copyResult) {
                            showShareFailed();
                            return;
                        }
                        boolean shareSucess = false;
                        // These are two separate if blocks. For "qq" the first test is false and
                        // shareSucess stays false until the second block assigns it.
                        if (TextUtils.equals("wechat", channel) || TextUtils.equals("moments", channel)) {
                            shareSucess = ShareSdkHelper.shareWxGif(activity, gifPath, isFriend);
                        }
                        if (TextUtils.equals("qq", channel) || TextUtils.equals("qzone", channel)) {
                            shareSucess = ShareSdkHelper.shareQqGif(activity, gifPath, qqType);
                        }
                        if (!shareSucess) {
                            showShareFailed();
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
            }
        });
    }

    /**
     * Shortcut for the QQ paths, which pass an icon URL rather than a bitmap, so no bitmap is
     * needed.
     */
    private boolean shareViaPlatformNoBitmap(String channel, ShareInfo shareInfo) {
        return shareViaPlatformInternal(channel, shareInfo, null);
    }

    /**
     * Shares to a mini program only when shareInfo.mJsDirectShareInfo is set. With an empty
     * channel, a null shareInfo or no mJsDirectShareInfo, it returns false with no side effect, so
     * callers fall back to their own share. When mJsDirectShareInfo is set, a false result means
     * the fragment has already been closed. Example: "weibo" with mJsDirectShareInfo present
     * reaches the default case, dismisses and returns false.
     */
    private boolean shareViaPlatformInternal(String channel, ShareInfo shareInfo, Bitmap bitmap) {
        if (TextUtils.isEmpty(channel) || shareInfo == null) {
            return false;
        }
        if (shareInfo.mJsDirectShareInfo != null) {
            boolean success = false;
            JsDirectShareInfo jsDirectShareInfo = shareInfo.mJsDirectShareInfo;
            switch (channel) {
                case "wechat":
                    // Only the "wechat" branch uses bitmap; the QQ branches pass an icon URL
                    // string instead.
                    if (jsDirectShareInfo.miniWX != null) {
                        success = ShareSdkHelper.shareWeixinMini(activity, shareInfo.title, shareInfo.desc, jsDirectShareInfo.miniWX.appId, jsDirectShareInfo.miniWX.orginId, jsDirectShareInfo.miniWX.path, shareInfo.url, bitmap);
                    }
                    break;
                case "qq":
                    if (jsDirectShareInfo.miniQQ != null) {
                        // Starts from the page image and switches to the mini program's own
                        // shareIcon only when that is non-empty.
                        String shareIcon = shareInfo.img;
                        if (!TextUtils.isEmpty(jsDirectShareInfo.miniQQ.shareIcon)) {
                            shareIcon = jsDirectShareInfo.miniQQ.shareIcon;
                        }
                        // The final argument is 0 here and 1 in the "qzone" case. Otherwise the
                        // two branches differ only in reading miniQQ versus miniQQZone.
                        success = ShareSdkHelper.shareQqMiniProgram(activity, shareInfo.title, shareInfo.desc, jsDirectShareInfo.miniQQ.appId, jsDirectShareInfo.miniQQ.orginId, jsDirectShareInfo.miniQQ.path, shareInfo.url, shareIcon, 0);
                    }
                    break;
                case "qzone":
                    if (jsDirectShareInfo.miniQQZone != null) {
                        String shareIcon = shareInfo.img;
                        if (!TextUtils.isEmpty(jsDirectShareInfo.miniQQZone.shareIcon)) {
                            shareIcon = jsDirectShareInfo.miniQQZone.shareIcon;
                        }
                        success = ShareSdkHelper.shareQqMiniProgram(activity, shareInfo.title, shareInfo.desc, jsDirectShareInfo.miniQQZone.appId, jsDirectShareInfo.miniQQZone.orginId, jsDirectShareInfo.miniQQZone.path, shareInfo.url, shareIcon, 1);
                    }
                    break;
                default:
                    break;
            }
            if (!success) {
                dismissAllowingStateLoss();
            }
            return success;
        }
        return false;
    }

    /**
     * Static, and never closes the fragment: it reports only through its return value, so callers
     * dismiss on false themselves. For each channel, a mini program object that passes checkValid
     * selects a mini program card; otherwise a video share is built from vid, clipId and plId.
     * "qq" and "qzone" both read qqMiniProgram and differ only in the 0/1 argument. Any other
     * channel returns false.
     */
    private static boolean shareViaPlatformStatic(Activity activity, String channel, ShareInfo shareInfo, Bitmap bitmap) {
        if (TextUtils.isEmpty(channel) || shareInfo == null) {
            return false;
        }

        String title = shareInfo.title;
        String summary = shareInfo.desc;
        String image = shareInfo.img;
        String url = shareInfo.url;
        boolean isShortVideo = shareInfo.isShortVideo;
        String vid = shareInfo.vid;
        String clipId = shareInfo.clipId;
        String plId = shareInfo.plId;

        boolean success = false;
        switch (channel) {
            case "wechat":
                if (shareInfo.wxMiniProgram != null && shareInfo.wxMiniProgram.checkValid()) {
                    success = ShareSdkHelper.shareWxMiniProgramCard(activity, title, summary, url, bitmap, shareInfo.wxMiniProgram);
                } else {
                    success = ShareSdkHelper.shareWxVideo(activity, vid, clipId, plId, title, summary, bitmap, url, isShortVideo);
                }
                break;
            case "qq":
                if (shareInfo.qqMiniProgram != null && shareInfo.qqMiniProgram.checkValid()) {
                    success = ShareSdkHelper.shareQqMiniCard(activity, 0, title, summary, url, image, shareInfo.qqMiniProgram);
                } else {
                    success = ShareSdkHelper.shareQqVideo(activity, vid, clipId, plId, title, summary, image, url, 0, isShortVideo);
                }
                break;
            case "qzone":
                if (shareInfo.qqMiniProgram != null && shareInfo.qqMiniProgram.checkValid()) {
                    success = ShareSdkHelper.shareQqMiniCard(activity, 1, title, summary, url, image, shareInfo.qqMiniProgram);
                } else {
                    success = ShareSdkHelper.shareQqVideo(activity, vid, clipId, plId, title, summary, image, url, 1, isShortVideo);
                }
                break;
            default:
                break;
        }
        return success;
    }

    /**
     * Turns a ShareBean into a ShareInfo; a null bean yields one from the no-argument constructor.
     * In both cases sharing is allowed and the type list is the default one.
     */
    public static ShareInfo createShareInfo(ShareBean shareBean) {
        ShareInfo shareInfo;
        if (shareBean != null) {

            shareInfo = new ShareInfo(shareBean.getImg(), shareBean.getTitle(), shareBean.getUrl(), shareBean.getDesc());
        } else {
            shareInfo = new ShareInfo();
        }
        shareInfo.setAllowShare(true);
        shareInfo.setTypeList(defaultShareTypes());
        return shareInfo;
    }


    @NonNull
    public static List<Integer> defaultShareTypes() {
        List<Integer> shareList = new ArrayList<>();
        shareList.add(1);
        shareList.add(0);
        shareList.add(3);
        shareList.add(4);
        shareList.add(2);
        shareList.add(5);
        return shareList;
    }

    /**
     * Starts a share straight from a JSON description, without a sheet. A null parse result
     * returns before handled is set. style chooses the payload: missing or empty is rewritten to
     * "0", a link from buildShareLink with shareIcon as thumbnail. "1" and "2" use shareUrl itself
     * as the image and leave url null. type then picks the channel, and an unknown type does
     * nothing more.
     */
    public void shareDirectFromJson(String json) {

        JsDirectShareInfo jsDirectShareInfo = JsonUtils.parse(json, JsDirectShareInfo.class);

        if (jsDirectShareInfo == null) {
            return;
        }
        handled = true;
        String url = null, thumb = null;

        // A new random id for every call, used only as an input to buildShareLink.
        String requestId = UUID.randomUUID().toString();

        // After this block style is never empty, which the later style.equals calls depend on. A
        // style other than "0", "1" or "2" leaves both url and thumb null. Example: style missing
        // and type "qq" gives url = buildShareLink("qq", shareUrl, requestId), thumb = shareIcon,
        // and style "0".
        if (TextUtils.isEmpty(jsDirectShareInfo.style)) {
            //兼容
            url = ShareSdkHelper.buildShareLink(jsDirectShareInfo.type, jsDirectShareInfo.shareUrl, requestId);
            thumb = jsDirectShareInfo.shareIcon;
            jsDirectShareInfo.style = "0";
        } else {
            switch (jsDirectShareInfo.style) {
                case "0":
                    url = ShareSdkHelper.buildShareLink(jsDirectShareInfo.type, jsDirectShareInfo.shareUrl, requestId);
                    thumb = jsDirectShareInfo.shareIcon;
                    break;
                case "1":
                    thumb = jsDirectShareInfo.shareUrl;
                    break;
                case "2":
                    thumb = jsDirectShareInfo.shareUrl;
                    break;
            }
        }

        // A ShareInfo already supplied through a factory is kept and only gains
        // mJsDirectShareInfo. The mini program share then reads that object's title, desc, url and
        // img rather than values from the JSON.
        if (shareInfo == null) {
            shareInfo = new ShareInfo(thumb, jsDirectShareInfo.title, url, jsDirectShareInfo.getShareDesc());
        }
        shareInfo.mJsDirectShareInfo = jsDirectShareInfo;
        // Each recognised channel sets shareStarted, so the next resume after leaving the app
        // closes the fragment.
        switch (jsDirectShareInfo.type) {
            case "wechat":
                shareStarted = true;
                // When miniWX has its own icon, that icon is loaded and the share goes only
                // through the mini program, with no webpage or image fallback.
                if (jsDirectShareInfo.miniWX != null && !TextUtils.isEmpty(jsDirectShareInfo.miniWX.shareIcon)) {
                    ImageLoader.loadBitmap(activity, jsDirectShareInfo.miniWX.shareIcon, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            shareViaPlatformInternal("wechat", shareInfo, result);
                        }

                        @Override
                        public void onError() {
                            showShareFailed();
                        }
                    });
                } else {
                    // Style "2" shares a GIF to chat (isFriend false). The qqType of -1 is not
                    // read for this channel.
                    if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                        shareGifImage("wechat", thumb, false, -1);
                    } else {
                        final String finalUrl = url;
                        ImageLoader.loadBitmap(activity, thumb, new ImageLoader.ImageLoadCallback<Bitmap>() {
                            @Override
                            public void onSuccess(Bitmap thumbBitmap) {
                                // The mini program is tried first and succeeds only when miniWX is
                                // present and the SDK accepts it. Otherwise style "0" sends a
                                // webpage with the built link and "1" sends the bitmap as an image
                                // to chat; style "2" never reaches this callback.
                                boolean shareSuccess = shareViaPlatformInternal("wechat", shareInfo, thumbBitmap);
                                if (shareSuccess) {
                                    return;
                                }
                                if (TextUtils.isEmpty(jsDirectShareInfo.style)) {
                                    return;
                                }
                                if (jsDirectShareInfo.style.equals("0")) {
                                    shareSuccess = ShareSdkHelper.shareWxWebpage(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), thumbBitmap, finalUrl);
                                } else if (jsDirectShareInfo.style.equals("1")) {
                                    shareSuccess = ShareSdkHelper.shareWxImage(activity, thumbBitmap, false);
                                }

                                if (!shareSuccess) {
                                    dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onError() {
                                showShareFailed();
                            }
                        });
                    }
                }
                break;
            case "moments":
                shareStarted = true;
                // Style "2" shares the GIF with isFriend true. For other styles the thumb is
                // loaded: "0" sends a video card with the link, "1" sends the image with the
                // moments flag true, and any other style makes no call and closes the fragment.
                if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    shareGifImage("moments", thumb, true, -1);
                } else {
                    final String finalUrl1 = url;
                    ImageLoader.loadBitmap(activity, thumb, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            boolean shareSuccess = false;
                            if (jsDirectShareInfo.style.equals("0")) {
                                shareSuccess = ShareSdkHelper.shareMomentsVideo(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), result, finalUrl1);
                            } else if (jsDirectShareInfo.style.equals("1")) {
                                shareSuccess = ShareSdkHelper.shareWxImage(activity, result, true);
                            }

                            if (!shareSuccess) {
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onError() {
                            showShareFailed();
                        }
                    });
                }
                break;
            case "qq":
                shareStarted = true;
                // Style "2" shares the GIF with qqType 0. Style "0" first tries the mini program
                // with this.shareInfo, then a URL share that passes thumb as an image URL with
                // flag 0.
                if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    shareGifImage("qq", thumb, false, 0);
                } else if (jsDirectShareInfo.style.equals("0")) {//网页分享
                    if (shareViaPlatformNoBitmap("qq", this.shareInfo)) {
                        return;
                    }
                    boolean shareSuccess = ShareSdkHelper.shareQqWithUrl(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), thumb, url, 0);

                    if (!shareSuccess) {
                        dismissAllowingStateLoss();
                    }
                } else if (jsDirectShareInfo.style.equals("1")) {//图片
                    // For style "1" the bitmap is written as a PNG under ".../files/qqshots" on a
                    // ThreadManager thread, and the file path goes to shareQqLocalImage. A null
                    // bitmap or a failed save shows the failure toast instead.
                    ImageLoader.loadBitmap(activity, thumb, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null) {
                                        String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String path = StorageUtils.getAppDataFile(AppContext.getContext()).getParent() + "/files/qqshots";
                                        File file = ImageFileUtils.saveBitmap(result, path, fileName);
                                        if (file != null) {
                                            String imgPath = file.getAbsolutePath();
                                            boolean shareSucess = ShareSdkHelper.shareQqLocalImage(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), imgPath, null, 0);
                                            if (!shareSucess) {
                                                showShareFailed();
                                            }
                                        } else {
                                            showShareFailed();
                                        }
                                    } else {
                                        showShareFailed();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            showShareFailed();
                        }
                    });
                }

                break;
            case "qzone":
                shareStarted = true;
                // Style "0" works like the "qq" case but with flag 1. Style "1" hands thumb, which
                // holds shareUrl, directly to shareQzoneLocal and returns, and only "2" reaches
                // the GIF share with qqType 1. Any other style makes no share call but leaves
                // shareStarted true.
                if (jsDirectShareInfo.style.equals("0")) {//网页分享
                    if (shareViaPlatformNoBitmap("qzone", this.shareInfo)) {
                        return;
                    }
                    boolean shareSuccess = ShareSdkHelper.shareQqWithUrl(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), thumb, url, 1);

                    if (!shareSuccess) {
                        dismissAllowingStateLoss();
                    }
                } else if (jsDirectShareInfo.style.equals("1")) {//图片
                    boolean shareSuccess = ShareSdkHelper.shareQzoneLocal(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), thumb, null, 1);
                    if (!shareSuccess) {
                        dismissAllowingStateLoss();
                    }
                    return;
                }
                if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    shareGifImage("qzone", thumb, false, 1);
                }


                break;
            case "weibo":
                shareStarted = true;
                // Loads thumb. Style "0" posts text from buildWeiboText using the title,
                // description and shareUrl, and "1" posts only the image. Any other style, or a
                // false result, closes the fragment. These calls pass getActivity() rather than
                // the activity field.
                ImageLoader.loadBitmap(activity, thumb, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap result) {
                        String extraInfo = AppContext.getContext().getString(R.string.share_from_imgo_tv);
                        String text = ShareSdkHelper.buildWeiboText(jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), jsDirectShareInfo.shareUrl);
                        boolean shareSuccess = false;
                        if (jsDirectShareInfo.style.equals("0")) {
                            shareSuccess = ShareSdkHelper.shareWeibo(getActivity(), jsDirectShareInfo.title, text, jsDirectShareInfo.shareUrl, result);
                        } else if (jsDirectShareInfo.style.equals("1")) {
                            shareSuccess = ShareSdkHelper.shareWeibo(getActivity(), null, null, null, result);
                        }

                        if (!shareSuccess) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
                break;

        }
    }

    /**
     * Keeps the host as an Activity; a Context that is not an Activity throws ClassCastException
     * here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Must finish before onCreateView. It reads the stored Bundle and sets the style, which
     * DialogFragment applies only if set before the dialog is created. It then initialises the SDK
     * helper, registers the receiver and turns JSON input into a share.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (arguments != null) {
            if (arguments.containsKey(TYPE_KEY)) {
                this.type = arguments.getInt(TYPE_KEY, TYPE_HALF_SCREEN);
            }

            if (arguments.containsKey(EXTRA_SHARE_INFO)) {
                this.shareInfo = arguments.getParcelable(EXTRA_SHARE_INFO);
            }

            if (arguments.containsKey(EXTRA_DATA)) {
                this.data = arguments.getString(EXTRA_DATA);
            }

            if (arguments.containsKey(EXTRA_ONE_TYPE)) {
                this.oneType = arguments.getString(EXTRA_ONE_TYPE);
            }
        }

        // Reset before the registration below so that only this registration is tracked.
        receiverRegistered = false;
        handler = new DismissHandler(this);

        // The right-side and immersive types share Chat_right_Dialog, and the four fullscreen
        // variants use the portrait style when shareInfo.isVertical is set. Every other type, such
        // as TYPE_HALF_SCREEN, gets Chat_Invitation_Dialog. shareInfo here can come only from the
        // Bundle, because the JSON-built one is created further down.
        switch (type) {
            case TYPE_RIGHT_DIALOG: //右侧dialog
            case TYPE_IMMERSIVE://右侧dialog
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_right_Dialog);
                break;
            case TYPE_BOTTOM_ALPHA:
            case TYPE_CHAT_DIALOG:
            case TYPE_BOTTOM_DIALOG:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Bottom_Alpha_Dialog);
                break;
            case TYPE_BOTTOM_TRANSPARENT:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Bottom_Transparent_Dialog);
                break;
            case TYPE_RIGHT_TRANSPARENT:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Right_Transparent_Dialog);
                break;
            case TYPE_FULLSCREEN_LANDSCAPE:
            case TYPE_FULLSCREEN_PORTRAIT:
            case TYPE_FULLSCREEN_ALT:
            case TYPE_FULLSCREEN_ALT2:
                if (shareInfo != null && shareInfo.isVertical) {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Vod_portrait_share_Dialog);
                } else {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Vod_fullscreen_share_Dialog); //全屏弹窗
                }
                break;
            case TYPE_VOD_PLAYER:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Vod_Share_Player_Dialog);
                break;
            default:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
                break;
        }


        // Runs before any share can begin, including the direct share that may start a few lines
        // below.
        ShareSdkHelper.init();
        registerShareReceiver();

        // JSON is used only when no ShareInfo was given. A parse exception is printed and, like a
        // null result, leaves shareInfo null, so onCreateView shows an empty container.
        if (shareInfo == null && !TextUtils.isEmpty(data)) {
            if (type == TYPE_JS_DIRECT) {
                shareDirectFromJson(data);
            } else {
                JsParameterShare jsParameterShare = null;
                try {
                    jsParameterShare = JsonUtils.parse(data, JsParameterShare.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (jsParameterShare == null) {
                    return;
                }


                // Built from the JS parameter fields. Mini program data is copied only when
                // checkValid passes, and the result is marked as a web share, not a video share,
                // with from set to 7.
                shareInfo = new ShareInfo(jsParameterShare.shareIcon, jsParameterShare.title, jsParameterShare.shareUrl, jsParameterShare.getShareDesc());
                // 根据小程序信息判断是否允许小程序分享
                MiniBean wxMiniProgram = jsParameterShare.miniWX;
                MiniBean qqMiniProgram = jsParameterShare.miniQQ;
                boolean allowWX = wxMiniProgram != null && wxMiniProgram.checkValid();
                boolean allowQQ = qqMiniProgram != null && qqMiniProgram.checkValid();
                shareInfo
                        .setAllowShareToWXMiniApp(allowWX)
                        .setAllowShareToQQMiniApp(allowQQ)
                        .setVideoShare(false)//jsParameterShare 不是视频分享
                        .setWebShare(true)//是网页分享
                        .setNewshare(jsParameterShare)
                        .setFrom(7);
                if (allowWX) {
                    shareInfo.setWXMiniProgram(wxMiniProgram.appId, wxMiniProgram.orginId, wxMiniProgram.path);
                }
                if (allowQQ) {
                    shareInfo.setQQMiniProgram(qqMiniProgram.appId, qqMiniProgram.orginId, qqMiniProgram.path);
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The four branches below size the window by type: a right-hand side panel, a transparent
        // full window, a fullscreen application panel, or a bottom sheet.
        Window window = getDialog().getWindow();
        if (window != null) {
            // TYPE_SIDE_PANEL becomes a 270 dp wide application panel on the right edge, full
            // height and with a transparent background; installSidePanel later sizes its content.
            if (type == TYPE_SIDE_PANEL) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.RIGHT;
                lp.width = DensityUtils.dpToPx(activity, 270.0f);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                window.setAttributes(lp);
            } else if (type == TYPE_SCREEN_SHOT || type == TYPE_FULL_SCREEN || type == TYPE_IMMERSIVE
                    || type == TYPE_OVERLAY || type==TYPE_FULLSCREEN_ALT3 ) {
                // The screenshot, full-screen, immersive, overlay and FULLSCREEN_ALT3 types fill
                // the window with a transparent background and keep the default window type.
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            } else if (type == TYPE_FULLSCREEN_LANDSCAPE || type == TYPE_FULLSCREEN_PORTRAIT || type == TYPE_FULLSCREEN_ALT ||type==TYPE_BOTTOM_DIALOG  //全屏的
                    || type == TYPE_FULLSCREEN_ALT2 || type == TYPE_STATUS_BAR_FULLSCREEN || type == TYPE_STATUS_BAR_FULLSCREEN_ALT || type == TYPE_SCREEN_SHOT_V2 || type == TYPE_RIGHT_DIALOG
                    || type == TYPE_RIGHT_TRANSPARENT) {
                // These types also become fullscreen application panels that fill the window; on
                // API 28 and above some of them extend into the display cutout.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                // 异型屏适配
                if ((type == TYPE_FULLSCREEN_ALT || type == TYPE_BOTTOM_DIALOG || type == TYPE_SCREEN_SHOT_V2) && Build.VERSION.SDK_INT >= 28){
                    // FULLSCREEN_ALT, BOTTOM_DIALOG and SCREEN_SHOT_V2 hide the navigation and
                    // status bars with sticky immersive mode and lay out into the cutout's short
                    // edges. The two status-bar types instead make the status bar transparent and
                    // draw beneath it. Below API 28 neither step runs.
                    View decorView = window.getDecorView();
                    int visibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    decorView.setSystemUiVisibility(visibility);
                } else if ((type == TYPE_STATUS_BAR_FULLSCREEN || type == TYPE_STATUS_BAR_FULLSCREEN_ALT) && Build.VERSION.SDK_INT >= 28) {
                    window.setStatusBarColor(0);//透明状态栏
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                // Applied after layoutInDisplayCutoutMode has been set on lp, so the cutout mode
                // reaches the window.
                window.setAttributes(lp);
            } else {
                // Every remaining type, such as TYPE_HALF_SCREEN, TYPE_BLANK or TYPE_VOD_PLAYER,
                // is a full-width bottom sheet sized to its content.
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(lp);
            }
        }

        // R.id.rl_contain is the slot the child share sheet is added into.
        View mainView = inflater.inflate(R.layout.dialog_share_contain, container);
        RelativeLayout relativeLayout = (RelativeLayout) mainView.findViewById(R.id.rl_contain);

        // Without a ShareInfo, for example after a JSON parse failure, nothing is embedded and
        // only the empty container is returned.
        if (shareInfo != null) {
            // oneType takes priority over type: the share starts immediately and no child sheet is
            // created.
            if (!TextUtils.isEmpty(oneType)) {//直接分享
                shareOneType();
                return mainView;
            }
            switch (type) {
                case TYPE_HALF_SCREEN:
                    dialog = new ShareHalfScreenDialog();
                    break;
                case TYPE_FULL_SCREEN:
                    dialog = new ShareFullScreenDialog();
                    break;
                case TYPE_SCREEN_SHOT:
                    dialog = new ShareScreenShotDialog();
                    break;
                // The direct share already ran in onCreate, so no sheet is needed.
                case TYPE_JS_DIRECT:
                    return mainView;
                // These types take their sheet from shareCallback.createDialog(); without a
                // callback, dialog stays null and the container is left empty.
                case TYPE_BLANK:
                    if (shareCallback != null) {
                        dialog = shareCallback.createDialog();
                    }
                    break;
                case TYPE_SIDE_PANEL:
                    installSidePanel(relativeLayout);
                    if (shareCallback != null) {
                        dialog = shareCallback.createDialog();
                    }
                    break;
                case TYPE_IMMERSIVE:
                    dialog = new ImmersiveFullScreenDialog();
                    break;
                case TYPE_RIGHT_DIALOG:
                case TYPE_OVERLAY:
                case TYPE_BOTTOM_ALPHA:
                case TYPE_FULLSCREEN_PORTRAIT:
                case TYPE_FULLSCREEN_LANDSCAPE:
                case TYPE_FULLSCREEN_ALT:
                case TYPE_CHAT_DIALOG:
                case TYPE_FULLSCREEN_ALT2:
                case TYPE_BOTTOM_DIALOG:
                case TYPE_FULLSCREEN_ALT3:
                case TYPE_STATUS_BAR_FULLSCREEN:
                case TYPE_STATUS_BAR_FULLSCREEN_ALT:
                case TYPE_BOTTOM_TRANSPARENT:
                case TYPE_RIGHT_TRANSPARENT:
                case TYPE_VOD_PLAYER:
                    if (shareCallback != null) {
                        dialog = shareCallback.createDialog();
                    }
                    break;
                case TYPE_SCREEN_SHOT_V2:
                    // Marked handled at once, so a configuration change never closes the
                    // screenshot v2 sheet.
                    handled = true;
                    dialog = new ShareScreenShotDialogV2();
                    break;
                default:
                    return mainView;
            }

            // The child gets its ShareInfo and dialogListener before it is added.
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state.
            if (dialog != null) {
                dialog.setShareInfo(shareInfo);
                dialog.setShareListener(dialogListener);
                fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.rl_contain, dialog);
                fragmentTransaction.commitAllowingStateLoss();
                return mainView;
            }
        }

        return mainView;
    }

    /**
     * For the side panel, stretches the container to the screen height (when it has layout params)
     * and paints it white.
     */
    private void installSidePanel(RelativeLayout layout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (lp != null) {
            lp.height = DensityUtils.getScreenHeight(activity);
        }
        layout.setBackgroundColor(activity.getResources().getColor(R.color.color_FFFFFF));
    }

    /**
     * Hands activity results delivered to this fragment to the SDK routers. 10104 and 10103 go to
     * Tencent.onActivityResultData with ShareSdkHelper's listener, and 53811 goes to
     * SdkCallbackRouter. 65281 goes only to QqCallbackRouter. Every other code, including those
     * first three, also reaches ShareEventBus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10104 == requestCode || 10103 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareSdkHelper.getTencentListener());
        }
        if (53811 == requestCode) {
            SdkCallbackRouter.getInstance().handleResult(requestCode, resultCode, data);
        }

        if (65281 == requestCode) {
            QqCallbackRouter.getInstance().handleResult(requestCode, resultCode, data);
        } else {
            ShareEventBus.getInstance().handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds the fragment directly, with an open transition and commitAllowingStateLoss, so showing
     * after the host saved state does not throw. A call whose tag is already present is ignored,
     * which limits the factories to one "share" fragment per FragmentManager.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // When a dialog exists, onDismiss reports onShareDismissed itself. Off the main thread, the
        // listener notification is handed to ThreadManager.post instead of being made directly.
        boolean hasDialog = getDialog() != null;
        super.dismissAllowingStateLoss();
        if (hasDialog) {
            return;
        }
        // Exactly one listener is told: shareCallback when set, otherwise defaultCallback.
        if (ThreadManager.checkMainThread()) {
            if (shareCallback != null) {
                shareCallback.onShareDismissed(activity, shareInfo);
                return;
            }

            if (defaultCallback != null) {
                defaultCallback.onShareDismissed(activity, shareInfo);
            }
        } else {
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    if (shareCallback != null) {
                        shareCallback.onShareDismissed(activity, shareInfo);
                        return;
                    }

                    if (defaultCallback != null) {
                        defaultCallback.onShareDismissed(activity, shareInfo);
                    }
                }
            });

        }
    }

    /**
     * Runs whichever way the dialog closes. It notifies one callback and unregisters the receiver
     * if it was registered. It also drops pending dismiss messages, clears ShareSdkHelper's static
     * pendingCallback and pendingListener, and releases the child dialog reference.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shareCallback != null) {
            shareCallback.onShareDismissed(activity, shareInfo);
        } else if (defaultCallback != null) {
            defaultCallback.onShareDismissed(activity, shareInfo);
        }

        if (receiverRegistered) {
            activity.unregisterReceiver(shareReceiver);
            receiverRegistered = false;
        }
        handler.removeMessages(DismissHandler.MSG_DISMISS);
        ShareSdkHelper.pendingCallback = null;
        ShareSdkHelper.pendingListener = null;
        this.dialog = null;
    }

    /**
     * Cancels a pending dismissal, so a pause inside the 200 ms window keeps the fragment open
     * until a later resume schedules a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(DismissHandler.MSG_DISMISS);
    }

    /**
     * Shares shareInfo directly to oneType; it does nothing when shareInfo is null and otherwise
     * marks handled. oneType must not be null, because a switch on a null String throws
     * NullPointerException; onCreateView calls this only with a non-empty value. An unknown
     * channel name does nothing beyond setting handled.
     */
    public void shareOneType() {
        if (shareInfo == null) {
            return;
        }
        handled = true;
        // Both switches are off unless the config value is exactly "1"; a missing key yields the
        // default "0", which makes the flag false.
        boolean isOpenWXVideo = SwitchConfig.get("share_wx_video", "0").equals("1");
        boolean isOpenQQVideo = SwitchConfig.get("share_qq_video", "0").equals("1");
        switch (oneType) {
            case "moments":
                shareStarted = true;
                ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap thumbBitmap) {
                        // Image-only content goes to moments as a bitmap. Otherwise title and url
                        // are both required and isVideoShare chooses a video card or a webpage;
                        // missing either value shows the failure toast.
                        if (shareInfo.isOnlyImage) {
                            boolean ret = ShareSdkHelper.shareWxImage(activity, thumbBitmap, true);
                            if (!ret) {
                                dismissAllowingStateLoss();
                            }
                        } else if (!(TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url))) {
                            boolean status;
                            if (shareInfo.isVideoShare) {
                                status = ShareSdkHelper.shareMomentsVideo(activity, shareInfo.title, shareInfo.desc, thumbBitmap, shareInfo.url);
                            } else {
                                status = ShareSdkHelper.shareMomentsWebpage(activity, shareInfo.title, shareInfo.desc, thumbBitmap, shareInfo.url);
                            }
                            if (!status) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            showShareFailed();
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
                break;
            case "wechat":
                shareStarted = true;
                ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap thumbBitmap) {
                        // Image-only content goes to chat as a bitmap; a missing title or url gets
                        // a long failure toast and closes the fragment.
                        if (shareInfo.isOnlyImage) {
                            boolean ret = ShareSdkHelper.shareWxImage(activity, thumbBitmap, false);
                            if (!ret) {
                                dismissAllowingStateLoss();
                            }
                        } else if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            ToastUtils.showToastLong(R.string.share_failed);
                            dismissAllowingStateLoss();
                        } else if (!shareViaPlatformInternal("wechat", shareInfo, thumbBitmap)) {
                            // Example: isVideoShare true, allowShareToWXMiniApp true and the
                            // switch "0" skips this branch and uses shareWxVideoLink. A non-video
                            // share uses shareWxWebpage.
                            if (shareInfo.isVideoShare && shareInfo.allowShareToWXMiniApp && isOpenWXVideo) {
                                boolean ret = shareViaPlatformStatic(activity, "wechat", shareInfo, thumbBitmap);
                                if (!ret) {
                                    dismissAllowingStateLoss();
                                }
                            } else if (shareInfo.isVideoShare) {
                                boolean ret = ShareSdkHelper.shareWxVideoLink(activity, shareInfo.title, shareInfo.desc, thumbBitmap, shareInfo.url);
                                if (!ret) {
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                boolean ret = ShareSdkHelper.shareWxWebpage(activity, shareInfo.title, shareInfo.desc, thumbBitmap, shareInfo.url);
                                if (!ret) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
                break;
            case "qzone":
                // shareStarted is not set in this case or in "qq", so onResume does not schedule
                // the delayed dismissal for them. Videos with QQ mini app sharing allowed and the
                // switch on use shareViaPlatformStatic with no bitmap. Other link shares need
                // title and url, try the JS mini program, and then save the thumbnail as a PNG for
                // a URL share with flag 1.
                if (!shareInfo.isOnlyImage) {
                    if(shareInfo.isVideoShare&&shareInfo.allowShareToQQMiniApp&&isOpenQQVideo) {
                        if (!(TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url))) {
                            final boolean ret = shareViaPlatformStatic(activity, "qzone", shareInfo, null);
                            if (!ret) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            showShareFailed();
                        }
                    } else {
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }

                        if (shareViaPlatformNoBitmap("qzone", shareInfo)) {
                            return;
                        }

                        ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                            @Override
                            public void onSuccess(Bitmap thumbBitmap) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (thumbBitmap != null) {
                                            String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
                                            String path = StorageUtils.getAppDataFile(AppContext.getContext()).getParent() + "/files/qqshots";
                                            File file = ImageFileUtils.saveBitmap(thumbBitmap, path, fileName);
                                            if (file != null) {
                                                String imgPath = file.getAbsolutePath();
                                                boolean shareSucess = ShareSdkHelper.shareQqWithUrl(activity, shareInfo.title, shareInfo.desc, imgPath, shareInfo.url, 1);
                                                if (!shareSucess) {
                                                    showShareFailed();
                                                }
                                            } else {
                                                showShareFailed();
                                            }
                                        } else {
                                            showShareFailed();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                showShareFailed();
                            }
                        });
                    }
                } else {
                    // Image-only content is saved as a PNG under ".../files/qqshots" off the main
                    // thread and shared as a local image with flag 1. A load error shows the toast
                    // and closes, just as showShareFailed would.
                    ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(final Bitmap thumbBitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbBitmap != null) {
                                        String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
                                        String path = StorageUtils.getAppDataFile(AppContext.getContext()).getParent() + "/files/qqshots";
                                        File file = ImageFileUtils.saveBitmap(thumbBitmap, path, fileName);
                                        if (file != null) {
                                            String imgPath = file.getAbsolutePath();
                                            boolean shareSucess = ShareSdkHelper.shareQqLocalImage(activity, shareInfo.title, shareInfo.desc, imgPath, null, 1);
                                            if (!shareSucess) {
                                                showShareFailed();
                                            }
                                        } else {
                                            showShareFailed();
                                        }
                                    } else {
                                        showShareFailed();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }
                    });
                }
                break;
            case "qq":
                // Mirrors "qzone" with flag 0 and the "qq_share_img_" file prefix. Here a false
                // result from the share call closes the fragment without the toast, while a null
                // bitmap or failed save still shows it.
                if (!shareInfo.isOnlyImage) {
                    if(shareInfo.isVideoShare&&shareInfo.allowShareToQQMiniApp&&isOpenQQVideo) {
                        if (!(TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url))) {
                            final boolean ret = shareViaPlatformStatic(activity, "qq", shareInfo, null);
                            if (!ret) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            showShareFailed();
                        }
                    } else {
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }

                        if (shareViaPlatformNoBitmap("qq", shareInfo)) {
                            return;
                        }

                        ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                            @Override
                            public void onSuccess(final Bitmap thumbBitmap) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (thumbBitmap != null) {
                                            String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                            String path = StorageUtils.getAppDataFile(AppContext.getContext()).getParent() + "/files/qqshots";
                                            File file = ImageFileUtils.saveBitmap(thumbBitmap, path, fileName);
                                            if (file != null) {
                                                String imgPath = file.getAbsolutePath();
                                                boolean shareSucess = ShareSdkHelper.shareQqWithUrl(activity, shareInfo.title, shareInfo.desc, imgPath, shareInfo.url, 0);
                                                if (!shareSucess) {
                                                    dismissAllowingStateLoss();
                                                }
                                            } else {
                                                showShareFailed();
                                            }
                                        } else {
                                            showShareFailed();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                showShareFailed();
                            }
                        });
                    }
                } else {
                    ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(final Bitmap thumbBitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbBitmap != null) {
                                        String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String path = StorageUtils.getAppDataFile(AppContext.getContext()).getParent() + "/files/qqshots";
                                        File file = ImageFileUtils.saveBitmap(thumbBitmap, path, fileName);
                                        if (file != null) {
                                            String imgPath = file.getAbsolutePath();
                                            boolean shareSucess = ShareSdkHelper.shareQqLocalImage(activity, shareInfo.title, shareInfo.desc, imgPath, null, 0);
                                            if (!shareSucess) {
                                                dismissAllowingStateLoss();
                                            }
                                        } else {
                                            showShareFailed();
                                        }
                                    } else {
                                        showShareFailed();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            showShareFailed();
                        }
                    });

                }
                break;
            // Image-only content is posted as a picture alone. Otherwise title and url are both
            // required for a text post built by buildWeiboText; if either is missing, the failure
            // toast is shown.
            case "weibo":
                shareStarted = true;
                ImageLoader.loadBitmap(activity, shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap thumbBitmap) {
                        String extraInfo = AppContext.getContext().getString(R.string.share_from_imgo_tv);
                        String text = ShareSdkHelper.buildWeiboText(shareInfo.title, shareInfo.desc, shareInfo.url);
                        if (shareInfo.isOnlyImage) {
                            boolean shareSucess = ShareSdkHelper.shareWeibo(getActivity(), null, null, null, thumbBitmap);
                            if (!shareSucess) {
                                dismissAllowingStateLoss();
                            }
                        } else if (!(TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url))) {

                            boolean shareSuccess = ShareSdkHelper.shareWeibo(getActivity(), shareInfo.title, text, shareInfo.url, thumbBitmap);
                            if (!shareSuccess) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            showShareFailed();
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
                break;
            // Goes only to defaultCallback, even when a per-dialog shareCallback is set, and
            // nothing here closes the fragment.
            case "fantuan":
                shareStarted = true;
                if (defaultCallback != null) {
                    defaultCallback.onFantuanShare(activity, shareInfo);
                }
                break;
        }
    }

    /**
     * A rotation or other configuration change closes the fragment only while no share path has
     * set handled; once a share has begun, the fragment stays.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!handled) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The first resume, right after showing, only clears skipResume. Each later resume with
     * shareStarted set queues a dismissal 200 ms out and, for a logged-in user, sends another task
     * report. Example: the user picks code 1 and leaves the app; on return MSG_DISMISS fires 200
     * ms later unless onPause removes it first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipResume) {
            skipResume = false;
            return;
        }
        if (shareStarted) {
            handler.sendEmptyMessageDelayed(DismissHandler.MSG_DISMISS, 200);

            if(UserDataManager.getInstance().isLogin()) {
                reportShareTask();
            }
        }
    }

}
