/*
 * Runs a share sheet as a Fragment: setShareInfo turns a ShareInfo into lists of action type codes
 * plus per-type ShareInfo copies, fillShareItems turns those codes into icon-and-label TextRange
 * items, and onShareItemClicked sends a clicked item's code through dispatchShareType to the
 * matching action method. Each action method first replaces the shared shareInfo field with the
 * per-type copy from shareInfoByType when one exists, so the field reflects the last action run.
 * Outcomes leave through ShareActionListener (onShareAction, onDismiss, onShareInfoReady), through
 * toasts, and for copy link through an optional ShareCallbackExtra. The activity field is set in
 * onAttach and is passed to ShareHelper and IntentLauncher by the actions. Several share paths
 * finish later, inside ImageLoader2 callbacks or ThreadManager tasks, and those read the fields
 * when they run, not when they are scheduled.
 */
package com.elvitia.share.view;

import permission.PermissionChecker2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.share.MGShare;
import com.elvitia.share.R;
import com.elvitia.share.bean.MiniBean;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.report.ReportModel;

import share.ShareCallbackExtra;

import app.util.BitmapFileUtil;
import app.util.CacheUtil;
import app.util.IntentLauncher;
import app.util.Logger;
import app.util.PrefsStore;
import app.util.ScreenshotPaths;
import app.util.ViewUtils;

import app.common.GalleryImageUtils;
import app.common.ImageLoader2;
import app.common.ToastUtils;

import appcontext.AppContext;

import app.text.TextRange;

import app.share5.ShareHelper;

import app.device5.ServiceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BaseShareDialog extends Fragment {

    /**
     * Action type codes used three ways: buildShareItem turns them into items, dispatchShareType
     * turns them into actions, and setShareInfo uses some of them as keys of shareInfoByType. The
     * values are not contiguous, and an item's start value carries the code back on click, so a
     * new code needs a case in both switches to be both shown and handled.
     */
    public final static int WECHAT_MOMENTS = 0;//微信朋友圈
    public final static int WECHAT = 1;//微信好友
    public final static int WEIBO = 2;//新浪微博
    public final static int QQ = 3; //QQ
    public final static int QZONE = 4;//QQ空间
    public final static int COPY_LINK = 5;//复制链接
    public final static int DISLIKE = 6;//不感兴趣
    public final static int FACEBOOK = 7;//Facebook
    public final static int TWITTER = 8;//Twitter
    public final static int REFRESH = 9;//刷新网页
    public final static int SMS = 11;//发短信
    public final static int TYPE_12 = 12;
    public final static int OPEN_IN_BROWSER = 13;//在浏览器中打开
    public final static int CAPTURE = 14;
    /**
     * buildShareItem gives this code an item, but dispatchShareType has no case for it, so a click
     * only reaches listener.onShareAction; the same holds for ADD_TO_DESKTOP.
     */
    public final static int CREATE_POSTER = 28;//生成海报
    /**
     * Shares its icon and label with CAPTURE in buildShareItem but dispatches differently: this
     * code saves without dismissing, while CAPTURE saves and dismisses.
     */
    public final static int SAVE_TO_ALBUM = 141;//保存到相册
    public final static int COMMENT = 15;//发表评论
    public final static int TYPE_201 = 201;
    public final static int TYPE_202 = 202;
    public final static int ADD_TO_DESKTOP = 29;//添加到桌面
    public final static int TYPE_30 = 30;
    public final static int PERMISSION_SETTINGS = 32; //修改权限
    public final static int COMMENT_REPORT = 16;//评论举报
    public final static int COMMENT_REPORT_ACTION = 31;
    public final static int COMMENT_DELETE = 17;//删除评论
    public final static int COMMENT_REPORT_REPLY = 18;
    public final static int DOWNLOAD = 19;
    /**
     * Holds the same value as DOWNLOAD, so both names select the same case in every switch here,
     * and buildShareItem returns the DOWNLOAD item for either.
     */
    public final static int DOWNLOAD_STATE = 19;//下载
    public final static int DOWNLOAD_SELECTED = 20;//下载
    public final static int DOWNLOADING = 21;//下载
    public final static int DOWNLOAD_FORBIDDEN = 22;//下载
    public final static int BIG_IMAGE = 23;//长图
    public final static int TYPE_24 = 24;
    public final static int TYPE_25 = 25;
    public final static int TYPE_26 = 26;
    public final static int TYPE_27 = 27;
    /**
     * buildShareItem returns null for this code, so fillShareItems drops it; dispatchShareType
     * does nothing for it except the final onShareAction call.
     */
    public final static int NO_TYPE = -1;
    /**
     * Copied from the current ShareInfo by setShareInfo, except the two video switches, which come
     * from stored preferences. The share methods read them to choose between mini-program, video,
     * link, image and webpage sends, and QqSaveTask and QzoneSaveTask read isOnlyImage from here.
     */
    public boolean isShortVideo,// 短视频
            allowShareToWXMiniApp,// 允许分享到微信小程序
            allowShareToQQMiniApp,// 允许分享到手机QQ小程序
            isVideoShare,// 是否分享视频
            isOnlyImage,// 是否只分享图片
            wxVideoEnabled,// 微信分享小程序开关控制
            qqVideoEnabled;// qq分享小程序开关控制
    /**
     * isWebShare adds OPEN_IN_BROWSER and REFRESH to the default top row; isScreenShot, together
     * with a non-null mScreenshot, makes the save and share paths use the screenshot instead of
     * the main image.
     */
    public boolean isWebShare, isScreenShot;
    /**
     * The info the actions read. Each share method may overwrite it with the per-type copy from
     * shareInfoByType, and later callbacks and background tasks read whatever it holds when they
     * run, not the value it had at click time.
     */
    public ShareInfo shareInfo;
    public int currentType;
    /**
     * Optional; every use checks for null, so without a listener the actions still run but nothing
     * is notified or dismissed.
     */
    public ShareActionListener listener;
    /**
     * Read only by copyLink; when set, it receives the copy result and message in place of the
     * toast.
     */
    public ShareCallbackExtra resultCallback;
    public ShareItemAdapter topAdapter;
    public ShareItemAdapter bottomAdapter;
    /**
     * Per-type ShareInfo copies keyed by action code. setShareInfo fills it only from
     * newShare.customInfo, with keys FACEBOOK, TWITTER, WECHAT_MOMENTS, WECHAT, WEIBO, QQ, QZONE
     * and SMS; the lookups for COPY_LINK and DISLIKE match only entries that other code puts into
     * this public map.
     */
    public Map<Integer, ShareInfo> shareInfoByType = new HashMap<>();
    /**
     * Action codes for the two rows, rebuilt from scratch on each setShareInfo call; bottomTypes
     * is filled from otherTypeList, and only when newShare.customInfo is absent.
     */
    public List<Integer> topTypes = new ArrayList<>();
    public List<Integer> bottomTypes = new ArrayList<>();
    /**
     * Items built by fillShareItems from topTypes and bottomTypes; setShareInfo clears only the
     * type lists, not these.
     */
    public List<TextRange> topItems = new ArrayList<>();
    public List<TextRange> bottomItems = new ArrayList<>();
    /**
     * Host set in onAttach and null before attach. The actions hand it to ShareHelper,
     * IntentLauncher and the permission request, and some of them return early when it is null.
     */
    public Activity activity;
    /**
     * setShareInfo calls clearReasons on it once for each COMMENT_REPORT_REPLY code in
     * otherTypeList.
     */
    public ReportModel reporter = new ReportModel();

    /**
     * Below API 33 without WRITE_EXTERNAL_STORAGE, starts a permission request and returns false
     * at once, so the caller gives up this time and nothing here resumes when the user answers. On
     * API 33 and above it returns true without checking. The checker is obtained from
     * ServiceFactory before the version test, on every call.
     */
    public static boolean checkStoragePermission(Activity activity) {
        PermissionChecker2 mPermissionChecker = (PermissionChecker2) ServiceFactory.create(activity, 4);
        if (Build.VERSION.SDK_INT < 33 && !mPermissionChecker.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The request code is DOWNLOAD's value, 19, so a permission-result handler that wants
            // to resume the save has to match on that number.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    com.elvitia.share.view.BaseShareDialog.DOWNLOAD);
            return false;
        }
        return true;
    }

    /**
     * Maps an action code to a TextRange holding the code, an icon and a label, or returns null
     * for NO_TYPE, TYPE_12 and any code without a case here, such as TYPE_201, TYPE_202, TYPE_24
     * to TYPE_27 and TYPE_30. It calls getResources, which needs the Fragment attached; an
     * unattached Fragment throws IllegalStateException there.
     */
    public TextRange buildShareItem(int type) {
        switch (type) {
            case WECHAT_MOMENTS:
                return new TextRange(WECHAT_MOMENTS, R.drawable.icon_player_share_moments, getResources().getString(R.string.share_friends));
            case WECHAT:
                return new TextRange(WECHAT, R.drawable.icon_player_share_wechat, getResources().getString(R.string.share_wechat));
            case WEIBO:
                return new TextRange(WEIBO, R.drawable.icon_player_share_weibo, getResources().getString(R.string.share_weibo));
            case QQ:
                return new TextRange(QQ, R.drawable.icon_player_share_qq, getResources().getString(R.string.share_qq));
            case QZONE:
                return new TextRange(QZONE, R.drawable.icon_player_share_qzone, getResources().getString(R.string.share_qzone));
            case COPY_LINK:
                return new TextRange(COPY_LINK, R.drawable.icon_player_share_copy_link, getResources().getString(R.string.share_copy_link));
            case DISLIKE:
                return new TextRange(DISLIKE, R.drawable.icon_player_share_uninterested, getResources().getString(R.string.share_diss));
            case FACEBOOK:
                return new TextRange(FACEBOOK, R.drawable.icon_player_share_facebook, getResources().getString(R.string.share_facebook));
            case TWITTER:
                return new TextRange(TWITTER, R.drawable.icon_player_share_twitter, getResources().getString(R.string.share_twitter));
            case REFRESH:
                return new TextRange(REFRESH, R.drawable.icon_share_refresh, getResources().getString(R.string.share_refresh));
            case OPEN_IN_BROWSER:
                return new TextRange(OPEN_IN_BROWSER, R.drawable.icon_share_copylink_openinbrowser, getResources().getString(R.string.share_open_in_browser));
            case SMS:
                return new TextRange(SMS, R.drawable.icon_player_share_sms, getResources().getString(R.string.share_sms));
            case CAPTURE:
            case SAVE_TO_ALBUM:
                // The code passed in is kept, so an item built for CAPTURE dispatches as CAPTURE
                // and one built for SAVE_TO_ALBUM dispatches as SAVE_TO_ALBUM, even though both
                // look the same.
                return new TextRange(type, R.drawable.icon_player_share_album, getResources().getString(R.string.share_save_to_alumb));
            case COMMENT:
                return new TextRange(COMMENT, R.drawable.icon_player_share_comment, getResources().getString(R.string.share_comment));
            case NO_TYPE:
            case TYPE_12:
                return null;
            case CREATE_POSTER:
                return new TextRange(CREATE_POSTER, R.drawable.share_poster, getResources().getString(R.string.share_creater_poster));
            case ADD_TO_DESKTOP:
                return new TextRange(ADD_TO_DESKTOP, R.drawable.share_desktop, getResources().getString(R.string.share_add_launcher));
            case COMMENT_DELETE:
                return new TextRange(COMMENT_DELETE, R.drawable.icon_player_share_comment_delete, getResources().getString(R.string.share_comment_delete));
            case COMMENT_REPORT:
                return new TextRange(COMMENT_REPORT, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report));
            // COMMENT_REPORT, COMMENT_REPORT_ACTION and COMMENT_REPORT_REPLY share this icon and
            // label but carry different codes, so dispatchShareType handles each of them
            // differently.
            case COMMENT_REPORT_ACTION:
                return new TextRange(COMMENT_REPORT_ACTION, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report));
            case PERMISSION_SETTINGS:
                return new TextRange(PERMISSION_SETTINGS, R.drawable.icon_player_share_permission_settings, getResources().getString(R.string.share_permission_settings));
            case COMMENT_REPORT_REPLY:
                return new TextRange(COMMENT_REPORT_REPLY, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report));
            case DOWNLOAD:
                return new TextRange(DOWNLOAD, R.drawable.icon_immersive_share_download, getResources().getString(R.string.share_download_normal));
            case DOWNLOAD_SELECTED:
                return new TextRange(DOWNLOAD_SELECTED, R.drawable.icon_immersive_share_download_selected, getResources().getString(R.string.share_download_selected));
            case DOWNLOADING:
                return new TextRange(DOWNLOADING, R.drawable.icon_immersive_share_downloading, getResources().getString(R.string.share_downloading));
            case DOWNLOAD_FORBIDDEN:
                return new TextRange(DOWNLOAD_FORBIDDEN, R.drawable.icon_immersive_share_download_forbid, getResources().getString(R.string.share_download_forbid));
            case BIG_IMAGE:
                return new TextRange(BIG_IMAGE, R.drawable.share_changtu, getResources().getString(R.string.share_big_img));
        }
        return null;
    }

    /**
     * Copies shareInfo.url to the clipboard with ViewUtils.copyText when sharing is allowed. The
     * outcome goes to resultCallback if it is set, otherwise to a toast; if shareInfo is null or
     * isAllowShare is false, nothing is copied or reported. Every path ends with
     * listener.onDismiss.
     */
    public void copyLink() {
        if (shareInfoByType.containsKey(COPY_LINK)) {
            shareInfo = shareInfoByType.get(COPY_LINK);
        }
        if (shareInfo != null) {
            if (shareInfo.isAllowShare) {
                if (ViewUtils.copyText(activity, shareInfo.url)) {
                    if (resultCallback != null) {
                        resultCallback.onResult(true, AppContext.get().getString(R.string.share_copy_link_success));
                    } else {
                        ToastUtils.showToast(R.string.share_copy_link_success);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onResult(false, AppContext.get().getString(R.string.share_copy_link_failed));
                    } else {
                        ToastUtils.showToast(R.string.share_copy_link_failed);
                    }
                }
            }
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }


    /**
     * Sends a mini-program share chosen by media: "wechat", "qq" or "qzone" pick miniWX, miniQQ or
     * miniQQZone from info.mJsDirectShareInfo. It returns false without sending when media is
     * empty, info or mJsDirectShareInfo is null, the bean for that media is null, or media is any
     * other string; otherwise it returns the helper's result. The shareInfo parameter shadows the
     * field, so callers choose which info is used.
     */
    public final boolean shareDirectMiniProgram(String media, ShareInfo shareInfo, Bitmap shareImg) {
        if (TextUtils.isEmpty(media) || shareInfo == null) {
            return false;
        }
        if (shareInfo.mJsDirectShareInfo == null) {
            return false;
        }

        boolean ret;
        switch (media) {
            case "wechat":
                if (shareInfo.mJsDirectShareInfo.miniWX == null) {
                    return false;
                }
                MiniBean miniWX = shareInfo.mJsDirectShareInfo.miniWX;
                // Only this branch passes the shareImg bitmap; the qq and qzone branches pass an
                // image URL instead, so the null bitmap sent by tryDirectMiniProgram would reach
                // only this call.
                ret = ShareHelper.shareWxMiniApp(activity, shareInfo.title, shareInfo.desc, miniWX.appId, miniWX.orginId, miniWX.path, shareInfo.url, shareImg);
                break;
            case "qq":
                if (shareInfo.mJsDirectShareInfo.miniQQ == null) {
                    return false;
                }
                // The image URL is the bean's shareIcon when that is non-empty, otherwise
                // info.img; with an empty shareIcon, img is used.
                String qqImageUrl = shareInfo.img;
                if (!TextUtils.isEmpty(shareInfo.mJsDirectShareInfo.miniQQ.shareIcon)) {
                    qqImageUrl = shareInfo.mJsDirectShareInfo.miniQQ.shareIcon;
                }
                // The final argument is 0 here and 1 in the qzone branch; the other QQ and Qzone
                // helper calls in these classes use 0 and 1 the same way.
                ret = ShareHelper.shareQqMiniApp(activity, shareInfo.title, shareInfo.desc, shareInfo.mJsDirectShareInfo.miniQQ.appId, shareInfo.mJsDirectShareInfo.miniQQ.orginId, shareInfo.mJsDirectShareInfo.miniQQ.path, shareInfo.url, qqImageUrl, 0);
                break;
            case "qzone":
                if (shareInfo.mJsDirectShareInfo.miniQQZone == null) {
                    return false;
                }
                String qzoneImageUrl = shareInfo.img;
                if (!TextUtils.isEmpty(shareInfo.mJsDirectShareInfo.miniQQZone.shareIcon)) {
                    qzoneImageUrl = shareInfo.mJsDirectShareInfo.miniQQZone.shareIcon;
                }
                ret = ShareHelper.shareQqMiniApp(activity, shareInfo.title, shareInfo.desc, shareInfo.mJsDirectShareInfo.miniQQZone.appId, shareInfo.mJsDirectShareInfo.miniQQZone.orginId, shareInfo.mJsDirectShareInfo.miniQQZone.path, shareInfo.url, qzoneImageUrl, 1);
                break;
            default:
                ret = false;
        }
        return ret;
    }

    /**
     * Appends an item for each code in topTypes and bottomTypes, in order, skipping codes for
     * which buildShareItem returns null. It never clears topItems or bottomItems, so a second call
     * adds every item again. For example, topTypes [COPY_LINK, TYPE_12, REFRESH] adds two items to
     * topItems.
     */
    public void fillShareItems() {
        for (int i = 0; i < topTypes.size(); i++) {
            TextRange item = buildShareItem(topTypes.get(i));
            if (item != null) {
                topItems.add(item);
            }
        }


        TextRange topItem;
        for (int i = 0; i < bottomTypes.size(); i++) {
            topItem = buildShareItem(bottomTypes.get(i));
            if (topItem != null) {
                bottomItems.add(topItem);
            }
        }

    }

    /**
     * With a usable url, it starts an ACTION_VIEW intent on that url through IntentLauncher. With
     * a null shareInfo or an empty url, it hands the action to the listener as OPEN_IN_BROWSER
     * instead; when reached from dispatchShareType, the listener then gets OPEN_IN_BROWSER twice,
     * once here and once after the switch. Both paths dismiss.
     */
    public void openInBrowser() {
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.url)) {
            if (listener != null) {
                listener.onShareAction(OPEN_IN_BROWSER, shareInfo);
            }
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(shareInfo.url);
        intent.setData(contentUrl);
        IntentLauncher.launch(activity, intent);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Leaves the reload to the listener. Through dispatchShareType, the listener receives REFRESH
     * here and again after the switch, with the dismissal in between.
     */
    public void refresh() {
        if (listener != null) {
            listener.onShareAction(REFRESH, shareInfo);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setResultCallback(ShareCallbackExtra callback) {
        this.resultCallback = callback;
    }

    /**
     * Handles only failure: a false result shows a failure toast when ShareHelper.isQqInstalled()
     * returns true, and dismisses whenever a listener is set. A true result does nothing, so the
     * sheet stays open until something else dismisses it. It is also called from ThreadManager
     * runnables and image-loader callbacks, so it runs on whichever thread those use.
     */
    public final void handleShareResult(boolean result) {
        if (!result) {
            if (ShareHelper.isQqInstalled()) {
                ToastUtils.showToast(R.string.share_failed);
            }
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Saves the current image to the gallery: a non-null bitmapImg is written with
     * GalleryImageUtils.saveBitmap, otherwise a file is copied from a url chosen by the flags.
     * isNotifyListener decides whether a listener dismissal follows; saveScreenshotAndDismiss
     * passes true and SAVE_TO_ALBUM passes false. Below API 33, the call stops after
     * checkStoragePermission starts a request, so the user has to trigger the save again after
     * granting.
     */
    public final void saveScreenshotToAlbum(boolean isNotifyListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkStoragePermission(activity)) {
            if (shareInfo.bitmapImg != null) {
                // The target name comes from the screenshot_save_file_name string formatted with
                // the resolved screenshot directory; a null Uri from saveBitmap counts as failure.
                Uri path = GalleryImageUtils.saveBitmap(AppContext.get().getString(R.string.screenshot_save_file_name, ScreenshotPaths.resolveDir(ScreenshotPaths.SCREENSHOT_DIR)), shareInfo.bitmapImg);
                if (path != null) {
                    ToastUtils.showLongToast(R.string.screenshot_save_success);
                } else {
                    ToastUtils.showToast(R.string.player_screen_record_tips_save_failed);
                }
                if (listener != null && isNotifyListener) {
                    listener.onDismiss();
                }
            } else {
                String url = "";
                String savePath = "";
                // This branch runs only when bitmapImg is null, so the failure toast here always
                // shows when activity or img is missing. img has to be non-empty even when the
                // file being copied is the screenshot or GIF url.
                if (activity == null || shareInfo == null || TextUtils.isEmpty(shareInfo.img)) {
                    if (shareInfo.bitmapImg == null) {
                        ToastUtils.showToast(R.string.player_screen_record_tips_save_failed);
                    }
                    return;
                }
                // Source and name are chosen in order: the screenshot url when isScreenShot is set
                // and mScreenshot exists, then screenShotGifUrl when isGif is set, otherwise img.
                // Only the GIF case uses a different name string, the record save-path one.
                if (isScreenShot && shareInfo.mScreenshot != null) {
                    url = shareInfo.mScreenshot.url;
                    savePath = AppContext.get().getString(R.string.screenshot_save_file_name, ScreenshotPaths.resolveDir(ScreenshotPaths.SCREENSHOT_DIR));
                } else if (shareInfo.isGif) {
                    url = shareInfo.screenShotGifUrl;
                    savePath = AppContext.get().getString(R.string.player_screen_record_tips_save_path, ScreenshotPaths.resolveDir(ScreenshotPaths.SCREENSHOT_DIR));
                } else {
                    url = shareInfo.img;
                    savePath = AppContext.get().getString(R.string.screenshot_save_file_name, ScreenshotPaths.resolveDir(ScreenshotPaths.SCREENSHOT_DIR));
                }

                // copyFileToGallery gets the target name and the source url, and its boolean alone
                // decides which toast appears.
                boolean isSuccess = GalleryImageUtils.copyFileToGallery(savePath, url);
                if (isSuccess) {
                    ToastUtils.showLongToast(R.string.screenshot_save_success);
                } else {
                    ToastUtils.showToast(R.string.player_screen_record_tips_save_failed);
                }
                if (listener != null && isNotifyListener) {
                    listener.onDismiss();
                }
            }
        }

    }

    /**
     * Replaces the current info and rebuilds topTypes, bottomTypes and shareInfoByType from
     * scratch. A null info returns right after the clears. The flags then keep the values from the
     * previous info and the type sources stay empty.
     */
    public void setShareInfo(ShareInfo info) {
        this.shareInfo = info;
        topTypes.clear();
        bottomTypes.clear();
        shareInfoByType.clear();
        if (shareInfo == null) {
            return;
        }
        // Copied before the branches because the customInfo branch reads allowShareToWXMiniApp and
        // allowShareToQQMiniApp, and the type-list branch reads isWebShare.
        isShortVideo = shareInfo.isShortVideo;
        allowShareToWXMiniApp = shareInfo.allowShareToWXMiniApp;
        allowShareToQQMiniApp = shareInfo.allowShareToQQMiniApp;
        isVideoShare = shareInfo.isVideoShare;
        isOnlyImage = shareInfo.isOnlyImage;
        isWebShare = shareInfo.isWebShare;
        isScreenShot = shareInfo.isScreenShot;
        // The video switches are on only when the stored value is exactly "1"; a missing key reads
        // as the default "0", and any other text, such as "true", leaves them off.
        String wxVideoStatus = PrefsStore.getString("share_wx_video", "0");
        String qqVideoStatus = PrefsStore.getString("share_qq_video", "0");
        wxVideoEnabled = wxVideoStatus.equals("1");
        qqVideoEnabled = qqVideoStatus.equals("1");
        // 新分享
        if (shareInfo.newShare != null && shareInfo.newShare.customInfo != null) {
            // When newShare.customInfo exists, the top row comes only from the per-target entries
            // that are non-null, always in the order FACEBOOK, TWITTER, WECHAT_MOMENTS, WECHAT,
            // WEIBO, QQ, QZONE, SMS. typeList and otherTypeList are ignored, so bottomTypes stays
            // empty, and each added code gets its own ShareInfo built from that entry's img,
            // title, url and desc.
            if (shareInfo.newShare.customInfo.facebook != null) {
                topTypes.add(FACEBOOK);
                shareInfoByType.put(FACEBOOK, new ShareInfo(shareInfo.newShare.customInfo.facebook.img, shareInfo.newShare.customInfo.facebook.title, shareInfo.newShare.customInfo.facebook.url, shareInfo.newShare.customInfo.facebook.desc));
            }
            if (shareInfo.newShare.customInfo.twitter != null) {
                topTypes.add(TWITTER);
                shareInfoByType.put(TWITTER, new ShareInfo(shareInfo.newShare.customInfo.twitter.img, shareInfo.newShare.customInfo.twitter.title, shareInfo.newShare.customInfo.twitter.url, shareInfo.newShare.customInfo.twitter.desc));
            }
            if (shareInfo.newShare.customInfo.moments != null) {
                topTypes.add(WECHAT_MOMENTS);
                shareInfoByType.put(WECHAT_MOMENTS, new ShareInfo(shareInfo.newShare.customInfo.moments.img, shareInfo.newShare.customInfo.moments.title, shareInfo.newShare.customInfo.moments.url, shareInfo.newShare.customInfo.moments.desc));
            }
            if (shareInfo.newShare.customInfo.wechat != null) {
                topTypes.add(WECHAT);
                ShareInfo wxInfo = new ShareInfo(shareInfo.newShare.customInfo.wechat.img, shareInfo.newShare.customInfo.wechat.title, shareInfo.newShare.customInfo.wechat.url, shareInfo.newShare.customInfo.wechat.desc);
                // setShareInfo hands mJsDirectShareInfo only to the WECHAT and QQ copies, and only
                // when the mini-app flag is on and newShare has the matching miniWX or miniQQ.
                // That object only gates the copy; the data copied is the top-level
                // mJsDirectShareInfo. No other copy is given it here.
                if (allowShareToWXMiniApp) {
                    if (shareInfo.newShare.miniWX != null) {
                        wxInfo.mJsDirectShareInfo = shareInfo.mJsDirectShareInfo;
                    }
                }
                shareInfoByType.put(WECHAT, wxInfo);
            }
            if (shareInfo.newShare.customInfo.weibo != null) {
                topTypes.add(WEIBO);
                shareInfoByType.put(WEIBO, new ShareInfo(shareInfo.newShare.customInfo.weibo.img, shareInfo.newShare.customInfo.weibo.title, shareInfo.newShare.customInfo.weibo.url, shareInfo.newShare.customInfo.weibo.desc));
            }
            if (shareInfo.newShare.customInfo.qq != null) {
                topTypes.add(QQ);
                ShareInfo qqInfo = new ShareInfo(shareInfo.newShare.customInfo.qq.img, shareInfo.newShare.customInfo.qq.title, shareInfo.newShare.customInfo.qq.url, shareInfo.newShare.customInfo.qq.desc);
                if (allowShareToQQMiniApp) {
                    if (shareInfo.newShare.miniQQ != null) {
                        qqInfo.mJsDirectShareInfo = shareInfo.mJsDirectShareInfo;
                    }
                }
                shareInfoByType.put(QQ, qqInfo);
            }
            if (shareInfo.newShare.customInfo.qzone != null) {
                topTypes.add(QZONE);
                shareInfoByType.put(QZONE, new ShareInfo(shareInfo.newShare.customInfo.qzone.img, shareInfo.newShare.customInfo.qzone.title, shareInfo.newShare.customInfo.qzone.url, shareInfo.newShare.customInfo.qzone.desc));
            }
            if (shareInfo.newShare.customInfo.sms != null) {
                topTypes.add(SMS);
                shareInfoByType.put(SMS, new ShareInfo(shareInfo.newShare.customInfo.sms.img, shareInfo.newShare.customInfo.sms.title, shareInfo.newShare.customInfo.sms.url, shareInfo.newShare.customInfo.sms.desc));
            }
        } else {
            // Without customInfo, a non-empty typeList is copied to the top row as given, and
            // title and isWebShare then play no part in the top row.
            if (shareInfo.typeList != null && shareInfo.typeList.length != 0) {
                if (shareInfo.typeList != null) {
                    for (int i = 0; i < shareInfo.typeList.length; i++) {
                        topTypes.add(shareInfo.typeList[i]);
                    }
                }
            } else {
                // Default top row: MGShare.defaultShareTypes() when the title is non-empty,
                // otherwise COPY_LINK alone, then OPEN_IN_BROWSER and REFRESH for web shares. With
                // an empty title and isWebShare set, the row is [COPY_LINK, OPEN_IN_BROWSER,
                // REFRESH].
                if (!TextUtils.isEmpty(shareInfo.title)) {
                    topTypes.addAll(MGShare.defaultShareTypes());
                } else {
                    topTypes.add(COPY_LINK);
                }
                if (isWebShare) {
                    topTypes.add(OPEN_IN_BROWSER);
                    topTypes.add(REFRESH);
                }
            }
            // In this branch, otherTypeList is always copied to the bottom row, duplicates
            // included; each COMMENT_REPORT_REPLY in it clears the reporter's reasons, so two of
            // them clear twice.
            if (shareInfo.otherTypeList != null) {
                for (int i = 0; i < shareInfo.otherTypeList.length; i++) {
                    bottomTypes.add(shareInfo.otherTypeList[i]);
                    if (shareInfo.otherTypeList[i] == COMMENT_REPORT_REPLY) {
                        if (reporter != null) {
                            reporter.clearReasons();
                        }
                    }
                }
            }

        }

    }

    /**
     * Used for CAPTURE and TYPE_27, the save variants that ask the listener to dismiss afterwards.
     */
    public void saveScreenshotAndDismiss() {
        saveScreenshotToAlbum(true);
    }

    public void prepareCommentReport() {
    }

    public final void reportComment() {
    }

    /**
     * Opens an SMS compose screen through a smsto: ACTION_SENDTO intent whose sms_body is desc, a
     * colon, title and url run together; with desc "d", title "t" and url "u", the body is "d:tu".
     * shareInfo has to be non-null here, and null fields appear as the text "null" through string
     * concatenation. It dismisses afterwards, whatever the launch does.
     */
    public void sendSms() {
        if (shareInfoByType.containsKey(SMS)) {
            shareInfo = shareInfoByType.get(SMS);
        }

        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", shareInfo.desc + ":" + shareInfo.title + shareInfo.url);
        IntentLauncher.launch(activity, it);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Stores the host, which has to be an Activity because the context is cast, then passes the
     * current shareInfo to listener.onShareInfoReady. For that call to happen and carry a non-null
     * info, setListener and setShareInfo have to run before attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (listener != null) {
            listener.onShareInfoReady(shareInfo);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * buildShareItem stores the action code as the TextRange's first argument, which is read back
     * here as start.
     */
    public void onShareItemClicked(TextRange item) {
        dispatchShareType(item.start);
    }

    // 执行对应的分享动作，除保存到相册外都会通知监听者
    public void dispatchShareType(int type) {
        // Each case only starts its action, and the listener call after the switch runs right
        // away, while image-loader and ThreadManager work may still be pending; the shareInfo it
        // receives is whatever the action left in the field, which may be the per-type copy.
        switch (type) {
            case WECHAT_MOMENTS:
                shareToWechatMoments();
                break;
            case WECHAT:
                shareToWechat();
                break;
            case QQ:
                shareToQq();
                break;
            case QZONE:
                shareToQzone();
                break;
            case WEIBO:
                shareToWeibo();
                break;
            case COPY_LINK:
                copyLink();
                break;
            case SMS:
                sendSms();
                break;
            case OPEN_IN_BROWSER:
                openInBrowser();
                break;
            case REFRESH:
                refresh();
                break;
            case DISLIKE:
                markUninterested();
                break;
            case FACEBOOK:
                shareFacebook();
                break;
            case TWITTER:
                shareToTwitter();
                break;
            // CAPTURE and TYPE_27 save and ask for dismissal, then reach the final listener notice
            // like the other cases.
            case CAPTURE:
            case TYPE_27:
                saveScreenshotAndDismiss();
                break;
            case SAVE_TO_ALBUM:
                saveScreenshotToAlbum(false);
                // Because the save is called with false, it does not dismiss either, so for this
                // code the listener is not called at all.
                return;
            // These codes do no work here; they only dismiss and then reach the listener through
            // onShareAction, so any handling for them happens in the listener.
            case BIG_IMAGE:
            case PERMISSION_SETTINGS:
            case COMMENT:
            case COMMENT_REPORT:
            case COMMENT_DELETE:
            case DOWNLOAD:
            case DOWNLOAD_SELECTED:
            case DOWNLOADING:
            case DOWNLOAD_FORBIDDEN:
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            // TYPE_24 and TYPE_25 reuse shareToWechatMoments and shareToWechat, but the final
            // onShareAction reports them under their own codes.
            case TYPE_24:
                shareToWechatMoments();
                break;
            case TYPE_25:
                shareToWechat();
                break;
            case COMMENT_REPORT_ACTION:
                reportComment();
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            case COMMENT_REPORT_REPLY:
                prepareCommentReport();
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            // NO_TYPE and codes with no case here, such as CREATE_POSTER, ADD_TO_DESKTOP, TYPE_12,
            // TYPE_26 and TYPE_30, do nothing except the listener call below.
            case NO_TYPE:
            default:
                break;
        }
        if (listener != null) {

            listener.onShareAction(type, shareInfo);
        }

    }

    /**
     * Only swaps in a DISLIKE copy, which setShareInfo never creates, and dismisses; the listener
     * learns the code from the onShareAction call that follows in dispatchShareType.
     */
    public final void markUninterested() {
        if (shareInfoByType.containsKey(DISLIKE)) {
            shareInfo = shareInfoByType.get(DISLIKE);
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Sends title, desc and url through ShareHelper.shareLinkWithTitle when sharing is allowed and
     * an activity exists. A disallowed share or a missing activity does nothing, not even dismiss,
     * and only a null shareInfo shows the failure toast.
     */
    public void shareFacebook() {

        if (shareInfoByType.containsKey(FACEBOOK)) {
            shareInfo = shareInfoByType.get(FACEBOOK);
        }
        if (shareInfo != null) {
            if (shareInfo.isAllowShare) {
                if (activity == null) {
                    return;
                }
                ShareHelper.shareLinkWithTitle(activity, shareInfo.title, shareInfo.desc, shareInfo.url);
            }
        } else {
            ToastUtils.showToast(R.string.share_failed);
        }
    }

    /**
     * Same steps as shareFacebook but with the TWITTER copy, including the same
     * ShareHelper.shareLinkWithTitle call.
     */
    public void shareToTwitter() {
        if (shareInfoByType.containsKey(TWITTER)) {
            shareInfo = shareInfoByType.get(TWITTER);
        }
        if (shareInfo != null) {
            if (shareInfo.isAllowShare) {
                if (activity == null) {
                    return;
                }
                ShareHelper.shareLinkWithTitle(activity, shareInfo.title, shareInfo.desc, shareInfo.url);
            }
        } else {
            ToastUtils.showToast(R.string.share_failed);
        }
    }

    /**
     * Qzone share. A fresh UUID per call tags the url, and the routes are tried in order: direct
     * mini-program, video mini-program, screenshot, GIF, poster, and finally the loaded main
     * image. A null shareInfo reports failure through handleShareResult, a disallowed share only
     * dismisses, and a null activity ends the call with no feedback.
     */
    public void shareToQzone() {
        String traceId = UUID.randomUUID().toString();
        if (shareInfoByType.containsKey(QZONE)) {
            shareInfo = shareInfoByType.get(QZONE);
        }

        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
                return;
            }
            if (this.activity != null) {
                // Both url and title are needed before any url is built; if either is empty, a
                // toast is shown and the sheet is dismissed.
                if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                    ToastUtils.showToast(R.string.share_failed);
                    if (this.listener != null) {
                        this.listener.onDismiss();
                    }
                    return;
                }

                // The separator depends on whether url already has a query, and short videos get a
                // fixed tag without the trace id. For url "v/1?a=2" and a normal share, the result
                // is "v/1?a=2&f=qz&dc=" plus the UUID; for "v/1" and a short video, it is
                // "v/1?to=qq-f".
                String traceInfo = "?f=qz&dc=";
                String shareUrl;
                if (shareInfo.url.contains("?")) {
                    traceInfo = "&f=qz&dc=";
                    if (isShortVideo) {
                        traceInfo = "&to=qq-f";
                        shareUrl = shareInfo.url + traceInfo;
                    } else {
                        shareUrl = shareInfo.url + traceInfo + traceId;
                    }
                } else {

                    if (isShortVideo) {
                        traceInfo = "?to=qq-f";
                        shareUrl = shareInfo.url + traceInfo;
                    } else {
                        shareUrl = shareInfo.url + traceInfo + traceId;
                    }
                }
                // A successful direct mini-program share returns with no toast or dismissal; on
                // false, the other routes run.
                if (tryDirectMiniProgram("qzone", shareInfo)) {
                    return;
                }
                // The video mini-program route needs all four conditions; it goes through
                // shareVideoViaPlatform with no bitmap, which for qzone uses info.img instead.
                if (isVideoShare && qqVideoEnabled && allowShareToQQMiniApp && !TextUtils.isEmpty(shareInfo.vid)) {
                    boolean success = shareVideoViaPlatform(activity, "qzone", shareInfo, shareUrl, null);
                    handleShareResult(success);
                } else {
                    if (isScreenShot && shareInfo.mScreenshot != null) {
                        // The screenshot is sent by its local path with the tagged url, while the
                        // GIF branch sends only the screenShotGifUrl image, with no title or link.
                        handleShareResult(ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, shareInfo.mScreenshot.path, shareUrl, 1));
                    } else if (shareInfo.isGif) {
                        boolean success = ShareHelper.shareQqImage(activity, shareInfo.screenShotGifUrl, 1);
                        handleShareResult(success);
                    } else if (shareInfo.isPosterShare) {
                        // The poster bitmap is written to a PNG in the background before the
                        // share; the runnable reads the shareInfo field when it runs, so an action
                        // that swaps the field in the meantime changes what is sent.
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (shareInfo.bitmapImg != null) {
                                    String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
                                    // The directory is the parent of the default cache dir plus
                                    // /files/qqshots; with a cache dir of X/cache, the file goes
                                    // to X/files/qqshots. The name uses the current milliseconds,
                                    // so each share gets a new file unless two run in the same
                                    // millisecond.
                                    String saveDirectory = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/files/" + "qqshots";
                                    File file = BitmapFileUtil.saveToFile(shareInfo.bitmapImg, saveDirectory, fileName);
                                    if (file != null) {
                                        String path = file.getAbsolutePath();
                                        boolean success = ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, path, shareUrl, 1);
                                        handleShareResult(success);
                                    } else {
                                        handleShareResult(false);
                                    }
                                } else {
                                    handleShareResult(false);
                                }
                            }
                        });
                    } else {
                        if (!TextUtils.isEmpty(shareInfo.img)) {
                            // Fallback route: the main image is loaded with the Fragment's
                            // getContext(), which is null once the Fragment is detached, and
                            // QzoneImageCallback finishes the share with the tagged url and the
                            // trace id.
                            ImageLoader2.loadBitmap(getContext(), shareInfo.img, new QzoneImageCallback(this, shareUrl, traceId));
                        } else {
                            // After logging, a missing img reports failure through
                            // handleShareResult.
                            Logger.warn("mgshare", "缺少img参数");
                            handleShareResult(false);
                        }
                    }
                }
            }
        } else {
            handleShareResult(false);
        }
    }


    /**
     * QQ share with the same order of routes as shareToQzone, an "f=qq" tag and a final QQ
     * argument of 0. Unlike shareToQzone, a null activity is checked before url and title, and the
     * image fallback goes to QqImageCallback, which gets no trace id.
     */
    public void shareToQq() {
        String traceId = UUID.randomUUID().toString();
        if (shareInfoByType.containsKey(QQ)) {
            shareInfo = shareInfoByType.get(QQ);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
                return;
            }
            if (activity == null) {
                return;
            }
            if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
                ToastUtils.showToast(R.string.share_failed);
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
                return;
            }
            // Same url rules as the Qzone path: "&" when url has a query and "?" otherwise, and
            // short videos get "to=qq-f" with no id. For "v/1" and a normal share, the result is
            // "v/1?f=qq&dc=" plus the UUID.
            String traceInfo = "?f=qq&dc=";
            String shareUrl;
            if (shareInfo.url.contains("?")) {
                traceInfo = "&f=qq&dc=";
                if (isShortVideo) {
                    traceInfo = "&to=qq-f";
                    shareUrl = shareInfo.url + traceInfo;
                } else {
                    shareUrl = shareInfo.url + traceInfo + traceId;
                }
            } else {
                if (isShortVideo) {
                    traceInfo = "?to=qq-f";
                    shareUrl = shareInfo.url + traceInfo;
                } else {
                    shareUrl = shareInfo.url + traceInfo + traceId;
                }
            }
            // On success, the method ends with no dismissal; on false, it goes on to the video and
            // image routes.
            if (tryDirectMiniProgram("qq", shareInfo)) {
                return;
            }
            // 当前就是视频，视频分享分享小程序
            if (isVideoShare && qqVideoEnabled && allowShareToQQMiniApp && !TextUtils.isEmpty(shareInfo.vid)) {
                boolean success = shareVideoViaPlatform(activity, "qq", shareInfo, shareUrl, null);
                handleShareResult(success);
            } else {
                if (isScreenShot && shareInfo.mScreenshot != null) {
                    handleShareResult(ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, shareInfo.mScreenshot.path, shareUrl, 0));
                } else if (shareInfo.isGif) {
                    boolean success = ShareHelper.shareQqImage(activity, shareInfo.screenShotGifUrl, 0);
                    handleShareResult(success);
                } else if (shareInfo.isPosterShare) {
                    // Same background PNG save as the Qzone poster path, but with a qq_share_img_
                    // prefix and a final argument of 0.
                    ThreadManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (shareInfo.bitmapImg != null) {
                                String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                String saveDirectory = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/files/" + "qqshots";
                                File file = BitmapFileUtil.saveToFile(shareInfo.bitmapImg, saveDirectory, fileName);
                                if (file != null) {
                                    String path = file.getAbsolutePath();
                                    boolean success = ShareHelper.shareQqMessage(activity, shareInfo.title, shareInfo.desc, path, shareUrl, 0);
                                    handleShareResult(success);
                                } else {
                                    handleShareResult(false);
                                }
                            } else {
                                handleShareResult(false);
                            }
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(shareInfo.img)) {
                        // QqImageCallback saves the loaded bitmap, and QqSaveTask picks a message
                        // or audio send based on isOnlyImage.
                        ImageLoader2.loadBitmap(getContext(), shareInfo.img, new QqImageCallback(this, shareUrl));
                    } else {
                        Logger.warn("mgshare", "缺少img参数");
                        handleShareResult(false);
                    }
                }
            }


        } else {
            handleShareResult(false);
        }

    }

    /**
     * Sends to WECHAT_MOMENTS by one of four routes: the GIF url loaded as a bitmap and sent as a
     * link, the screenshot loaded and sent as an image, the poster bitmap sent directly, or the
     * main image loaded and sent as a link, image or webpage. Image sends pass true to
     * shareWxImage, where shareToWechat passes false. A false helper result only dismisses, with
     * no toast, and there is no mini-program route here.
     */
    public void shareToWechatMoments() {
        String traceId = UUID.randomUUID().toString();

        if (shareInfoByType.containsKey(WECHAT_MOMENTS)) {
            shareInfo = shareInfoByType.get(WECHAT_MOMENTS);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
                return;
            }
            // The GIF route sends the raw shareInfo.url, without the to or f tags and without the
            // trace id.
            if (shareInfo.isGif) {
                ImageLoader2.loadBitmap(AppContext.get(), shareInfo.screenShotGifUrl, new ImageLoader2.ResultCallback<Bitmap>() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (!ShareHelper.shareWxLinkToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }

                    }

                    @Override
                    public void onError() {
                        // On a load failure, the toast appears only when a listener is set,
                        // whereas the screenshot route below always shows it.
                        if (listener != null) {
                            ToastUtils.showToast(R.string.share_failed);
                            listener.onDismiss();
                        }
                    }
                });
            } else {
                if (isScreenShot && shareInfo.mScreenshot != null) {
                    ImageLoader2.loadBitmap(AppContext.get(), shareInfo.mScreenshot.path, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (!ShareHelper.shareWxImage(activity, bitmap, true)) {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast(R.string.share_failed);
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    });
                } else if (shareInfo.isPosterShare) {
                    // The poster route needs both the bitmap and the host, and sends synchronously
                    // without loading anything.
                    if (shareInfo.bitmapImg == null || activity == null) {
                        ToastUtils.showToast(R.string.share_failed);
                        if (listener != null) {
                            listener.onDismiss();
                        }
                        return;
                    }
                    boolean success = ShareHelper.shareWxImage(activity, shareInfo.bitmapImg, true);

                    if (!success) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                } else {
                    // 须加载主体图片
                    ImageLoader2.loadBitmap(AppContext.get(), shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            // url and title are checked only after the image has loaded; if either
                            // is empty, a toast is shown and the sheet is dismissed.
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = "";
                                // Short videos get "to=wechat-m"; others get "f=wxf&dc=" plus the
                                // UUID captured from the enclosing call, for example
                                // "v/1?f=wxf&dc=" plus the id.
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf" + "&dc=" + traceId;
                                    }
                                } else {

                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf" + "&dc=" + traceId;
                                    }
                                }
                                boolean success = true;
                                // isVideoShare sends a moments link, isOnlyImage sends the bare
                                // bitmap, and anything else sends a webpage share with the loaded
                                // bitmap.
                                if (isVideoShare) {
                                    success = ShareHelper.shareWxLinkToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                } else if (isOnlyImage) {
                                    success = ShareHelper.shareWxImage(activity, bitmap, true);
                                } else {
                                    success = ShareHelper.shareWxWebpageToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                }
                                if (!success) {
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(R.string.share_failed);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            // On a load failure, the MGShare.DEFAULT_ICON resource is decoded and
                            // the same url and route choice as in onSuccess follow, so a missing
                            // thumbnail does not stop the share.
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON);
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = "";
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf" + "&dc=" + traceId;
                                    }
                                } else {

                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf" + "&dc=" + traceId;
                                    }
                                }
                                boolean success = true;
                                if (isVideoShare) {
                                    success = ShareHelper.shareWxLinkToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                } else if (isOnlyImage) {
                                    success = ShareHelper.shareWxImage(activity, bitmap, true);
                                } else {
                                    success = ShareHelper.shareWxWebpageToMoments(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                }

                                if (!success) {
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(R.string.share_failed);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }
                    });
                }
            }
        } else {
            ToastUtils.showToast(R.string.share_failed);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }


    /**
     * Sends to WECHAT with routes chosen in order: the GIF by its local path, the screenshot
     * image, the poster bitmap, a mini-program share when miniWX has a shareIcon, and otherwise
     * the loaded main image. Image shares pass false to shareWxImage, where the moments method
     * passes true. As there, a false helper result only dismisses.
     */
    public void shareToWechat() {
        String traceId = UUID.randomUUID().toString();
        if (shareInfoByType.containsKey(WECHAT)) {
            shareInfo = shareInfoByType.get(WECHAT);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
                return;
            }
            if (shareInfo.isGif) {
                // shareWxLocalImage gets screenShotGifUrl directly, with no bitmap loading, so
                // this route returns its result without waiting on a callback.
                boolean success = ShareHelper.shareWxLocalImage(activity, shareInfo.screenShotGifUrl, false);
                if (!success) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            } else {
                if (isScreenShot && shareInfo.mScreenshot != null) {
                    // Screenshot route: loads mScreenshot.path and sends the bitmap alone, without
                    // a title or link.
                    ImageLoader2.loadBitmap(AppContext.get(), shareInfo.mScreenshot.path, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (!ShareHelper.shareWxImage(activity, bitmap, false)) {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast(R.string.share_failed);
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    });
                } else if (shareInfo.isPosterShare) {
                    // Poster route: needs both activity and bitmapImg; if either is missing, the
                    // failure toast is shown and the sheet is dismissed.
                    if (activity != null && shareInfo.bitmapImg != null) {
                        boolean success = ShareHelper.shareWxImage(activity, shareInfo.bitmapImg, false);
                        if (!success) {
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    } else {
                        ToastUtils.showToast(R.string.share_failed);
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                } else if (shareInfo.mJsDirectShareInfo != null && shareInfo.mJsDirectShareInfo.miniWX != null && !TextUtils.isEmpty(shareInfo.mJsDirectShareInfo.miniWX.shareIcon)) {
                    // The mini-program route loads miniWX.shareIcon as the thumbnail, falling back
                    // to MGShare.DEFAULT_ICON on error, then calls shareDirectMiniProgram; if that
                    // returns false, only listener.onDismiss follows, with no link or image
                    // fallback.
                    ImageLoader2.loadBitmap(AppContext.get(), shareInfo.mJsDirectShareInfo.miniWX.shareIcon, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                // 小程序分享判断
                                if (!shareMiniProgramFor(BaseShareDialog.this, "wechat", shareInfo, bitmap)) {
                                    if (listener != null) { // 小程序分享失败
                                        listener.onDismiss();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(R.string.share_failed);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON);
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                if (!shareMiniProgramFor(BaseShareDialog.this, "wechat", shareInfo, bitmap)) {
                                    if (listener != null) { // 小程序分享失败
                                        listener.onDismiss();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(R.string.share_failed);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    ImageLoader2.loadBitmap(AppContext.get(), shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                // Friend shares tag short videos with "to=wechat-f" and others
                                // with "f=wxf&dc=" plus the UUID, for example "v/1?a=2&f=wxf&dc="
                                // plus the id.
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf" + "&dc=" + traceId;
                                    }
                                } else if (isShortVideo) {
                                    shareUrl = shareInfo.url + "?to=wechat-f";
                                } else {
                                    shareUrl = shareInfo.url + "?f=wxf" + "&dc=" + traceId;
                                }

                                boolean success = false;
                                // A direct mini-program share with the loaded bitmap wins if it
                                // succeeds. Otherwise the routes are tried in this order: the
                                // video mini-program route when all four video conditions hold, a
                                // link for other video shares, the bare bitmap for image-only
                                // shares, and a webpage share for everything else.
                                if (shareMiniProgramFor(BaseShareDialog.this, "wechat", shareInfo, bitmap)) {
                                    success = true;
                                } else if (isVideoShare && wxVideoEnabled && allowShareToWXMiniApp && !TextUtils.isEmpty(shareInfo.vid)) {
                                    success = shareVideo(activity, "wechat", shareInfo, shareUrl, bitmap);
                                } else if (isVideoShare) {
                                    success = ShareHelper.shareWxLinkToSession(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                } else if (isOnlyImage) {
                                    success = ShareHelper.shareWxImage(activity, bitmap, false);
                                } else {
                                    success = ShareHelper.shareWxWebpageToSession(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                }
                                if (!success) {
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(R.string.share_failed);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            // Same chain as onSuccess with MGShare.DEFAULT_ICON, except that the
                            // video test here does not require a non-empty vid, and the
                            // mini-program choice is made inline: wxMiniProgram when checkValid()
                            // passes, otherwise shareWxMessage.
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON);
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = "";
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf" + "&dc=" + traceId;
                                    }
                                } else {

                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf" + "&dc=" + traceId;
                                    }
                                }
                                boolean success = false;
                                if (shareMiniProgramFor(BaseShareDialog.this, "wechat", shareInfo, bitmap)) {
                                    success = true;
                                } else if (isVideoShare && wxVideoEnabled && allowShareToWXMiniApp) {
                                    if (shareInfo.wxMiniProgram != null && shareInfo.wxMiniProgram.checkValid()) {
                                        success = ShareHelper.shareWxMiniProgram(activity, shareInfo.title, shareInfo.desc, shareUrl, bitmap, shareInfo.wxMiniProgram);
                                    } else {
                                        success = ShareHelper.shareWxMessage(activity, shareInfo.vid, shareInfo.clipId, shareInfo.plId, shareInfo.title, shareInfo.desc, bitmap, shareUrl, isShortVideo);
                                    }
                                } else if (isVideoShare) {
                                    success = ShareHelper.shareWxLinkToSession(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                } else if (isOnlyImage) {
                                    success = ShareHelper.shareWxImage(activity, bitmap, false);
                                } else {
                                    success = ShareHelper.shareWxWebpageToSession(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                }

                                if (!success) {
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(R.string.share_failed);
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }
                    });
                }
            }
        } else {
            ToastUtils.showToast(R.string.share_failed);
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }

    }


    /**
     * Sends to WEIBO through ShareHelper.shareWithProvider or, for a GIF url, through
     * shareWithProviderText. Routes are chosen in order: the screenshot loaded as a bitmap, a
     * non-empty screenShotGifUrl, the poster bitmap, then the loaded main image with
     * MGShare.DEFAULT_ICON on error. Short videos get "to=weibo" and others get "f=wb&dc=" plus a
     * per-call UUID, joined with "&" or "?" as in the other methods. A false helper result
     * dismisses without a toast.
     */
    public void shareToWeibo() {
        String traceId = UUID.randomUUID().toString();

        if (shareInfoByType.containsKey(WEIBO)) {
            shareInfo = shareInfoByType.get(WEIBO);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
                return;
            }
            if (isScreenShot && shareInfo.mScreenshot != null) {
                ImageLoader2.loadBitmap(AppContext.get(), shareInfo.mScreenshot.path, new ImageLoader2.ResultCallback<Bitmap>() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (activity == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                            String shareUrl = "";
                            if (shareInfo.url.contains("?")) {
                                if (isShortVideo) {
                                    shareUrl = shareInfo.url + "&to=weibo";
                                } else {
                                    shareUrl = shareInfo.url + "&f=wb" + "&dc=" + traceId;
                                }
                            } else {

                                if (isShortVideo) {
                                    shareUrl = shareInfo.url + "?to=weibo";
                                } else {
                                    shareUrl = shareInfo.url + "?f=wb" + "&dc=" + traceId;
                                }
                            }
                            // The text is ShareHelper.joinLines of title, desc and the tagged url,
                            // and the url is also passed as its own argument.
                            boolean success = ShareHelper.shareWithProvider(activity, shareInfo.title, ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, bitmap);
                            if (!success) {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        } else {
                            ToastUtils.showToast(R.string.share_failed);
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed screenshot load shows a long toast and dismisses, but only when
                        // a listener is set.
                        if (listener != null) {
                            ToastUtils.showLongToast(R.string.share_failed);
                            listener.onDismiss();
                        }
                    }
                });
            } else {
                // The GIF route is chosen by a non-empty screenShotGifUrl rather than the isGif
                // flag, and it needs only activity and url, so an empty title still goes through.
                if (!TextUtils.isEmpty(shareInfo.screenShotGifUrl)) {
                    if (activity == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(shareInfo.url)) {
                        ToastUtils.showToast(R.string.share_failed);
                        if (listener != null) {
                            listener.onDismiss();
                        }
                        return;
                    }
                    String shareUrl = "";
                    //处理url
                    if (shareInfo.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = shareInfo.url + "&to=weibo";
                        } else {
                            shareUrl = shareInfo.url + "&f=wb" + "&dc=" + traceId;
                        }
                    } else {
                        if (isShortVideo) {
                            shareUrl = shareInfo.url + "?to=weibo";
                        } else {
                            shareUrl = shareInfo.url + "?f=wb" + "&dc=" + traceId;
                        }
                    }
                    // shareWithProviderText gets the GIF url string in place of a bitmap.
                    boolean success = ShareHelper.shareWithProviderText(activity, shareInfo.title, ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, shareInfo.screenShotGifUrl);
                    if (!success) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                } else {
                    if (shareInfo.isPosterShare) {  // 海报分享走这里
                        if (activity == null) {
                            return;
                        }
                        // The poster route needs url, title and bitmapImg; if any is missing, a
                        // toast is shown and the sheet is dismissed.
                        if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title) && shareInfo.bitmapImg != null) {
                            String shareUrl = "";
                            if (shareInfo.url.contains("?")) {
                                if (isShortVideo) {
                                    shareUrl = shareInfo.url + "&to=weibo";
                                } else {
                                    shareUrl = shareInfo.url + "&f=wb" + "&dc=" + traceId;
                                }
                            } else {

                                if (isShortVideo) {
                                    shareUrl = shareInfo.url + "?to=weibo";
                                } else {
                                    shareUrl = shareInfo.url + "?f=wb" + "&dc=" + traceId;
                                }
                            }
                            boolean success = ShareHelper.shareWithProvider(activity, shareInfo.title, ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, shareInfo.bitmapImg);
                            if (!success) {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        } else {
                            ToastUtils.showToast(R.string.share_failed);
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    } else {
                        ImageLoader2.loadBitmap(AppContext.get(), shareInfo.img, new ImageLoader2.ResultCallback<Bitmap>() {

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (activity == null) {
                                    return;
                                }
                                if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                    String shareUrl = "";
                                    if (shareInfo.url.contains("?")) {
                                        if (isShortVideo) {
                                            shareUrl = shareInfo.url + "&to=weibo";
                                        } else {
                                            shareUrl = shareInfo.url + "&f=wb" + "&dc=" + traceId;
                                        }
                                    } else {

                                        if (isShortVideo) {
                                            shareUrl = shareInfo.url + "?to=weibo";
                                        } else {
                                            shareUrl = shareInfo.url + "?f=wb" + "&dc=" + traceId;
                                        }
                                    }
                                    boolean success = false;
                                    // Text choice: isVodVideoShare gives the title, a space and
                                    // the url, so title "T" and url "U" give "T U"; isOnlyImage
                                    // gives the title alone; otherwise the text is joinLines of
                                    // title, desc and url.
                                    if (shareInfo.isVodVideoShare) {
                                        success = ShareHelper.shareWithProvider(activity, shareInfo.title, shareInfo.title + " " + shareUrl, shareUrl, bitmap);
                                    } else if (isOnlyImage) {
                                        success = ShareHelper.shareWithProvider(activity, shareInfo.title, shareInfo.title, shareUrl, bitmap);
                                    } else {
                                        success = ShareHelper.shareWithProvider(activity, shareInfo.title, ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, bitmap);
                                    }

                                    if (!success) {
                                        if (listener != null) {
                                            listener.onDismiss();
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(R.string.share_failed);
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                if (activity == null) {
                                    return;
                                }
                                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON);
                                if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                    String shareUrl = "";
                                    if (shareInfo.url.contains("?")) {
                                        if (isShortVideo) {
                                            shareUrl = shareInfo.url + "&to=weibo";
                                        } else {
                                            shareUrl = shareInfo.url + "&f=wb" + "&dc=" + traceId;
                                        }
                                    } else {

                                        if (isShortVideo) {
                                            shareUrl = shareInfo.url + "?to=weibo";
                                        } else {
                                            shareUrl = shareInfo.url + "?f=wb" + "&dc=" + traceId;
                                        }
                                    }
                                    boolean success = false;
                                    if (shareInfo.isVodVideoShare) {
                                        success = ShareHelper.shareWithProvider(activity, shareInfo.title, shareInfo.title + " " + shareUrl, shareUrl, bitmap);
                                    } else if (isOnlyImage) {
                                        // In onError, the image-only case sends the default icon
                                        // with an empty title, text and url, whereas onSuccess
                                        // keeps the title and url.
                                        success = ShareHelper.shareWithProvider(activity, "", "", "", bitmap);
                                    } else {
                                        success = ShareHelper.shareWithProvider(activity, shareInfo.title, ShareHelper.joinLines(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, bitmap);
                                    }
                                    if (!success) {
                                        if (listener != null) {
                                            listener.onDismiss();
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(R.string.share_failed);
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }
                            }
                        });
                    }
                }
            }


        } else {
            ToastUtils.showToast(R.string.share_failed);
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }
    }

    /**
     * Has to run before onAttach for onShareInfoReady to be delivered; every other listener call
     * comes from an action.
     */
    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hooks for the host: onShareAction receives the action code with the current shareInfo, from
     * dispatchShareType and also from openInBrowser and refresh; onDismiss is the only close
     * signal this class sends; onShareInfoReady is called from onAttach.
     */
    public interface ShareActionListener {

        void onShareAction(int actionType, ShareInfo shareInfo);

        void onDismiss();

        void onShareInfoReady(ShareInfo shareInfo);
    }

    // 供图片加载回调使用的分享结果处理
    public static void notifyResult(BaseShareDialog dialog, boolean result) {
        // Static entry used by the QQ and Qzone image callbacks and save tasks; it forwards to
        // handleShareResult, so only a false result has an effect.
        dialog.handleShareResult(result);
    }

    /**
     * Static forward to dialog.shareDirectMiniProgram; the anonymous loader callbacks in
     * shareToWechat call it with BaseShareDialog.this.
     */
    public static boolean shareMiniProgramFor(BaseShareDialog dialog, String media, ShareInfo info, Bitmap shareImg) {
        return dialog.shareDirectMiniProgram(media, info, shareImg);
    }

    /**
     * Static forward to shareVideoViaPlatform, used by the shareToWechat image callback with the
     * loaded bitmap.
     */
    public static boolean shareVideo(Activity activity, String platName, ShareInfo info, String shareUrl, Bitmap shardImg) {
        return shareVideoViaPlatform(activity, platName, info, shareUrl, shardImg);
    }

    /**
     * Direct mini-program attempt with no bitmap, used by shareToQq and shareToQzone before their
     * other routes; for those media the image comes from shareIcon or img, so the missing bitmap
     * is not passed on.
     */
    public final boolean tryDirectMiniProgram(String platName, ShareInfo info) {
        // new share 小程序
        return shareDirectMiniProgram(platName, info, null);
    }

    /**
     * Video share by platform name: when the matching mini-program object exists and checkValid()
     * is true, it sends a mini-program share, otherwise a message or article carrying vid, clipId
     * and plId. "wechat" uses wxMiniProgram and the shardImg bitmap, while "qq" and "qzone" both
     * use qqMiniProgram and info.img and pass 0 or 1. An empty platName, a null info or any other
     * name returns false. isShortVideo is read from info, not from the dialog field.
     */
    public static boolean shareVideoViaPlatform(Activity activity, String platName, ShareInfo info, String shareUrl, Bitmap shardImg) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(platName) && info != null) {
            String title = info.title;
            String desc = info.desc;
            String img = info.img;
            boolean isShortVideo = info.isShortVideo;
            String vid = info.vid;
            String clipId = info.clipId;
            String plId = info.plId;
            switch (platName) {
                case "wechat":
                    if (info.wxMiniProgram != null && info.wxMiniProgram.checkValid()) {
                        isSuccess = ShareHelper.shareWxMiniProgram(activity, title, desc, shareUrl, shardImg, info.wxMiniProgram);
                    } else {
                        isSuccess = ShareHelper.shareWxMessage(activity, vid, clipId, plId, title, desc, shardImg, shareUrl, isShortVideo);
                    }

                    break;
                case "qq":
                    if (info.qqMiniProgram != null && info.qqMiniProgram.checkValid()) {
                        isSuccess = ShareHelper.shareQqMiniProgram(activity, 0, title, desc, shareUrl, img, info.qqMiniProgram);
                    } else {
                        isSuccess = ShareHelper.shareQqArticle(activity, vid, clipId, plId, title, desc, img, shareUrl, 0, isShortVideo);
                    }
                    break;
                case "qzone":
                    if (info.qqMiniProgram != null && info.qqMiniProgram.checkValid()) {
                        isSuccess = ShareHelper.shareQqMiniProgram(activity, 1, title, desc, shareUrl, img, info.qqMiniProgram);
                    } else {
                        isSuccess = ShareHelper.shareQqArticle(activity, vid, clipId, plId, title, desc, img, shareUrl, 1, isShortVideo);
                    }
                    break;
            }
        }
        return isSuccess;
    }
}
