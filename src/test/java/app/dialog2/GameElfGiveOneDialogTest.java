/*
 * Checks that both give dialogs request a window without a title. They are built on a context
 * using a plain platform light theme, so the result does not depend on any dialog theme of the
 * app.
 */
package app.dialog2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameElfGiveOneDialogTest {
    /** Under the platform's own theme a dialog gets a title strip unless it asks for none. */
    @Test
    public void giveDialogsHaveNoTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrapper's theme replaces the activity's for everything built on it, so
        // FEATURE_NO_TITLE can only come from the dialogs themselves.
        ContextThemeWrapper platformTheme = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light);

        assertTrue(new GameElfGiveOneDialog(platformTheme).getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(new GameElfGiveThreeDialog(platformTheme).getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }
}
