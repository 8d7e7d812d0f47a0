/*
 * Saves images to the gallery and shares content to social apps on request from Flutter. The
 * action is chosen by the integer "type" in a Map argument, and the other string entries supply
 * the content. Image paths are decoded or copied to the gallery synchronously. A WeChat webpage
 * share with an iconUrl finishes later, in an ImageLoader2 callback. The DMFlutterActivity given
 * at construction is the context for every share and image load.
 */
package flutter.channel;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velrelor.shanhai.flutter.DMFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import app.common.GalleryImageUtils;
import app.common.ImageLoader2;
import app.common.TimeUtils2;
import app.common.ToastUtils;
import app.share5.ShareHelper;

/**
 * @Description 分享功能
 */
public class ShareHandler  implements FlutterMethodHandler {

    /**
     * 保存图片
     */
    public static final int TYPE_SAVE_IMAGE = 1;
    /**
     * 微信
     */
    public static final int TYPE_SHARE_WECHAT = 2;
    /**
     * 朋友圈
     */
    public static final int TYPE_SHARE_WECHAT_MOMENTS = 3;
    /**
     * 　qq
     */
    public static final int TYPE_SHARE_QQ = 4;
    /**
     * 　qq空间
     */
    public static final int TYPE_SHARE_QZONE = 5;

    /**
     * Kept for the handler's lifetime and used as the context for every share and load, including
     * the asynchronous bitmap callbacks.
     */
    public DMFlutterActivity activity;

    public ShareHandler(DMFlutterActivity activity) {
        this.activity = activity;
    }
    /**
     * Resolves a content Uri to a file by querying its MediaStore DATA column and reading the
     * first row. Returns null when the resolver gives no cursor or the path in that row is null.
     */
    public final File getFileFromUri(Context context, Uri uri) {
        // 检查Uri是否具有文件路径
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String filePath = null;

        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the DATA
            // column; inside onMethodCall, that becomes an error reply.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }

        if (filePath != null) {
            // 如果Uri包含文件路径，则可以将其转换为File对象
            return new File(filePath);
        }
        return null;
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Catches everything, including failed casts below, and replies with an error.
        try{
            if (call.arguments instanceof Map) {
                Map<String, Object> params = (Map<String, Object>) call.arguments;
                String filePath = (String) params.get("filePath");
                String title = (String) params.get("title");
                String desc = (String) params.get("desc");
                String url = (String) params.get("url");
                String icon = (String) params.get("icon");
                String iconUrl = (String) params.get("iconUrl");
                // The type must arrive as an Integer. A missing type fails to unbox with a
                // NullPointerException, and a Long fails the cast with a ClassCastException; both
                // are caught below. A type outside 1 to 5 matches no branch and does nothing.
                int type = (int) params.get("type");
                if (type == TYPE_SAVE_IMAGE) {
                    // The gallery file name is the current millisecond time plus ".jpg", so two
                    // saves in the same millisecond get the same name. The toast shows the boolean
                    // outcome.
                    boolean success = GalleryImageUtils.copyFileToGallery(TimeUtils2.currentTimeMillis() + ".jpg", filePath);
                    ToastUtils.show(success ? "保存成功" : "保存失败");
                } else if (type == TYPE_SHARE_WECHAT) {
                    // Without filePath a webpage is shared. With iconUrl, the share waits for the
                    // bitmap load; if the load fails, it is shared without the icon.
                    if (TextUtils.isEmpty(filePath)) {
                        if(TextUtils.isEmpty(iconUrl)){
                            ShareHelper.shareWxWebpageToSession(activity,title, desc,null, url);
                        }else{
                            ImageLoader2.loadBitmap(activity, iconUrl, new ImageLoader2.ResultCallback<Bitmap>() {
                                @Override
                                public void onSuccess(Bitmap resource) {
                                    ShareHelper.shareWxWebpageToSession(ShareHandler.this.activity, title, desc, resource, url);
                                }
                                @Override
                                public void onError() {
                                    ShareHelper.shareWxWebpageToSession(ShareHandler.this.activity, title, desc, null, url);
                                }
                            });
                        }
                    } else {
                        // The image is decoded from filePath on this thread. The Moments branch
                        // makes the same call but passes true instead of false.
                        ShareHelper.shareWxImage(activity,BitmapFactory.decodeFile(filePath),false);
                    }
                } else if (type == TYPE_SHARE_WECHAT_MOMENTS) {
                    if (TextUtils.isEmpty(filePath)) {
                        if(TextUtils.isEmpty(iconUrl)){
                            ShareHelper.shareWxWebpageToMoments(activity, title, desc,null, url);
                        }else {
                            ImageLoader2.loadBitmap(activity, iconUrl, new ImageLoader2.ResultCallback<Bitmap>() {
                                @Override
                                public void onSuccess(Bitmap resource) {
                                    ShareHelper.shareWxWebpageToMoments(ShareHandler.this.activity, title, desc, resource, url);
                                }
                                @Override
                                public void onError() {
                                    ShareHelper.shareWxWebpageToMoments(ShareHandler.this.activity, title, desc, null, url);
                                }
                            });
                        }
                    } else {
                        ShareHelper.shareWxImage(activity, BitmapFactory.decodeFile(filePath),true);
                    }
                } else if (type == TYPE_SHARE_QQ) {
                    // Each QQ share gets a fresh random UUID as dc, appended with f=qq, using &
                    // when the url already has a query and ? otherwise. Example: url "p?x=1"
                    // becomes "p?x=1&f=qq&dc=" plus the UUID, and url "p" becomes "p?f=qq&dc="
                    // plus the UUID. An empty or null url gives "".
                    String dc = UUID.randomUUID().toString();
                    String shareUrl = !TextUtils.isEmpty(url) ? (url.contains("?") ? (url + "&f=qq&dc=" + dc) : (url + "?f=qq&dc=" + dc)) : "";
                    if (TextUtils.isEmpty(filePath)) {
                        ShareHelper.shareQqAudio(activity, title, desc, iconUrl, shareUrl, 0);
                    } else {
                        // With a file, the image is first saved to the gallery. getFileFromUri
                        // then turns the returned Uri back into a filesystem path, and that path
                        // is what shareQqMessage receives.
                        Uri uri = GalleryImageUtils.saveFileFromPath(TimeUtils2.currentTimeMillis() + ".jpg", filePath);
                        ShareHelper.shareQqMessage(this.activity,title,desc,getFileFromUri(activity,uri).getAbsolutePath(),shareUrl,0);
                    }
                }else if (type == TYPE_SHARE_QZONE) {
                    // Qzone reuses the QQ url tagging, including f=qq. It joins title, desc and
                    // the tagged url into one text through ShareHelper.joinLines, with a null or
                    // empty title or desc replaced by "".
                    String dc = UUID.randomUUID().toString();
                    String shareUrl = !TextUtils.isEmpty(url) ? (url.contains("?") ? (url + "&f=qq&dc=" + dc) : (url + "?f=qq&dc=" + dc)) : "";
                    String shareText = ShareHelper.joinLines(
                                TextUtils.isEmpty(title) ? "" : title,
                                TextUtils.isEmpty(desc) ? "" : desc,
                                shareUrl
                        );
                    if (TextUtils.isEmpty(filePath)) {
                        // Without a file, the url is passed separately and the local path in icon
                        // is decoded as the image. BitmapFactory.decodeFile returns null for a
                        // missing or undecodable path.
                        ShareHelper.shareWithProvider(activity, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(shareText) ? "" : shareText, shareUrl,BitmapFactory.decodeFile(icon));
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        // With a file, the bitmap comes from filePath and an empty url is passed,
                        // so the url appears only inside shareText.
                        ShareHelper.shareWithProvider(activity, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(shareText) ? "" : shareText, "", bitmap);
                    }
                }

            } else {
                // Share branches answer nothing unless they throw.
                result.error("INVALID_ARGUMENT", "Expected Map but got: " + call.arguments, null);
            }
        }catch (Exception e){
            result.error("SHARE_ERROR", e.getMessage(), null);
        }

    }


    /**
     * Starts an ImageLoader2 bitmap load for avatar, with callbacks that do nothing on success or
     * on error.
     */
    public final void preloadImage(Context context, String avatar) {
        ImageLoader2.loadBitmap(context, avatar, new ImageLoader2.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap resource) {
            }
            @Override
            public void onError() {
            }
        });
    }
}
