/*
 * Sets up a looping frame animation on a LoadingAnimationView from 38 numbered webp frames, with
 * start and stop calls that do nothing when the view is null.
 */
package loading2;

import android.util.Log;

import app.bitmap.ImagePath;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayerLoadingAnimHelper {

    public static final String TAG = "PlayerLoadingAnimHelper";

    public LoadingAnimationView mAnimationView;
    public List<ImagePath> mFrames;

    public PlayerLoadingAnimHelper(LoadingAnimationView animationView) {
        mFrames = new ArrayList<>();
        mAnimationView = animationView;
        // Runs during construction; with a null view it returns before adding frames, so mFrames
        // stays empty.
        initFrames();
    }

    public final void initFrames() {
        try {
            if (null == mAnimationView) {
                return;
            }
            // Frame paths run from voiceloading/voiceloading_1.webp to
            // voiceloading/voiceloading_38.webp, using the platform separator.
            String urlPre = "voiceloading"+ File.separator+"voiceloading_";
            String suffix = ".webp";
            int maxIndex = 38;

            // Starting at 1 with an inclusive bound gives exactly maxIndex frames, in ascending
            // order.
            for (int i = 1; i <= maxIndex; i++) {
                ImagePath imagePath = new ImagePath(urlPre + i + suffix);
                mFrames.add(imagePath);
            }
            // Not one-shot, so the frames keep cycling until stopAnimation is called.
            mAnimationView.setOneShot(false);
            mAnimationView.setDuration(60);
            mAnimationView.setFrameDrawables(mFrames);
            mAnimationView.setOnFrameListener(new LoadingAnimationView.FrameListener() {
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

    public void startAnimation() {
        if (null != mAnimationView) {
            mAnimationView.restart();
        }
    }

    public void stopAnimation() {
        if (null != mAnimationView) {
            mAnimationView.stop();
        }
    }
}
