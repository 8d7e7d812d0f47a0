package unbox;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bitmap.ImagePath;
import app.config.ResourceConfig;

/**
 * Drives the one-shot "chest opening" frame animation of the box dialog. Its frames come from the
 * downloaded game resources: images/chest_open/chest_open_1.png, _2.png, ... as far as they go.
 * start shows the first frame; setActive(true) plays the frames once.
 */
public class LoadingController {

    public static final String FRAME_FOLDER = "chest_open";
    public static final int FRAME_DURATION = 60;

    public final LoadingAnimationView view;
    public boolean active;

    public LoadingController(LoadingAnimationView view, LoadingAnimationView.FrameListener listener) {
        this.view = view;
        if (view != null) {
            view.setOneShot(true);
            view.setDuration(FRAME_DURATION);
            view.setFrameDrawables(framesOf(FRAME_FOLDER));
            // The view stops also when it leaves its window (the dialog closing): the listener hears
            // only the end of a play that setActive(true) began.
            view.setOnFrameListener(new LoadingAnimationView.FrameListener() {
                @Override
                public void onStop() {
                    if (active) {
                        active = false;
                        listener.onStop();
                    }
                }

                @Override
                public void onStart() {
                    listener.onStart();
                }
            });
        }
    }

    /** Shows the first frame, ready to play. */
    public void start() {
        if (view != null) {
            view.showFirstFrame();
        }
    }

    /** Plays the frames once from the start when active, stops them otherwise. */
    public void setActive(boolean active) {
        this.active = active;
        if (view == null) {
            return;
        }
        if (active) {
            view.restart();
        } else {
            view.stop();
        }
    }

    /**
     * The numbered frames in images/&lt;folder&gt;/&lt;folder&gt;_N.png of the game resources, from 1
     * up to the first missing one; none before the resources were fetched.
     */
    public static List<ImagePath> framesOf(String folder) {
        List<ImagePath> frames = new ArrayList<>();
        if (ResourceConfig.resourcePath == null) {
            return frames;
        }
        File dir = new File(ResourceConfig.resourcePath + File.separator + "images" + File.separator + folder);
        for (int i = 1; ; i++) {
            File file = new File(dir, folder + "_" + i + ".png");
            if (!file.isFile()) {
                break;
            }
            ImagePath path = new ImagePath();
            path.setLocalPath(file.getAbsolutePath());
            frames.add(path);
        }
        return frames;
    }
}
