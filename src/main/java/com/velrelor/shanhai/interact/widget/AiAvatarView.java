/*
 * Shows an avatar as either an endlessly looping GIF or a still image, switched with startGif()
 * and showStaticImage(). The GIF is loaded once through Glide and cached in gifDrawable, and later
 * calls just restart it. The showingStatic flag lets a load that finishes after showStaticImage()
 * leave the still image in place.
 */
package com.velrelor.shanhai.interact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrelor.shanhai.R;

public class AiAvatarView extends ImageView {
    public AiAvatarView(Context context) {
        this(context, null);
    }

    public AiAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GifDrawable gifDrawable;
    public boolean showingStatic;

    public void startGif() {
        showingStatic = false;
        if(gifDrawable == null) {
            Glide.with(AiAvatarView.this.getContext()).asGif()
                    .load(R.drawable.ic_ai_avatar_small)
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            AiAvatarView.this.gifDrawable = resource;
                            // A loop count of -1 makes the GIF repeat forever.
                            resource.setLoopCount(-1);
                            if(!showingStatic) {
                                resource.start();
                                AiAvatarView.this.setImageDrawable(AiAvatarView.this.gifDrawable);
                            } else {
                                resource.stop();
                            }
                            // Returning true tells Glide the listener handled the resource, so
                            // Glide does not put it into the view itself. The GIF is shown only if
                            // no still image was requested meanwhile.
                            return true;
                        }
                    }).into(AiAvatarView.this);
        } else {
            // Restarts the cached GIF only when it is stopped, so calling startGif() while it runs
            // does nothing.
            if(!gifDrawable.isRunning()) {
                gifDrawable.start();
                AiAvatarView.this.setImageDrawable(AiAvatarView.this.gifDrawable);
            }
        }
    }

    public void showStaticImage() {
        // Stops any cached GIF before the still image replaces it. The flag set next makes a
        // pending load stop its GIF rather than show it.
        if(gifDrawable != null) {
            gifDrawable.stop();
        }
        showingStatic = true;
        setImageResource(R.drawable.ic_ai_avatar_small_static);
    }

}
