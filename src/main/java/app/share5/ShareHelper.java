/*
 * Static entry points that pass share requests to WeChat, QQ and several in-app share managers.
 * Most of them return false when rejected early and true once the request is handed off. The
 * WeChat methods share one lazily built WeChatShareHandler and an IWXAPI that is registered once.
 * Each checks installation, fills a WeChatMessage or WebPageMessage, sets timeline or session,
 * then calls the handler. The QQ methods build a fresh QqShare per call and keep its listener in
 * qqListener for getQqListener. When the target app is missing, a broadcast on ACTION_SHARE_RESULT
 * names the channel, and compressBitmap with its shrink loops keeps mini program thumbnails under
 * 128 KiB.
 */
package app.share5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.elvitia.share.R;
import com.elvitia.share.bean.MiniBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;

import app.util.AppConfig;
import app.util.AppUtils;
import app.util.BitmapFileUtil;

import java.io.ByteArrayOutputStream;

import app.common.ToastUtils;
import app.share.QqShare;
import app.share.wechat.WeChatShareHandler;
import app.share2.ShareManager;
import app.update2.UpdateHelper;
import app.link.LinkShareManager;
import appcontext.AppContext;

public class ShareHelper {

    // Twitter 上传成功广播
    public static final String ACTION_TWEET_UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    // Twitter 上传失败广播
    public static final String ACTION_TWEET_UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
    // Twitter 编辑取消广播
    public static final String ACTION_TWEET_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";

    public static final String WX_VIDEO_SHARE = "share_wx_video";
    public static final String QQ_VIDEO_SHARE = "share_qq_video";

    /**
     * Action and extra keys of the broadcast built in broadcastShareResult; the channel extra
     * carries one of the CHANNEL_ values or the literal "qq".
     */
    public static final String ACTION_SHARE_RESULT = "com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION";
    public static final String EXTRA_SHARE_CHANNEL = "extra_mgtv_share_channel";
    public static final String EXTRA_SHARE_RESULT = "extra_mgtv_share_result";

    public static final String EMPTY = "";

    /**
     * These names serve both as broadcast channel values and as switch keys in appendShareParam.
     */
    public static final String CHANNEL_QZONE = "qzone";
    public static final String CHANNEL_WECHAT = "wechat";
    public static final String CHANNEL_MOMENTS = "moments";
    public static final String CHANNEL_WEIBO = "weibo";
    public static final String CHANNEL_FACEBOOK = "facebook";
    public static final String CHANNEL_TWITTER = "twitter";
    public static final String CHANNEL_FANTUAN = "fantuan";
    public static final String CHANNEL_POSTER = "poster";
    public static final String CHANNEL_COPY_LINK = "copyLink";

    public static final int SHARE_RESULT_SUCCESS = 0;
    public static final int SHARE_RESULT_FAILURE = 1;
    public static final int SHARE_RESULT_CANCEL = 2;


    /**
     * Static state shared by every call with no locking: weChatShare is created on the first
     * WeChat share from an application context and then reused, and wxApi is created and
     * registered once inside checkWxInstalled.
     */
    public static WeChatShareHandler weChatShare;
    /**
     * qqShare is replaced by each QQ share call, and qqListener holds that instance's listener;
     * releaseQqShare drops qqShare but leaves qqListener pointing at the old listener.
     */
    public static QqShare qqShare;
    public static IWXAPI wxApi;
    public static IUiListener qqListener;
    public static boolean qqShareInProgress = false;

    /**
     * 以换行拼接三个字符串
     *
     * @param s1
     * @param s2
     * @param s3
     * @return
     */
    public static String joinLines(String s1, String s2, String s3) {
        // Plain concatenation, so a null part becomes the text null; for example "a", null, "c"
        // gives "a\nnull\nc".
        return s1 + "\n" + s2 + "\n" + s3;
    }

    public static boolean isMainThread() {
        // True only when the calling thread is the one behind the main Looper; showToast uses this
        // to decide whether it must post to the UI thread.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    public static boolean isQqInstalled() {
        // Uses the app-wide context from AppContext rather than a caller's, so the QQ methods can
        // check before touching their Activity.
        return AppUtils.isInstalled(AppContext.getContext(), "com.tencent.mobileqq");
    }

    /**
     * 分享文本类型
     *
     * @param activity
     * @param shareText
     * @return
     */
    public static boolean shareText(Activity activity, String shareText) {
        // The text goes to UpdateHelper's prompt, and true is returned without any result from it.
        UpdateHelper.getInstance().showPrompt(activity, shareText);
        return true;
    }

    /**
     * 分享链接
     *
     * @param activity
     * @param shareTitle
     * @param shareText
     * @param shareLink
     * @return
     */
    public static boolean shareLink(Activity activity, String shareTitle, String shareText, String shareLink) {
        // The title, text and link are passed to UpdateHelper's notice; as with shareText, the
        // return value is a fixed true.
        UpdateHelper.getInstance().showNotice(activity, shareTitle, shareText, shareLink);
        return true;
    }

    /**
     * 分享链接
     *
     * @param activity
     * @param shareTitle
     * @param shareText
     * @param shareLink
     * @return
     */
    public static boolean shareLinkWithTitle(Activity activity, String shareTitle, String shareText, String shareLink) {
        // LinkShareManager does the work; its outcome is not reported back.
        LinkShareManager.getInstance().shareLinkWithTitle(activity, shareTitle, shareText, shareLink);
        return true;
    }

    /**
     * 分享图片
     *
     * @param activity
     * @param imagePath
     * @return
     */
    public static boolean shareImage(Activity activity, String imagePath) {
        LinkShareManager.getInstance().shareImage(activity, imagePath);
        return true;
    }

    /**
     * 分享链接（带图片）
     *
     * @param activity
     * @param shareTitle
     * @param shareText
     * @param shareLink
     * @param shareImage
     * @return
     */
    public static boolean shareWithProvider(Activity activity, String shareTitle,
                                            String shareText, String shareLink, Bitmap shareImage) {
        // Unlike its neighbours, this returns ShareManager's own result, so false can come from
        // there.
        return ShareManager.getInstance().shareWeiboWithImage(activity, shareTitle, shareText, shareLink, shareImage);
    }

    /**
     * 分享链接（带图片路径）
     *
     * @param activity
     * @param shareTitle
     * @param shareText
     * @param shareLink
     * @param shareImagePath
     * @return
     */
    public static boolean shareWithProviderText(Activity activity, String shareTitle,
                                                String shareText, String shareLink, String shareImagePath) {
        return ShareManager.getInstance().shareWeiboWithImagePath(activity, shareTitle, shareText, shareLink, shareImagePath);
    }

    /**
     * 分享到朋友圈（微信分享）
     *
     * @param context
     * @param title
     * @param msg
     * @param bmp       缩略图（非必填）
     * @param imageUrl
     * @return
     */
    public static boolean shareWxLinkToMoments(Context context, String title, String msg, Bitmap bmp, String imageUrl) {
        // A null context is rejected first, because the application context taken next is needed
        // for both the SDK object and the handler.
        if (context == null) {
            return false;
        }

        // Switching to the application context keeps the cached weChatShare and wxApi from holding
        // on to an Activity.
        context = context.getApplicationContext();
        // checkWxInstalled shows the uninstall toast itself on failure but sends no broadcast;
        // only the handler check below notifies the host app.
        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        // A second installed check through the handler; this failure path both toasts and
        // broadcasts, here on the moments channel.
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);

            //没安装微信，通知主APP
            broadcastMomentsResult();
            return false;
        }
        // The moments share goes out through shareVideo, with imageUrl carried in extraInfo rather
        // than in a URL field.
        WeChatMessage message = new WeChatMessage();
        message.setTitle(title);
        message.setDescription(msg);
        message.setExtraInfo(imageUrl);
        // A recycled bitmap cannot be compressed, so thumbnail bytes are set only from a live
        // bitmap; otherwise the message has no thumbData.
        if (bmp != null && !bmp.isRecycled()) {
            message.setThumbData(BitmapFileUtil.compress(bmp, 100, false));
        }
        // Because the handler is shared, each method sets the timeline flag right before sharing
        // instead of relying on an earlier call; true targets moments.
        weChatShare.setTimeline(true);
        weChatShare.shareVideo(message);
        return true;
    }

    /**
     * 微信分享图片
     *
     * @param context
     * @param resId
     * @param timeline 是否分享到朋友圈
     * @return
     */
    public static boolean shareWxImage(Context context, Bitmap resId, boolean timeline) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();

        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            broadcastMomentsResult();
            return false;
        }
        weChatShare.setTimeline(timeline);
        // The bitmap parameter named resId is passed straight to the handler, without a null or
        // recycled check here.
        weChatShare.shareImage(resId);
        return true;
    }

    /**
     * 微信分享链接给好友
     *
     * @param context
     * @param url
     * @param title
     * @param bmp
     * @param extraInfo
     * @return
     */
    public static boolean shareWxWebpageToSession(Context context, String url, String title, Bitmap bmp, String extraInfo) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();

        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            //没安装微信，通知主APP
            broadcastWechatResult();
            return false;
        }
        WebPageMessage webpage = new WebPageMessage();
        webpage.setWebpageUrl(url);
        // The title argument fills the description field, and the page title stays unset.
        webpage.setDescription(title);
        webpage.setExtraInfo(extraInfo);
        if (bmp != null && !bmp.isRecycled()) {
            webpage.setThumbData(BitmapFileUtil.compress(bmp, 100, false));
        }
        weChatShare.setTimeline(false);
        weChatShare.shareWebpage(webpage);
        return true;
    }

    /**
     * 微信分享链接到朋友圈
     *
     * @param context
     * @param url
     * @param title
     * @param bmp
     * @param extraInfo
     * @return
     */
    public static boolean shareWxWebpageToMoments(Context context, String url, String title, Bitmap bmp, String extraInfo) {

        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();

        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            //没安装微信，通知主APP
            broadcastMomentsResult();
            return false;
        }
        WebPageMessage webpage = new WebPageMessage();
        webpage.setWebpageUrl(url);
        webpage.setDescription(title);
        webpage.setExtraInfo(extraInfo);
        if (bmp != null && !bmp.isRecycled()) {
            webpage.setThumbData(BitmapFileUtil.compress(bmp, 100, false));
        }
        weChatShare.setTimeline(true);
        weChatShare.shareWebpage(webpage);
        return true;
    }

    /**
     * 微信分享给好友
     *
     * @param context
     * @param title
     * @param msg
     * @param bmp
     * @param extraInfo
     */
    public static boolean shareWxLinkToSession(Context context, String title, String msg, Bitmap bmp, String extraInfo) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();

        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            //没安装微信，通知主APP
            broadcastWechatResult();
            return false;
        }
        WeChatMessage message = new WeChatMessage();
        message.setTitle(title);
        message.setDescription(msg);
        message.setExtraInfo(extraInfo);
        // The raw bitmap is stored even if it is null or recycled, while the compressed bytes are
        // added only for a live bitmap.
        message.setThumbBitmap(bmp);
        if (bmp != null && !bmp.isRecycled()) {
            message.setThumbData(BitmapFileUtil.compress(bmp, 100, false));
        }
        weChatShare.setTimeline(false);
        weChatShare.shareVideo(message);
        return true;
    }

    /**
     * 微信分享小程序
     *
     * @param context
     * @param title
     * @param msg         分享描述
     * @param url         分享链接
     * @param bitmap      缩略图
     * @param miniMessage 小程序信息
     * @return
     */
    public static boolean shareWxMiniProgram(@NonNull Context context, String title, String msg, String url, Bitmap bitmap, @NonNull MiniBean miniMessage) {
        // The @NonNull marks are not enforced at runtime, so nulls are checked here;
        // MiniBean.checkValid decides whether the mini program data can be used.
        if (context == null || miniMessage == null || !miniMessage.checkValid()) {
            //无效小程序信息
            return false;
        }

        context = context.getApplicationContext();
        byte[] imageByte = null;
        WeChatShareHandler weChatShare;
        // 指定了其他 appId 时使用独立的分享实例
        if (!TextUtils.equals(AppConfig.getConfig("weixin.apk.key"), miniMessage.appId) && !TextUtils.isEmpty(miniMessage.appId)) {
            weChatShare = new WeChatShareHandler(context, miniMessage.appId);
        } else {
            if (ShareHelper.weChatShare == null) {
                ShareHelper.weChatShare = new WeChatShareHandler(context);
            }
            weChatShare = ShareHelper.weChatShare;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            // Shrinks the longer side from 500 down in steps of 50 until the PNG is under 131072
            // bytes (128 KiB): at most ten tries, at 500, 450 and so on down to 50. If none fits,
            // imageByte stays null and the share goes out without a thumbnail.
            for (int maxSize = 500; maxSize > 0; maxSize -= 50) {
                byte[] compressed = compressBitmap(bitmap, maxSize);
                if (compressed != null && compressed.length < 131072) {
                    imageByte = compressed;
                    break;
                }
            }
        }
        weChatShare.setTimeline(false);
        // The mini program is identified by MiniBean's orginId and path rather than by fields on a
        // message object.
        weChatShare.shareMiniProgramRaw(title, msg, url, imageByte, miniMessage.orginId, miniMessage.path);
        return true;
    }

    /**
     * 微信分享小程序
     *
     * @param context
     * @param url                小程序封面分享的链接
     * @param miniUserName       小程序id
     * @param miniPath           小程序页面的path
     * @param title
     * @param shareText
     * @param thumb              小程序缩略图
     * @param extraInfo
     * @param session
     * @return
     */
    public static boolean shareWxMessage(
            Context context, String url, String miniUserName, String miniPath,
            String title, String shareText, Bitmap thumb, String extraInfo,
            boolean session) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();

        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            //没安装微信，通知主APP
            broadcastWechatResult();
            return false;
        }

        WeChatMessage message = new WeChatMessage();
        message.setTitle(title);
        message.setDescription(shareText);
        message.setExtraInfo(extraInfo);
        message.setUrl(url); //网页链接
        message.setMiniUserName(miniUserName);// 小程序原始id
        message.setPath(miniPath); //小程序页面路径
        // A true session flag gives scene 2 and false gives scene 1, while shareWxMiniApp uses 3.
        if (session) {
            message.scene = 2;
        } else {
            message.scene = 1;
        }

        // The same 128 KiB loop as in shareWxMiniProgram, written as do-while: ten sizes from 500
        // to 50, and thumbData stays unset if none fits.
        int byteLength = 131072;// 128K
        int maxSize = 500;
        if (thumb != null && !thumb.isRecycled()) {
            byte[] d = null;
            do {
                d = compressBitmap(thumb, maxSize);
                if (d != null && d.length < byteLength) {
                    message.setThumbData(d);
                    break;
                }
                maxSize -= 50;
            } while (maxSize > 0);
        }

        weChatShare.setTimeline(false);
        weChatShare.shareMiniProgram(message);
        return true;
    }

    /**
     * 微信分享小程序（带参跳转）
     *
     * @param context
     * @param title       标题
     * @param description 描述
     * @param wxAppId     微信appid，为空或与默认相同时使用默认实例
     * @param miniId
     * @param appId
     * @param extraInfo
     * @param imageOrUrl  缩略图，压缩后不超过128K
     * @return
     */
    public static boolean shareWxMiniApp(
            Context context, String title, String description, String wxAppId,
            String miniId, String appId, String extraInfo, Bitmap imageOrUrl
    ) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();

        WeChatShareHandler weChatShare;
        // Handler choice works as in shareWxMiniProgram but is keyed on wxAppId. This method skips
        // checkWxInstalled, yet the handler's installed check below still runs.
        if (!TextUtils.equals(AppConfig.getConfig("weixin.apk.key"), wxAppId) && !TextUtils.isEmpty(wxAppId)) {
            weChatShare = new WeChatShareHandler(context, wxAppId);
        } else {
            if (ShareHelper.weChatShare == null) {
                ShareHelper.weChatShare = new WeChatShareHandler(context);
            }
            weChatShare = ShareHelper.weChatShare;
        }

        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            //没安装微信，通知主APP
            broadcastWechatResult();
            return false;
        }
        WeChatMessage message2 = new WeChatMessage();
        message2.setTitle(title);
        message2.setDescription(description);
        message2.setExtraInfo(extraInfo);
        message2.miniId = miniId;
        message2.appId = appId;
        // Scene 3 is the value these mini app shares use, for both WeChat here and QQ in
        // shareQqMiniApp.
        message2.scene = 3;

        int maxSize = 500;
        byte[] thumb = null;
        if (imageOrUrl != null && !imageOrUrl.isRecycled()) {
            do {
                thumb = compressBitmap(imageOrUrl, maxSize);
                if (thumb != null && thumb.length < 131072) {
                    message2.setThumbData(thumb);
                    break;
                }
                maxSize -= 50;
            } while (maxSize > 0);
        }

        weChatShare.setTimeline(false);
        weChatShare.shareMiniProgram(message2);
        return true;
    }

    /**
     * 微信分享本地文件
     *
     * @param context
     * @param path
     * @param timeline
     */
    public static boolean shareWxLocalImage(Context context, String path, boolean timeline) {
        if (context == null) {
            return false;
        }

        context = context.getApplicationContext();

        if (!checkWxInstalled(context)) {
            return false;
        }
        if (weChatShare == null) {
            weChatShare = new WeChatShareHandler(context);
        }
        if (!weChatShare.isAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            //没安装微信，通知主APP
            broadcastWechatResult();
            return false;
        }
        WeChatMessage message = new WeChatMessage();
        message.setLocalPath(path);
        // decodeFile loads the whole image at full size and returns null if the file cannot be
        // decoded; in that case the thumbnail bitmap is null and no thumbnail bytes are set.
        Bitmap thumb = BitmapFactory.decodeFile(path);
        message.setThumbBitmap(thumb);
        if (thumb != null && !thumb.isRecycled()) {
            message.setThumbData(BitmapFileUtil.compress(thumb, 100, false));
        }
        weChatShare.setTimeline(timeline);
        // Returns the handler's own result from shareEmoji instead of a fixed true.
        return weChatShare.shareEmoji(message);
    }


    /**
     * The activity is only used when called off the main thread, so a null activity is tolerated
     * only for main-thread calls.
     */
    public static void showToast(final Activity activity, @StringRes final int msg) {
        if (isMainThread()) {
            ToastUtils.show(msg);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * Scales the image so its longer side is at most maxSize, keeping the aspect ratio with
     * integer division, then encodes it as PNG; Android ignores the quality argument for PNG, so
     * only the dimensions change the size. Example: 1000x800 at 500 gives 500x400, and 1000x333
     * gives 500x166.
     */
    public static byte[] compressBitmap(Bitmap thumb, int maxSize) {
        byte[] result;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int height = thumb.getHeight();
        int width = thumb.getWidth();
        int realWidth;
        int realHeight;
        // With unchanged dimensions createScaledBitmap may return the source bitmap itself, which
        // is why the recycle below is guarded by an identity check.
        Bitmap resizeThumb = Bitmap.createScaledBitmap(thumb, width, height, false);
        int rtWidth = Math.max(height, width);
        // A square image takes the else branch, and both sides become maxSize.
        if (rtWidth > maxSize) {
            if (height > width) {
                realWidth = width * maxSize / height;
                realHeight = maxSize;
            } else {
                realWidth = maxSize;
                realHeight = height * maxSize / width;
            }
            resizeThumb = Bitmap.createScaledBitmap(resizeThumb, realWidth, realHeight, false);
        }
        resizeThumb.compress(Bitmap.CompressFormat.PNG, 100, bo);
        // The caller's bitmap must stay usable, so only a scaled copy is recycled.
        if (resizeThumb != thumb) {
            BitmapFileUtil.recycle(resizeThumb);
        }
        result = bo.toByteArray();

        // Closing a ByteArrayOutputStream has no effect on data already copied out, so the result
        // is unaffected by anything thrown here.
        try {
            bo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null or empty originUrl is returned as it is, and a channel the switch does not list also
     * gets the URL back unchanged.
     */
    public static String appendShareParam(String shareType, String originUrl, String timestamp) {
        if (TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }

        switch (shareType) {
            case CHANNEL_WEIBO:
                if (originUrl.contains("?")) {
                    originUrl = originUrl + EMPTY + timestamp;
                } else {
                    originUrl = originUrl + EMPTY + timestamp;
                }
                break;
            case CHANNEL_QZONE:
                if (originUrl.contains("?")) {
                    originUrl = originUrl + EMPTY + timestamp;
                } else {
                    originUrl = originUrl + EMPTY + timestamp;
                }
                break;
            case "qq":
                if (originUrl.contains("?")) {
                    originUrl = originUrl + EMPTY + timestamp;
                } else {
                    originUrl = originUrl + EMPTY + timestamp;
                }
                break;
            case CHANNEL_WECHAT:
                if (originUrl.contains("?")) {
                    originUrl = originUrl + EMPTY + timestamp;
                } else {
                    originUrl = originUrl + EMPTY + timestamp;
                }
                break;
            case CHANNEL_MOMENTS:
                if (originUrl.contains("?")) {
                    originUrl = originUrl + EMPTY + timestamp;
                } else {
                    originUrl = originUrl + EMPTY + timestamp;
                }
                break;
            case CHANNEL_TWITTER:
            case CHANNEL_FACEBOOK:
                if (originUrl.contains("?")) {
                    originUrl = originUrl + EMPTY + timestamp;
                } else {
                    originUrl = originUrl + EMPTY + timestamp;
                }
                break;
        }

        return originUrl;
    }

    /**
     * Only ever moves the flag to true; repeat calls change nothing.
     */
    public static void markQqShareStarted() {
        if (qqShareInProgress) {
            return;
        }
        qqShareInProgress = true;
    }

    /**
     * 是否安装微信
     *
     * @param context
     * @return
     */
    public static boolean checkWxInstalled(Context context) {
        // Created with the weixin.apk.key config value and registered on the first call only;
        // later calls reuse it whatever context they pass.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, AppConfig.getConfig("weixin.apk.key"), true);
            wxApi.registerApp(AppConfig.getConfig("weixin.apk.key"));
        }
        // Shows the uninstall toast itself, so callers return false at this point without showing
        // another message.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            ToastUtils.show(R.string.login_wx_uninstall);
            return false;
        }
        return true;
    }

    /**
     * Releases and drops the current QqShare, so the next QQ share builds a new one.
     */
    public static void releaseQqShare() {
        if (qqShare != null) {
            qqShare.release();
            qqShare = null;
        }
    }

    public static void broadcastQqResult(int shareChannel) {
        // Channel 1 maps to qzone and any other value to qq; for example 0 broadcasts "qq". The QQ
        // methods pass their shareChannel through here when QQ is missing.
        String channel = shareChannel == 1 ? CHANNEL_QZONE : "qq";
        broadcastShareResult(channel, 0);
    }

    public static void broadcastMomentsResult() {
        broadcastShareResult(CHANNEL_MOMENTS, 0);
    }

    public static void broadcastWechatResult() {
        broadcastShareResult(CHANNEL_WECHAT, 0);
    }

    /**
     * Does nothing when AppContext has no context. It uses a plain sendBroadcast, so any receiver
     * registered for ACTION_SHARE_RESULT receives the channel and result extras.
     */
    public static void broadcastShareResult(String channel, int result) {
        Context context = AppContext.getContext();
        if (context != null) {
            Intent intent = new Intent(ACTION_SHARE_RESULT);
            intent.putExtra(EXTRA_SHARE_CHANNEL, channel);
            intent.putExtra(EXTRA_SHARE_RESULT, result);
            context.sendBroadcast(intent);
        }
    }


    /**
     * QQ分享本地图片
     *
     * @param activity
     * @param imagePath
     * @param shareChannel
     * @return
     */
    public static boolean shareQqImage(Activity activity, String imagePath, int shareChannel) {
        // The installed check runs before the path check, so the host app is notified even when
        // the path is also empty; an empty path alone returns false with no toast or broadcast.
        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        // Each call binds a new QqShare to this activity with the chosen channel, replacing the
        // previous static instance.
        qqShare = new QqShare(activity);
        qqShare.setShareChannel(shareChannel);
        WeChatMessage message = new WeChatMessage();
        message.setLocalPath(imagePath);
        qqShare.shareLocalImage(message);
        // Stored after the share starts so callers can fetch this share's listener later through
        // getQqListener.
        qqListener = qqShare.getUiListener();
        return true;
    }

    /**
     * QQ分享图文（本地图片）
     *
     * @param activity
     * @param title
     * @param summary
     * @param imagePath
     * @param videoUrl
     * @param shareChannel
     * @return
     */
    public static boolean shareQqMessage(Activity activity, String title, String summary,
                                         String imagePath, String videoUrl, int shareChannel) {
        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        qqShare = new QqShare(activity);
        qqShare.setShareChannel(shareChannel);
        WeChatMessage message = new WeChatMessage();
        message.setTitle(title);
        message.setDescription(summary);
        message.setLocalPath(imagePath);
        // The video URL is carried in extraInfo, next to the local image path.
        message.setExtraInfo(videoUrl);
        qqShare.shareLocalImage(message);
        qqListener = qqShare.getUiListener();
        return true;
    }

    /**
     * QQ分享小程序
     *
     * @param activity
     * @param shareChannel
     * @param title
     * @param summary
     * @param targetUrl
     * @param imageUrl
     * @param miniMessage  小程序信息
     * @return
     */
    public static boolean shareQqMiniProgram(Activity activity, int shareChannel, String title, String summary, String targetUrl, String imageUrl, @NonNull MiniBean miniMessage) {
        // The mini program data is checked before QQ is, so invalid data returns false with no
        // toast or broadcast.
        if (miniMessage == null || !miniMessage.checkValid()) {
            //无效小程序信息
            return false;
        }

        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        qqShare = new QqShare(activity);
        qqShare.setShareChannel(shareChannel);
        // QqShare receives these fields directly, plus MiniBean's orginId and path, with no
        // message object.
        qqShare.shareNewsFields(title, summary, targetUrl, imageUrl, miniMessage.orginId, miniMessage.path);
        qqListener = qqShare.getUiListener();

        return true;
    }

    /**
     * QQ分享小程序
     *
     * @param activity
     * @param title
     * @param summary
     * @param fileData     为空时使用默认实例
     * @param miniId
     * @param appId
     * @param extrainfo
     * @param targetUrl
     * @param shareChannel
     * @return
     */
    public static boolean shareQqMiniApp(Activity activity,
                                         String title, String summary, String fileData, String miniId,
                                         String appId, String extrainfo, String targetUrl, int shareChannel) {
        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }

        // Empty fileData selects the one-argument QqShare constructor; any other value goes to the
        // two-argument one.
        if (TextUtils.isEmpty(fileData)) {
            qqShare = new QqShare(activity);
        } else {
            qqShare = new QqShare(activity, fileData);
        }

        qqShare.setShareChannel(shareChannel);
        WeChatMessage message2 = new WeChatMessage();
        message2.appId = appId;
        message2.miniId = miniId;
        message2.setTitle(title);
        message2.setDescription(summary);
        message2.setImageUrl(targetUrl);
        message2.setExtraInfo(extrainfo);
        message2.scene = 3;
        qqShare.shareMiniProgram(message2);
        qqListener = qqShare.getUiListener();
        return true;
    }

    /**
     * QQ分享小程序文章
     *
     * @param activity
     * @param url
     * @param miniUserName
     * @param path
     * @param title
     * @param msg
     * @param targetUrl
     * @param fileData
     * @param shareChannel
     * @param session
     * @return
     */
    public static boolean shareQqArticle(Activity activity,
                                         String url, String miniUserName, String path,
                                         String title, String msg, String targetUrl,
                                         String fileData, int shareChannel, boolean session) {
        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        qqShare = new QqShare(activity);
        qqShare.setShareChannel(shareChannel);
        WeChatMessage message2 = new WeChatMessage();
        message2.setUrl(url);
        message2.setMiniUserName(miniUserName);
        message2.setPath(path);
        message2.setTitle(title);
        message2.setDescription(msg);
        message2.setImageUrl(targetUrl);
        message2.setExtraInfo(fileData);
        // Same mapping as shareWxMessage: a true session flag gives scene 2, false gives 1.
        if (session) {
            message2.scene = 2;
        } else {
            message2.scene = 1;
        }
        qqShare.shareMiniProgram(message2);
        qqListener = qqShare.getUiListener();
        return true;
    }

    /**
     * QQ分享音频
     *
     * @param activity
     * @param title
     * @param singer
     * @param coverUrl
     * @param audioUrl
     * @param shareChannel
     * @return
     */
    public static boolean shareQqAudio(Activity activity,
                                       String title, String singer, String coverUrl, String audioUrl, int shareChannel) {
        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        qqShare = new QqShare(activity);
        qqShare.setShareChannel(shareChannel);
        WeChatMessage message = new WeChatMessage();
        message.setTitle(title);
        // The singer fills the description and the audio URL fills extraInfo, and the share is
        // sent through shareNews.
        message.setDescription(singer);
        message.setImageUrl(coverUrl);
        message.setExtraInfo(audioUrl);
        qqShare.shareNews(message);
        qqListener = qqShare.getUiListener();
        return true;
    }

    /**
     * 分享Qq图片url
     *
     * @param activity
     * @param title
     * @param content    描述
     * @param imageUrl
     * @param fileData
     * @param shareChannel QQ/QZone
     */
    public static boolean shareQqImageUrl(Activity activity,
                                          String title, String content, String imageUrl, String fileData, int shareChannel) {
        if (!isQqInstalled()) {
            showToast(activity, R.string.login_qq_uninstall);
            broadcastQqResult(shareChannel);
            return false;
        }
        // Unlike a missing QQ, an empty imageUrl fails quietly, with no toast or broadcast.
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        qqShare = new QqShare(activity);
        qqShare.setShareChannel(shareChannel);
        WeChatMessage message = new WeChatMessage();
        message.setTitle(title);
        message.setDescription(content);
        message.setImageUrl(imageUrl);
        message.setExtraInfo(fileData);
        qqShare.shareImageUrl(message);
        qqListener = qqShare.getUiListener();
        return true;
    }

    /**
     * Returns the listener of the latest QQ share, or null before the first one.
     */
    public static IUiListener getQqListener() {
        return qqListener;
    }
}
