package widget;

import android.view.View;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

import unbox.LoadingController;

/**
 * The "hook finished" animation of the curator game screen. Hidden while the hook round runs; when
 * it is finished the frames (images/hook_finish/hook_finish_N.png of the game resources) play once
 * and the last one stays. Progress updates call setFinished on every tick; only a change acts.
 */
public class HookFinishController {

    public static final String FRAME_FOLDER = "hook_finish";

    public final LoadingAnimationView view;
    public Boolean finished;

    public HookFinishController(LoadingAnimationView view) {
        this.view = view;
    }

    /** Loads the frames; the view stays hidden until the round is finished. */
    public void start() {
        if (view == null) {
            return;
        }
        view.setOneShot(true);
        view.setDuration(LoadingController.FRAME_DURATION);
        view.setFrameDrawables(LoadingController.framesOf(FRAME_FOLDER));
        view.setVisibility(View.GONE);
    }

    public void setFinished(boolean finished) {
        if (view == null || (this.finished != null && this.finished == finished)) {
            return;
        }
        this.finished = finished;
        if (finished) {
            view.setVisibility(View.VISIBLE);
            view.restart();
        } else {
            view.stop();
            view.setVisibility(View.GONE);
        }
    }
}
