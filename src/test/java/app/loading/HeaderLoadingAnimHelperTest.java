/*
 * Checks that HeaderLoadingAnimHelper.pauseAnimation stops a LoadingAnimationView that is already
 * playing, leaving isRunning false.
 */
package app.loading;

import static org.junit.Assert.assertFalse;

import com.elvitia.basecore.fameanimation.LoadingAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderLoadingAnimHelperTest {
    @Test
    public void pauseStopsAPlayingAnimation() {
        LoadingAnimationView view = new LoadingAnimationView(RuntimeEnvironment.getApplication());
        HeaderLoadingAnimHelper helper = new HeaderLoadingAnimHelper(view);
        // The view is started directly rather than through the helper, so the pause must act on
        // playback the helper did not begin.
        view.start();

        helper.pauseAnimation();

        assertFalse(view.isRunning());
    }
}
