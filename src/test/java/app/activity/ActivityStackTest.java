/*
 * Checks that ActivityStack falls back to the activity beneath once the current one is removed.
 * Two Robolectric activities are pushed in order, the upper one is marked current and then
 * removed, and getTopActivity must return the lower one.
 */
package app.activity;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityStackTest {
    @Test
    public void topIsTheScreenBelowOnceTheResumedOneIsDestroyed() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity below = Robolectric.buildActivity(Activity.class).setup().get();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        stack.push(below);
        stack.push(top);
        stack.setCurrentActivity(top);
        try {
            stack.removeActivity(top);

            assertSame(below, stack.getTopActivity());
        } finally {
            // Both entries are removed in finally, even when the assertion fails, so no activity
            // from this test stays in the stack that getInstance returns.
            stack.removeActivity(below);
            stack.removeActivity(top);
        }
    }
}
