package unbox;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

/**
 * Drives the frame animation shown while a box opens: it plays while active and stops for good on
 * release.
 */
public class UnboxImageAnimator {
    public final LoadingAnimationView view;
    public boolean active;

    public UnboxImageAnimator(LoadingAnimationView view) {
        this.view = view;
    }

    /** Shows the first frame, ready to play. */
    public void start() {
        if (view != null) {
            view.setOneShot(false);
            view.showFirstFrame();
        }
    }

    /** Plays the frames while active, stops them otherwise. */
    public void setActive(boolean active) {
        this.active = active;
        if (view == null) {
            return;
        }
        if (active) {
            view.start();
        } else {
            view.stop();
        }
    }

    public void release() {
        active = false;
        if (view != null) {
            view.stop();
        }
    }
}
