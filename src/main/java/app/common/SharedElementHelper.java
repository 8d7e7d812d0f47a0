/*
 * Sets up Material container-transform shared element transitions between activities. On the
 * launched activity, setupTransitions names a view and gives the window matching 300 ms enter and
 * return transforms. The launching side builds ActivityOptionsCompat from a view and the same
 * name, through makeSceneOptions or makeShareOptions. The two skip methods have empty bodies.
 */
package app.common;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

public class SharedElementHelper {
    public static final String SHARE_TRANSITION_NAME = "feed_share";

    /**
     * The window accepts requestFeature only before content is added, so call this early in the
     * activity's setup. The transition name given here must equal the name the launcher passes to
     * makeSceneOptions.
     */
    public static void setupTransitions(@NonNull Activity activity, String transitionName) {
        activity.getWindow().requestFeature(12);
        activity.findViewById(16908290).setTransitionName(transitionName);
        activity.setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        MaterialContainerTransform enterTransition = new MaterialContainerTransform();
        enterTransition.addTarget(16908290);
        enterTransition.setDuration(300L);
        // Scrim colour 0 is fully transparent, so nothing darkens the background during the morph.
        enterTransition.setScrimColor(0);
        activity.getWindow().setSharedElementEnterTransition(enterTransition);
        MaterialContainerTransform returnTransition = new MaterialContainerTransform();
        returnTransition.addTarget(16908290);
        returnTransition.setDuration(300L);
        returnTransition.setScrimColor(0);
        activity.getWindow().setSharedElementReturnTransition(returnTransition);
    }

    public static void skipEnterTransition(@NonNull Activity act) {
    }

    /**
     * Casts the view's context to Activity, so a view whose context is not an Activity throws
     * ClassCastException.
     */
    public static ActivityOptionsCompat makeSceneOptions(@NonNull View view, String name) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), view, name);
    }

    public static ActivityOptionsCompat makeShareOptions(@NonNull View view) {
        // Uses the same string as SHARE_TRANSITION_NAME, which the destination activity must pass
        // to setupTransitions.
        return makeSceneOptions(view, "feed_share");
    }

    public static void skipReturnTransition(@NonNull Activity act) {
    }
}
