/*
 * Sends content to WeChat through the OpenSDK and reports the outcome through an app-wide
 * broadcast. Each share method wraps one media object (image, web page, mini program, video or
 * emoji) in a WXMediaMessage and passes it to sendMessage. sendMessage tags the request with a
 * transaction key and picks chat or moments from the timeline flag, so setTimeline must be called
 * before sharing. When WeChat answers, handleResponse maps the error code to 0, 1 or 2 and uses
 * the transaction key to choose the wechat or moments channel for sendShareBroadcast.
 */
package app.share.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.elvitia.share.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import appcontext.AppContext;
import app.common.ToastUtils;
import app.share5.WeChatMessage;
import app.share5.WebPageMessage;
import app.util.AppConfig;
import app.util.BitmapFileUtil;
import app.util.Logger;

import java.io.File;

public class WeChatShareHandler {
    public static final String TAG = "WXShareHandler";

    public static final int THUMB_SIZE = 150;
    /**
     * Transaction prefixes. handleResponse matches them with contains, so the time suffix added to
     * session keys does not stop a match.
     */
    public static final String TRANSACTION_SESSION = "TRANSACTION_KEY_SESSION";
    public static final String TRANSACTION_TIMELINE = "TRANSACTION_KEY_TIME_LINE";

    public Context context;
    /**
     * False by default, which sends to a single chat; true sends to moments. It is read on every
     * sendMessage, so it applies to whatever is shared next.
     */
    public boolean timeline;
    public IWXAPI api;

    public WeChatShareHandler(Context context) {
        this(context, AppConfig.getValue("weixin.apk.key"));
    }

    public WeChatShareHandler(Context context, String appId) {
        this.context = context;
        // The API is created with signature checking on (the true argument) and registered under
        // the same id before any request is sent.
        this.api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean supportsFileShare(Context context) {
        // Compares the API level reported by the installed WeChat with a fixed threshold.
        // shareImage and shareEmoji use a file URI only when this holds and the device runs
        // Android N or later.
        return api.getWXAppSupportAPI() >= 654314752;
    }

    public boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    public void setTimeline(boolean timeline) {
        this.timeline = timeline;
    }

    public void shareImage(Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        // When file sharing is available, the bitmap is written to shareData/share.png under the
        // app's external files directory, and WeChat gets a FileProvider URI with read access.
        // Otherwise the bitmap is embedded in the message.
        if (supportsFileShare(context) && isNougatOrLater()) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // Without an external files directory, nothing is saved, sent or broadcast.
            if (externalFilesDir == null) {
                return;
            }
            File file = BitmapFileUtil.saveBitmap(bitmap, externalFilesDir.getAbsolutePath() + "/shareData", "/share.png");
            String fileUri = getFileUri(context, file);
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = fileUri;
            msg.mediaObject = imageObject;

        } else {
            msg.mediaObject = new WXImageObject(bitmap);
        }
        // The thumbnail is always scaled to 150x150 with filtering, whatever the source aspect
        // ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        Logger.debug(TAG, "share thumb bytes: " + thumbBmp.getByteCount());
        sendMessage(msg);
    }

    public void shareWebpage(WebPageMessage webPageMessage) {
        // When WeChat is missing, the caller gets a toast and a result-0 broadcast on the wechat
        // channel, even if timeline was set.
        if (!isAppInstalled()) {
            ToastUtils.showToast(R.string.login_wx_not_installed);
            sendShareBroadcast("wechat", 0);
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The link comes from getExtraInfo and the title from getWebpageUrl. Title, description
        // and thumbnail are copied only when present; otherwise they are left unset.
        webpageObject.webpageUrl = webPageMessage.getExtraInfo();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObject;
        if (!TextUtils.isEmpty(webPageMessage.getWebpageUrl()))
            msg.title = webPageMessage.getWebpageUrl();
        if (!TextUtils.isEmpty(webPageMessage.getDescription()))
            msg.description = webPageMessage.getDescription();
        if (webPageMessage.getThumbData() != null)
            msg.thumbData = webPageMessage.getThumbData();
        sendMessage(msg);
    }

    public void shareMiniProgram(WeChatMessage weChatMessage) {
        if (!isAppInstalled()) {
            ToastUtils.showToast(R.string.login_wx_not_installed);
            sendShareBroadcast("wechat", 0);
            return;
        }

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = weChatMessage.getExtraInfo();
        miniProgramObject.userName = TextUtils.isEmpty(weChatMessage.miniId)? "":weChatMessage.miniId; //小程序ID
        String path = buildPath(weChatMessage);
        miniProgramObject.path = path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        miniProgramObject.miniprogramType = 0;// test program is 1, realize program is 0, see WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        if (!TextUtils.isEmpty(weChatMessage.getTitle())) {
            msg.title = weChatMessage.getTitle();
        }
        if (!TextUtils.isEmpty(weChatMessage.getDescription())) {
            msg.description = weChatMessage.getDescription();
        }
        if (weChatMessage.getThumbData() != null) {
            msg.thumbData = weChatMessage.getThumbData();
        }
        sendMessage(msg);
    }


    /**
     * Same as shareMiniProgram, but each field is passed directly and miniPath is used as given,
     * with no buildPath step.
     */
    public void shareMiniProgramRaw(String title, String description, String webPageUrl, byte[] thumbData, String miniId, String miniPath) {
        if (!isAppInstalled()) {
            ToastUtils.showToast(R.string.login_wx_not_installed);
            sendShareBroadcast("wechat", 0);
            return;
        }

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = webPageUrl;
        miniProgramObject.userName = TextUtils.isEmpty(miniId) ? "" : miniId; //小程序ID
        miniProgramObject.path = miniPath; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        miniProgramObject.miniprogramType = 0;// test program is 1, realize program is 0, see WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        if (!TextUtils.isEmpty(title)) {
            msg.title = title;
        }
        if (!TextUtils.isEmpty(description)) {
            msg.description = description;
        }
        if (thumbData != null) {
            msg.thumbData = thumbData;
        }
        sendMessage(msg);
    }

    /**
     * Builds the mini program page path from the message's scene and ids.
     *
     * @param weChatMessage
     * @return
     */
    public final String buildPath(WeChatMessage weChatMessage) {
        // Builds a relative URI with no scheme or host, so the result is a path followed by an
        // encoded query. Scene 3 returns appId as the raw path with no query. With url 42, scene 2
        // gives ?id=42&cxid=pltfaphone. Any other scene with a non-empty getPath p gives
        // ?plId=p&id=42&cxid=pltfaphone. With an empty path, clipId from getMiniUserName and plId
        // from getPath are added first.
        Uri.Builder builder = new Uri.Builder();
        if (weChatMessage.scene == 3) {
            return builder.encodedPath(weChatMessage.appId).toString();
        } else if(weChatMessage.scene == 2) {
            builder.encodedPath("");
        } else if (!TextUtils.isEmpty(weChatMessage.getPath())) {
            builder.encodedPath("");
            builder.appendQueryParameter("plId", weChatMessage.getPath());
        } else {
            builder.encodedPath("");
            builder.appendQueryParameter("clipId", weChatMessage.getMiniUserName());
            builder.appendQueryParameter("plId", weChatMessage.getPath());
        }
        builder.appendQueryParameter("id", weChatMessage.getUrl());
        builder.appendQueryParameter("cxid", "pltfaphone");
        return builder.toString();
    }

    public void shareVideo(WeChatMessage weChatMessage) {
        if (!isAppInstalled()) {
            ToastUtils.showToast(R.string.login_wx_not_installed);
            sendShareBroadcast("wechat", 0);
            return;
        }
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = weChatMessage.getExtraInfo();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = videoObject;
        if (!TextUtils.isEmpty(weChatMessage.getTitle())) {
            msg.title = weChatMessage.getTitle();
        }
        if (!TextUtils.isEmpty(weChatMessage.getDescription())) {
            msg.description = weChatMessage.getDescription();
        }
        if (weChatMessage.getThumbData() != null)
            msg.thumbData =weChatMessage.getThumbData();
        sendMessage(msg);
    }

    public boolean shareEmoji(WeChatMessage weChatMessage) {
        if (!isAppInstalled()) {
            ToastUtils.showToast(R.string.login_wx_not_installed);
            sendShareBroadcast("wechat", 0);
            return false;
        }
        String localPath = weChatMessage.getLocalPath();
        // Under the same conditions as shareImage, the local path is replaced by a FileProvider
        // URI, which is null when the file does not exist.
        if (supportsFileShare(context) && isNougatOrLater()) {
            File file = new File(localPath);
            localPath = getFileUri(context, file);
        }

        WXEmojiObject wxEmojiObject = new WXEmojiObject();
        wxEmojiObject.emojiPath = localPath;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxEmojiObject);
        wxMediaMessage.thumbData = weChatMessage.getThumbData();
        // A sent request returns true at once. If sending fails, the result is still true unless
        // the local file exceeds the byte threshold, which shows the too-large toast and returns
        // false. The only other false result comes from the not-installed check.
        if (sendMessage(wxMediaMessage))
            return true;
        if (TextUtils.isEmpty(weChatMessage.getLocalPath())) {
            return true;
        }
        // sending failed: report an emoji file that exceeds the size limit
        if (getFileSize(weChatMessage.getLocalPath()) > 10485800L) {
            ToastUtils.showToast(R.string.gif_too_large);
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for an empty path or a missing file, so those never trip the emoji size check.
     */
    public long getFileSize(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return 0;
        }
        long size = 0;
        File file = new File(localPath);
        if (file.exists()) {
            size = file.length();
        }
        return size;
    }

    /**
     * Builds a content URI through the app's FileProvider, whose authority is the package name
     * plus .fileprovider, and grants the WeChat package read access so it can open the file.
     * Returns null for a null or missing file. getUriForFile throws if the file lies outside the
     * provider's configured paths.
     */
    public final String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            String authority = AppContext.get().getPackageName() + ".fileprovider";
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } else {
            return null;
        }
    }

    /**
     * Broadcasts the share result.
     *
     * @param shareType
     * @param shareResult
     */
    public static void sendShareBroadcast(String shareType, int shareResult) {
        // Sent through the application context, so receivers anywhere in the app can read the
        // channel name and the result code.
        Intent intent = new Intent("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        intent.putExtra("extra_mgtv_share_channel", shareType);
        intent.putExtra("extra_mgtv_share_result", shareResult);
        AppContext.get().sendBroadcast(intent);
    }


    /**
     * Handles a WeChat call-back with {@link BaseResp} result
     *
     * @param baseResp
     */
    public static void handleResponse(BaseResp baseResp) {
        // 0: failed, 1: successful, 2: cancelled
        int shareResult = 0;
        // Any other code, such as an auth denial, leaves the result at 0.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                shareResult = 1;
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareResult = 2;
                break;

            case BaseResp.ErrCode.ERR_SENT_FAILED:
                shareResult = 0;
                break;
        }

        // A response with no transaction, or with one matching neither prefix, produces no
        // broadcast.
        if (!TextUtils.isEmpty(baseResp.transaction)) {
            if (baseResp.transaction.contains(TRANSACTION_SESSION)) {
                sendShareBroadcast("wechat", shareResult);
            } else if (baseResp.transaction.contains(TRANSACTION_TIMELINE)) {
                sendShareBroadcast("moments", shareResult);
            }
        }
    }

    public final boolean sendMessage(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Since + binds tighter than ?:, only the session key gets the millisecond suffix and the
        // timeline key is sent bare. Both still match the contains checks in handleResponse.
        req.transaction = timeline ? TRANSACTION_TIMELINE : TRANSACTION_SESSION + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Returns whatever sendReq reports; shareEmoji is the one share method here that acts on
        // it.
        return api.sendReq(req);
    }
}
