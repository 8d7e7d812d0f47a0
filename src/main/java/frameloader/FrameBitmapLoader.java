/*
 * One shared instance decodes for all callers: decodeAsset reads through the AssetManager of
 * AppContext.get, and decodeFile hands the path to BitmapFactory, which gives null for a file it
 * can't decode.
 */
package frameloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import appcontext.AppContext;

/**
 * Decodes the pictures of frame animations from the assets or from files; null when a picture
 * can't be read.
 */
public final class FrameBitmapLoader {

    private static final FrameBitmapLoader INSTANCE = new FrameBitmapLoader();

    private FrameBitmapLoader() {
    }

    public static FrameBitmapLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap decodeAsset(String assetPath) {
        Context context = AppContext.get();
        // No app context yet, or no path, gives null.
        if (context == null || assetPath == null) {
            return null;
        }
        // The stream is closed after decoding; a missing asset's IOException becomes null below.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap decodeFile(String filePath) {
        if (filePath == null) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }
}
