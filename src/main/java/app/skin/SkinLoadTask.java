/*
 * Downloads a day and a night tab-skin image with Glide on a background thread and decodes both
 * scaled to screen density. It merges them into one selected-state drawable, then applies it to
 * the tab view on the main thread and notifies the callback. The view and callback are held by
 * soft references, so the task does not keep them alive; if the view is gone, nothing is applied.
 */
package app.skin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import appcontext.AppContext;
import app.drawable.DrawableUtils;
import app.util.ScreenUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.velrelor.shanhai.tab.MainTabView;

import java.io.File;
import java.lang.ref.SoftReference;

public class SkinLoadTask extends AsyncTask<Void, Void, Drawable> {

    public interface Callback2 {

        void onSkinApplied();
    }

    public final SoftReference<MainTabView> viewRef;
    public final SoftReference<Callback2> callbackRef;

    public final String dayUrl;
    public final String nightUrl;

    public SkinLoadTask(@NonNull MainTabView view,
                        @NonNull String dayUrl,
                        @NonNull String nightUrl,
                        Callback2 callback) {

        this.dayUrl = dayUrl;
        this.nightUrl = nightUrl;
        this.viewRef = new SoftReference<>(view);
        this.callbackRef = new SoftReference<>(callback);
    }

    @Override
    public Drawable doInBackground(Void... voids) {

        Drawable result = null;
        FutureTarget<File> dayFuture = null;
        FutureTarget<File> nightFuture = null;
        try {
            // Both URLs are required. Returning null makes onPostExecute skip applying and skip
            // the callback.
            if (TextUtils.isEmpty(dayUrl) || TextUtils.isEmpty(nightUrl)) {
                return null;
            }

            // 同步阻塞在后台线程完成下载
            dayFuture = Glide.with(AppContext.getInstance())
                    .load(dayUrl)
                    .downloadOnly(170, 210);
            // get() blocks until the download finishes, which is acceptable only because
            // doInBackground runs off the main thread.
            final File dayFile = dayFuture.get();

            nightFuture = Glide.with(AppContext.getInstance())
                    .load(nightUrl)
                    .downloadOnly(170, 210);
            final File nightFile = nightFuture.get();

            Drawable dayDrawable = decodeDrawable(dayFile);
            Drawable nightDrawable = decodeDrawable(nightFile);
            result = DrawableUtils.createSelectedStateList(dayDrawable, nightDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, releasing the Glide requests started above.
            Glide.with(AppContext.getInstance()).clear(dayFuture);
            Glide.with(AppContext.getInstance()).clear(nightFuture);
        }

        return result;
    }

    public final Drawable decodeDrawable(File file) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The image is treated as 480 dpi and scaled to the device density. A 170 px wide image
        // decodes to about 113 px on a 320 dpi screen (170*320/480).
        options.inDensity = 480;
        options.inTargetDensity = ScreenUtil.getDensityDpi(AppContext.getInstance());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        BitmapDrawable drawable = new BitmapDrawable(AppContext.getInstance().getResources(), bitmap);
        drawable.setTargetDensity(ScreenUtil.getDensityDpi(AppContext.getInstance()));
        return drawable;
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        super.onPostExecute(drawable);

        // The callback fires only after the skin was actually set on a still-reachable view.
        if (viewRef.get() != null && drawable != null) {
            viewRef.get().setSkinMode(drawable);
            if (callbackRef.get() != null) {
                callbackRef.get().onSkinApplied();
            }
        }
    }
}
