package app.xml;

import com.google.android.filament.Box;
import com.meltebex.sceneform.rendering.RenderableInstance;

/**
 * Scale that makes a loaded model a fixed size in the scene, whatever units it was made in.
 */
public final class ScaleUtils {
    /** Size in scene units (metres) that the model's largest side is scaled to. */
    public static final float TARGET_SIZE = 1.0f;

    private ScaleUtils() {
    }

    /**
     * @return TARGET_SIZE divided by the largest side of the model's bounding box, or 1 when the
     * box is not known yet or empty
     */
    public static float computeScale(RenderableInstance instance) {
        float[] halfExtent;
        try {
            Box box = instance.C().getBoundingBox();
            halfExtent = box.getHalfExtent();
        } catch (NullPointerException e) {
            return 1f;
        }
        float largest = 2f * Math.max(halfExtent[0], Math.max(halfExtent[1], halfExtent[2]));
        if (!(largest > 0f) || Float.isInfinite(largest)) {
            return 1f;
        }
        return TARGET_SIZE / largest;
    }
}
