/*
 * Drives a looping frame-by-frame loading animation on a LoadingAnimationView. The constructor
 * builds the frame list, sets the view's options and installs a start/stop log listener. The
 * control methods then act on that view. When the view is null, nothing is loaded and every
 * control call does nothing.
 */
package app.loading;

import android.util.Log;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

import app.bitmap.ImagePath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * loading帧动画
 */
public class HeaderLoadingAnimHelper {
    public static final String TAG = "HeaderLoadingAnimHelper";
    public final static int START_FRAME = 1;
    /**
     * Frames are numbered inclusively from START_FRAME to FRAME_COUNT, so the loop adds 29 paths.
     */
    public final static int FRAME_COUNT = 29;

    public List<ImagePath> frames = new ArrayList<>();

    public LoadingAnimationView animationView;

    public HeaderLoadingAnimHelper(LoadingAnimationView animationView) {
        this.animationView = animationView;
        loadFrames();
    }

    public final void loadFrames() {
        try {
            if (animationView == null) {
                return;
            }
            // Any exception thrown while the frames are set up is caught below and only printed,
            // so the constructor never throws from here.
            String bitmapKey = "gif_loading" + File.separator + "antique_loading_";
            for (int i = START_FRAME; i <= FRAME_COUNT; i++) {
                ImagePath image = new ImagePath(bitmapKey + i + ".png");
                frames.add(image);
            }
            // 首帧使用最后一帧的图片
            ImagePath image3 = new ImagePath(bitmapKey + FRAME_COUNT + ".png");
            // With the extra copy at index 0 the list holds 30 entries, and the last image appears
            // both first and last.
            frames.add(0, image3);
            animationView.setOneShot(false);
            // setOneShot(false) keeps the animation looping, and 30 is passed as the frame
            // duration.
            animationView.setDuration(30);
            animationView.setFrameDrawables(frames);
            animationView.setOnFrameListener(new LoadingAnimationView.FrameListener() {
                @Override
                public void onStop() {
                    Log.d(TAG, "帧动画播放结束！");
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "帧动画播放开始！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks the view to show its first frame; whether playback starts from there depends on
     * LoadingAnimationView.
     */
    public void startAnimation() {
        if (animationView != null) {
            animationView.showFirstFrame();
        }
    }

    /**
     * pauseAnimation and stopAnimation both call the same stop() on the view, so the two behave
     * identically.
     */
    public void pauseAnimation() {
        if (animationView != null) {
            animationView.stop();
        }
    }

    public void stopAnimation() {
        if (animationView != null) {
            animationView.stop();
        }
    }
}
