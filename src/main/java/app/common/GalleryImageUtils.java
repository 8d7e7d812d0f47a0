/*
 * Saves images into the device's shared media store. Each public save path first inserts a
 * MediaStore image row through insertImageUri, then fills the returned content Uri in one of two
 * ways: writeBitmap writes a bitmap re-encoded as PNG, and copyFile copies the bytes of an
 * existing file. addWatermarkAndSave draws a watermark onto a copy of a bitmap and hands it to
 * saveBitmap under a time-based name. insertImageUri picks the storage location by API level. The
 * write helpers print and report the exceptions they catch as null or false.
 */
package app.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.elvitia.basecore.R;

import appcontext.AppContext;
import app.common.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class GalleryImageUtils {
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_PNG = "image/png";

    /**
     * Picks the auditing icon or the normal watermark by isAuditing. It draws the source at the
     * origin and the watermark 8dp in from the top-left corner, then saves the result as
     * "<millis>.png". It returns true only when saveBitmap yields a Uri.
     */
    public static boolean addWatermarkAndSave(Context context, Bitmap bitmap, boolean isAuditing) {
        Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), isAuditing ? R.drawable.ic_auditing : R.drawable.watermark);
        // Drawing into a fresh bitmap of the same size and config leaves the caller's bitmap
        // unchanged.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(watermark, (float) DensityUtils.dpToPx(8.0f), (float) DensityUtils.dpToPx(8.0f), new Paint());
        return saveBitmap(TimeUtils2.currentTimeMillis() + ".png", result) != null;
    }

    /**
     * Encodes the whole bitmap to PNG in memory. PNG is lossless, so the quality value 100 has no
     * effect.
     */
    public static ByteArrayInputStream bitmapToPngStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Matches only on the end of the name, ignoring case, so "photo.JPG" gives image/jpeg. Any
     * unmatched or extension-less name also falls back to image/jpeg. A null name throws from
     * toLowerCase.
     */
    public static String getMimeType(String fileName) {
        String tmp = fileName.toLowerCase();
        if (tmp.endsWith("jpg") || tmp.endsWith("jpeg")) {
            return MIME_JPEG;
        }
        if (tmp.endsWith("png")) {
            return MIME_PNG;
        }
        if (tmp.endsWith("gif")) {
            return MIME_GIF;
        }
        return MIME_JPEG;
    }

    /**
     * A Uri with no scheme or a file scheme yields its path directly. A content Uri is queried for
     * the _data column of its first row. Any other scheme, or a missing cursor, row or column,
     * leaves the result null.
     */
    public static String resolveFilePath(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static Uri insertImageUri(ContentResolver resolver, String fileName) {
        ContentValues values = new ContentValues();
        values.put("_display_name", fileName);
        // date_added is stored in seconds, so for example 12345678 ms becomes 12345.
        values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
        values.put("mime_type", getMimeType(fileName));
        // On API 29 and above, relative_path places the file under DCIM/digitalmuseum/ and the
        // media store chooses the absolute location. Older versions need the folder created here
        // and a full _data path.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", Environment.DIRECTORY_DCIM + "/digitalmuseum/");
        } else {
            String dstPath = StoragePaths.DCIM_PATH + "/digitalmuseum/";
            File folder = new File(dstPath);
            // mkdir creates only the last directory level, so this returns null when the parent
            // DCIM_PATH does not exist.
            if (!folder.exists() && !folder.mkdir()) {
                return null;
            }
            values.put("_data", dstPath + fileName);
        }
        // Returns the new row's content Uri, or null if the insert is refused. The row holds no
        // image bytes until writeBitmap or copyFile fills it.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns the gallery Uri only when both the insert and the copy succeed. A row inserted
     * before a failed copy is not removed here.
     */
    public static Uri saveFileFromPath(String fileName, String filePath) {
        ContentResolver resolver = AppContext.get().getContentResolver();
        Uri uri = insertImageUri(resolver, fileName);
        if (uri == null) {
            return null;
        }
        if (copyFile(resolver, uri, filePath)) {
            return uri;
        }
        return null;
    }

    public static Uri saveBitmap(String fileName, Bitmap bitmap) {
        ContentResolver resolver = AppContext.get().getContentResolver();
        Uri uri = insertImageUri(resolver, fileName);
        if (uri == null) {
            return null;
        }
        return writeBitmap(resolver, uri, bitmap);
    }

    /**
     * Same two steps as saveFileFromPath, but it reports only success or failure as a boolean.
     */
    public static boolean copyFileToGallery(String fileName, String filePath) {
        ContentResolver resolver = AppContext.get().getContentResolver();
        Uri uri = insertImageUri(resolver, fileName);
        if (uri == null) {
            return false;
        }
        return copyFile(resolver, uri, filePath);
    }

    /**
     * Streams the PNG bytes into the Uri in 1 KB chunks. Any exception is printed and becomes a
     * null return, and both streams are closed in finally whatever the outcome.
     */
    public static Uri writeBitmap(ContentResolver resolver, Uri uri, Bitmap bitmap) {
        FileOutputStream output = null;
        ByteArrayInputStream input = null;
        try {
            output = (FileOutputStream) resolver.openOutputStream(uri);
            input = bitmapToPngStream(bitmap);
            byte[] buffer = new byte[1024];
            int size = input.read(buffer);
            while (size >= 0) {
                output.write(buffer, 0, size);
                output.flush();
                size = input.read(buffer);
            }
            output.flush();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(input);
        }
    }

    /**
     * Copies the file at filePath into the Uri byte for byte. Only IOException is caught, so a
     * missing file gives false, while runtime exceptions reach the caller.
     */
    public static boolean copyFile(ContentResolver resolver, Uri uri, String filePath) {
        FileOutputStream output = null;
        FileInputStream input = null;
        try {
            output = (FileOutputStream) resolver.openOutputStream(uri);
            input = new FileInputStream(new File(filePath));
            byte[] buffer = new byte[1024];
            int size = input.read(buffer);
            while (size >= 0) {
                output.write(buffer, 0, size);
                output.flush();
                size = input.read(buffer);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(input);
        }
    }
}
