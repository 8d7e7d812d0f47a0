/*
 * Loads the image at shareData.imageUrl with Glide and writes the result back into the same
 * ShareData as its thumbnail. It then calls shareData.loadListener. Both the success and the
 * failure path call the listener once, with the thumbnail null on failure. The caller therefore
 * gets one onLoaded per load either way. loadListener must be set on the data before loadImage
 * runs, because neither path checks it for null.
 */
package share2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belnono.base.lib.utils.EnvironmentChecks;

public class ShareImageLoader {

    public static String DEFAULT_TAG = "sharedev";
    public Context context;
    public ShareData shareData;

    public ShareImageLoader(Context context, ShareData data) {
        this.context = context;
        this.shareData = data;
    }

    public void loadImage() {
        RequestListener listener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady( Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                 shareData.thumbnail = EnvironmentChecks.toBitmap( resource );
                 shareData.loadListener.onLoaded(shareData);
                // Returning false leaves Glide to carry on its normal delivery to the target; the
                // listener has already stored the bitmap.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Clears any earlier thumbnail so a failed reload does not leave a stale image on
                // the data.
                shareData.thumbnail = null;
                shareData.loadListener.onLoaded(shareData);
                return false;
            }
        };

        // submit(120, 120) asks for a 120x120 result with no view attached. The returned future is
        // not kept, so the result arrives only through the listener above.
        Glide.with( context )
                .load( shareData.imageUrl )
                .listener( listener )
                .submit(120, 120);
    }

    public interface ShareImageListener{
        void onLoaded( ShareData data);
    }

}
