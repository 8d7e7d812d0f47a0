/*
 * Checks that CommonDialog refuses to show over an activity that is already finishing:
 * showIfActive must return false and the dialog must not be showing afterwards.
 */
package app.common;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogTest {
    @Test
    public void dialogOfAFinishingActivityIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // finish() runs before the dialog is built, so showIfActive is called on a finishing
        // activity.
        activity.finish();
        CommonDialog dialog = new CommonDialog(activity).setTitleText("title").setRightText("OK");

        assertFalse(dialog.showIfActive());
        assertFalse(dialog.isShowing());
    }
}
