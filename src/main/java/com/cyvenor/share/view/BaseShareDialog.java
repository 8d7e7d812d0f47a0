/*
 * Drives a share panel fragment. setShareInfo turns a ShareInfo into ordered type-id lists and,
 * when custom per-platform info is present, a map of per-platform ShareInfo entries.
 * buildItemLists turns those ids into icon-and-label ShareItems, and a tap goes through
 * onItemClicked and handleItemType to one platform method. Each platform method swaps
 * this.shareInfo for its map entry if one exists, picks a branch from the gif, screenshot, poster
 * and media-type flags, and often loads a bitmap asynchronously before calling ShareUtil. The
 * listener should be set before attach, and buildItemLists needs the fragment attached because it
 * reads resources.
 */
package com.cyvenor.share.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.share.MGShare;
import com.cyvenor.share.R;
import com.cyvenor.share.bean.JsParameterShare;
import com.cyvenor.share.bean.ShareInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lib.core.base.AppContext;
import lib.core.base.util.BitmapUtil;
import lib.core.base.util.ClipboardUtil;
import lib.core.base.util.ConfigUtil;
import lib.core.base.util.DateUtil;
import lib.core.base.util.IntentUtil;
import lib.core.base.util.LogUtils;
import lib.core.base.util.StorageUtil;
import lib.module.common.util.ImageLoader;
import lib.module.common.util.ImageSaveUtil;
import lib.module.common.util.ToastUtil;
import lib.module.permission.PermissionProvider;
import lib.module.permission.checker.PermissionHelper;
import lib.module.share.comment.CommentReportHelper;
import lib.module.share.item.ShareItem;
import lib.module.share.util.ShareUtil;

/**
 * 分享弹窗基类。
 * 根据 ShareInfo 构建分享项，并分发到各个平台的分享操作。
 */
public class BaseShareDialog extends Fragment {

    //分享项类型
    public static final int SAVE_IMAGE = 27;//保存
    /**
     * Type ids are plain ints shared by typeList, otherTypeList, the shareInfoMap keys and
     * ShareItem.type. Some ids share a value: DOWNLOAD and DOWNLOAD_NORMAL are both 19, so a
     * switch can list only one of them and that case covers both. SAVE_IMAGE has an action in
     * handleItemType but no panel item in createShareItem.
     */
    public static final int BIG_IMAGE = 23;  //畅图
    public static final int SMS = 11;//短信
    public static final int WEIBO = 2;//微博
    public static final int COPY_LINK = 5;//复制链接
    public static final int QQ = 3;//QQ好友
    public static final int QZONE = 4;//QQ空间
    public static final int DOWNLOAD = 19;//离线下载
    public static final int COMMENT_DELETE = 17; //删除
    public static final int COMMENT_REPORT = 31;//通用举报分享项
    public static final int ALBUM = 141;//存入相册
    public static final int MOMENTS = 0;//朋友圈
    public static final int TWITTER = 8;//twt
    public static final int WECHAT = 1;//微信好友
    public static final int FACEBOOK = 7;//facebook
    public static final int DESKTOP = 29;//桌面

    public static final int POSTER = 28;//海报分享

    public static final int NONE = -1;
    public static final int COMMENT = 15;//评论
    public static final int COMMENT_REPORT_OTHER = 18;//他人举报
    public static final int PERMISSION_SETTINGS = 32;//权限设置
    public static final int DISS = 6;//不感兴趣
    public static final int DOWNLOAD_NORMAL = 19;
    public static final int DOWNLOAD_SELECTED = 20;
    public static final int DOWNLOADING = 21;
    public static final int DOWNLOAD_FORBID = 22;
    public static final int UNUSED_30 = 30;
    /**
     * Routed exactly like MOMENTS in handleItemType. createShareItem returns null for it, so it
     * never becomes a panel item built here.
     */
    public static final int MOMENTS_ALT = 24;        // 同朋友圈分享
    public static final int UNUSED_12 = 12;
    public static final int UNUSED_26 = 26;
    /**
     * Routed exactly like WECHAT in handleItemType. Like MOMENTS_ALT, it yields no panel item from
     * createShareItem.
     */
    public static final int WECHAT_ALT = 25;         // 同微信好友分享
    public static final int UNUSED_13 = 13;
    public static final int SAVE_ALBUM = 14;         // 存入相册并关闭弹窗
    public static final int UNUSED_9 = 9;
    public static final int UNUSED_201 = 201;
    public static final int UNUSED_202 = 202;
    public static final int COMMENT_REPORT_USER = 16;

    /**
     * Set in onAttach and passed as the Context to every ShareUtil call. Several share paths
     * return silently, with no listener callback, when it is null.
     */
    public Activity activity;                        //当前所在的activity

    //分享信息
    public ShareInfo shareInfo;

    /**
     * Per-platform overrides keyed by type id, filled only on the custom-info path of
     * setShareInfo. Each share method replaces this.shareInfo with its entry before sharing. The
     * replaced value stays in place for later taps and is what onShareItemSelected receives.
     */
    public Map<Integer, ShareInfo> shareInfoMap = new HashMap<>();

    /**
     * typeList feeds topItems and otherTypeList feeds bottomItems in buildItemLists. setShareInfo
     * clears typeList before refilling it.
     */
    public List<Integer> typeList = new ArrayList<>();           // 图标分享项
    public List<Integer> otherTypeList = new ArrayList<>();      // 其他分享项

    public ShareItemAdapter topAdapter;
    public ShareItemAdapter bottomAdapter;
    public List<ShareItem> topItems = new ArrayList<>();
    public List<ShareItem> bottomItems = new ArrayList<>();

    /**
     * Optional. Every use in this class is null-checked, so with no listener the share still runs
     * but no completion or selection events are delivered.
     */
    public ShareCallback shareListener;

    //是否是短视频
    public boolean isShortVideo;
    //是否允许微信小程序分享
    public boolean allowWxMiniApp;

    //是否允许微信视频直跳
    public boolean isWxVideoEnabled;
    //是否允许QQ小程序分享
    public boolean allowQqMiniApp;
    //是否是QQ视频直跳
    public boolean isQqVideoEnabled;

    /**
     * These four flags are copied from the ShareInfo given to setShareInfo. They are not refreshed
     * when a share method swaps in a per-platform entry, so they describe the original ShareInfo
     * rather than the map entry in use.
     */
    public boolean isVideoShare;         // 视频类型
    public boolean isOnlyImage;          // 图片类型
    public boolean isWebShare;           // 网页类型
    public boolean isScreenShot;         // 截屏
    public int lastShareType;
    /**
     * Its prepare() is called from setShareInfo once for each COMMENT_REPORT_OTHER entry found in
     * the incoming otherTypeList.
     */
    public CommentReportHelper commentHelper = new CommentReportHelper();


    /**
     * onShareInfoReady fires from onAttach, and onShareItemSelected fires at the end of
     * handleItemType for every type except ALBUM. onShareFinished is sent on failure paths and
     * after actions that need no outside app, such as copying a link, SMS, or the comment and
     * download types.
     */
    public interface ShareCallback {

        /**
         * 分享操作后的回调信息，用于额外处理
         */
        void onShareFinished();

        /**
         * 分享项点击后的回调
         *
         * @param itemType 分享类型
         * @param info     分享信息
         */
        void onShareItemSelected(int itemType, ShareInfo info);

        /**
         * 获取到分享弹窗信息的回调
         *
         * @param info 分享信息
         */
        void onShareInfoReady(ShareInfo info);
    }

    //不感兴趣
    private void selectDissItem() {
        // Swaps in the DISS override only if the map holds one; otherwise the current shareInfo
        // stays. The final onShareItemSelected in handleItemType then reports whichever of the two
        // is current.
        if (shareInfoMap.containsKey(DISS)) {
            this.shareInfo = shareInfoMap.get(DISS);
        }
        if (shareListener != null) {
            shareListener.onShareFinished();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host Context is an Activity; the cast throws ClassCastException otherwise.
        this.activity = (Activity) context;
        // Only a listener set before attach receives this event, and it gets whatever shareInfo
        // holds at that moment. If setShareInfo has not run yet, that value is null.
        if (shareListener != null) {
            shareListener.onShareInfoReady(this.shareInfo);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 根据分享类型列表构建分享项（图标与文字）。
     */
    public void buildItemLists() {
        // Appends to topItems and bottomItems without clearing them, so a second call adds every
        // item again. Types with no mapping in createShareItem are skipped without error.
        // getResources() inside createShareItem requires the fragment to be attached.
        ShareItem item;
        for (int i = 0; i < this.typeList.size(); i++) {
            item = createShareItem(this.typeList.get(i));
            if (item != null) {
                this.topItems.add(item);
            }
        }
        for (int i = 0; i < this.otherTypeList.size(); i++) {
            item = createShareItem(this.otherTypeList.get(i));
            if (item != null) {
                this.bottomItems.add(item);
            }
        }
    }

    /**
     * Maps a type id to its icon and label, or null for ids not listed, such as SAVE_IMAGE,
     * MOMENTS_ALT, WECHAT_ALT, NONE and the UNUSED ids. ALBUM and SAVE_ALBUM share one look, and
     * the three report types share another.
     */
    private ShareItem createShareItem(int type) {
        switch (type) {
            case MOMENTS:
                return new ShareItem(type, R.drawable.icon_player_share_moments, getResources().getString(R.string.share_friends));
            case WECHAT:
                return new ShareItem(type, R.drawable.icon_player_share_wechat, getResources().getString(R.string.share_wechat));
            case WEIBO:
                return new ShareItem(type, R.drawable.icon_player_share_weibo, getResources().getString(R.string.share_weibo));
            case QQ:
                return new ShareItem(type, R.drawable.icon_player_share_qq, getResources().getString(R.string.share_qq));
            case QZONE:
                return new ShareItem(type, R.drawable.icon_player_share_qzone, getResources().getString(R.string.share_qzone));
            case COMMENT_DELETE:
                return new ShareItem(type, R.drawable.icon_player_share_comment_delete, getResources().getString(R.string.share_comment_delete));
            case COMMENT:
                return new ShareItem(type, R.drawable.icon_player_share_comment, getResources().getString(R.string.share_comment));
            case ALBUM:
            case SAVE_ALBUM:
                return new ShareItem(type, R.drawable.icon_player_share_album, getResources().getString(R.string.share_save_to_alumb));
            case COMMENT_REPORT_OTHER:
                return new ShareItem(type, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report));
            case COMMENT_REPORT_USER:
                return new ShareItem(type, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report));
            case TWITTER:
                return new ShareItem(type, R.drawable.icon_player_share_twitter, getResources().getString(R.string.share_twitter));
            case FACEBOOK:
                return new ShareItem(type, R.drawable.icon_player_share_facebook, getResources().getString(R.string.share_facebook));
            case DESKTOP:
                return new ShareItem(type, R.drawable.share_desktop, getResources().getString(R.string.share_add_launcher));
            case DOWNLOAD_NORMAL:
                return new ShareItem(type, R.drawable.icon_immersive_share_download, getResources().getString(R.string.share_download_normal));
            case DOWNLOADING:
                return new ShareItem(DOWNLOADING, R.drawable.icon_immersive_share_downloading, getResources().getString(R.string.share_downloading));
            case DOWNLOAD_SELECTED:
                return new ShareItem(type, R.drawable.icon_immersive_share_download_selected, getResources().getString(R.string.share_download_selected));
            case DOWNLOAD_FORBID:
                return new ShareItem(type, R.drawable.icon_immersive_share_download_forbid, getResources().getString(R.string.share_download_forbid));
            case COMMENT_REPORT:
                return new ShareItem(type, R.drawable.icon_player_share_comment_report, getResources().getString(R.string.share_comment_report));
            case PERMISSION_SETTINGS:
                return new ShareItem(type, R.drawable.icon_player_share_permission_settings, getResources().getString(R.string.share_permission_settings));
            case POSTER:
                return new ShareItem(type, R.drawable.share_poster, getResources().getString(R.string.share_creater_poster));
            case BIG_IMAGE:
                return new ShareItem(type, R.drawable.share_changtu,getResources().getString(R.string.share_big_img));
            case COPY_LINK:
                return new ShareItem(type, R.drawable.icon_player_share_copy_link, getResources().getString(R.string.share_copy_link));
            case SMS:
                return new ShareItem(type, R.drawable.icon_player_share_sms, getResources().getString(R.string.share_sms));
            case DISS:
                return new ShareItem(type, R.drawable.icon_player_share_uninterested, getResources().getString(R.string.share_diss));

        }

        return null;
    }

    /**
     * Empty in this class. It is public and not final, so a subclass can supply the action run for
     * COMMENT_REPORT_OTHER before the interaction ends.
     */
    public void handleCommentAction() {
    }

    /**
     * 分享
     *
     * @param itemType 分享类型
     */
    public void handleItemType(int itemType) {
        // Several platform methods start an image load and return at once. This means
        // onShareItemSelected below can fire before the platform app opens, and before any
        // failure-driven onShareFinished.
        switch (itemType) {
            case WECHAT:
            case WECHAT_ALT:
                shareWechat();
                break;
            case MOMENTS:
            case MOMENTS_ALT:
                shareWechatMoments();
                break;
            case WEIBO:
                shareWeibo();
                break;
            case QQ:
                shareQq();
                break;
            case QZONE:
                shareQzone();
                break;
            case COPY_LINK:
                copyShareLink();
                break;
            // Runs the overridable hook first, then ends the interaction. The type still reaches
            // the listener through onShareItemSelected afterwards.
            case COMMENT_REPORT_OTHER:
                handleCommentAction();
                if (shareListener != null) {
                    shareListener.onShareFinished();
                }
                break;

            // These types do nothing here beyond onShareFinished. Their id reaches the listener
            // only through the onShareItemSelected call after the switch.
            case COMMENT_DELETE:
            case COMMENT:
            case COMMENT_REPORT_USER:
            case DOWNLOAD_NORMAL:
            case DOWNLOAD_SELECTED:
            case DOWNLOADING:
            case DOWNLOAD_FORBID:
            case BIG_IMAGE:
            case PERMISSION_SETTINGS:
                if (shareListener != null) {
                    shareListener.onShareFinished();
                }
                break;

            case FACEBOOK:
                shareFacebook();
                break;
            case TWITTER:
                shareTwitter();
                break;
            // Both save with shutDown true, so onShareFinished follows the save attempt. ALBUM
            // below passes false and therefore gets no onShareFinished from the save itself.
            case SAVE_ALBUM:
            case SAVE_IMAGE:
                saveImageAndNotify();
                break;
            case ALBUM:
                saveScreenshot(false);
                // 存入相册后不回调选中事件
                return;
            case SMS:
                shareSms();
                break;

            case DISS:  // 不感兴趣
                this.selectDissItem();
                break;
            case COMMENT_REPORT:  // 举报分享项
                checkShareInfo();
                if (shareListener != null) {
                    shareListener.onShareFinished();
                }
                break;

            default:
                break;

        }
        // The listener receives this.shareInfo as it is after the platform method ran. That may be
        // a per-platform map entry rather than the ShareInfo passed to setShareInfo.
        if (shareListener != null) {
            shareListener.onShareItemSelected(itemType, this.shareInfo);
        }
    }

    /**
     * Set this before the fragment attaches, otherwise onShareInfoReady from onAttach is missed.
     */
    public void setShareListener(ShareCallback itemListener) {
        this.shareListener = itemListener;
    }

    private void checkShareInfo() {
        if (shareInfo == null) {
            return;
        }
    }


    /**
     * 设置分享信息（外部数据）
     *
     * @param shareInfo 分享信息实体
     */
    public void setShareInfo(ShareInfo shareInfo) {
        // With null input, typeList and shareInfoMap are emptied but the flag fields keep their
        // previous values, because the early return skips the copy.
        this.shareInfo = shareInfo;
        this.typeList.clear();
        this.shareInfoMap.clear();
        if (this.shareInfo == null) {
            return;
        }
        this.isShortVideo = this.shareInfo.isShortVideo;  // 小视频分享
        this.allowWxMiniApp = this.shareInfo.allowShareToWXMiniApp;  // 微信小程序分享
        this.allowQqMiniApp = this.shareInfo.allowShareToQQMiniApp;  // QQ小程序分享
        this.isVideoShare = this.shareInfo.isVideoShare;
        this.isOnlyImage = this.shareInfo.isOnlyImage;
        this.isWebShare = this.shareInfo.isWebShare;
        this.isScreenShot = this.shareInfo.isScreenShot;
        //客户端开关
        String wxVideo = ConfigUtil.getString("share_wx_video", "0");
        String qqVideo = ConfigUtil.getString("share_qq_video", "0");
        // Only the exact string "1" enables the WeChat or QQ video mini-program path. Any other
        // value, including the "0" default used when the key is absent, leaves it off.
        isWxVideoEnabled = wxVideo.equals("1");
        isQqVideoEnabled = qqVideo.equals("1");

        JsParameterShare.CustomInfo customInfo;
        // When custom info exists, typeList is built in a fixed order: Facebook, Twitter, Moments,
        // WeChat, Weibo, QQ, Qzone, SMS, taking only the platforms present. The method then
        // returns, so shareInfo.typeList and otherTypeList are ignored on this path. Each map
        // entry is built from that platform's img, title, url and desc.
        if (this.shareInfo.newShare != null && (customInfo = this.shareInfo.newShare.customInfo) != null) {
            //若存在自定义信息，则按照此顺序排
            if (customInfo.facebook != null) {
                this.typeList.add(FACEBOOK);
                this.shareInfoMap.put(FACEBOOK, new ShareInfo(this.shareInfo.newShare.customInfo.facebook.img, this.shareInfo.newShare.customInfo.facebook.title, this.shareInfo.newShare.customInfo.facebook.url, this.shareInfo.newShare.customInfo.facebook.desc));
            }

            if (this.shareInfo.newShare.customInfo.twitter != null) {
                this.typeList.add(TWITTER);
                this.shareInfoMap.put(TWITTER, new ShareInfo(this.shareInfo.newShare.customInfo.twitter.img, this.shareInfo.newShare.customInfo.twitter.title, this.shareInfo.newShare.customInfo.twitter.url, this.shareInfo.newShare.customInfo.twitter.desc));
            }

            if (this.shareInfo.newShare.customInfo.moments != null) {
                this.typeList.add(MOMENTS);
                this.shareInfoMap.put(MOMENTS, new ShareInfo(this.shareInfo.newShare.customInfo.moments.img, this.shareInfo.newShare.customInfo.moments.title, this.shareInfo.newShare.customInfo.moments.url, this.shareInfo.newShare.customInfo.moments.desc));
            }

            if (this.shareInfo.newShare.customInfo.wechat != null) {
                this.typeList.add(WECHAT);
                ShareInfo wechatShareInfo = new ShareInfo(this.shareInfo.newShare.customInfo.wechat.img, this.shareInfo.newShare.customInfo.wechat.title, this.shareInfo.newShare.customInfo.wechat.url, this.shareInfo.newShare.customInfo.wechat.desc);
                // The direct mini-program data is attached only when WeChat mini apps are allowed
                // and newShare has miniWX. Without it, the mini-program attempts in shareWechat
                // find nothing and fall through.
                if (allowWxMiniApp && shareInfo.newShare.miniWX != null) {
                    wechatShareInfo.mJsDirectShareInfo = shareInfo.mJsDirectShareInfo;
                }
                this.shareInfoMap.put(WECHAT, wechatShareInfo);

            }

            if (this.shareInfo.newShare.customInfo.weibo != null) {
                this.typeList.add(WEIBO);
                this.shareInfoMap.put(WEIBO, new ShareInfo(this.shareInfo.newShare.customInfo.weibo.img, this.shareInfo.newShare.customInfo.weibo.title, this.shareInfo.newShare.customInfo.weibo.url, this.shareInfo.newShare.customInfo.weibo.desc));
            }

            if (this.shareInfo.newShare.customInfo.qq != null) {
                this.typeList.add(QQ);
                ShareInfo shareToQQShareInfo = new ShareInfo(this.shareInfo.newShare.customInfo.qq.img, this.shareInfo.newShare.customInfo.qq.title, this.shareInfo.newShare.customInfo.qq.url, this.shareInfo.newShare.customInfo.qq.desc);
                // Same rule for QQ with miniQQ. The QZONE entry built below never receives
                // mJsDirectShareInfo.
                if (allowQqMiniApp && shareInfo.newShare.miniQQ != null) {
                    shareToQQShareInfo.mJsDirectShareInfo = shareInfo.mJsDirectShareInfo;
                }
                this.shareInfoMap.put(QQ, shareToQQShareInfo);
            }

            if (this.shareInfo.newShare.customInfo.qzone != null) {
                this.typeList.add(QZONE);
                this.shareInfoMap.put(QZONE, new ShareInfo(this.shareInfo.newShare.customInfo.qzone.img, this.shareInfo.newShare.customInfo.qzone.title, this.shareInfo.newShare.customInfo.qzone.url, this.shareInfo.newShare.customInfo.qzone.desc));
            }

            if (this.shareInfo.newShare.customInfo.sms != null) {
                this.typeList.add(SMS);
                this.shareInfoMap.put(SMS, new ShareInfo(this.shareInfo.newShare.customInfo.sms.img, this.shareInfo.newShare.customInfo.sms.title, this.shareInfo.newShare.customInfo.sms.url, this.shareInfo.newShare.customInfo.sms.desc));
            }

            return;
        }

        //需要支持自定义分享的typeList
        //为null时走默认路线
        if ((this.shareInfo.typeList == null || this.shareInfo.typeList.length == 0) && !TextUtils.isEmpty(this.shareInfo.title)) {
            // The default list is used only when no types are given and the title is non-empty.
            // For example, a null typeList with an empty title leaves typeList empty, while
            // typeList {3} gives [QQ] whatever the title.
            this.typeList.addAll(MGShare.defaultShareTypes());
        } else {
            if (this.shareInfo.typeList != null) {
                for (int i = 0; i < this.shareInfo.typeList.length; i++) {
                    this.typeList.add(this.shareInfo.typeList[i]);
                }
            }
        }

        //需要支持自定义分享的otherTypeList
        if (this.shareInfo.otherTypeList != null) {
            // Entries are appended to whatever otherTypeList already holds, since only typeList
            // was cleared above. Each COMMENT_REPORT_OTHER occurrence triggers one
            // commentHelper.prepare() call.
            for (int i = 0; i < this.shareInfo.otherTypeList.length; i++) {
                this.otherTypeList.add(this.shareInfo.otherTypeList[i]);
                if (this.shareInfo.otherTypeList[i] == COMMENT_REPORT_OTHER) {
                    if (commentHelper != null) {
                        commentHelper.prepare();
                    }
                }
            }
        }
    }

    /**
     * A true result does nothing. A false result toasts when ShareUtil allows failure toasts, and
     * ends the interaction either way.
     */
    private void onShareResult(boolean b) {
        if (!b) {
            if (ShareUtil.isFailToastEnabled()) {
                ToastUtil.showToast(R.string.share_failed);
            }
            if (shareListener != null) {
                shareListener.onShareFinished();
            }
        }
    }

    /**
     * Requires storage permission, a live activity, a shareInfo and a non-empty img. The img check
     * applies even when the screenshot or gif URL is the one saved. The source is chosen in order:
     * screenshot URL (screenshot mode with mScreenshot set), then the gif URL, then img. The file
     * name is built from the current time. shutDown controls whether onShareFinished follows. When
     * permission is missing, nothing else happens on this call.
     */
    private void saveScreenshot(boolean shutDown) {
        if (checkStoragePermission(activity)) {
            if (this.activity != null && this.shareInfo != null && !TextUtils.isEmpty(this.shareInfo.img)) {
                String url;
                String pictureName;
                if (isScreenShot && this.shareInfo.mScreenshot != null) {
                    url = this.shareInfo.mScreenshot.url;
                    pictureName = AppContext.get().getString(R.string.screenshot_save_file_name, DateUtil.getCurrentTime(DateUtil.PATTERN_FILE_NAME));
                } else if (this.shareInfo.isGif) {
                    url = this.shareInfo.screenShotGifUrl;
                    pictureName = AppContext.get().getString(R.string.player_screen_record_tips_save_path, DateUtil.getCurrentTime(DateUtil.PATTERN_FILE_NAME));
                } else {
                    url = this.shareInfo.img;
                    pictureName = AppContext.get().getString(R.string.screenshot_save_file_name, DateUtil.getCurrentTime(DateUtil.PATTERN_FILE_NAME));
                }
                if (ImageSaveUtil.saveImage(pictureName, url)) {
                    ToastUtil.showShortToast(R.string.screenshot_save_success);
                } else {
                    ToastUtil.showToast(R.string.player_screen_record_tips_save_failed);
                }
                if (shareListener != null && shutDown) {
                    shareListener.onShareFinished();
                }
                return;
            }
            ToastUtil.showToast(R.string.player_screen_record_tips_save_failed);
        }
    }

    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * system request, whose answer arrives in the host Activity's onRequestPermissionsResult with
     * request code 19, and returns false so the caller skips the save for now.
     */
    public static boolean checkStoragePermission(Activity activity) {
        PermissionHelper permissionUtil = (PermissionHelper) PermissionProvider.get(activity, 4);
        if (permissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
        return false;
    }

    public void saveImageAndNotify() {
        saveScreenshot(true);
    }

    public void onItemClicked(ShareItem item) {
        this.handleItemType(item.type);
    }

    //短信
    public void shareSms() {
        //调系统短信
        if (shareInfoMap.containsKey(SMS)) {
            this.shareInfo = shareInfoMap.get(SMS);
        }
        // "smsto:" with no recipient opens the SMS composer. The body is desc + ":" + title + url;
        // for example, desc "D", title "T" and url "U" give "D:TU". onShareFinished follows right
        // after the launch, whatever the user then does.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", shareInfo.desc + ":" + shareInfo.title + shareInfo.url);
        IntentUtil.startActivity(activity, intent);
        if (shareListener != null) {
            shareListener.onShareFinished();
        }
    }

    /**
     * Passes no bitmap. It is used only for "qq" and "qzone", which take an icon URL instead of a
     * bitmap.
     */
    private boolean tryMiniProgramShare(String shareType, ShareInfo shareInfo) {
        return shareMiniProgramInternal(shareType, shareInfo, null);
    }

    /**
     * Returns false unless a platform is named, shareInfo exists and it carries mJsDirectShareInfo
     * with the matching mini-program block. The WeChat call uses the given bitmap. The QQ and
     * Qzone calls use an icon URL and pass 0 for QQ or 1 for Qzone, the same codes used for those
     * platforms across this file. An unknown platform returns false.
     */
    private boolean shareMiniProgramInternal(String shareType, ShareInfo shareInfo, Bitmap bitmap) {
        boolean isDirectShared = false;
        if (TextUtils.isEmpty(shareType) || shareInfo == null || shareInfo.mJsDirectShareInfo == null) {
            return isDirectShared;
        }
        switch (shareType) {
            case "wechat":
                if (shareInfo.mJsDirectShareInfo.miniWX != null) {
                    isDirectShared = ShareUtil.shareWxMiniProgramDirect(activity, shareInfo.title, shareInfo.desc,
                            shareInfo.mJsDirectShareInfo.miniWX.appId, shareInfo.mJsDirectShareInfo.miniWX.orginId,
                            shareInfo.mJsDirectShareInfo.miniWX.path, shareInfo.url, bitmap);
                }
                break;
            case "qq":
                if (shareInfo.mJsDirectShareInfo.miniQQ != null) {
                    // The icon URL falls back to shareInfo.img unless miniQQ supplies its own
                    // shareIcon. Qzone below follows the same rule with miniQQZone.
                    String iconUrl = shareInfo.img;
                    if (!TextUtils.isEmpty(shareInfo.mJsDirectShareInfo.miniQQ.shareIcon)) {
                        iconUrl = shareInfo.mJsDirectShareInfo.miniQQ.shareIcon;
                    }
                    isDirectShared = ShareUtil.shareQqMiniProgramDirect(activity, shareInfo.title, shareInfo.desc,
                            shareInfo.mJsDirectShareInfo.miniQQ.appId, shareInfo.mJsDirectShareInfo.miniQQ.orginId,
                            shareInfo.mJsDirectShareInfo.miniQQ.path, shareInfo.url, iconUrl, 0);
                }
                break;
            case "qzone":
                if (shareInfo.mJsDirectShareInfo.miniQQZone != null) {
                    String iconUrl = shareInfo.img;
                    if (!TextUtils.isEmpty(shareInfo.mJsDirectShareInfo.miniQQZone.shareIcon)) {
                        iconUrl = shareInfo.mJsDirectShareInfo.miniQQZone.shareIcon;
                    }
                    isDirectShared = ShareUtil.shareQqMiniProgramDirect(activity, shareInfo.title, shareInfo.desc,
                            shareInfo.mJsDirectShareInfo.miniQQZone.appId, shareInfo.mJsDirectShareInfo.miniQQZone.orginId,
                            shareInfo.mJsDirectShareInfo.miniQQZone.path, shareInfo.url, iconUrl, 1);
                }
        }
        return isDirectShared;
    }

    /**
     * Public entry that lets code outside this class reach the private shareWithPlatform.
     */
    public static boolean shareToPlatform(Activity activity, String sharePlatform, ShareInfo shareInfo, String url, Bitmap imgUri) {
        return shareWithPlatform(activity, sharePlatform, shareInfo, url, imgUri);
    }

    /**
     * The url argument, not shareInfo.url, is the link sent. That lets callers pass an already
     * tagged URL. The bitmap is used only by the WeChat branch, since the QQ branches send the img
     * URL. Any platform other than "wechat", "qq" or "qzone" returns false.
     */
    private static boolean shareWithPlatform(Activity activity, String sharePlatform, ShareInfo shareInfo, String url, Bitmap imgUri) {
        boolean isDirectShared = false;
        if (TextUtils.isEmpty(sharePlatform) || shareInfo == null) {
            return false;
        }
        String title = shareInfo.title;
        String desc = shareInfo.desc;
        String img = shareInfo.img;
        boolean isShortVideo = shareInfo.isShortVideo;
        String vid = shareInfo.vid;
        String clipId = shareInfo.clipId;
        String plId = shareInfo.plId;

        switch (sharePlatform) {
            case "wechat":
                // A valid configured mini program takes precedence. Otherwise a video mini program
                // is built from vid, clipId and plId.
                if (shareInfo.wxMiniProgram != null && shareInfo.wxMiniProgram.checkValid()) {
                    isDirectShared = ShareUtil.shareWxMiniProgram(activity, title, desc, url, imgUri, shareInfo.wxMiniProgram);
                } else {
                    isDirectShared = ShareUtil.shareWxVideoMiniProgram(activity, vid, clipId, plId, title,
                            desc, imgUri, url, isShortVideo);
                }
                break;
            case "qq":
                if (shareInfo.qqMiniProgram != null && shareInfo.qqMiniProgram.checkValid()) {
                    // 0 selects QQ friends here, and the Qzone branch below passes 1.
                    isDirectShared = ShareUtil.shareQqMiniProgram(activity, 0, title, desc, url, img, shareInfo.qqMiniProgram);
                } else {
                    isDirectShared = ShareUtil.shareQqVideoMiniProgram(activity, vid, clipId, plId, title, desc, img,
                            url, 0, isShortVideo);
                }
                break;
            case "qzone":
                if (shareInfo.qqMiniProgram != null && shareInfo.qqMiniProgram.checkValid()) {
                    isDirectShared = ShareUtil.shareQqMiniProgram(activity, 1, title, desc, url, img, shareInfo.qqMiniProgram);
                } else {
                    isDirectShared = ShareUtil.shareQqVideoMiniProgram(activity, vid, clipId, plId, title, desc, img,
                            url, 1, isShortVideo);
                }
                break;
        }
        return isDirectShared;

    }

    //微信好友分享
    public void shareWechat() {
        // A fresh UUID per tap is appended as the dc parameter on the non-short-video paths, so
        // each shared link carries its own id.
        String uuid = UUID.randomUUID().toString();
        if (shareInfoMap.containsKey(WECHAT)) {
            this.shareInfo = shareInfoMap.get(WECHAT);
        }
        if (this.shareInfo != null) {
            // Sharing that is not allowed ends the interaction without a toast.
            if (!this.shareInfo.isAllowShare) {
                if (this.shareListener != null) {
                    this.shareListener.onShareFinished();
                }
                return;
            } else {
                // The final false is the value used on every friend path, while the Moments paths
                // pass true. onShareFinished is sent only when ShareUtil reports failure.
                if (this.shareInfo.isGif) {
                    boolean shareResult = ShareUtil.shareWxGif(this.activity, this.shareInfo.screenShotGifUrl,false);
                    if (!shareResult && this.shareListener != null) {
                        this.shareListener.onShareFinished();
                    }
                    return;
                } else if (this.isScreenShot && this.shareInfo.mScreenshot != null) {
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.mScreenshot.path, new ImageLoader.ImageLoadCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (!ShareUtil.shareWxImage(activity, bitmap, false)) {
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(R.string.share_failed);
                            if (shareListener != null) {
                                shareListener.onShareFinished();
                            }
                        }
                    });
                    return;
                } else if (this.shareInfo.isPosterShare) {
                    if (this.activity != null && this.shareInfo.bitmapImg != null) {
                        boolean shareResult = ShareUtil.shareWxImage(activity, this.shareInfo.bitmapImg, false);
                        if (!shareResult) {
                            if (this.shareListener != null) {
                                this.shareListener.onShareFinished();
                            }
                        }

                    } else {
                        ToastUtil.showToast(R.string.share_failed);
                        if (this.shareListener != null) {
                            this.shareListener.onShareFinished();
                        }
                    }
                    return;
                } else if (shareInfo.mJsDirectShareInfo != null && shareInfo.mJsDirectShareInfo.miniWX != null && !TextUtils.isEmpty(shareInfo.mJsDirectShareInfo.miniWX.shareIcon)) {
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.mJsDirectShareInfo.miniWX.shareIcon, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                boolean shareResult = shareMiniProgramFromDialog(BaseShareDialog.this, "wechat", shareInfo, bitmap);
                                if (!shareResult && shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON_RES);

                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                boolean shareResult = shareMiniProgramFromDialog(BaseShareDialog.this, "wechat", shareInfo, decodeResource);
                                if (!shareResult && shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }
                    });
                    return;
                } else {
                    // Default branch: load img, then pick the share kind inside the callback. On
                    // load error the same choice is made with the default icon bitmap.
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                // Tracking parameters are appended using "&" when the URL already
                                // has a query, or "?" otherwise. For example, "p?id=1" becomes
                                // "p?id=1&to=wechat-f" for a short video, or "p?id=1&f=wxf&dc="
                                // plus the UUID for anything else.
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf&dc=" + uuid;
                                    }

                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf&dc=" + uuid;
                                    }
                                }
                                boolean shareResult;
                                // Precedence: the direct mini program, then the video mini
                                // program, then a video card, an image-only share, or a web card.
                                // The tagged shareUrl is used by all but the image-only share.
                                if (shareMiniProgramFromDialog(BaseShareDialog.this, "wechat", shareInfo, bitmap)) {
                                    shareResult = true;
                                } else {
                                    // The video mini program needs the video type, the remote
                                    // switch, permission for WeChat mini apps and a non-empty vid.
                                    if (isVideoShare && isWxVideoEnabled && allowWxMiniApp && !TextUtils.isEmpty(shareInfo.vid)) {
                                        shareResult = shareToPlatform(activity, "wechat", shareInfo, shareUrl, bitmap);
                                    } else if (isVideoShare) {
                                        shareResult = ShareUtil.shareWxFriendVideo(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                    } else if (isOnlyImage) {
                                        shareResult = ShareUtil.shareWxImage(activity, bitmap, false);
                                    } else {
                                        shareResult = ShareUtil.shareWxFriendWeb(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                    }
                                }
                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON_RES);

                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf&dc=" + uuid;
                                    }

                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-f";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf&dc=" + uuid;
                                    }
                                }
                                boolean shareResult;
                                if (shareMiniProgramFromDialog(BaseShareDialog.this, "wechat", shareInfo, decodeResource)) {
                                    shareResult = true;
                                } else {
                                    // Chooses between a valid configured mini program and the
                                    // video mini program in the same way shareWithPlatform does,
                                    // but with the default icon bitmap.
                                    if (isVideoShare && isWxVideoEnabled && allowWxMiniApp) {
                                        if (shareInfo.wxMiniProgram != null && shareInfo.wxMiniProgram.checkValid()) {
                                            shareResult = ShareUtil.shareWxMiniProgram(activity, shareInfo.title, shareInfo.desc, shareUrl, decodeResource, shareInfo.wxMiniProgram);
                                        } else {
                                            shareResult = ShareUtil.shareWxVideoMiniProgram(activity, shareInfo.vid, shareInfo.clipId, shareInfo.plId, shareInfo.title,
                                                    shareInfo.desc, decodeResource, shareUrl, isShortVideo);
                                        }
                                    } else if (isVideoShare) {
                                        shareResult = ShareUtil.shareWxFriendVideo(activity, shareInfo.title, shareInfo.desc, decodeResource, shareUrl);
                                    } else if (isOnlyImage) {
                                        shareResult = ShareUtil.shareWxImage(activity, decodeResource, false);
                                    } else {
                                        shareResult = ShareUtil.shareWxFriendWeb(activity, shareInfo.title, shareInfo.desc, decodeResource, shareUrl);
                                    }
                                }
                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }
                    });
                    return;
                }
            }
        } else {
            ToastUtil.showToast(R.string.share_failed);
            if (this.shareListener != null) {
                this.shareListener.onShareFinished();
            }
            return;
        }
    }

    //微信朋友圈分享
    public void shareWechatMoments() {
        // Moments follows the WeChat friend flow, except that it has no mini-program branches and
        // passes true to shareWxImage.
        final String uuid = UUID.randomUUID().toString();
        if (shareInfoMap.containsKey(MOMENTS)) {
            this.shareInfo = shareInfoMap.get(MOMENTS);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.shareListener != null) {
                    this.shareListener.onShareFinished();
                }
                return;
            } else {
                if (this.shareInfo.isGif) {
                    // The gif branch loads a bitmap from the gif URL and posts a timeline video
                    // card with the untagged shareInfo.url. On load error, the toast and
                    // onShareFinished happen only when a listener is set.
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.screenShotGifUrl, new ImageLoader.ImageLoadCallback<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (!ShareUtil.shareWxTimelineVideo(activity, shareInfo.title, shareInfo.desc, bitmap, shareInfo.url)) {
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (shareListener != null) {
                                ToastUtil.showToast(R.string.share_failed);
                                shareListener.onShareFinished();
                            }
                        }
                    });

                    return;
                } else if (this.isScreenShot && this.shareInfo.mScreenshot != null) {
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.mScreenshot.path, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (!ShareUtil.shareWxImage(activity, bitmap, true)) {
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(R.string.share_failed);
                            if (shareListener != null) {
                                shareListener.onShareFinished();
                            }
                        }
                    });
                    return;
                } else if (this.shareInfo.isPosterShare) {
                    if (this.activity == null || this.shareInfo.bitmapImg == null) {
                        ToastUtil.showToast(R.string.share_failed);
                        if (this.shareListener != null) {
                            this.shareListener.onShareFinished();
                        }
                        return;
                    }
                    // Unlike the friend path, a missing activity or bitmap is checked first and
                    // ends the interaction before any share call.
                    boolean shareResult = ShareUtil.shareWxImage(activity, this.shareInfo.bitmapImg, true);
                    if (!shareResult) {
                        if (this.shareListener != null) {
                            this.shareListener.onShareFinished();
                        }
                        return;
                    }
                    return;
                } else {
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        // Short videos are tagged "wechat-m" for Moments. Other
                                        // content gets the same f=wxf tag that friend shares use.
                                        shareUrl = shareInfo.url + "&to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf&dc=" + uuid;
                                    }

                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf&dc=" + uuid;
                                    }
                                }
                                boolean shareResult = false;
                                if (isVideoShare) {
                                    shareResult = ShareUtil.shareWxTimelineVideo(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                } else if (isOnlyImage) {
                                    shareResult = ShareUtil.shareWxImage(activity, bitmap, true);
                                } else {
                                    shareResult = ShareUtil.shareWxTimelineWeb(activity, shareInfo.title, shareInfo.desc, bitmap, shareUrl);
                                }

                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON_RES);

                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wxf&dc=" + uuid;
                                    }
                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=wechat-m";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wxf&dc=" + uuid;
                                    }
                                }
                                boolean shareResult = false;
                                if (isVideoShare) {
                                    shareResult = ShareUtil.shareWxTimelineVideo(activity, shareInfo.title, shareInfo.desc, decodeResource, shareUrl);
                                } else if (isOnlyImage) {
                                    shareResult = ShareUtil.shareWxImage(activity, decodeResource, true);
                                } else {
                                    shareResult = ShareUtil.shareWxTimelineWeb(activity, shareInfo.title, shareInfo.desc, decodeResource, shareUrl);
                                }

                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }
                    });
                    return;
                }
            }
        } else {
            ToastUtil.showToast(R.string.share_failed);
            if (this.shareListener != null) {
                this.shareListener.onShareFinished();
            }
            return;
        }
    }

    //QQ分享
    public void shareQq() {
        // The QQ flow checks up front that activity, url and title are present. The order is:
        // direct mini program, video mini program, screenshot, gif, poster, then a loaded img.
        // Failures go through onShareResult, so the failure toast depends on ShareUtil's setting.
        final String uuid = UUID.randomUUID().toString();
        if (shareInfoMap.containsKey(QQ)) {
            this.shareInfo = shareInfoMap.get(QQ);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.shareListener != null) {
                    this.shareListener.onShareFinished();
                }
                return;
            } else {

                // A missing activity ends here silently, with no toast and no listener call.
                if (this.activity == null) {
                    return;
                }
                if (TextUtils.isEmpty(this.shareInfo.url) || TextUtils.isEmpty(this.shareInfo.title)) {
                    ToastUtil.showToast(R.string.share_failed);
                    if (this.shareListener != null) {
                        this.shareListener.onShareFinished();
                    }
                    return;
                }
                // Declared final so the poster Runnable can capture it. Tagging follows the WeChat
                // rule with "qq-f" for short videos and "f=qq" otherwise.
                final String shareUrl;
                if (shareInfo.url.contains("?")) {
                    if (isShortVideo) {
                        shareUrl = shareInfo.url + "&to=qq-f";
                    } else {
                        shareUrl = shareInfo.url + "&f=qq&dc=" + uuid;
                    }

                } else {
                    //当url地址后面有参数时，就不能继续追加问号以及参数
                    if (isShortVideo) {
                        shareUrl = shareInfo.url + "?to=qq-f";
                    } else {
                        shareUrl = shareInfo.url + "?f=qq&dc=" + uuid;
                    }
                }
                if (tryMiniProgramShare("qq", shareInfo)) {
                    return;
                }
                // The QQ video mini program needs the video type, the QQ remote switch, permission
                // for QQ mini apps and a non-empty vid. No bitmap is needed because the QQ branch
                // sends the img URL.
                if (isVideoShare && isQqVideoEnabled && allowQqMiniApp && !TextUtils.isEmpty(shareInfo.vid)) {
                    boolean shareResult = shareWithPlatform(activity, "qq", shareInfo, shareUrl, null);
                    onShareResult(shareResult);
                } else {
                    // The screenshot is shared from its local file path with mode 0, so no image
                    // load is needed.
                    if (isScreenShot && shareInfo.mScreenshot != null) {
                        boolean shareResult = ShareUtil.shareQqImage(this.activity, shareInfo.title, shareInfo.desc, shareInfo.mScreenshot.path, shareUrl, 0);
                        onShareResult(shareResult);
                        return;
                    }
                    if (this.shareInfo.isGif) {
                        boolean shareResult = ShareUtil.shareQqGif(this.activity, this.shareInfo.screenShotGifUrl, 0);
                        onShareResult(shareResult);
                        return;
                    } else if (this.shareInfo.isPosterShare) {

                        // Writing the poster bitmap to a file is handed to ThreadManager. The
                        // result is reported through notifyShareResult from inside the Runnable.
                        // The file gets a millisecond-stamped name in a "files/qqshots" folder
                        // beside the app storage directory.
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (shareInfo.bitmapImg != null) {
                                    String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
                                    String dirPath = StorageUtil.getStorageDir(AppContext.get()).getParent() + "/files/qqshots";
                                    File file = BitmapUtil.saveBitmap(shareInfo.bitmapImg, dirPath, fileName);
                                    if (file != null) {
                                        String filePath = file.getAbsolutePath();
                                        boolean shareResult = ShareUtil.shareQqImage(activity, shareInfo.title, shareInfo.desc, filePath, shareUrl, 0);
                                        notifyShareResult(BaseShareDialog.this, shareResult);
                                    } else {
                                        notifyShareResult(BaseShareDialog.this, false);
                                    }
                                } else {
                                    notifyShareResult(BaseShareDialog.this, false);
                                }
                            }
                        });
                        return;
                    } else if (!TextUtils.isEmpty(this.shareInfo.img)) {

                        // Loads with the fragment's getContext() rather than the AppContext used
                        // on other branches. QqImageCallback and QqSaveTask continue the flow from
                        // here.
                        ImageLoader.loadBitmap(getContext(), this.shareInfo.img, new QqImageCallback(this, shareUrl));

                        return;
                    } else {
                        LogUtils.log("mgshare", "缺少img参数");
                        onShareResult(false);
                        return;
                    }
                }
            }
        } else {
            // A null shareInfo is reported through onShareResult, so whether a toast appears
            // depends on ShareUtil, unlike the WeChat and Weibo methods, which always toast.
            onShareResult(false);
            return;
        }
    }

    //QQ空间分享
    public void shareQzone() {
        // Mirrors shareQq with Qzone's mode 1 and the "f=qz" tag. Short videos still get the
        // "to=qq-f" tag.
        final String uuid = UUID.randomUUID().toString();
        if (shareInfoMap.containsKey(QZONE)) {
            this.shareInfo = shareInfoMap.get(QZONE);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.shareListener != null) {
                    this.shareListener.onShareFinished();
                }
                return;
            } else {

                if (this.activity == null) {
                    return;
                }
                if (TextUtils.isEmpty(this.shareInfo.url) || TextUtils.isEmpty(this.shareInfo.title)) {
                    ToastUtil.showToast(R.string.share_failed);
                    if (this.shareListener != null) {
                        this.shareListener.onShareFinished();
                    }
                    return;
                }

                final String shareUrl;
                if (shareInfo.url.contains("?")) {
                    if (isShortVideo) {
                        shareUrl = shareInfo.url + "&to=qq-f";
                    } else {
                        shareUrl = shareInfo.url + "&f=qz&dc=" + uuid;
                    }

                } else {
                    //当url地址后面有参数时，就不能继续追加问号以及参数
                    if (isShortVideo) {
                        shareUrl = shareInfo.url + "?to=qq-f";
                    } else {
                        shareUrl = shareInfo.url + "?f=qz&dc=" + uuid;
                    }
                }
                // A QZONE map entry built from custom info never carries mJsDirectShareInfo. This
                // attempt can therefore succeed only when no such entry replaced the original
                // ShareInfo.
                if (tryMiniProgramShare("qzone", shareInfo)) {
                    return;
                }
                if (isVideoShare && isQqVideoEnabled && allowQqMiniApp && !TextUtils.isEmpty(shareInfo.vid)) {
                    boolean shareResult = shareWithPlatform(activity, "qzone", shareInfo, shareUrl, null);
                    onShareResult(shareResult);
                } else {
                    if (isScreenShot && shareInfo.mScreenshot != null) {
                        boolean shareResult = ShareUtil.shareQqImage(this.activity, shareInfo.title, shareInfo.desc, shareInfo.mScreenshot.path, shareUrl, 1);
                        onShareResult(shareResult);
                        return;
                    }
                    if (this.shareInfo.isGif) {
                        boolean shareResult = ShareUtil.shareQqGif(this.activity, this.shareInfo.screenShotGifUrl, 1);
                        onShareResult(shareResult);
                        return;
                    } else if (this.shareInfo.isPosterShare) {
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (shareInfo.bitmapImg != null) {
                                    String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
                                    String dirPath = StorageUtil.getStorageDir(AppContext.get()).getParent() + "/files/qqshots";
                                    File file = BitmapUtil.saveBitmap(shareInfo.bitmapImg, dirPath, fileName);
                                    if (file != null) {
                                        String filePath = file.getAbsolutePath();
                                        boolean shareResult = ShareUtil.shareQqImage(activity, shareInfo.title, shareInfo.desc, filePath, shareUrl, 1);
                                        notifyShareResult(BaseShareDialog.this, shareResult);
                                    } else {
                                        notifyShareResult(BaseShareDialog.this, false);
                                    }
                                } else {
                                    notifyShareResult(BaseShareDialog.this, false);
                                }
                            }
                        });
                        return;
                    } else if (!TextUtils.isEmpty(this.shareInfo.img)) {

                        // The UUID is passed along as well, because QzoneSaveTask appends it to
                        // the link.
                        ImageLoader.loadBitmap(getContext(), this.shareInfo.img, new QzoneImageCallback(this, shareUrl, uuid));

                        return;
                    } else {
                        LogUtils.log("mgshare", "缺少img参数");
                        onShareResult(false);
                        return;
                    }
                }
            }
        } else {
            onShareResult(false);
            return;
        }
    }

    //微博分享
    public void shareWeibo() {
        // Branch order for Weibo: screenshot, then any non-empty gif URL, then poster, then the
        // loaded img. Every branch that reaches ShareUtil tags the link with "weibo" for short
        // videos or "f=wb" plus the UUID otherwise.
        final String uuid = UUID.randomUUID().toString();
        if (shareInfoMap.containsKey(WEIBO)) {
            this.shareInfo = shareInfoMap.get(WEIBO);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.shareListener != null) {
                    this.shareListener.onShareFinished();
                }
                return;
            } else {

                if (this.isScreenShot && this.shareInfo.mScreenshot != null) {
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.mScreenshot.path, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=weibo";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wb&dc=" + uuid;
                                    }

                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=weibo";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wb&dc=" + uuid;
                                    }
                                }

                                boolean shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, ShareUtil.buildWeiboText(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, bitmap);
                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // The failure toast and onShareFinished happen only when a listener is
                            // set.
                            if (shareListener != null) {
                                ToastUtil.showShortToast(R.string.share_failed);
                                shareListener.onShareFinished();
                            }
                        }
                    });
                    return;
                } else if (!TextUtils.isEmpty(this.shareInfo.screenShotGifUrl)) {
                    if (this.activity == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(this.shareInfo.url)) {
                        ToastUtil.showToast(R.string.share_failed);
                        if (this.shareListener != null) {
                            this.shareListener.onShareFinished();
                        }
                        return;
                    }
                    String shareUrl = null;
                    if (shareInfo.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = shareInfo.url + "&to=weibo";
                        } else {
                            shareUrl = shareInfo.url + "&f=wb&dc=" + uuid;
                        }

                    } else {
                        //当url地址后面有参数时，就不能继续追加问号以及参数
                        if (isShortVideo) {
                            shareUrl = shareInfo.url + "?to=weibo";
                        } else {
                            shareUrl = shareInfo.url + "?f=wb&dc=" + uuid;
                        }
                    }

                    boolean shareResult = ShareUtil.shareWeiboGif(activity, shareInfo.title, ShareUtil.buildWeiboText(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, shareInfo.screenShotGifUrl);
                    if (!shareResult) {
                        if (shareListener != null) {
                            shareListener.onShareFinished();
                        }
                    }
                    return;
                } else if (this.shareInfo.isPosterShare) {
                    if (this.activity == null) {
                        return;
                    }
                    // Poster sharing requires url, title and the bitmap, and is done at once
                    // without an image load.
                    if (TextUtils.isEmpty(this.shareInfo.url) || TextUtils.isEmpty(this.shareInfo.title) || this.shareInfo.bitmapImg == null) {
                        ToastUtil.showToast(R.string.share_failed);
                        if (this.shareListener != null) {
                            this.shareListener.onShareFinished();
                        }
                        return;
                    }
                    String shareUrl = null;
                    if (shareInfo.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = shareInfo.url + "&to=weibo";
                        } else {
                            shareUrl = shareInfo.url + "&f=wb&dc=" + uuid;
                        }

                    } else {
                        //当url地址后面有参数时，就不能继续追加问号以及参数
                        if (isShortVideo) {
                            shareUrl = shareInfo.url + "?to=weibo";
                        } else {
                            shareUrl = shareInfo.url + "?f=wb&dc=" + uuid;
                        }
                    }

                    boolean shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, ShareUtil.buildWeiboText(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, shareInfo.bitmapImg);
                    if (!shareResult) {
                        if (this.shareListener != null) {
                            this.shareListener.onShareFinished();
                        }
                        return;
                    }
                    return;
                } else {
                    ImageLoader.loadBitmap(AppContext.get(), shareInfo.img, new ImageLoader.ImageLoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (activity == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=weibo";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wb&dc=" + uuid;
                                    }

                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=weibo";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wb&dc=" + uuid;
                                    }
                                }

                                boolean shareResult = false;
                                // Text choice: VOD videos send title + " " + shareUrl, image-only
                                // shares send just the title, and anything else uses
                                // buildWeiboText.
                                if (shareInfo.isVodVideoShare) {
                                    shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, shareInfo.title + " " + shareUrl, shareUrl, bitmap);
                                } else if (isOnlyImage) {
                                    shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, shareInfo.title, shareUrl, bitmap);
                                } else {
                                    shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, ShareUtil.buildWeiboText(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, bitmap);
                                }
                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (activity == null) {
                                return;
                            }
                            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), MGShare.DEFAULT_ICON_RES);


                            if (!TextUtils.isEmpty(shareInfo.url) && !TextUtils.isEmpty(shareInfo.title)) {
                                String shareUrl = null;
                                if (shareInfo.url.contains("?")) {
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "&to=weibo";
                                    } else {
                                        shareUrl = shareInfo.url + "&f=wb&dc=" + uuid;
                                    }

                                } else {
                                    //当url地址后面有参数时，就不能继续追加问号以及参数
                                    if (isShortVideo) {
                                        shareUrl = shareInfo.url + "?to=weibo";
                                    } else {
                                        shareUrl = shareInfo.url + "?f=wb&dc=" + uuid;
                                    }
                                }

                                boolean shareResult = false;
                                if (shareInfo.isVodVideoShare) {
                                    shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, shareInfo.title + " " + shareUrl, shareUrl, decodeResource);
                                } else if (isOnlyImage) {
                                    // When the image fails to load on an image-only share, the
                                    // default icon is posted with empty title, text and link.
                                    shareResult = ShareUtil.shareWeibo(activity, "", "", "", decodeResource);
                                } else {
                                    shareResult = ShareUtil.shareWeibo(activity, shareInfo.title, ShareUtil.buildWeiboText(shareInfo.title, shareInfo.desc, shareUrl), shareUrl, decodeResource);
                                }
                                if (!shareResult) {
                                    if (shareListener != null) {
                                        shareListener.onShareFinished();
                                    }
                                }
                            } else {
                                ToastUtil.showToast(R.string.share_failed);
                                if (shareListener != null) {
                                    shareListener.onShareFinished();
                                }
                            }
                        }
                    });
                    return;
                }
            }
        } else {
            ToastUtil.showToast(R.string.share_failed);
            if (this.shareListener != null) {
                this.shareListener.onShareFinished();
            }
            return;
        }
    }

    //facebook分享
    public void shareFacebook() {
        // No listener callback is sent on any path. A share that is not allowed, or a missing
        // activity, ends silently, and only a null shareInfo shows a toast.
        if (shareInfoMap.containsKey(FACEBOOK)) {
            this.shareInfo = shareInfoMap.get(FACEBOOK);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                return;
            } else {

                if (this.activity == null) {
                    return;
                }
                ShareUtil.shareFacebook(this.activity, this.shareInfo.title, shareInfo.url, this.shareInfo.img);
            }
        } else {
            ToastUtil.showToast(R.string.share_failed);
        }
    }

    //twitter分享
    public void shareTwitter() {
        // Same flow as shareFacebook, calling the Twitter share instead.
        if (shareInfoMap.containsKey(TWITTER)) {
            this.shareInfo = shareInfoMap.get(TWITTER);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                return;
            } else {

                if (this.activity == null) {
                    return;
                }
                ShareUtil.shareTwitter(this.activity, this.shareInfo.title, shareInfo.url, this.shareInfo.img);
            }
        } else {
            ToastUtil.showToast(R.string.share_failed);
        }
    }

    //复制播放地址
    public void copyShareLink() {
        if (shareInfoMap.containsKey(COPY_LINK)) {
            this.shareInfo = shareInfoMap.get(COPY_LINK);
        }
        if (this.shareInfo != null) {
            if (!this.shareInfo.isAllowShare) {
                if (this.shareListener != null) {
                    this.shareListener.onShareFinished();
                }
                return;
            } else {
                // The raw shareInfo.url is copied, without the tracking parameters that the
                // platform shares add.
                if (ClipboardUtil.copyText(activity, shareInfo.url)) {
                    ToastUtil.showToast(R.string.share_copy_link_success);
                } else {
                    ToastUtil.showToast(R.string.share_copy_link_failed);
                }
            }
        }
        // Reached after a copy attempt and also when shareInfo is null. In the null case the
        // interaction ends with no toast.
        if (this.shareListener != null) {
            this.shareListener.onShareFinished();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*======================= Static to Instance =======================*/

    public static void notifyShareResult(BaseShareDialog dialog, boolean result) {
        dialog.onShareResult(result);
    }

    /**
     * Gives anonymous callbacks and outside callers access to the private shareMiniProgramInternal
     * for a given dialog.
     */
    public static boolean shareMiniProgramFromDialog(BaseShareDialog dialog, String type, ShareInfo info, Bitmap bitmap) {
        return dialog.shareMiniProgramInternal(type, info, bitmap);
    }
}
