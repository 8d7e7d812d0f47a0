package appcontext;

import android.app.Activity;

/**
 * Supplies the activities that {@link AppContext} hands out; either may be null.
 */
public interface TopActivityGetter {
    /** The activity that was started last. */
    Activity getLastActivity();

    /** The activity in front. */
    Activity getTopActivity();
}
