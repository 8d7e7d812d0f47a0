package com.belnono.face.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the OCR crop view: it shows the picture file and cuts a rectangle out of it. */
public class CropView extends ImageView {
    private Bitmap bitmap;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at the path; null clears it. */
    public void setFilePath(String path) {
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }

    public void rotate(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            setImageBitmap(bitmap);
        }
    }

    /** The part of the picture under rect (in the picture's own pixels, clipped to it), or null. */
    public Bitmap crop(Rect rect) {
        if (bitmap == null || rect == null) {
            return null;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
