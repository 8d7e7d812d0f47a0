/*
 * Turns a daily-antique image into a shareable poster, or saves the image to the gallery.
 * shareDailyAntique loads the image and center-crops it with cropCenter. composeShareBitmap then
 * stacks it over a white band holding a logo, a shortened description and a QR code for the share
 * link, and shareImage passes the poster to MGShare with a DailyAntiqueShareDialog. saveImage
 * loads the image, crops it to screen size and writes a PNG named by the current time, with a
 * toast for the outcome. Images load asynchronously, so cropping, composing and saving all run
 * inside the loader's callbacks.
 */
package com.elvitia.mylibrary.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.dialog.DailyAntiqueShareDialog;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

import app.util.BitmapFileUtil;
import app.util.ScreenUtil;

import app.common.GalleryImageUtils;
import app.common.ImageLoader2;
import app.gamecenter.QrCodeGenerator;
import app.common.ToastUtils;

import appcontext.AppContext;

import app.share4.ShareDelegate;

import intent.IntentData;

public class DailyAntiqueInfoV2ViewModel extends BaseViewModel {

    @Override
    public void handleIntent(IntentData intentData) {

    }

    /**
     * Crops the largest centered region with the output's aspect ratio, then scales it to
     * outWidth. For a 1000x1000 source and a 375x812 output, outRatio is about 0.462, so cropWidth
     * is 462, x is 269 and the scale is about 0.81, giving roughly 375x812. Null input gives null,
     * a non-positive size returns the source unchanged, and any Throwable returns the source as it
     * was.
     */
    public static Bitmap cropCenter(Bitmap srcBitmap, int outWidth, int outHeight) {
        try {
            if (srcBitmap == null) return null;
            int srcWidth = srcBitmap.getWidth();
            int srcHeight = srcBitmap.getHeight();

            if (outWidth > 0 && outHeight > 0) {
                // 中心裁剪，保纵横比，不略缩放 X，Y 轴
                int x, y;     // 裁剪位置，偏移量
                int cropWidth = srcWidth;   // 裁切区域宽度
                int cropHeight = srcHeight; // 裁切区域高度

                float srcRatio = ((float) srcWidth) / srcHeight;
                float outRatio = ((float) outWidth) / outHeight;

                // A source wider than the target keeps its full height and trims equal strips from
                // left and right; otherwise it keeps its full width and trims top and bottom.
                if (srcRatio > outRatio) {
                    cropWidth = Math.round(srcHeight * outRatio);
                    x = (srcWidth - cropWidth) / 2;
                    y = 0;
                } else {
                    cropHeight = Math.round(srcWidth / outRatio);
                    x = 0;
                    y = (srcHeight - cropHeight) / 2;
                }
                // 缩放目标大小，保持不变形
                float scaleRatio = ((float) outWidth) / cropWidth;
                Matrix matrix = new Matrix();
                // The same factor is used on both axes; because the crop has the output's ratio,
                // the height lands on outHeight up to rounding.
                matrix.postScale(scaleRatio, scaleRatio);

                srcBitmap = Bitmap.createBitmap(srcBitmap, x, y, cropWidth, cropHeight, matrix, true);
            }
            return srcBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    public void shareDailyAntique(final Activity activity, final DailyAntiqueListBean.ContentBean bean) {
        final String saveDesc = activity.getString(R.string.daily_antique_save_desc);
        // An empty share URL is replaced on the bean itself, so shareImage later reads the same
        // fallback address.
        if (TextUtils.isEmpty(bean.qrShareUrl)) {
            bean.qrShareUrl = "https://www.app-site.example";
        }
        ImageLoader2.loadBitmap(activity, bean.listImage, new ImageLoader2.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap originBitmap) {
                // The loader can call back after the activity is gone; in that case nothing is
                // composed or shown.
                if (activity.isDestroyed()) {
                    return;
                }
                // The image is cropped to a 375x812 dip frame before the poster is composed.
                originBitmap = cropCenter(originBitmap, ScreenUtil.dipToPx(AppContext.getContext(), 375.0F), ScreenUtil.dipToPx(AppContext.getContext(), 812.0F));
                final Bitmap sharePoster = composeShareBitmap(originBitmap, bean.qrShareUrl, saveDesc);
                // composeShareBitmap returns null only for a null input, which happens when
                // cropCenter received a null bitmap.
                if (sharePoster != null) {
                    shareImage(activity, sharePoster, bean);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void saveImage(String img) {
        if (TextUtils.isEmpty(img)) return;
        // The file name comes from the time saveImage is called, not from when the bitmap arrives.
        final String fileName = System.currentTimeMillis() + ".png";
        ImageLoader2.loadBitmap(AppContext.getContext(), img, new ImageLoader2.ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The target height is getScreenHeight2's value plus the status bar height.
                bitmap =
                        cropCenter(bitmap, ScreenUtil.getScreenWidth2(AppContext.getContext()), ScreenUtil.getScreenHeight2(AppContext.getContext()) + ScreenUtil.getStatusBarHeight(AppContext.getContext()));
                // A null result from GalleryImageUtils.saveBitmap counts as a failed save.
                if (GalleryImageUtils.saveBitmap(fileName, bitmap) != null) {
                    ToastUtils.showMessageRes(R.string.daily_antique_save_success);
                } else {
                    ToastUtils.showMessageRes(R.string.daily_antique_save_failed);
                }
            }

            @Override
            public void onError() {
                ToastUtils.showMessageRes(R.string.daily_antique_save_failed);
            }
        });
    }

    public final void shareImage(final Activity activity, Bitmap bitmap, final DailyAntiqueListBean.ContentBean bean) {

        ShareInfo shareInfo = MGShare.createShareInfo(null);
        shareInfo.url = bean.qrShareUrl;
        shareInfo.title = bean.collectionName;
        shareInfo.bitmapImg = bitmap;
        shareInfo.isPosterShare = true;
        shareInfo.isOnlyImage = true;
        // The ShareDelegate gives MGShare a DailyAntiqueShareDialog built from the same bean as
        // the dialog to show.
        MGShare.showShareDialog(activity, shareInfo, 23, new ShareDelegate() {
            @Override
            public BaseShareDialog getDialog() {
                return new DailyAntiqueShareDialog(bean);
            }
        });
    }

    /**
     * Returns the input unchanged when it is null or zero-sized or there is no app context;
     * otherwise it returns a new bitmap as wide as the screen and as tall as the scaled image plus
     * 110 dip.
     */
    public final Bitmap composeShareBitmap(Bitmap originBitmap, String link, String des) {
        if (originBitmap == null || originBitmap.getWidth() == 0 || originBitmap.getHeight() == 0)
            return originBitmap;
        Context context = AppContext.getContext();
        if (context == null) return originBitmap;
        Bitmap bitmapBigLogo =
                BitmapFileUtil.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_daily_antique_big_logo), ScreenUtil.dipToPx(context, 75.0F),
                        ScreenUtil.dipToPx(context, 32.0F));
        Bitmap bitmapMiniLogo =
                BitmapFileUtil.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_daily_antique_mini_logo), ScreenUtil.dipToPx(context, 15.0F),
                        ScreenUtil.dipToPx(context, 15.0F));

        int bitmapWidth = ScreenUtil.getScreenWidth2(context);

        // The image is scaled to the screen width with its ratio kept, e.g. 1125x2436 on a
        // 1080-wide screen gives a ratio of 0.96 and a height of 2338.
        float scaleRatio = (1.0f * bitmapWidth) / (float) originBitmap.getWidth();
        int bitmapHeight = (int) (originBitmap.getHeight() * scaleRatio);

        int desMaxHeight = ScreenUtil.dipToPx(context, 110.0F);
        int qrCodeWidth = ScreenUtil.dipToPx(context, 64.0F);
        int qrCodeRightMargin = ScreenUtil.dipToPx(context, 23.0F);
        int desRightMargin = ScreenUtil.dipToPx(context, 28.0F);
        int desLeftMargin = ScreenUtil.dipToPx(context, 30.0F);
        int desTopMargin = ScreenUtil.dipToPx(context, 26.0F);
        int desTextSize = ScreenUtil.dipToPx(context, 13.0F);
        int desLineSpaceMargin = ScreenUtil.dipToPx(context, 5.0F);

        originBitmap = BitmapFileUtil.scaleBitmap(originBitmap, bitmapWidth, bitmapHeight);
        Bitmap retBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight + desMaxHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(retBitmap);
        // The white fill also covers the extra 110 dip band below the image.
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));
        canvas.save();

        // The 110 dip band is built on its own canvas: the big logo sits at 30 by 26 dip, the
        // description goes under it and the QR code sits at the right.
        Bitmap bottomBitmap = Bitmap.createBitmap(bitmapWidth, desMaxHeight, Bitmap.Config.ARGB_8888);
        Canvas bottomCanvas = new Canvas(bottomBitmap);
        bottomCanvas.drawBitmap(bitmapBigLogo, desLeftMargin, desTopMargin, null);

        TextPaint title_tp = new TextPaint();
        title_tp.setColor(ContextCompat.getColor(context, R.color.color_000000_60));
        title_tp.setTextSize(desTextSize);

        String description = "";
        if (!TextUtils.isEmpty(des)) {
            description = des;
        }
        float width = Layout.getDesiredWidth(des, title_tp);
        // The width left for the description is the screen width minus the 64 dip QR code, the 28
        // and 30 dip margins, and 15 dip more.
        int maxDesWidth =
                bitmapWidth - qrCodeWidth - desRightMargin - desLeftMargin - ScreenUtil.dipToPx(context, 15.0F);
        // Shorten the description so that it fits beside the QR code
        if (width >= maxDesWidth) {
            // The number of characters that fit is estimated from the average character width plus
            // 0.5, then two more are cut to make room for "...". E.g. 600 px over 40 characters is
            // 15 px each, and a 500 px limit gives 500 / 15.5 = 32 characters, so 30 are kept plus
            // "...".
            int descLength = (int) (maxDesWidth / (width / description.length() + 0.5f));
            description = description.substring(0, descLength - 2) + "...";
        }
        // StaticLayout wraps the text within maxDesWidth with 1.5x line spacing.
        StaticLayout layout =
                new StaticLayout(description, title_tp, maxDesWidth, Layout.Alignment.ALIGN_NORMAL,
                        1.5f, 0.0f, false);
        bottomCanvas.save();
        // The text starts at the left margin, below the big logo plus a 5 dip gap.
        bottomCanvas.translate(desLeftMargin, desTopMargin + bitmapBigLogo.getHeight() + desLineSpaceMargin);
        layout.draw(bottomCanvas);
        bottomCanvas.restore();

        // This is the same fallback link that shareDailyAntique uses.
        if (TextUtils.isEmpty(link)) {
            link = "https://www.app-site.example";
        }
        Bitmap qrBitmap = QrCodeGenerator.createQrCode(link, qrCodeWidth, qrCodeWidth, bitmapMiniLogo);

        // The QR code's top is set to qrCodeRightMargin, so its top and right insets are both 23
        // dip.
        bottomCanvas.drawBitmap(qrBitmap, bitmapWidth - qrCodeRightMargin - qrCodeWidth,
                qrCodeRightMargin, null);

        Bitmap composeBitmap = BitmapFileUtil.mergeBitmap(originBitmap, bottomBitmap, true);
        // The merged picture is drawn from the top-left corner, and the canvas clips anything
        // beyond retBitmap's fixed size.
        canvas.drawBitmap(composeBitmap, 0, 0, null);
        return retBitmap;
    }
}
