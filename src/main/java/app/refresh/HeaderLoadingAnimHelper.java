/*
 * Builds the frame list for a pull-to-refresh loading animation and sets up a LoadingAnimationView
 * with it, once, in the constructor. The frames are paths "pullrefresh/pull_loading_N.png" for N
 * from 7 to 36, and frame 36 is also inserted first, giving 31 frames that loop. startAnimation
 * shows the first frame, stopAnimation restarts the view, and pauseAnimation stops it. An
 * exception during setup is printed and can leave the view only partly configured.
 */
package app.refresh;

import android.util.Log;

import app.bitmap.ImagePath;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新头部loading动画
 */
public class HeaderLoadingAnimHelper {
    public static final String TAG = "HeaderLoadingAnimHelper";
    public LoadingAnimationView animationView;
    public final static int START_FRAME = 7; //起始帧
    public final static int END_FRAME = 36; //结束帧
    public List<ImagePath> frames = new ArrayList<>();

    public HeaderLoadingAnimHelper(LoadingAnimationView animationView) {
        this.animationView = animationView;
        loadFrames();
    }

    /**
     * With a null view, frames stays empty and the view is never configured.
     */
    public final void loadFrames() {
        try {
            if (animationView == null) {
                return;
            }
            String folder = "pullrefresh" + File.separator + "pull_loading_";
            // The range is inclusive, so it adds 30 frames: 7, 8, … 36.
            for (int i = START_FRAME; i <= END_FRAME; i++) {
                ImagePath bitmap = new ImagePath(folder + i + ".png");
                frames.add(bitmap);
            }
            //INSERT LAST FRAME AT HEAD
            frames.add(0, new ImagePath(folder + END_FRAME + ".png"));
            // Not one-shot, so the frames repeat until the view is stopped.
            animationView.setOneShot(false);
            animationView.setDuration(20);
            animationView.setFrameDrawables(frames);
            animationView.setOnFrameListener(new LoadingAnimationView.FrameListener() {
                @Override
                public void onStart() {
                    Log.d(TAG, "帧动画播放开始！");
                }

                @Override
                public void onStop() {
                    Log.d(TAG, "帧动画播放结束！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAnimation() {
        if (animationView != null) {
            animationView.showFirstFrame();
        }
    }

    /**
     * Calls restart on the view, not stop; pauseAnimation is the method that stops it.
     */
    public void stopAnimation() {
        if (animationView != null) {
            animationView.restart();
        }
    }

    public void pauseAnimation() {
        if (animationView != null) {
            animationView.stop();
        }
    }
}
