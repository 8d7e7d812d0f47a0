/*
 * Declares two callbacks: one delivers a Bitmap, the other a Rect.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface CropCallback {
    void onBitmapReady(Bitmap bitmap);
    void onRectSelected(Rect rect);
}
