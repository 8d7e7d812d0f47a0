/*
 * Turns bitmaps into JPEG bytes and prepares a default share thumbnail. loadDefaultThumb decodes a
 * bundled drawable and scales it. getDefaultThumbBytes feeds that bitmap into compressToBytes,
 * which encodes it at JPEG quality 100.
 */
package share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnono.pay.R;

import java.io.ByteArrayOutputStream;

public class ShareBitmapUtils {

    public static final int THUMB_SIZE = 150;



    public static byte[] compressToBytes(Bitmap bitmap, boolean requireSquare) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // When the flag is true the bitmap is recycled after encoding, so the caller must not draw
        // it again. getDefaultThumbBytes passes true because its bitmap is freshly made and not
        // kept.
        if (requireSquare) {
            bitmap.recycle();
        }
        byte[] trumpImageData = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return trumpImageData;
    }

    public static Bitmap loadDefaultThumb(Context context) {
        Bitmap raw = BitmapFactory.decodeResource(context.getResources(), R.drawable.mangli_default_share);
        // Scales to exactly 150x150 with filtering, whatever the source aspect ratio. The decoded
        // source is recycled right after, leaving only the scaled copy.
        Bitmap bmp = Bitmap.createScaledBitmap(raw, THUMB_SIZE, THUMB_SIZE, true);
        raw.recycle();
        return bmp;
    }

    public static byte[] getDefaultThumbBytes(Context context) {
        return compressToBytes(loadDefaultThumb(context), true);
    }

}
