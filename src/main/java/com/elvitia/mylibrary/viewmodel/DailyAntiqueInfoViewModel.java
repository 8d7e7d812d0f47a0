/*
 * Loads one daily antique entry by collection date and publishes it under DATA_KEY, then turns its
 * list image into a share poster and hands that poster to the share dialog. shareAntique starts
 * sharing by loading the bitmap asynchronously. createSharePoster scales that bitmap to screen
 * width and appends a footer with a logo, a shortened caption and a QR code. shareBitmap then
 * wraps the result in a poster-only ShareInfo. saveImage is separate: it downloads any image URL
 * into the gallery under a timestamp file name and reports the outcome with a toast.
 */
package com.elvitia.mylibrary.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.api.ApiUrls;

import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.dialog.DailyAntiqueShareDialog;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

import app.common.GalleryImageUtils;
import app.common.ImageLoader2;
import app.gamecenter.QrCodeGenerator;
import app.common.ToastUtils;

import intent.IntentData;

import app.share4.ShareDelegate;

import app.common.task.TaskRequestBuilder;

import app.util.BitmapFileUtil;
import app.util.ScreenUtil;

import appcontext.AppContext;

public class DailyAntiqueInfoViewModel extends BaseViewModel {
    /**
     * Key under which requestDailyAntique posts the loaded entry from onSuccess, or null from
     * onResult.
     */
    public static final String DATA_KEY = "KEY_DATA";

    /**
     * Last entry set by requestDailyAntique; it mirrors the value posted under DATA_KEY.
     */
    public DailyAntiqueListBean.ContentBean content;

    public DailyAntiqueInfoViewModel() {
    }

    /**
     * Does nothing without a task builder. collectionDate is put as given, while preview is sent
     * only when it is non-empty.
     */
    public void requestDailyAntique(TaskRequestBuilder taskStarter, String collectionDate, String preview) {
        if (taskStarter == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("collectionDate", collectionDate);
        if (!TextUtils.isEmpty(preview)) {
            params.put("preview", preview);
        }

        taskStarter.request(ApiUrls.DAILY_ANTIQUE_DETAIL, params, new ImgoHttpCallBack<DailyAntiqueListBean.ContentBean>() {
            @Override
            public void onSuccess(DailyAntiqueListBean.ContentBean contentBean) {
                putValue(DATA_KEY, contentBean);
                content = contentBean;
            }

            @Override
            public void onResult(@Nullable DailyAntiqueListBean.ContentBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                // After the base handling, clears both the posted value and the field, so
                // observers receive null for this outcome.
                super.onResult(resultData, httpStatus, code, info, e);
                putValue(DATA_KEY, null);
                content = null;
            }
        });
    }

    /**
     * The content argument is modified: an empty qrShareUrl is replaced by a fixed default before
     * the image loads, so the poster's QR code and the ShareInfo url built in shareBitmap both get
     * that default.
     */
    public void shareAntique(Activity activity, DailyAntiqueListBean.ContentBean content) {
        final DailyAntiqueListBean.ContentBean bean = content;
        // Resolved before the asynchronous load; it becomes the appName caption drawn under the
        // big logo.
        final String desc = activity.getString(R.string.daily_antique_save_desc);
        if (TextUtils.isEmpty(content.qrShareUrl)) {
            //获取不到url时，取默认值
            content.qrShareUrl = "https://www.heritage-app.example";
        }

        ImageLoader2.loadBitmap(activity, content.listImage, new ImageLoader2.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                // The callback can arrive after the activity is gone; in that case no poster is
                // built and no dialog is shown.
                if (activity.isDestroyed()) {
                    return;
                }

                Bitmap bitmap = createSharePoster(result, bean.qrShareUrl, desc);
                // createSharePoster returns its input unchanged for null or zero-size bitmaps, so
                // null here comes only from a null loaded bitmap.
                if (bitmap != null) {
                    shareBitmap(activity, bitmap, bean);
                }
            }

            // Load failures end here without a poster, a dialog or a toast.
            @Override
            public void onError() {
            }
        });

    }

    ///制作海报
    public Bitmap createSharePoster(Bitmap sourceBitmap, String qrCodeUrl, String appName) {
        // Degenerate input or a missing application context returns the source bitmap as it is,
        // without a footer.
        if (sourceBitmap == null || sourceBitmap.getWidth() == 0 || sourceBitmap.getHeight() == 0) {
            return sourceBitmap;
        }

        Context context = AppContext.getContext();

        if (context == null) {
            return sourceBitmap;
        }

        //大logo
        Bitmap bigLogo = BitmapFileUtil.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_daily_antique_big_logo),
                ScreenUtil.dipToPx(context, 75), ScreenUtil.dipToPx(context, 32));
        //mini logo
        Bitmap miniLogo = BitmapFileUtil.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_daily_antique_mini_logo),
                ScreenUtil.dipToPx(context, 15), ScreenUtil.dipToPx(context, 15));
        //底部控件的总高度
        int footerHeight = ScreenUtil.dipToPx(context, 110);
        //二维码的宽度
        int qrCodeWidth = ScreenUtil.dipToPx(context, 64);
        int qrCodeLeftMargin = ScreenUtil.dipToPx(context, 23);
        //二维码与文字的间距
        int qrCodeTextRightMargin = ScreenUtil.dipToPx(context, 28);
        //大logo的左边距
        int bigLogoLeftMargin = ScreenUtil.dipToPx(context, 30);

        int bigLogoMarginTop = ScreenUtil.dipToPx(context, 26);
        int appNameTextSize = ScreenUtil.dipToPx(context, 13);

        //获取屏幕宽度
        int srcWidth = ScreenUtil.getScreenWidth2(context);
        //根据宽度将图片缩放到对应的宽度
        float scale = srcWidth * 1.0f / sourceBitmap.getWidth();
        // Height keeps the aspect ratio. For example, a 540x360 image on a 1080 px wide screen
        // gives scale 2.0 and srcHeight 720, so the poster is 720 + footerHeight pixels tall.
        int srcHeight = (int) (sourceBitmap.getHeight() * scale);
        int appNameMarginTop = ScreenUtil.dipToPx(context, 5);

        //将源图片缩放到屏幕宽度
        Bitmap finalCircleBitmap = BitmapFileUtil.scaleBitmap(sourceBitmap, srcWidth, srcHeight);

        // The poster is filled white, so any area the combined image does not cover stays white.
        Bitmap endBitmap = Bitmap.createBitmap(srcWidth, srcHeight + footerHeight, Bitmap.Config.ARGB_8888);
        Canvas mainCanvas = new Canvas(endBitmap);
        mainCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
        mainCanvas.save();

        Bitmap footerBitmap = Bitmap.createBitmap(srcWidth, footerHeight, Bitmap.Config.ARGB_8888);
        Canvas footerCanvas = new Canvas(footerBitmap);
        footerCanvas.drawBitmap(bigLogo, bigLogoLeftMargin, bigLogoMarginTop, null);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_000000_60));
        textPaint.setTextSize(appNameTextSize);
        appName = TextUtils.isEmpty(appName) ? "" : appName;

        float nameWidth = Layout.getDesiredWidth(appName, textPaint);

        // Width left for the caption: the screen width minus the QR code, the gap before it, the
        // logo's left margin and another 15 dp.
        int staticLayoutWidth = srcWidth - qrCodeWidth - qrCodeTextRightMargin - bigLogoLeftMargin - ScreenUtil.dipToPx(context, 15);

        String appNameEms = appName;
        if (nameWidth >= staticLayoutWidth) {
            // Estimates how many characters fit by dividing the width by the average character
            // width plus half a pixel. For example, a 600 px caption of 20 characters averages 30
            // px, so a 450 px layout gives 450 / 30.5 = 14 characters, and 12 are kept before the
            // ellipsis.
            int orientEms = (int) (staticLayoutWidth / (nameWidth / appName.length() + 0.5f));
            //去掉最后两个字符
            appNameEms = appName.substring(0, orientEms - 2) + "...";
        }

        // Uses a 1.5 line spacing multiplier with no extra spacing; text still wider than
        // staticLayoutWidth wraps onto further lines.
        StaticLayout staticLayout = new StaticLayout(appNameEms, textPaint, staticLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
        footerCanvas.save();
        // Places the caption at the logo's left edge, appNameMarginTop below the bottom of the
        // logo.
        footerCanvas.translate(bigLogoLeftMargin, bigLogoMarginTop + bigLogo.getHeight() + appNameMarginTop);
        staticLayout.draw(footerCanvas);
        footerCanvas.restore();

        // Same fixed default that shareAntique uses, for callers that pass an empty URL directly.
        if (TextUtils.isEmpty(qrCodeUrl)) {
            qrCodeUrl = "https://www.heritage-app.example";
        }
        //绘制二维码
        Bitmap qrCodeBitmap = QrCodeGenerator.createQrCode(qrCodeUrl, qrCodeWidth, qrCodeWidth, miniLogo);
        // The QR code sits qrCodeLeftMargin in from the right edge and uses the same value as its
        // top offset.
        footerCanvas.drawBitmap(qrCodeBitmap, srcWidth - qrCodeLeftMargin - qrCodeWidth, qrCodeLeftMargin, null);


        // Draws the scaled image joined with the footer into the white poster; endBitmap, not the
        // combined bitmap, is returned.
        mainCanvas.drawBitmap(BitmapFileUtil.combineBitmaps(finalCircleBitmap, footerBitmap, true), 0, 0, null);
        return endBitmap;
    }

    /**
     * Builds a poster-only ShareInfo from the content's share URL, its collection name and the
     * rendered bitmap; the delegate supplies a DailyAntiqueShareDialog for the same content.
     */
    public final void shareBitmap(Activity activity, Bitmap bitmap, DailyAntiqueListBean.ContentBean content) {
        ShareInfo shareInfo = MGShare.createShareInfo(null);
        shareInfo.url = content.qrShareUrl;
        shareInfo.title = content.collectionName;
        shareInfo.bitmapImg = bitmap;
        shareInfo.isPosterShare = true;
        shareInfo.isOnlyImage = true;

        MGShare.showShareDialog(activity, shareInfo, 23, new ShareDelegate() {
            @Override
            public BaseShareDialog getDialog() {
                return new DailyAntiqueShareDialog(content);
            }
        });
    }

    /**
     * Empty URLs are ignored; the file name is fixed from the current time in milliseconds when
     * the call starts, before the download.
     */
    public void saveImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final String fileName = System.currentTimeMillis() + ".png";

        ImageLoader2.loadBitmap(AppContext.getContext(), url, new ImageLoader2.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                // A null return from saveBitmap counts as failure and shows the failure toast.
                if (GalleryImageUtils.saveBitmap(fileName, result) != null) {
                    ToastUtils.show(R.string.daily_antique_save_success);
                } else {
                    ToastUtils.show(R.string.daily_antique_save_failed);
                }
            }

            @Override
            public void onError() {
                ToastUtils.show(R.string.daily_antique_save_failed);
            }
        });
    }

    /**
     * No intent data is read.
     */
    @Override
    public void handleIntent(IntentData data) {
    }
}
