/*
 * Declares activity lifecycle callbacks and instance-state saving, so implementers can receive
 * events forwarded from an Android activity.
 */
package forum.video.feed;

import android.os.Bundle;

public interface ActivityLifecycle {
    void onDestroy();
    void onStart();
    void onResume();
    void onPause();
    void onStop();

    void onSaveInstanceState(Bundle outState);
}
