/*
 * Shows a share UI as a dialog fragment, either as a panel embedded in its window or as a direct
 * share to one named channel. The static show methods store a static ShareHandler, pack a type,
 * ShareInfo, channel key or JSON string into the arguments, and add the fragment. onCreate reads
 * the arguments, registers a broadcast receiver and may parse JSON into a ShareInfo or start a
 * direct share. onCreateView sizes the window and either calls shareToChannel or adds a
 * BaseShareDialog child into rl_contain. The flags shareHandled, firstResume and
 * awaitingShareResult decide when rotation or returning to the app closes the dialog, and
 * onDismiss undoes the registration and clears static share state.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.share.bean.JsDirectShareInfo;
import com.elvitia.share.bean.JsParameterShare;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;
import com.elvitia.share.view.ImmersiveFullScreenDialog;
import com.elvitia.share.view.ShareFullScreenDialog;
import com.elvitia.share.view.ShareHalfScreenDialog;
import com.elvitia.share.view.ShareScreenShotDialog;
import com.tencent.tauth.Tencent;

import appcontext.AppContext;
import app.share2.ShareManager;
import app.common.ImageLoader2;
import app.common.ToastUtils;
import json.JsonUtil;
import app.link.LinkShareManager;
import app.share5.ShareHelper;
import app.update2.UpdateHelper;

import share.ShareHandler;

import app.util.BitmapFileUtil;
import app.util.CacheUtil;
import app.util.PrefsStore;
import app.util.ScreenUtil;

import java.io.File;
import java.util.UUID;

/**
 * A DialogFragment whose window holds a single container, rl_contain; the share panel is added
 * there as a child fragment, or the container stays empty while a direct channel share runs.
 */
public class MGShareActivity extends DialogFragment {
    public static final String TAG = "MGShareActivity";

    /**
     * 分享类型
     * 半屏
     */
    public static final int TYPE_HALF_SCREEN = 0;
    /**
     * 全屏
     */
    public static final int TYPE_FULL_SCREEN = 1;
    /**
     * 截屏
     */
    public static final int TYPE_SCREEN_SHOT = 2;
    /**
     * 指定渠道直接分享
     * -微信、qq、qq空间、微博、朋友圏
     */
    public static final int TYPE_JS_DIRECT = 3;
    /**
     * 自定义半屏dialog
     */
    public static final int TYPE_CUSTOM_DIALOG = 4;
    /**
     * 右侧侧边
     */
    public static final int TYPE_SIDE_WINDOW = 5;
    /**
     * 沉浸式
     */
    public static final int TYPE_IMMERSIVE = 6;

    /**
     * Argument keys. onCreate reads each one only when it is present, so a bundle from
     * showByOneType carries no type and type keeps its default of 0 (TYPE_HALF_SCREEN); in
     * onCreateView a non-empty oneType takes precedence over type.
     */
    public static final String KEY_ONE_TYPE = "one_type";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SHARE_INFO = "share_info";
    public static final String KEY_DATA = "data";

    /**
     * Broadcast action that shareReceiver treats as a plain close request, with no callback to
     * shareCallback.
     */
    public static final String ACTION_SHARE_DISMISS = "com.rallerel.imgo.activity.action.SHARE_DISMISS";

    /**
     * One of the TYPE_ constants. A value that matches none of them still gets the bottom-anchored
     * window in onCreateView, but the switch adds no panel for it.
     */
    public int type;
    /**
     * Content to share. It is filled from the arguments, by parsing data in onCreate, or by
     * shareDirect. It stays null when the JSON fails to parse, and onCreateView then returns only
     * the empty container.
     */
    public ShareInfo shareInfo;
    /**
     * JSON string from showByData. It is parsed as JsParameterShare for panel types and as
     * JsDirectShareInfo for TYPE_JS_DIRECT.
     */
    public String data;
    /**
     * Channel key from showByOneType. shareToChannel acts on "wechat", "moments", "weibo", "qq",
     * "qzone" and "fantuan"; any other value only sets shareHandled.
     */
    public String oneType;

    /**
     * Child panel currently shown in rl_contain, if any; onDismiss sets it to null.
     */
    public BaseShareDialog shareDialog;

    /**
     * Host set in onAttach. Receiver registration, ShareManager init and every image load go
     * through it, so none of them may run before onAttach.
     */
    public Activity activity;
    /**
     * fragment
     */
    public FragmentTransaction transaction;
    /**
     * 分享dialog父布局
     */
    public RelativeLayout container;
    /**
     * fragment参数
     */
    public Bundle arguments;
    /**
     * 设置分享回调
     */
    public static ShareHandler shareCallback;
    /**
     * Set by registerShareReceiver and checked in onDismiss, so the receiver is unregistered at
     * most once per registration.
     */
    public boolean receiverRegistered;
    /**
     * Created in onCreate; it carries the delayed close that onResume posts and that onPause and
     * onDismiss cancel.
     */
    public DismissHandler handler;
    /**
     * Once true, onConfigurationChanged no longer closes the dialog. It is set by a panel action,
     * shareToChannel or a successfully parsed shareDirect.
     */
    public boolean shareHandled; // 是否从分享页面活着内部触发了分享
    /**
     * Lets onResume skip the resume caused by the dialog first appearing, so only a later return
     * to the app can trigger the auto-close.
     */
    public boolean firstResume = true; //第一次由于 show 导致的 resume
    /**
     * When true, the next non-first onResume posts MSG_DISMISS, so the dialog closes after the
     * user comes back from the target app.
     */
    public boolean awaitingShareResult; //重新回到 APP 前是否进行了分享操作

    /**
     * Connects the child panel to shareCallback. Each panel event is forwarded with the host
     * activity, and only while both the callback and the activity are non-null.
     */
    public BaseShareDialog.ShareActionListener shareListener = new BaseShareDialog.ShareActionListener() {
        @Override
        public void onShareAction(int action, ShareInfo info) {
            if (shareCallback != null && getActivity() != null) {
                shareCallback.shareToPlatform(getActivity(), action, info);
            }

            // Any action marks the share as handled. The next assignment overwrites
            // awaitingShareResult rather than OR-ing into it: actions 0, 1, 2 and 12 set it to
            // true, and any other action code sets it back to false, so only those four make
            // returning to the app close the dialog.
            shareHandled = true;
            // 判断是否有分享操作
            awaitingShareResult = (action == 1 || action == 0 || action == 12 || action == 2);
        }

        // Passes ready-made content to shareWithoutDialog. No flags change, so this path alone
        // does not arm the auto-close on resume.
        @Override
        public void onShareInfoReady(ShareInfo info) {
            if (shareCallback != null && getActivity() != null) {
                shareCallback.shareWithoutDialog(getActivity(), info);
            }
        }

        // When the panel asks to close, the whole fragment is dismissed, not only the child.
        @Override
        public void onDismiss() {
            dismissAllowingStateLoss();
        }
    };

    /**
     * Registered in onCreate and unregistered in onDismiss. It closes the dialog on either of its
     * two actions and, for the share-result action, also reports channel and result to
     * shareCallback.
     */
    public BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, which also keeps the equals calls below from
            // running on null.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION")) {
                    // The result extra defaults to 0 when the sender omits it; the channel extra
                    // may be null and is passed on as it is.
                    String extra_share_channel = intent.getStringExtra("extra_mgtv_share_channel");
                    int extra_share_result = intent.getIntExtra("extra_mgtv_share_result", 0);
                    //关闭分享页面-回调分享数据
                    MGShareActivity.this.dismissAllowingStateLoss();
                    if (shareCallback != null && getActivity() != null) {
                        shareCallback.shareWithCode(getActivity(), shareInfo, extra_share_channel, extra_share_result);
                    }

                } else if (intent.getAction().equals(ACTION_SHARE_DISMISS)) {
                    //关闭分享页面
                    MGShareActivity.this.dismissAllowingStateLoss();
                }
            }

        }
    };

    /**
     * 按指定样式展示分享弹窗
     *
     * @param context
     * @param share      分享数据
     * @param type       分享样式
     * @param ShareCall  分享回调
     */
    public static void showByType(Context context, ShareInfo share, int type, ShareHandler ShareCall) {
        // The callback lives in a static field, so the latest show call's callback is the one
        // every instance uses until onDismiss sets it to null. It is replaced even when nothing
        // ends up being shown below.
        shareCallback = ShareCall;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        // Parcelled into the arguments so a fragment the system recreates can read the same
        // ShareInfo again in onCreate.
        bundle.putParcelable(KEY_SHARE_INFO, share);

        MGShareActivity shareActivity = new MGShareActivity();
        // Arguments must be set before show; onCreate reads them back through getArguments.
        shareActivity.setPendingArguments(bundle);
        // Contexts that are not a FragmentActivity, and activities that are finishing or
        // destroyed, get no dialog.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;

            if (!activity.isDestroyed()
                    && !activity.isFinishing()) {

                // Goes through the overridden show, which commits with state loss allowed.
                shareActivity.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * 用户指定分享渠道直接分享
     * @param context
     * @param share
     * @param oneType
     * @param shareCall
     */
    public static void showByOneType(Context context, ShareInfo share, String oneType, ShareHandler shareCall) {
        // Same flow as showByType, but the bundle has no KEY_TYPE, so the instance keeps type 0
        // and onCreateView takes the oneType route.
        shareCallback = shareCall;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ONE_TYPE, oneType);
        bundle.putParcelable(KEY_SHARE_INFO, share);

        MGShareActivity shareActivity = new MGShareActivity();
        shareActivity.setPendingArguments(bundle);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;

            if (!activity.isDestroyed()
                    && !activity.isFinishing()) {
                shareActivity.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * 直接传递json数据分享
     * @param context
     * @param data
     * @param type
     * @param callback
     */
    public static void showByData(Context context, String data, int type, ShareHandler callback) {
        // With type TYPE_JS_DIRECT the JSON is shared at once from onCreate; with any other type
        // it is turned into a ShareInfo for a panel.
        shareCallback = callback;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATA, data);
        bundle.putInt(KEY_TYPE, type);

        MGShareActivity shareActivity = new MGShareActivity();
        shareActivity.setPendingArguments(bundle);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;

            if (!activity.isDestroyed()
                    && !activity.isFinishing()) {
                shareActivity.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * The framework recreates fragments through this constructor, which is why all inputs travel
     * in the arguments bundle rather than through constructor parameters.
     */
    public MGShareActivity() {
        // Required empty public constructor
    }

    /**
     * The bundle is also passed to setArguments, so a fragment the system recreates gets its type
     * and ShareInfo back.
     */
    public final void setPendingArguments(@NonNull Bundle arguments) {
        // Kept in the field as well, although onCreate replaces it with getArguments.
        this.arguments = arguments;
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; every later use of activity depends on this
        // assignment.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading getArguments here means a recreated fragment works from its restored bundle.
        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(KEY_TYPE)) {
                // Only read when the key is present, so bundles without it leave type at 0.
                type = arguments.getInt(KEY_TYPE, TYPE_HALF_SCREEN);
            }
            if (arguments.containsKey(KEY_SHARE_INFO)) {
                shareInfo = arguments.getParcelable(KEY_SHARE_INFO);
            }
            if (arguments.containsKey(KEY_DATA)) {
                data = arguments.getString(KEY_DATA);
            }
            if (arguments.containsKey(KEY_ONE_TYPE)) {
                oneType = arguments.getString(KEY_ONE_TYPE);
            }
        }
        // Reset so that the registerShareReceiver call below is the only thing that sets it.
        receiverRegistered = false;
        // Created on the main thread in onCreate, so its no-argument Handler runs MSG_DISMISS on
        // the main looper.
        handler = new DismissHandler(this);
        // TYPE_IMMERSIVE gets its own theme; every other type shares a single title-less theme.
        if (type == TYPE_IMMERSIVE) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_right_Dialog);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
        }
        ShareHelper.markQqShareStarted();
        // Initialised with the host before any share can start from this fragment.
        ShareManager.getInstance().init(activity);
        // Registered before the JSON handling, so the receiver is in place even when parsing fails
        // and onCreate returns early; onDismiss unregisters it.
        registerShareReceiver();
        // JSON is only used when no ShareInfo came in the arguments and data is non-empty.
        if (shareInfo == null && !TextUtils.isEmpty(data)) {
            JsParameterShare newshare = null;
            if (type != TYPE_JS_DIRECT) {
                // A parse exception is only printed and leaves newshare null, which the next check
                // treats as a failed parse.
                try {
                    newshare = JsonUtil.fromJson(data, JsParameterShare.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newshare == null) {
                    // Leaves shareInfo null, so onCreateView shows an empty container and the user
                    // can only close it.
                    return;
                }
                // Built from the parsed icon, title, url and description, then marked as a web
                // share that is neither a video share nor allowed to go to a mini app; it also
                // gets a source value of 7.
                shareInfo = new ShareInfo(newshare.shareIcon, newshare.title, newshare.shareUrl, newshare.getShareDesc());
                shareInfo.setAllowShareToWXMiniApp(false)
                        .setVideoShare(false)
                        .setWebShare(true)
                        .setNewshare(newshare)
                        .setFrom(7);
            } else if (savedInstanceState == null) {
                // The direct share runs only on first creation. When the fragment is recreated
                // this call is skipped and shareInfo stays null, so onCreateView shows only the
                // empty container.
                shareDirect(data);
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In onCreateView the dialog already exists, so its window can be sized here before the
        // content is inflated.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Side window: fullscreen flag, transparent background, no decor padding, anchored to
            // the end edge with a width of 270 dp converted to pixels and full height.
            if (type == TYPE_SIDE_WINDOW) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.END;
                lp.width = ScreenUtil.dipToPx(activity, 270.0F);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            } else if (type == TYPE_FULL_SCREEN || type == TYPE_SCREEN_SHOT || type == TYPE_IMMERSIVE) {
                //全屏，截屏
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);

                // Full-screen, screenshot and immersive types fill the whole window in both
                // directions.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            } else {
                //半屏，自定义半屏dialog
                window.setBackgroundDrawableResource(R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = window.getAttributes();
                // Half-screen, custom types and any unknown type are anchored to the bottom, full
                // width and as tall as their content.
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        View contentView = inflater.inflate(R.layout.dialog_share_contain, container);
        //分享dialog根布局
        this.container = contentView.findViewById(R.id.rl_contain);
        // Without content there is nothing to share, so no panel is added and no channel share
        // starts.
        if (shareInfo == null) {
            return contentView;
        }
        // A channel key skips the panel. The direct share runs only on first creation, so a
        // recreated fragment does not share again.
        if (!TextUtils.isEmpty(oneType)) {
            if (savedInstanceState == null) {
                shareToChannel();
            }
            return contentView;
        }
        // Each built-in type creates a new panel, gives it shareInfo and shareListener, and adds
        // it as a child fragment with a state-loss commit, so that adding after the state is saved
        // does not throw.
        switch (type) {
            case TYPE_HALF_SCREEN:
                shareDialog = new ShareHalfScreenDialog();
                shareDialog.setShareInfo(shareInfo);
                shareDialog.setListener(shareListener);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, shareDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_FULL_SCREEN:
                shareDialog = new ShareFullScreenDialog();
                shareDialog.setShareInfo(shareInfo);
                shareDialog.setListener(shareListener);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, shareDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_SCREEN_SHOT:
                shareDialog = new ShareScreenShotDialog();
                shareDialog.setShareInfo(shareInfo);
                shareDialog.setListener(shareListener);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, shareDialog);
                transaction.commitAllowingStateLoss();
                break;
            case TYPE_CUSTOM_DIALOG:
            case TYPE_SIDE_WINDOW:
                //侧边分享
                if (TYPE_SIDE_WINDOW == type) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = ScreenUtil.getScreenHeight2(activity);
                    }
                    this.container.setBackgroundColor(activity.getResources().getColor(R.color.color_FFFFFF));
                }
                // Custom and side panels come from the callback. With no callback, or a null
                // panel, the container stays empty.
                if (shareCallback != null) {
                    shareDialog = shareCallback.getDialog();
                }
                if (shareDialog != null) {
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.setListener(shareListener);
                    transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.rl_contain, shareDialog);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case TYPE_IMMERSIVE:
                shareDialog = new ImmersiveFullScreenDialog();
                shareDialog.setShareInfo(shareInfo);
                shareDialog.setListener(shareListener);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.rl_contain, shareDialog);
                transaction.commitAllowingStateLoss();
                break;
            // TYPE_JS_DIRECT ends up here, because its sharing already started in onCreate.
            default:
                break;
        }
        return contentView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Closes on a rotation only while nothing has been shared yet. After any share action the
        // dialog stays open across the change.
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换时如果还未触发分享就直接关闭分享页
        if(!shareHandled) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 特定渠道直接分享
     */
    public void shareToChannel() {
        // A null shareInfo returns before shareHandled is set.
        if (this.shareInfo == null)
        {
            return;
        }
        // Set before the switch, so even an unknown channel key counts as handled for
        // onConfigurationChanged.
        shareHandled = true;
        // True only when the stored value equals "1"; a missing preference falls back to "0". Only
        // the "wechat" branch uses it.
        boolean enableVideoShare = PrefsStore.getString("share_wx_video", "0").equals("1");
        switch (oneType) {
            case "wechat":
                // Armed before the asynchronous image load, so returning from the target app
                // closes the dialog even before the load result is known.
                awaitingShareResult = true;
                // The share image is loaded first; a load error shows a toast and closes the
                // dialog.
                ImageLoader2.loadBitmap(activity, this.shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                    @Override
                    public void onError() {
                        ToastUtils.showErrorToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        // Image-only shares send just the bitmap; when the helper returns false
                        // the dialog closes.
                        if (shareInfo.isOnlyImage) {
                            if (!ShareHelper.shareWxImage(activity, resource, false)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            // Link shares need both title and url; if either is empty the dialog
                            // shows a toast and closes without sharing.
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                return;
                            }

                            // The mini-app form needs a video share, mini-app permission and the
                            // preference flag all at once. Other video shares go as a link, and
                            // everything else goes as a web page.
                            if (shareInfo.isVideoShare && shareInfo.allowShareToWXMiniApp && enableVideoShare) {
                                //支持视频分享到小程序
                                if (!ShareHelper.shareWxMessage(activity, shareInfo.vid, shareInfo.clipId,
                                        shareInfo.plId, shareInfo.title, shareInfo.desc,
                                        resource, shareInfo.url, shareInfo.isShortVideo)) {
                                    dismissAllowingStateLoss();
                                }
                            } else if (shareInfo.isVideoShare) {
                                if (!ShareHelper.shareWxLinkToSession(activity, shareInfo.title, shareInfo.desc, resource, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                if (!ShareHelper.shareWxWebpageToSession(activity, shareInfo.title, shareInfo.desc, resource, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }

                });
                break;
            case "moments":
                // Same flow as "wechat", minus the mini-app option; the helpers are called for the
                // moments target and shareWxImage receives true.
                awaitingShareResult = true;
                ImageLoader2.loadBitmap(activity, this.shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                    @Override
                    public void onError() {
                        ToastUtils.showErrorToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        if (shareInfo.isOnlyImage) {
                            if (!ShareHelper.shareWxImage(activity, resource, true)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                return;
                            }

                            if (shareInfo.isVideoShare) {
                                if (!ShareHelper.shareWxLinkToMoments(activity, shareInfo.title, shareInfo.desc, resource, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            } else {
                                if (!ShareHelper.shareWxWebpageToMoments(activity, shareInfo.title, shareInfo.desc, resource, shareInfo.url)) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }

                });
                break;
            case "weibo":
                // The image is loaded, then a text of title, description and url joined by
                // ShareHelper.joinLines is handed to shareWithProvider together with the bitmap.
                awaitingShareResult = true;
                ImageLoader2.loadBitmap(activity, this.shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                    @Override
                    public void onError() {
                        ToastUtils.showErrorToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        String defalut = AppContext.getInstance().getString(R.string.share_from_imgo_tv);
                        String desc = ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareInfo.url);
                        if (shareInfo.isOnlyImage) {
                            // Image-only sends the bitmap with title, text and url all null.
                            if (!ShareHelper.shareWithProvider(activity, null, null, null, resource)) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                                ToastUtils.showToast(R.string.share_failed);
                                dismissAllowingStateLoss();
                                return;
                            }
                            if (!ShareHelper.shareWithProvider(activity, shareInfo.title, desc, shareInfo.url, resource)) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                });
                break;
            // Neither "qq" nor "qzone" sets awaitingShareResult, so returning to the app does not
            // schedule the automatic close for them.
            case "qq":
                if (shareInfo.isOnlyImage) {
                    // An image-only QQ share needs a local file: the bitmap is loaded, then saved
                    // as PNG on a ThreadManager worker, and the file path is passed to
                    // shareQqMessage.
                    ImageLoader2.loadBitmap(activity, this.shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onError() {
                            ToastUtils.showErrorToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onSuccess(Bitmap resource) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (resource != null) {
                                        // A millisecond timestamp keeps file names distinct
                                        // between shares.
                                        String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String parent = CacheUtil.getDefaultCacheDir(AppContext.getInstance()).getParent();
                                        // The folder is a sibling of the default cache dir. For
                                        // example, a cache dir of /x/app/cache gives
                                        // /x/app/files/qqshots.
                                        String path = parent + "/files/qqshots";
                                        File file = BitmapFileUtil.saveBitmapToFile(resource, path, fileName);
                                        String shareImgPath = null;
                                        // A failed save yields null, which is reported with a
                                        // toast and a close instead of a share.
                                        if (file != null) {
                                            shareImgPath = file.getAbsolutePath();
                                            if (!ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, shareImgPath, null, 0)) {
                                                ToastUtils.showErrorToast(R.string.share_failed);
                                                dismissAllowingStateLoss();
                                            }
                                        } else {
                                            ToastUtils.showErrorToast(R.string.share_failed);
                                            dismissAllowingStateLoss();
                                        }

                                    } else {
                                        ToastUtils.showErrorToast(R.string.share_failed);
                                        dismissAllowingStateLoss();
                                    }
                                }
                            });
                        }
                    });
                } else if (!TextUtils.isEmpty(shareInfo.title) && !TextUtils.isEmpty(shareInfo.url)) {
                    // A link share passes the remote image url and page url. The helper's return
                    // value is not checked here, so the dialog stays open whatever it returns.
                    ShareHelper.shareQqAudio(activity, shareInfo.title, shareInfo.desc, shareInfo.img, shareInfo.url, 0);
                } else {
                    ToastUtils.showToast(R.string.share_failed);
                    dismissAllowingStateLoss();
                }
                break;
            case "qzone":
                if (shareInfo.isOnlyImage) {
                    // For "qzone", image-only passes the remote image url directly, without
                    // downloading it first.
                    if (!ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, shareInfo.img, null, 1)) {
                        dismissAllowingStateLoss();
                    }
                } else if (TextUtils.isEmpty(shareInfo.title) || TextUtils.isEmpty(shareInfo.url)) {
                    ToastUtils.showToast(R.string.share_failed);
                    dismissAllowingStateLoss();
                } else {
                    if (!ShareHelper.shareQqAudio(activity, shareInfo.title, shareInfo.desc, shareInfo.img, shareInfo.url, 1)) {
                        dismissAllowingStateLoss();
                    }
                }
                break;
            case "fantuan":
                // Sharing is delegated entirely to shareCallback.share; when there is no callback
                // or no activity, nothing is shared but the auto-close is still armed.
                awaitingShareResult = true;
                if (shareCallback != null && getActivity() != null) {
                    shareCallback.share(getActivity(), shareInfo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 指定渠道直接分享
     */
    public void shareDirect(String data) {
        // If the JSON does not parse, the method returns without setting shareHandled and without
        // building a ShareInfo.
        final JsDirectShareInfo direct = JsonUtil.fromJson(data, JsDirectShareInfo.class);
        if (direct == null) {
            return;
        }
        shareHandled = true;
        // A fresh random token for each call; appendShareParam combines it with the channel type
        // and the url to build the shared link.
        String token = UUID.randomUUID().toString();
        String shareUrl = null;
        String imgUrl = null;
        // An empty style is handled like "0" and written back, so the style.equals calls in the
        // callbacks below never run on null.
        if (TextUtils.isEmpty(direct.style)) {
            shareUrl = ShareHelper.appendShareParam(direct.type, direct.shareUrl, token);
            imgUrl = direct.shareIcon;
            direct.style = "0";
        } else {
            switch (direct.style) {
                // Style "0" is a link share: token-tagged url plus icon. Style "1" is an image
                // share that takes its image from shareUrl and leaves the link null. Any other
                // style leaves both null.
                case "0":
                    shareUrl = ShareHelper.appendShareParam(direct.type, direct.shareUrl, token);
                    imgUrl = direct.shareIcon;
                    break;
                case "1":
                    imgUrl = direct.shareUrl;
                    break;
                default:
                    break;
            }
        }
        // A ShareInfo from the arguments is kept. Only when none exists is one built from the
        // direct data, so that the receiver and onDismiss have content to report.
        if (this.shareInfo == null) {
            this.shareInfo = new ShareInfo(imgUrl, direct.title, shareUrl, direct.getShareDesc());
        }
        // Final copies so the anonymous callbacks below can capture them.
        final String finalImgUrl = imgUrl;
        final String finalShareUrl = shareUrl;
        switch (direct.type) {
            case "wechat":
                awaitingShareResult = true;
                ImageLoader2.loadBitmap(activity, imgUrl, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap result) {
                        boolean shareResult = false;
                        // A style other than "0" or "1" leaves shareResult false, which closes the
                        // dialog.
                        if (direct.style.equals("0")) {
                            shareResult = ShareHelper.shareWxWebpageToSession(activity, direct.title, direct.getShareDesc(), result, finalShareUrl);
                        } else if (direct.style.equals("1")) {
                            shareResult = ShareHelper.shareWxImage(activity, result, false);
                        }
                        if (!shareResult) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showErrorToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
                break;
            case "moments":
                awaitingShareResult = true;
                ImageLoader2.loadBitmap(activity, finalImgUrl, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap result) {
                        boolean shareResult = false;
                        if (direct.style.equals("0")) {
                            // For moments, style "0" goes through the link helper rather than the
                            // web-page helper used for a session.
                            shareResult = ShareHelper.shareWxLinkToMoments(activity, direct.title, direct.getShareDesc(), result, finalShareUrl);
                        } else if (direct.style.equals("1")) {
                            shareResult = ShareHelper.shareWxImage(activity, result, true);
                        }
                        if (!shareResult) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showErrorToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
                break;
            case "weibo":
                awaitingShareResult = true;
                ImageLoader2.loadBitmap(activity, finalImgUrl, new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap result) {
                        String defalut = AppContext.getInstance().getString(R.string.share_from_imgo_tv);
                        // The weibo branch uses the untagged direct.shareUrl, not finalShareUrl,
                        // in both the joined text and the url argument.
                        String desc = ShareHelper.joinLines(direct.title, direct.getShareDesc(), direct.shareUrl);
                        boolean shareResult = false;
                        if (direct.style.equals("0")) {
                            shareResult = ShareHelper.shareWithProvider(activity, direct.title, desc, direct.shareUrl, result);
                        } else if (direct.style.equals("1")) {
                            shareResult = ShareHelper.shareWithProvider(activity, null, null, null, result);
                        }
                        if (!shareResult) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showErrorToast(R.string.share_failed);
                        dismissAllowingStateLoss();
                    }
                });
                break;
            case "qq":
                // Style "0" shares a link using remote urls. Style "1" downloads the image and
                // saves it locally first, as in shareToChannel. Any other style does nothing and
                // leaves the dialog open.
                if (direct.style.equals("0")) {
                    if (!ShareHelper.shareQqAudio(activity, direct.title, direct.getShareDesc(), finalImgUrl, finalShareUrl, 0)) {
                        dismissAllowingStateLoss();
                    }
                } else if (direct.style.equals("1")) {
                    ImageLoader2.loadBitmap(activity, finalImgUrl, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onError() {
                            ToastUtils.showErrorToast(R.string.share_failed);
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onSuccess(Bitmap resource) {
                            ThreadManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (resource != null) {
                                        String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                        String parent = CacheUtil.getDefaultCacheDir(AppContext.getInstance()).getParent();
                                        String path = parent + "/files/qqshots";
                                        File file = BitmapFileUtil.saveBitmapToFile(resource, path, fileName);
                                        String shareImgPath = null;
                                        if (file != null) {
                                            shareImgPath = file.getAbsolutePath();
                                            if (!ShareHelper.shareQqMessage(activity, direct.title, direct.getShareDesc(), shareImgPath, null, 0)) {
                                                dismissAllowingStateLoss();
                                            }
                                        } else {
                                            ToastUtils.showErrorToast(R.string.share_failed);
                                            dismissAllowingStateLoss();
                                        }

                                    } else {
                                        ToastUtils.showErrorToast(R.string.share_failed);
                                        dismissAllowingStateLoss();
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case "qzone":
                // For "qzone", style "1" passes the remote image url to shareQqImageUrl without
                // downloading it.
                if (direct.style.equals("0")) {
                    if (!ShareHelper.shareQqAudio(activity, direct.title, direct.getShareDesc(), finalImgUrl, finalShareUrl, 1)) {
                        dismissAllowingStateLoss();
                    }
                } else if (direct.style.equals("1")) {
                    if (!ShareHelper.shareQqImageUrl(activity, direct.title, direct.getShareDesc(), finalImgUrl, null, 1)) {
                        dismissAllowingStateLoss();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Replaces DialogFragment.show so the add is committed with state loss allowed; showing
        // after the host's state has been saved then does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal that reaches here reports the current shareInfo to shareAsImage; it can
        // be null when parsing failed.
        super.onDismiss(dialog);
        if (shareCallback != null && getActivity() != null) {
            shareCallback.shareAsImage(getActivity(), shareInfo);
        }
        // Uses the activity captured in onAttach, which is the same one the receiver was
        // registered with.
        if(receiverRegistered) {
            activity.unregisterReceiver(shareReceiver);
            receiverRegistered = false;
        }
        // Drops a pending auto-close so it cannot fire after the dialog is gone.
        handler.removeMessages(DismissHandler.MSG_DISMISS);
        // Clears the static callback and ShareHelper's static handles, so none of them outlives
        // this dialog.
        shareCallback = null;
        ShareHelper.qqShare = null;
        ShareHelper.weChatShare = null;
        ShareHelper.wxApi = null;
        shareDialog = null;
    }

    public void registerShareReceiver() {
        // Listens for the share-result action and for ACTION_SHARE_DISMISS; shareReceiver tells
        // the two apart.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        intentFilter.addAction(ACTION_SHARE_DISMISS);
        // The flag argument to registerReceiver exists from API 33 (TIRAMISU);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(shareReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(shareReceiver, intentFilter);
        }
        receiverRegistered = true;
    }

    @Override
    public void dismissAllowingStateLoss() {
        boolean noDialog = getDialog() == null;
        super.dismissAllowingStateLoss();
        // shareAsImage is called here only when no dialog exists yet, because onDismiss is then
        // never reached. Every other close reaches it once, through onDismiss.
        if (noDialog && shareCallback != null && getActivity() != null) {
            shareCallback.shareAsImage(getActivity(), shareInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: 10104 and 10103 go to Tencent with the QQ listener,
        // 53811 to ShareManager, and 65281 to LinkShareManager. Any code other than 65281,
        // including those handled above, also reaches UpdateHelper, because the final else belongs
        // to the 65281 check only.
        super.onActivityResult(requestCode, resultCode, data);
        if (10104 == requestCode || 10103 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareHelper.getQqListener());
        }
        if (53811 == requestCode) {
            ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        if (65281 == requestCode) {
            LinkShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {
            UpdateHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the user leaves again within the 200 ms window, the pending close is cancelled, and
        // the next resume posts a new one.
        handler.removeMessages(DismissHandler.MSG_DISMISS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes from the dialog being shown, not from a return after sharing, so
        // it must not schedule a close.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if(awaitingShareResult) {
            // The close runs 200 ms after the resume, through DismissHandler on the main thread;
            // an onPause before then cancels it.
            handler.sendEmptyMessageDelayed(DismissHandler.MSG_DISMISS, 200);
        }
    }

    /**
     * Holds the fragment and closes it on MSG_DISMISS. It runs on the looper of the thread that
     * created it in onCreate.
     */
    public static final class DismissHandler extends Handler {
        public MGShareActivity activity;

        /**
         * The only message kind this handler acts on; every other what value is ignored.
         */
        public static final int MSG_DISMISS = 0x123;
        public DismissHandler(MGShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DISMISS:
                    // The null check makes a message still queued after the field is cleared do
                    // nothing.
                    if (activity != null) {
                        activity.dismissAllowingStateLoss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
