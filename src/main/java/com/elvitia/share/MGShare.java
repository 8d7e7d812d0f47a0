/*
 * Shows a share panel as a DialogFragment or, for one-platform and JSON requests, starts a share
 * to a single platform without showing a panel. The static show helpers put the payload in a
 * Bundle, attach a ShareHandler and an optional callback, and add the fragment under the tag
 * "share". onCreate reads that Bundle, picks a window style by shareType, and turns JSON into a
 * ShareInfo or hands it to shareByJson. onCreateView sizes the window and either calls shareByType
 * or embeds a child BaseShareDialog, whose events return through dialogListener to the listener or
 * else defaultListener. Returning from the target app is detected in onResume through
 * awaitingResult, and onDismiss notifies the listener and releases the receiver and ShareHelper's
 * static share objects.
 */
package com.elvitia.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.VoidCallBack;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.ShareBean;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.share.bean.JsDirectShareInfo;
import com.elvitia.share.bean.JsParameterShare;
import com.elvitia.share.bean.MiniBean;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;
import com.elvitia.share.view.ImmersiveFullScreenDialog;
import com.elvitia.share.view.ShareFullScreenDialog;
import com.elvitia.share.view.ShareHalfScreenDialog;
import com.elvitia.share.view.ShareScreenShotDialog;
import com.elvitia.share.view.ShareScreenShotDialogV2;
import com.tencent.tauth.Tencent;

import app.account.UserSession;

import share.ShareCallbackExtra;
import share.ShareHandler;

import app.api.ApiUrls;

import app.util.BitmapFileUtil;
import app.util.CacheUtil;
import app.util.PrefsStore;
import app.util.ScreenUtil;

import analytics.EventTracker;

import app.common.ImageLoader2;
import app.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.share5.ShareHelper;
import app.share2.ShareManager;
import app.link.LinkShareManager;
import app.util2.FileUtils;
import appcontext.AppContext;
import json.JsonUtil;
import app.update2.UpdateHelper;

/**
 * Dialog fragment that hosts the share panel. It can be shown with either a
 * {@link ShareInfo} payload from the host app or a JSON string from JS.
 */
public class MGShare extends DialogFragment {

    /**
     * Keys of the Bundle passed through setShareArgs. onCreate reads them from shareArgs, not from
     * getArguments().
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SHARE_INFO = "share_info";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_ONE_TYPE = "one_type";
    /**
     * Registered in registerShareReceiver together with a second share action on the same
     * receiver.
     */
    public static final String ACTION_SHARE_DISMISS = "com.rallerel.imgo.activity.action.SHARE_DISMISS";

    /**
     * Panel type codes sent as EXTRA_TYPE. onCreate maps each code to a dialog style, and
     * onCreateView maps it to a window layout and a child panel. Codes that neither switch lists
     * fall into their default branches.
     */
    public static final int TYPE_HALF_SCREEN = 0;
    public static final int TYPE_FULL_SCREEN = 1;
    public static final int TYPE_SCREENSHOT = 2;
    /**
     * Value 20 lies outside the 0–23 sequence. It takes the default style, the full-screen panel
     * window with immersive flags on API 28 and above, and a built-in screenshot panel that sets
     * shareDone as soon as it is created.
     */
    public static final int TYPE_SCREENSHOT_V2 = 20;
    /**
     * This is the only type that sends dataJson to shareByJson. With any other type, onCreate
     * builds a ShareInfo from JsParameterShare. onCreateView adds no panel for this type, because
     * the share has already started in onCreate.
     */
    public static final int TYPE_JSON_DIRECT = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_TOP_RIGHT = 5;
    public static final int TYPE_IMMERSIVE = 6;
    public static final int TYPE_RIGHT_PANEL = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_BOTTOM_ALPHA = 9;
    public static final int TYPE_PORTRAIT = 10;
    public static final int TYPE_VOD_FULLSCREEN = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_BOTTOM_TRANSPARENT = 19;
    public static final int TYPE_RIGHT_TRANSPARENT = 21;
    public static final int TYPE_VOD_PLAYER = 22;
    public static final int TYPE_ANTIQUE = 23;

    @DrawableRes
    public static int DEFAULT_ICON = R.mipmap.ic_launcher;

    /**
     * Read from EXTRA_TYPE. It keeps 0 (TYPE_HALF_SCREEN) when the key is absent, which is always
     * the case for showOneTypeShareDialog.
     */
    public int shareType;
    /**
     * Set once a share that leaves the app has started. After the first resume, onResume uses it
     * to schedule the delayed dismiss and to request the share task.
     */
    public boolean awaitingResult;
    /**
     * Platform key from showOneTypeShareDialog. When it is non-empty and a ShareInfo exists,
     * onCreateView skips every panel and calls shareByType.
     */
    public String oneType;
    /**
     * Comes from the arguments, or is built from dataJson in onCreate or in shareByJson. It is
     * passed to every listener call, and it can still be null when shareWithoutDialog is called.
     */
    public ShareInfo shareInfo;
    public String dataJson;
    /**
     * Only the built-in panels receive this callback (full screen, both screenshot panels,
     * immersive and half screen). A panel supplied by listener.getDialog() never receives it.
     */
    public ShareCallbackExtra callback;

    /**
     * Held as a plain field rather than as fragment arguments. A fragment that the framework
     * re-creates from saved state therefore starts with null shareArgs, and every value read from
     * it keeps its default.
     */
    public Bundle shareArgs;

    @Nullable
    // ShareHandler is used here as the share panel's listener: shareToPlatform = a target was
    // tapped, shareAsImage = the share info is ready, shareWithoutDialog = the panel closed,
    // getDialog = supplies a custom panel, share = the fantuan target.
    public ShareHandler listener;
    /**
     * Makes onResume ignore its first call, which is the initial show. awaitingResult is only
     * acted on when the user comes back from another app.
     */
    public boolean firstResume = true;
    /**
     * Set in onAttach and used as the context for every share, loader and receiver call in this
     * class.
     */
    public Activity activity;

    /**
     * True once a share has started. It is also set for one-type, JSON and screenshot V2 modes.
     * onConfigurationChanged closes the dialog only while this is false.
     */
    public boolean shareDone;
    public BaseShareDialog shareDialog;
    /**
     * Built when the fragment is constructed, from ShareUiRegistry. Every routing point below uses
     * it only when listener is null. The exception is the "fantuan" target, which always goes to
     * this object.
     */
    public ShareHandler defaultListener = ShareUiRegistry.getShareUiProvider().createShareUi();
    /**
     * Becomes true only after registerReceiver succeeds. onDismiss unregisters only when it is
     * true and then resets it, so the receiver is unregistered at most once.
     */
    public boolean receiverRegistered;
    /**
     * Holds the most recent child-panel transaction. Each built-in or listener-supplied panel
     * replaces it.
     */
    public FragmentTransaction transaction;

    /**
     * Created in onCreate. onPause, onResume and onDismiss all use it without a null check, so
     * they depend on onCreate having run.
     */
    public DismissHandler handler;

    /**
     * Delivers the delayed dismiss. The no-argument Handler constructor binds to the Looper of the
     * thread that creates it, which is the main thread when onCreate builds it. The message
     * therefore runs dismissAllowingStateLoss on the UI thread.
     */
    public static final class DismissHandler extends Handler {
        /**
         * Sent with a 200 ms delay from onResume. onPause and onDismiss remove it, so a dismiss
         * that is still pending is dropped if the user leaves again or the dialog closes first.
         */
        public static final int MSG_DISMISS = 0x123;

        @Nullable
        public MGShare owner;

        public DismissHandler(@Nullable MGShare owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Other message codes are ignored, and a null owner makes the message a no-op.
            if (message.what == MSG_DISMISS && owner != null) {
                owner.dismissAllowingStateLoss();
            }
        }
    }


    /**
     * Given to every child panel as its action listener. Each event goes to the explicit listener
     * when one is set, and otherwise to defaultListener.
     */
    public BaseShareDialog.ShareActionListener dialogListener = new BaseShareDialog.ShareActionListener() {

        @Override
        public void onShareAction(int shareId, ShareInfo shareInfo) {
            if (listener != null) {
                listener.shareToPlatform(activity, shareId, shareInfo);
            } else if (defaultListener != null) {
                defaultListener.shareToPlatform(activity, shareId, shareInfo);
            }
            // Marks the share as started, so a later configuration change keeps the dialog open.
            shareDone = true;
            // Matching the ids in reportShareClick, 1 is WeChat friends, 0 is Moments, 3 is QQ, 4
            // is Qzone and 2 is Weibo; ids 12 and 29 are also included. Any other id, such as 5
            // for copying the link, leaves awaitingResult false, so returning to the app does not
            // dismiss the dialog automatically.
            awaitingResult = shareId == 1
                    || shareId == 0
                    || shareId == 12
                    || shareId == 2
                    || shareId == 3
                    || shareId == 4
                    || shareId == 29;
            // The half-screen panel is hidden, not removed, while the target app is in front. The
            // fragment stays attached until the delayed dismiss in onResume or some other dismiss
            // closes it.
            if (shareDialog instanceof ShareHalfScreenDialog
                    && shareDialog.getView() != null) {
                shareDialog.getView().setVisibility(View.INVISIBLE);
            }
        }

        // Forwards a prepared ShareInfo to shareAsImage. The chosen handler does the image sharing
        // itself.
        @Override
        public void onShareInfoReady(ShareInfo shareInfo) {
            if (listener != null) {
                listener.shareAsImage(activity, shareInfo);
            } else if (defaultListener != null) {
                defaultListener.shareAsImage(activity, shareInfo);
            }
        }

        // A panel asking to close dismisses this whole fragment. That fires onDismiss and its
        // listener notification.
        @Override
        public void onDismiss() {
            dismissAllowingStateLoss();
        }
    };

    public BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                intent.getAction();
            }
        }
    };

    /**
     * A null bean gives an empty ShareInfo. In both cases sharing is allowed and the type list is
     * the default set from defaultShareTypes.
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

    /**
     * Going by reportShareClick, the order is WeChat friends, Moments, QQ friends, Qzone, Weibo,
     * then copy link. A new list is built on each call, so a caller can change it without
     * affecting others.
     */
    @NonNull
    public static List<Integer> defaultShareTypes() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(0);
        list.add(3);
        list.add(4);
        list.add(2);
        list.add(5);
        return list;
    }

    /**
     * Builds the arguments and hands them over through setShareArgs. The dialog is shown only when
     * ctx is a FragmentActivity that is neither finishing nor destroyed; otherwise the new
     * instance is simply dropped. The tag "share" makes the overridden show ignore a second call
     * while one is present.
     */
    public static void showShareDialog(Context ctx, ShareInfo shareInfo, int type, ShareHandler listener) {
        Bundle args = new Bundle();
        args.putInt(MGShare.EXTRA_TYPE, type);
        args.putParcelable(MGShare.EXTRA_SHARE_INFO, shareInfo);
        MGShare mgShare = new MGShare();
        mgShare.setListener(listener);
        mgShare.setShareArgs(args);
        FragmentActivity activity = null;
        if (ctx instanceof FragmentActivity) {
            activity = (FragmentActivity) ctx;
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            mgShare.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * Same as showShareDialog, but it also sets the result callback. Only the built-in panels pass
     * that callback on.
     */
    public static void showShareDialogWithCallback(Context ctx, ShareInfo shareInfo, int type, ShareHandler listener, ShareCallbackExtra callback) {
        Bundle args = new Bundle();
        args.putInt(MGShare.EXTRA_TYPE, type);
        args.putParcelable(MGShare.EXTRA_SHARE_INFO, shareInfo);
        MGShare mgShare = new MGShare();
        mgShare.setListener(listener);
        mgShare.setCallback(callback);
        mgShare.setShareArgs(args);
        FragmentActivity activity = null;
        if (ctx instanceof FragmentActivity) {
            activity = (FragmentActivity) ctx;
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            mgShare.show(activity.getSupportFragmentManager(), "share");
        }

    }

    /**
     * No EXTRA_TYPE is stored, so shareType stays 0 and the half-screen style and bottom window
     * are used. type must be one of the keys in shareByType's switch ("wechat", "moments",
     * "weibo", "qq", "qzone" or "fantuan"); any other string sets shareDone and starts no share.
     */
    public static void showOneTypeShareDialog(@NonNull Context ctx, @NonNull ShareInfo shareInfo, @NonNull String type, ShareHandler listener) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ONE_TYPE, type);
        bundle.putParcelable(EXTRA_SHARE_INFO, shareInfo);
        MGShare mgShare = new MGShare();
        mgShare.setListener(listener);
        mgShare.setShareArgs(bundle);
        FragmentActivity activity = null;
        if (ctx instanceof FragmentActivity) {
            activity = (FragmentActivity) ctx;
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            mgShare.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * The JSON is only parsed in onCreate. Type 3 (TYPE_JSON_DIRECT) shares it straight away
     * through shareByJson, and any other type builds a ShareInfo from it and shows the usual
     * panel.
     */
    public static void showDataShareDialog(Context ctx, String dataJson, int type, ShareHandler listener) {
        Bundle args = new Bundle();
        args.putString(MGShare.EXTRA_DATA, dataJson);
        args.putInt(MGShare.EXTRA_TYPE, type);
        MGShare mgShare = new MGShare();
        mgShare.setListener(listener);
        mgShare.setShareArgs(args);
        FragmentActivity activity = null;
        if (ctx instanceof FragmentActivity) {
            activity = (FragmentActivity) ctx;
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            mgShare.show(activity.getSupportFragmentManager(), "share");
        }
    }

    /**
     * Returns the instance even when it was not shown because ctx is not a usable
     * FragmentActivity. The caller cannot tell the two cases apart from the return value.
     */
    public static MGShare showAndGetShareDialog(Context ctx, ShareInfo shareInfo
            , int type, ShareHandler listener) {
        Bundle args = new Bundle();
        args.putInt(MGShare.EXTRA_TYPE, type);
        args.putParcelable(MGShare.EXTRA_SHARE_INFO, shareInfo);
        MGShare mgShare = new MGShare();
        mgShare.setListener(listener);
        mgShare.setShareArgs(args);
        FragmentActivity activity = null;
        if (ctx instanceof FragmentActivity) {
            activity = (FragmentActivity) ctx;
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            mgShare.show(activity.getSupportFragmentManager(), "share");
        }
        return mgShare;
    }

    /**
     * 分享平台点击上报
     *
     * @param page 页面
     * @param type 分享类型
     * @param id   内容id
     */
    public static void reportShareClick(String page, int type, String id) {
        // A type outside 0–5 leaves both values null. A click report is still sent, with a null
        // element id and null content.
        String pageId = null, pageContent = null;
        switch (type) {
            default:
                break;
            case 1:
                pageId = "share_wechat_friends";
                pageContent = "点击微信好友";
                break;
            case 0:
                pageId = "share_wechat_moments";
                pageContent = "点击朋友圈";
                break;
            case 3:
                pageId = "share_qq_friends";
                pageContent = "点击QQ好友";
                break;
            case 4:
                pageId = "share_qq_zone";
                pageContent = "点击QQ空间";
                break;
            case 2:
                pageId = "share_weibo";
                pageContent = "点击微博";
                break;
            case 5:
                pageId = "copy_web";
                pageContent = "复制链接";
                break;
        }
        // The element data is serialized with toJsonFiltered and sent as the "contents" parameter,
        // next to the "page" name.
        ReportShowData report = new ReportShowData();
        report.setElement_id(pageId);
        report.setElement_content(pageContent);
        report.setId(id);
        EventTracker.reportNewClick(new ReportParams().add("page", page)
                .add("contents", EventTracker.toJsonFiltered(report)));


    }

    /**
     * Handles only "wechat", "qq" and "qzone"; any other platform returns false. A mini program is
     * used when it is present and checkValid passes, and otherwise a plain message or article is
     * sent. bitmap is only passed to the WeChat calls, since the QQ calls take the icon URL. The
     * int passed to the QQ helpers is 0 for QQ and 1 for Qzone.
     */
    public static boolean shareWithPlatformApi(Activity activity, String platform, ShareInfo shareInfo, Bitmap bitmap) {
        if (TextUtils.isEmpty(platform) || shareInfo == null) {
            return false;
        }
        String shareTitle = shareInfo.title;
        String shareContent = shareInfo.desc;
        String shareIcon = shareInfo.img;
        String shareUrl = shareInfo.url;
        boolean isShortVideo = shareInfo.isShortVideo;
        String vid = shareInfo.vid;
        String clipId = shareInfo.clipId;
        String plId = shareInfo.plId;
        boolean result = false;
        switch (platform) {
            case "wechat":
                //  微信分享
                if (shareInfo.wxMiniProgram != null && shareInfo.wxMiniProgram.checkValid()) {
                    //  微信小程序链接分享
                    result = ShareHelper.shareWxMiniProgram(activity, shareTitle, shareContent, shareUrl, bitmap, shareInfo.wxMiniProgram);
                } else {
                    result = ShareHelper.shareWxMessage(activity, vid, clipId, plId, shareTitle, shareContent, bitmap, shareUrl, isShortVideo);
                }
                break;
            case "qq":
                //  qq分享
                if (shareInfo.qqMiniProgram != null && shareInfo.qqMiniProgram.checkValid()) {
                    //  QQ 小程序跳转
                    result = ShareHelper.shareQqMiniProgram(activity, 0, shareTitle, shareContent, shareUrl, shareIcon, shareInfo.qqMiniProgram);
                } else {
                    result = ShareHelper.shareQqArticle(activity, vid, clipId, plId, shareTitle, shareContent, shareIcon, shareUrl, 0, isShortVideo);
                }
                break;
            case "qzone":
                //  qq空间分享
                if (shareInfo.qqMiniProgram != null && shareInfo.qqMiniProgram.checkValid()) {
                    //  QQ 小程序跳转
                    result = ShareHelper.shareQqMiniProgram(activity, 1, shareTitle, shareContent, shareUrl, shareIcon, shareInfo.qqMiniProgram);
                } else {
                    result = ShareHelper.shareQqArticle(activity, vid, clipId, plId, shareTitle, shareContent, shareIcon, shareUrl, 1, isShortVideo);
                }
                break;
        }
        return result;
    }

    /**
     * Called from the main thread and from ThreadManager worker runnables.
     * dismissAllowingStateLoss moves its listener notification to the main thread when needed.
     */
    public void showShareFailed() {
        ToastUtils.show(R.string.share_failed);
        dismissAllowingStateLoss();
    }


    /**
     * Builds a new TaskManager on the network executor on every call. requestShareTask uses a
     * fresh builder for each request.
     */
    public final TaskRequestBuilder createHttpService() {
        TaskManager taskManager = new TaskManager(ThreadManager.getNetWorkExecutorService(), false);
        return new TaskRequestBuilder(AppContext.get(), taskManager, null);
    }

    /**
     * A dialog that exists triggers onDismiss, and onDismiss notifies the listener itself. The
     * check is made before calling super, and the method returns early in that case, so
     * shareWithoutDialog is called once whichever path closes the fragment.
     */
    @Override
    public void dismissAllowingStateLoss() {
        // When a dialog exists, onDismiss notifies the listener itself.
        boolean hasDialog = getDialog() != null;
        super.dismissAllowingStateLoss();
        if (hasDialog) {
            return;
        }
        // Listener calls must run on the main thread. Calls from QQ or GIF worker threads are
        // therefore posted through ThreadManager.post.
        if (ThreadManager.checkMainThread()) {
            if (listener != null) {
                listener.shareWithoutDialog(activity, shareInfo);
            } else if (defaultListener != null) {
                defaultListener.shareWithoutDialog(activity, shareInfo);
            }
        } else {
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.shareWithoutDialog(activity, shareInfo);
                    } else if (defaultListener != null) {
                        defaultListener.shareWithoutDialog(activity, shareInfo);
                    }
                }
            });
        }


    }


    //region init
    public void registerShareReceiver() {
        // Listens for the extra share action and for ACTION_SHARE_DISMISS. A registration failure
        // is only printed, and receiverRegistered stays false, so onDismiss skips unregistering.
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        shareFilter.addAction(ACTION_SHARE_DISMISS);
        try {
            activity.registerReceiver(shareReceiver, shareFilter);
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Activity result
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // The three checks are independent. The final if/else sends every code except 65281 to
        // UpdateHelper. For example, 53811 reaches ShareManager and then UpdateHelper, and 10103
        // reaches the QQ SDK and then UpdateHelper.
        if (10104 == reqCode || 10103 == reqCode) {
            Tencent.onActivityResultData(reqCode, resultCode, data, ShareHelper.getQqListener());
        }

        if (reqCode == 53811) {
            ShareManager.getInstance().onActivityResult(reqCode, resultCode, data);
        }

        if (65281 == reqCode) {
            LinkShareManager.getInstance().onActivityResult(reqCode, resultCode, data);
        } else {
            UpdateHelper.getInstance().onActivityResult(reqCode, resultCode, data);
        }
    }
    //endregion

    //region Misc lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity. Attaching to any other kind of context
        // throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // shareDone is set by a panel tap, by the one-type and JSON modes and by the screenshot V2
        // panel, so those cases survive rotation. A panel the user has not used yet is closed.
        super.onConfigurationChanged(newConfig);
        //  配置变化时若还未分享，直接关掉分享面板
        if (shareDone == false)
            dismissAllowingStateLoss();
    }
    //endregion

    //region onCreate
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only keys that are present are read. A missing EXTRA_TYPE leaves shareType at 0, and a
        // missing EXTRA_SHARE_INFO leaves shareInfo null so the JSON branch below can fill it.
        if (shareArgs != null) {
            if (shareArgs.containsKey(EXTRA_TYPE)) shareType = shareArgs.getInt(EXTRA_TYPE, 0);
            if (shareArgs.containsKey(EXTRA_SHARE_INFO)) {
                shareInfo = shareArgs.getParcelable(EXTRA_SHARE_INFO);
            }
            if (shareArgs.containsKey(EXTRA_DATA)) dataJson = shareArgs.getString(EXTRA_DATA);
            if (shareArgs.containsKey(EXTRA_ONE_TYPE)) oneType = shareArgs.getString(EXTRA_ONE_TYPE);
        }

        receiverRegistered = false;
        // The handler is created here because onResume, onPause and onDismiss post to it or clear
        // it.
        handler = new DismissHandler(this);
        // The default branch also covers types 3, 4, 5, 8, 16, 17 and 18, which get the same style
        // as the half-screen, full-screen and screenshot panels.
        switch (this.shareType) {
            case TYPE_HALF_SCREEN:
            case TYPE_FULL_SCREEN:
            case TYPE_SCREENSHOT:
            case TYPE_SCREENSHOT_V2:
            default:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
                break;
            case TYPE_IMMERSIVE:
            case TYPE_RIGHT_PANEL:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_right_Dialog);
                break;
            case TYPE_BOTTOM_ALPHA:
            case TYPE_13:
            case TYPE_15:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Bottom_Alpha_Dialog);
                break;
            case TYPE_BOTTOM_TRANSPARENT:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Bottom_Transparent_Dialog);
                break;
            case TYPE_RIGHT_TRANSPARENT:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Right_Transparent_Dialog);
                break;
            case TYPE_PORTRAIT:
            case TYPE_VOD_FULLSCREEN:
            case TYPE_12:
            case TYPE_14:
                //  判断是否是竖屏
                if (shareInfo != null && shareInfo.isVertical) {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Vod_portrait_share_Dialog);
                } else {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Vod_fullscreen_share_Dialog);
                }
                break;
            case TYPE_VOD_PLAYER:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Vod_Share_Player_Dialog);
                break;
            case TYPE_ANTIQUE:
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Daily_Antique_Share_Dialog);
                break;
        }
        // Called before the receiver is registered and before any share starts. Both happen on
        // every creation, whatever the type.
        ShareHelper.markQqShareStarted();
        registerShareReceiver();


        // JSON is only used when no ShareInfo came with the arguments. A Bundle that carries both
        // uses the ShareInfo and ignores the JSON.
        if (shareInfo == null && !TextUtils.isEmpty(dataJson)) {
            if (shareType != TYPE_JSON_DIRECT) {
                JsParameterShare jsShare = null;
                try {
                    jsShare = JsonUtil.fromJson(dataJson, JsParameterShare.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing fails, shareInfo stays null, so onCreateView adds no panel and shows
                // only the empty container.
                if (jsShare == null) return;
                MiniBean wxMini = jsShare.miniWX;
                MiniBean qqMini = jsShare.miniQQ;
                shareInfo = new ShareInfo(jsShare.shareIcon, jsShare.title,
                        jsShare.shareUrl, jsShare.getShareDesc());
                // A mini-program target is enabled only when its object is present and checkValid
                // passes. For example, a miniWX that fails the check leaves WeChat on the normal
                // link share.
                boolean allowWxShare = wxMini != null && wxMini.checkValid();
                boolean allowQqShare = qqMini != null && qqMini.checkValid();
                // A ShareInfo built from JavaScript parameters is marked as a web share and never
                // as a video share. The parsed object is also kept through setNewshare.
                shareInfo.setAllowShareToWXMiniApp(allowWxShare)
                        .setAllowShareToQQMiniApp(allowQqShare)
                        .setVideoShare(false)
                        .setWebShare(true)
                        .setNewshare(jsShare)
                        .setFrom(7);
                if (allowWxShare) {
                    shareInfo.setWXMiniProgram(wxMini.appId, wxMini.orginId, wxMini.path);
                }
                if (allowQqShare) {
                    shareInfo.setQQMiniProgram(qqMini.appId, qqMini.orginId, qqMini.path);
                }
            } else {
                // Runs during onCreate, before any view exists. activity is already set, because
                // onAttach comes before onCreate.
                shareByJson(dataJson);
            }
        }
    }
    //endregion

    //region onCreateView
    /**
     * 创建布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its dialog while it prepares the layout inflater, so getDialog()
        // is already non-null when this runs for a dialog-shown fragment.
        Window window = getDialog().getWindow();
        if (null != window) {
            // A right-hand side panel 270 dp wide and the full screen height, with a transparent
            // background and no decor padding.
            if (shareType == TYPE_TOP_RIGHT) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.width = ScreenUtil.dp2px(activity, 270f);
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            } else if (shareType == TYPE_FULL_SCREEN
                    || shareType == TYPE_SCREENSHOT
                    || shareType == TYPE_IMMERSIVE
                    || shareType == TYPE_8
                    || shareType == TYPE_16
                    || shareType == TYPE_ANTIQUE
            ) {
                // These types cover the whole window with a transparent background. Gravity is
                // left unchanged.
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                window.setAttributes(layoutParams);
            } else if (
                    shareType == TYPE_SCREENSHOT_V2
                            || shareType == TYPE_RIGHT_PANEL
                            || shareType == TYPE_PORTRAIT
                            || shareType == TYPE_VOD_FULLSCREEN
                            || shareType == TYPE_12
                            || shareType == TYPE_14
                            || shareType == TYPE_15
                            || shareType == TYPE_17
                            || shareType == TYPE_18
                            || shareType == TYPE_RIGHT_TRANSPARENT
            ) {
                // Panel types are drawn as an application panel window with the fullscreen flag
                // set, and they fill the screen.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                // Display-cutout mode requires API 28, hence the SDK check. Types 12, 15 and 20
                // also hide the navigation bar with immersive-sticky, so bars reappear only
                // briefly after a swipe.
                if ((shareType == TYPE_12 || shareType == TYPE_15 || shareType == TYPE_SCREENSHOT_V2)
                        && Build.VERSION.SDK_INT >= 28) {
                    int old = window.getDecorView().getSystemUiVisibility();
                    int newUi = old | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    layoutParams.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.getDecorView().setSystemUiVisibility(newUi);
                }
                // Types 17 and 18 keep the navigation bar visible. They only make the status bar
                // transparent and lay content out under it and under the cutout.
                if ((shareType == TYPE_17 || shareType == TYPE_18)
                        && Build.VERSION.SDK_INT >= 28) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    int old = window.getDecorView().getSystemUiVisibility();
                    int newUi = old | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    layoutParams.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.getDecorView().setSystemUiVisibility(newUi);
                }
                // Applied after the cutout mode is set, so that mode is part of the attributes the
                // window receives.
                window.setAttributes(layoutParams);
            } else {
                // Every remaining type becomes a bottom sheet with content height and full width.
                // This includes 0, 3, 4, 9, 13, 19 and 22.
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }

        // The container is passed as the root, and rl_contain is the slot that each child panel is
        // added into.
        View rootView = inflater.inflate(R.layout.dialog_share_contain, container);
        RelativeLayout contain = (RelativeLayout) rootView.findViewById(R.id.rl_contain);

        // With no ShareInfo (for example after a failed JSON parse) the empty container is
        // returned and nothing is shared.
        if (null != shareInfo) {
            // A one-platform request takes priority over shareType. No panel is added at all.
            if (!TextUtils.isEmpty(oneType)) {
                shareByType();
                return rootView;
            }
            switch (shareType) {
                case TYPE_FULL_SCREEN:
                    shareDialog = new ShareFullScreenDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setListener(dialogListener);
                    shareDialog.setResultCallback(callback);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                case TYPE_SCREENSHOT:
                    shareDialog = new ShareScreenShotDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setListener(dialogListener);
                    shareDialog.setResultCallback(callback);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                // shareDone is set before any tap, so a configuration change does not close the
                // screenshot V2 panel.
                case TYPE_SCREENSHOT_V2:
                    shareDone = true;
                    shareDialog = new ShareScreenShotDialogV2();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setListener(dialogListener);
                    shareDialog.setResultCallback(callback);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                case TYPE_IMMERSIVE:
                    //  沉浸式全屏
                    shareDialog = new ImmersiveFullScreenDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setListener(dialogListener);
                    shareDialog.setResultCallback(callback);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                case TYPE_HALF_SCREEN:
                    shareDialog = new ShareHalfScreenDialog();
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setListener(dialogListener);
                    shareDialog.setResultCallback(callback);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                    break;
                // The top-right type sets full-screen height and a white background, then falls
                // through to use the listener-supplied panel like the types below.
                case TYPE_TOP_RIGHT:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contain.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = ScreenUtil.getScreenHeight(activity);
                    }
                    contain.setBackgroundColor(activity.getResources().getColor(R.color.color_FFFFFF));
                    // fall through
                case TYPE_4:
                case TYPE_RIGHT_PANEL:
                case TYPE_8:
                case TYPE_BOTTOM_ALPHA:
                case TYPE_PORTRAIT:
                case TYPE_VOD_FULLSCREEN:
                case TYPE_12:
                case TYPE_13:
                case TYPE_14:
                case TYPE_15:
                case TYPE_16:
                case TYPE_17:
                case TYPE_18:
                case TYPE_BOTTOM_TRANSPARENT:
                case TYPE_RIGHT_TRANSPARENT:
                case TYPE_VOD_PLAYER:
                case TYPE_ANTIQUE:
                    //  由外部监听提供分享面板
                    if (listener != null) {
                        shareDialog = listener.getDialog();
                    }
                    if (shareDialog != null) {
                        shareDialog.setShareInfo(shareInfo);
                        shareDialog.setListener(dialogListener);
                        transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.rl_contain, shareDialog);
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                default:
                    break;
            }
        }
        return rootView;
    }
    //endregion

    //region onDismiss
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told the panel closed on every dismissal that goes through the dialog.
        // The paired check in dismissAllowingStateLoss covers closes without a dialog.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.shareWithoutDialog(activity, shareInfo);
        } else if (defaultListener != null) {
            defaultListener.shareWithoutDialog(activity, shareInfo);
        }
        if (receiverRegistered) {
            activity.unregisterReceiver(shareReceiver);
            receiverRegistered = false;
        }
        // Drops a dismiss that is still pending, so the handler does not call back into a fragment
        // that is already closed.
        handler.removeMessages(DismissHandler.MSG_DISMISS);
        // ShareHelper keeps these share objects in static fields. Clearing them here stops them
        // from outliving the dialog.
        ShareHelper.qqShare = null;
        ShareHelper.weChatShare = null;
        shareDialog = null;
    }
    //endregion

    //region For onResume()
    @Override
    public void onPause() {
        super.onPause();
        // If the user leaves again within 200 ms of coming back, the pending dismiss is dropped
        // and the dialog stays open.
        handler.removeMessages(DismissHandler.MSG_DISMISS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume happens when the dialog is first shown. Only later resumes mean the
        // user has come back from the target app.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (awaitingResult) {
            // For example, after a WeChat share the user returns, the dialog closes 200 ms later,
            // and a logged-in user also triggers requestShareTask.
            handler.sendEmptyMessageDelayed(DismissHandler.MSG_DISMISS, 200);
            //  已登录时请求分享任务接口
            if (UserSession.getInstance().isLoggedIn()) {
                requestShareTask();
            }
        }
    }

    /**
     * 使用js提供的小程序信息直接分享
     */
    public final boolean shareDirectByPlatform(String platform, ShareInfo shareInfo, Bitmap bitmap) {
        // Returns false without dismissing when the platform is empty, shareInfo is null or there
        // is no JS direct info. Once past that check, a failed share also dismisses the dialog
        // before returning; an unknown platform or no mini-program entry for it returns false
        // without dismissing, so the caller can fall back.
        boolean result = false;
        // Records whether a JS mini-program entry existed for the platform. Only an attempted
        // share dismisses the dialog on failure.
        boolean attempted = false;
        if (TextUtils.isEmpty(platform) || shareInfo == null || shareInfo.mJsDirectShareInfo == null) {
            return false;
        }
        JsDirectShareInfo jsInfo = shareInfo.mJsDirectShareInfo;
        // Only "wechat", "qq" and "qzone" have JS mini-program fields; any other platform string
        // returns false without dismissing.
        switch (platform) {
            case "wechat":
                //  微信分享
                if (null != jsInfo.miniWX) {
                    attempted = true;
                    //  微信小程序链接分享
                    result = ShareHelper.shareWxMiniApp(activity,
                            shareInfo.title,
                            shareInfo.desc,
                            jsInfo.miniWX.appId,
                            jsInfo.miniWX.orginId, jsInfo.miniWX.path,
                            shareInfo.url, bitmap);
                }
                break;
            case "qq":
                //  qq分享
                if (null != jsInfo.miniQQ) {
                    attempted = true;
                    //  小程序有icon时优先使用小程序icon
                    String icon = shareInfo.img;
                    // For example, when miniQQ.shareIcon is "" or null the ShareInfo img is sent,
                    // and otherwise the mini program's own icon is.
                    if (!TextUtils.isEmpty(jsInfo.miniQQ.shareIcon)) {
                        icon = jsInfo.miniQQ.shareIcon;
                    }
                    result = ShareHelper.shareQqMiniApp(activity, shareInfo.title, shareInfo.desc,
                            jsInfo.miniQQ.appId, jsInfo.miniQQ.orginId, jsInfo.miniQQ.path, shareInfo.url, icon, 0);
                }
                break;
            case "qzone":
                //  qq空间分享
                if (null != jsInfo.miniQQZone) {
                    attempted = true;
                    //  小程序有icon时优先使用小程序icon
                    String icon = shareInfo.img;
                    if (!TextUtils.isEmpty(jsInfo.miniQQZone.shareIcon)) {
                        icon = jsInfo.miniQQZone.shareIcon;
                    }
                    result = ShareHelper.shareQqMiniApp(activity, shareInfo.title, shareInfo.desc,
                            jsInfo.miniQQZone.appId, jsInfo.miniQQZone.orginId, jsInfo.miniQQZone.path, shareInfo.url, icon, 1);
                }
                break;
        }
        // For example, "wechat" with miniWX null gives attempted false, so false is returned and
        // the dialog stays open while the caller falls back to a link share. A mini-program share
        // that returns false closes the dialog instead.
        if (!result && attempted) {
            dismissAllowingStateLoss();
        }
        return result;
    }
    //endregion

    //region Share API helpers
    public final void requestShareTask() {
        // Sends a POST to ApiUrls.SHARE_URL with a fixed saasId and taskSign in the JSON body.
        // VoidCallBack discards the response, so the dialog flow does not depend on the result.
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject bodyJson = new JSONObject();
        bodyJson.put("saasId", 3);
        bodyJson.put("taskSign", "UAz0wXjTJHVdCFgRw7bdAA==");
        httpParams.setBodyJson(bodyJson.toJSONString());
        httpParams.setMethod("POST");
        TaskRequestBuilder taskService = createHttpService();
        taskService.request(ApiUrls.SHARE_URL,
                httpParams,
                new VoidCallBack()
        );
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A fragment already added under the same tag makes this a no-op, so repeated show calls
        // do not stack dialogs.
        if (manager.findFragmentByTag(tag) != null) {
            // The fragment was already added
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        // commitAllowingStateLoss lets a call made after the activity saved its state go through
        // without throwing IllegalStateException.
        ft.commitAllowingStateLoss();
    }
    //endregion

    //region Share by type / json
    public void shareByType() {
        // Callers only reach this with a non-empty oneType. The switch below would throw a
        // NullPointerException on a null string.
        if (shareInfo == null) {
            return;
        }
        shareDone = true;
        // Server-controlled switches stored in preferences. Only the value "1" enables video
        // mini-program shares, and a missing key reads as "0".
        String videoShareWx = PrefsStore.getString("share_wx_video", "0");
        String videoShareQq = PrefsStore.getString("share_qq_video", "0");
        boolean allowWxVideo = "1".equals(videoShareWx);
        boolean allowQqVideo = "1".equals(videoShareQq);

        switch (oneType) {
            case "wechat":
                awaitingResult = true;
                ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean sharedDirectly = false;
                        //  微信分享
                        if (shareInfo.isOnlyImage) {
                            if (!ShareHelper.shareWxImage(activity, bitmap, false)) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }
                        // Link shares need both title and url. Without them the user sees the
                        // failure toast and the dialog closes.
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            ToastUtils.showShort(R.string.share_failed);
                            dismissAllowingStateLoss();
                            return;
                        }

                        //  js提供了小程序信息时优先直接分享
                        sharedDirectly = shareDirectByPlatform("wechat", shareInfo, bitmap);

                        if (sharedDirectly) {
                            return;
                        }

                        // For example, isVideoShare true, allowShareToWXMiniApp true and
                        // share_wx_video "1" send a mini program through shareWithPlatformApi.
                        // With the preference at "0", a link is sent to the chat instead.
                        // Non-video content always goes as a webpage.
                        if (shareInfo.isVideoShare && shareInfo.allowShareToWXMiniApp && allowWxVideo) {
                            //  微信小程序链接分享
                            boolean sharedToWxMini = shareWithPlatformApi(activity, "wechat", shareInfo, bitmap);
                            if (!sharedToWxMini) dismissAllowingStateLoss();
                        } else if(shareInfo.isVideoShare){
                            boolean sharedToWxShort = ShareHelper.shareWxLinkToSession(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url);
                            if (!sharedToWxShort) dismissAllowingStateLoss();
                        } else {
                            if (!ShareHelper.shareWxWebpageToSession(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.show(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
                break;
            // Moments has no mini-program or JavaScript branch. Only the image-only, video-link
            // and webpage variants exist.
            case "moments":
                awaitingResult = true;
                ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (shareInfo.isOnlyImage) {
                            if (!ShareHelper.shareWxImage(activity, bitmap, true)) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }
                        if (shareInfo.isVideoShare) {
                            if (!ShareHelper.shareWxLinkToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (!ShareHelper.shareWxWebpageToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
                break;
            // Uses getActivity() for the provider calls, not the activity field. The text joins
            // title, description and url into one message.
            case "weibo":
                awaitingResult = true;
                ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        AppContext.get().getString(R.string.share_from_imgo_tv);
                        String text = ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareInfo.url);
                        if (shareInfo.isOnlyImage) {
                            // An image-only share passes null title, text and url, so only the
                            // bitmap is shared.
                            if (!ShareHelper.shareWithProvider(getActivity(), null, null, null, bitmap)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                showShareFailed();
                                return;
                            }
                            //  微博链接分享
                            if (!ShareHelper.shareWithProvider(getActivity(), shareInfo.title, text, shareInfo.url, bitmap)) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });

                break;
            case "qq":
                // An image-only QQ share needs a local file. The bitmap is saved on a
                // ThreadManager worker, and the worker makes the share call.
                if (shareInfo.isOnlyImage) {
                    ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        //  先把图片保存到本地再分享
                                        String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        // The files/qqshots directory sits beside the default
                                        // cache directory. Each save uses a millisecond timestamp
                                        // in its name, so every share writes a new file.
                                        String path = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/" + "files" + "/qqshots";
                                        File file = BitmapFileUtil.saveBitmap(bitmap,
                                                path,
                                                fileName);
                                        if (file != null) {
                                            String savePath = file.getAbsolutePath();
                                            if (!ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, savePath, null, 0)) {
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
                } else {
                    //  qq分享
                    //  js提供了小程序信息时优先直接分享
                    if (shareInfo.isVideoShare && shareInfo.allowShareToQQMiniApp && allowQqVideo) {
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }
                        if (!shareWithPlatformApi(activity, "qq", shareInfo, null)) {
                            dismissAllowingStateLoss();
                        }
                    } else {
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }

                        // A JavaScript mini-program entry is tried before any image is loaded. The
                        // bitmap is only needed for the fallback audio-style share.
                        boolean sharedDirectly = shareDirectNoBitmap("qq", shareInfo);
                        if (sharedDirectly) {
                            return;
                        }
                        ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bitmap != null) {
                                            String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                            String path = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/" + "files" + "/qqshots";
                                            File file = BitmapFileUtil.saveBitmap(bitmap, path, fileName);
                                            if (file != null) {
                                                String savePath = file.getAbsolutePath();
                                                // The saved cover file and the page url go to
                                                // shareQqAudio. The last argument, 0, selects QQ,
                                                // where the Qzone branch passes 1.
                                                if (!ShareHelper.shareQqAudio(activity, shareInfo.title, shareInfo.desc, savePath, shareInfo.url, 0)) {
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
                }

                break;
            // Mirrors the QQ branch with target 1 and a "qqQzone_" file prefix. Here a failed
            // share call shows the failure toast, while the QQ branch only dismisses.
            case "qzone":
                if (shareInfo.isOnlyImage) {
                    ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        //  先把图片保存到本地再分享
                                        String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
                                        String path = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/" + "files" + "/qqshots";
                                        File file = BitmapFileUtil.saveBitmap(bitmap,
                                                path,
                                                fileName);
                                        if (file != null) {
                                            String savePath = file.getAbsolutePath();
                                            // The saved image is shared with no url and target 1.
                                            if (!ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, savePath, null, 1)) {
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
                } else {
                    //  qq空间分享
                    if (shareInfo.isVideoShare && shareInfo.allowShareToQQMiniApp && allowQqVideo) {
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }

                        // Checked against the QQ video switch, like the QQ branch. There is no
                        // separate preference for Qzone.
                        boolean share = shareWithPlatformApi(activity, "qzone", shareInfo, null);
                        if (!share) {
                            dismissAllowingStateLoss();
                        }
                    } else {
                        if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                            showShareFailed();
                            return;
                        }

                        boolean sharedDirectly = shareDirectNoBitmap("qzone", shareInfo);
                        if (sharedDirectly) {
                            return;
                        }
                        ImageLoader2.loadBitmap(activity, shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bitmap != null) {
                                            //  先把图片保存到本地再分享
                                            String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
                                            String path = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/" + "files" + "/qqshots";
                                            File file = BitmapFileUtil.saveBitmap(bitmap,
                                                    path,
                                                    fileName);
                                            if (file != null) {
                                                String savePath = file.getAbsolutePath();
                                                if (!ShareHelper.shareQqAudio(activity, shareInfo.title, shareInfo.desc, savePath, shareInfo.url, 1)) {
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
                }


                break;
            // Always uses defaultListener.share, even when an explicit listener is set. If
            // defaultListener is null, nothing is shared.
            case "fantuan":
                awaitingResult = true;
                if (defaultListener != null) {
                    defaultListener.share(activity, shareInfo);
                }
                break;
        }
    }

    /**
     * Runs from onCreate for TYPE_JSON_DIRECT. A null parse result returns before shareDone or
     * shareInfo are touched.
     */
    public void shareByJson(String dataJson) {
        JsDirectShareInfo jsDirectShareInfo = JsonUtil.fromJson(dataJson, JsDirectShareInfo.class);
        if (jsDirectShareInfo == null) return;
        shareDone = true;
        String shareIcon = null;
        String shareJumpUrl = null;
        // A new random identifier is made per call and appended to the jump URL, so each share
        // link is distinct.
        String identifier = UUID.randomUUID().toString();
        // Style "0" is a link with the share parameter appended. Styles "1" and "2" treat shareUrl
        // as the image or GIF address and have no jump URL. Any other style leaves both icon and
        // jump URL null.
        if (TextUtils.isEmpty(jsDirectShareInfo.style)) {
            shareJumpUrl = ShareHelper.appendShareParam(jsDirectShareInfo.type, jsDirectShareInfo.shareUrl, identifier);
            shareIcon = jsDirectShareInfo.shareIcon;

            // Normalizing a missing style to "0" keeps the later style.equals calls from being
            // made on null.
            jsDirectShareInfo.style = "0";
        } else {
            switch (jsDirectShareInfo.style) {
                case "0":
                    shareJumpUrl = ShareHelper.appendShareParam(jsDirectShareInfo.type, jsDirectShareInfo.shareUrl, identifier);
                    shareIcon = jsDirectShareInfo.shareIcon;
                    break;
                case "1":
                    shareIcon = jsDirectShareInfo.shareUrl;
                    break;
                case "2":
                    shareIcon = jsDirectShareInfo.shareUrl;
                    break;
            }
        }
        // A ShareInfo passed in the arguments is kept. The JavaScript data is attached to it
        // either way, so shareDirectByPlatform can find the mini-program entries.
        if (this.shareInfo == null) {
            this.shareInfo = new ShareInfo(shareIcon, jsDirectShareInfo.title, shareJumpUrl, jsDirectShareInfo.getShareDesc());
        }
        this.shareInfo.mJsDirectShareInfo = jsDirectShareInfo;
        switch (jsDirectShareInfo.type) {
            case "wechat":
                awaitingResult = true;
                // When the WeChat mini program has its own icon, that image is loaded and only the
                // mini-program share is tried. If it fails, shareDirectByPlatform dismisses the
                // dialog.
                if (jsDirectShareInfo.miniWX != null && !TextUtils.isEmpty(jsDirectShareInfo.miniWX.shareIcon)) {
                    ImageLoader2.loadBitmap(activity, jsDirectShareInfo.miniWX.shareIcon, new ImageLoader2.ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            shareDirectByPlatform("wechat", shareInfo, result);
                        }

                        @Override
                        public void onError() {
                            showShareFailed();
                        }
                    });
                } else if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    int qqType = -1;
                    shareGif("wechat", shareIcon, false, qqType);
                } else {
                    String finalShareJumpUrl = shareJumpUrl;
                    ImageLoader2.loadBitmap(activity, shareIcon, new ImageLoader2.ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            //  js提供了小程序信息时优先直接分享
                            boolean sharedDirectly = shareDirectByPlatform("wechat", shareInfo, bitmap);
                            if (sharedDirectly) {
                                return;
                            }
                            if (TextUtils.isEmpty(jsDirectShareInfo.style)) {
                                return;
                            }
                            boolean sharedJs = false;
                            // Style "0" sends a webpage with the jump URL, and style "1" sends the
                            // loaded image itself. Any other style reaches the failure branch and
                            // closes the dialog.
                            if (jsDirectShareInfo.style.equals("0")) {
                                //  链接分享
                                sharedJs = ShareHelper.shareWxWebpageToSession(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), bitmap, finalShareJumpUrl);
                            } else if (jsDirectShareInfo.style.equals("1")) {
                                //  图片分享
                                sharedJs = ShareHelper.shareWxImage(activity, bitmap, false);
                            }
                            if (!sharedJs) {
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
            case "moments":
                awaitingResult = true;
                // Moments never tries a mini program. Style "2" is a GIF with isTime true, so it
                // goes to Moments instead of a chat.
                if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    int qqType = -1;
                    shareGif("moments", shareIcon, true, qqType);
                } else {
                    String finalShareJumpUrl = shareJumpUrl;
                    ImageLoader2.loadBitmap(activity, shareIcon, new ImageLoader2.ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            boolean sharedByPlatform = false;
                            // Style "0" sends a link using the jump URL, and style "1" sends the
                            // image to Moments. Any other style leaves the result false and the
                            // dialog closes.
                            if (jsDirectShareInfo.style.equals("0")) {
                                //  链接分享
                                sharedByPlatform = ShareHelper.shareWxLinkToMoments(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), bitmap, finalShareJumpUrl);
                            } else if (jsDirectShareInfo.style.equals("1")) {
                                //  图片分享
                                sharedByPlatform = ShareHelper.shareWxImage(activity, bitmap, true);
                            }
                            if (!sharedByPlatform) {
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
            case "weibo":
                awaitingResult = true;
                // Weibo has no GIF branch. With style "2" the GIF address is loaded as a bitmap,
                // neither branch matches, and the dialog closes.
                ImageLoader2.loadBitmap(activity, shareIcon, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        boolean sharedByPlatform = false;
                        AppContext.get().getString(R.string.share_from_imgo_tv);
                        // The Weibo text joins the title, the description and the raw shareUrl,
                        // not the jump URL with the identifier appended.
                        String text = ShareHelper.joinLines(jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), jsDirectShareInfo.shareUrl);
                        if (jsDirectShareInfo.style.equals("0")) {
                            //  链接分享
                            sharedByPlatform = ShareHelper.shareWithProvider(getActivity(), jsDirectShareInfo.title, text, jsDirectShareInfo.shareUrl, bitmap);
                        } else if (jsDirectShareInfo.style.equals("1")) {
                            //  图片分享
                            sharedByPlatform = ShareHelper.shareWithProvider(getActivity(), null, null, null, bitmap);
                        }
                        if (!sharedByPlatform) dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError() {
                        showShareFailed();
                    }
                });
                break;
            case "qq":
                awaitingResult = true;
                // A GIF with type 0 goes to a QQ chat. The method returns at once, so the style
                // checks below are not reached.
                if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    int qqType = 0;
                    shareGif("qq", shareIcon, false, qqType);
                    return;
                }
                // Tries the QQ mini program first, then an audio-style share. That share takes the
                // remote icon URL, not a local file, and the jump URL.
                if (jsDirectShareInfo.style.equals("0")) {
                    //  链接分享
                    if (shareDirectNoBitmap("qq", shareInfo)) return;
                    if (!ShareHelper.shareQqAudio(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), shareIcon, shareJumpUrl, 0)) {
                        dismissAllowingStateLoss();
                    }
                    break;
                }
                // An image share must be saved to the qqshots directory first, as in shareByType.
                // Every failure there shows the toast and closes the dialog.
                if (jsDirectShareInfo.style.equals("1")) {
                    //  图片分享
                    ImageLoader2.loadBitmap(activity, shareIcon, new ImageLoader2.ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String path = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/" + "files" + "/qqshots";
                                        File file = BitmapFileUtil.saveBitmap(bitmap, path, fileName);
                                        if (file != null) {
                                            String savePath = file.getAbsolutePath();
                                            if (!ShareHelper.shareQqMessage(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), savePath, null, 0)) {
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
            // Here styles "0" and "1" are checked before "2". Style "1" shares the remote image
            // URL straight through shareQqImageUrl and returns.
            case "qzone":
                awaitingResult = true;
                if (jsDirectShareInfo.style.equals("0")) {
                    //  链接分享
                    if (shareDirectNoBitmap("qzone", shareInfo)) return;
                    if (!ShareHelper.shareQqAudio(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), shareIcon, shareJumpUrl, 1)) {
                        dismissAllowingStateLoss();
                    }
                } else if (jsDirectShareInfo.style.equals("1")) {
                    //  图片分享
                    boolean sharedByPlatform = ShareHelper.shareQqImageUrl(activity, jsDirectShareInfo.title, jsDirectShareInfo.getShareDesc(), shareIcon, null, 1);
                    if (!sharedByPlatform) dismissAllowingStateLoss();
                    return;
                }
                // Style "2" sends the GIF with type 1, which is Qzone.
                if (!TextUtils.isEmpty(jsDirectShareInfo.style) && jsDirectShareInfo.style.equals("2")) {
                    int qqType = 1;
                    shareGif("qzone", shareIcon, false, qqType);
                }
                break;
            // An unknown type starts no share. shareDone stays true and awaitingResult stays
            // false, so the dialog does not close by itself on resume.
            default:
        }

    }
    //endregion

    public void setShareArgs(Bundle bundle) {
        // Must be called before the fragment's onCreate runs. Every show helper calls it before
        // show.
        shareArgs = bundle;
    }


    /**
     * Stored for the built-in panels that onCreateView creates. Setting it after the view exists
     * has no effect on a panel that is already added.
     */
    public void setCallback(ShareCallbackExtra callback) {
        this.callback = callback;
    }

    /**
     * A null listener makes every routing point fall back to defaultListener. The one exception is
     * the custom panel in onCreateView, which only the explicit listener can supply.
     */
    public void setListener(@Nullable ShareHandler listener) {
        this.listener = listener;
    }


    /**
     * gif 分享到微信会话/朋友圈/QQ/QQ空间
     *
     * @param platform 平台
     * @param url      gif地址
     * @param isTime   是否是朋友圈
     * @param qqType   QQ分享类型
     */
    public void shareGif(String platform, @NonNull final String url, boolean isTime, int qqType) {
        // The download is started from the common executor. Callback threads depend on
        // ImageLoader2, so failures may be reported off the main thread.
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The downloaded file is copied and never shared in place. The copy goes into a
                // directory that this method owns.
                ImageLoader2.downloadFile(activity, url, new ImageLoader2.ResultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (file == null) {
                            showShareFailed();
                            return;
                        }
                        // The files/screenshots directory is deleted and re-created on every call.
                        // This removes GIFs from earlier shares and any other files kept there.
                        String path = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/" + "files" + "/screenshots";
                        File fileDir = new File(path);
                        if (fileDir.exists()) {
                            //  清空旧的截图目录
                            FileUtils.deleteRecursively(fileDir);
                        }
                        if (!fileDir.exists()) {
                            // mkdir creates only the last directory level. If the parent "files"
                            // directory is missing, creation fails and the share is reported as
                            // failed.
                            boolean mkdir = fileDir.mkdir();
                            if (!mkdir) {
                                showShareFailed();
                                return;
                            }
                        }
                        // The timestamped name keeps each copy unique within the freshly emptied
                        // directory.
                        File destFile = new File(fileDir, "make_gif_" + System.currentTimeMillis() + ".gif");
                        boolean copyResult = FileUtils.copyFile(file.getPath(), destFile.getPath());
                        if (!copyResult) {
                            showShareFailed();
                            return;
                        }
                        boolean result = false;
                        // "wechat" and "moments" share the local file, and isTime chooses Moments.
                        // "qq" and "qzone" use qqType as the QQ target. Any other platform leaves
                        // result false and reports a failure.
                        if (TextUtils.equals("wechat", platform) || TextUtils.equals("moments", platform)) {
                            result = ShareHelper.shareWxLocalImage(activity, destFile.getPath(), isTime);
                        }

                        if (TextUtils.equals("qq", platform) || TextUtils.equals("qzone", platform)) {
                            result = ShareHelper.shareQqImage(activity, destFile.getPath(), qqType);
                        }

                        if (!result) {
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
     * Used by the QQ and Qzone paths. Their mini-program calls take an icon URL and never a
     * bitmap, so the share can run before any image is loaded.
     */
    public final boolean shareDirectNoBitmap(String platform, ShareInfo shareInfo) {
        return shareDirectByPlatform(platform, shareInfo, null);
    }

}
