/*
 * Renders text as a black-on-white QR code bitmap with ZXing, optionally with a logo bitmap drawn
 * over its center. The plain overload does the encoding and returns null on a WriterException. The
 * logo overload draws on a copy of that result.
 */
package app.gamecenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static Bitmap createQrCode(String content, final int widthPixels, final int heightPixels) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Margin 0 asks ZXing for no quiet zone; any padding it still adds to reach the
            // requested size is cut away by the crop below.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, widthPixels, heightPixels, hints);
            // Holds the left, top, width and height of the area with set bits, so the bitmap can
            // be smaller than widthPixels by heightPixels.
            int[] rect = bitMatrix.getEnclosingRectangle();
            int rectWidth = rect[2];
            int rectHeight = rect[3];
            Bitmap bitmap = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < rectWidth; x++) {
                for (int y = 0; y < rectHeight; y++) {
                    // Writes one pixel per call, so a 300x300 code takes 90,000 setPixel calls.
                    bitmap.setPixel(x, y, bitMatrix.get(rect[0] + x, rect[1] + y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            Log.e("QRCodeUtil", "generateQRCode: ", e);
            return null;
        }
    }

    /**
     * Same code with the logo drawn in its middle at a fifth of its width; a null logo gives the
     * plain code.
     */
    public static Bitmap createQrCode(String content, int widthPixels, int heightPixels, Bitmap logo) {
        Bitmap qr = createQrCode(content, widthPixels, heightPixels);
        if (qr == null || logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return qr;
        }
        Bitmap result = qr.copy(Bitmap.Config.ARGB_8888, true);
        int logoWidth = result.getWidth() / 5;
        // The logo keeps its aspect ratio: on a 300x300 code a 100x50 logo becomes 60x30, placed
        // at left 120, top 135.
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        int left = (result.getWidth() - logoWidth) / 2;
        int top = (result.getHeight() - logoHeight) / 2;
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        canvas.drawBitmap(logo, null, new android.graphics.Rect(left, top, left + logoWidth, top + logoHeight), null);
        return result;
    }
}
