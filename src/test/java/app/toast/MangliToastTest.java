/*
 * Two checks of one toast giving way to another. For MangliToast, cancelling the older of two made
 * toasts must leave the newer one as currentToast, still showing its own text. For WindowToast,
 * the first toast's dismiss timer must take away only its own view while the second stays
 * attached.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belnono.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MangliToastTest {
    @Test
    public void cancellingAnOlderToastLeavesTheNewerOneShown() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MangliToast first = MangliToast.make(context, "first", 0, 0);
        MangliToast second = MangliToast.make(context, "second", 0, 0);

        // first is cancelled only after second has replaced it as current, so the cancel must
        // leave currentToast and its view alone.
        first.cancel();

        assertSame(second, MangliToast.currentToast);
        // The text is read from the view's toast_text child, so the check covers what is displayed
        // and not only which object is current.
        TextView text = ((ViewGroup) second.getView()).findViewById(R.id.toast_text);
        assertEquals("second", text.getText().toString());
    }

    /** The first toast's timer, firing while a second toast shows, takes away the first one's view. */
    @Test
    public void firstWindowToastsTimerRemovesItsOwnView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowToast first = new WindowToast(activity, "first", Toast.LENGTH_SHORT, 0);
        // Views are kept before show so their attachment can be checked after the timers run.
        View firstView = first.toastView;
        first.show();
        WindowToast second = new WindowToast(activity, "second", Toast.LENGTH_LONG, 0);
        View secondView = second.toastView;
        second.show();
        // Runs whatever show posted to the main looper before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The first timer fires at 2 s, the second's at 3.5 s.
        Thread.sleep(2600);
        // 2.6 s is past the first timer and short of the second, so only the first has fired when
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(firstView.isAttachedToWindow());
        assertTrue(secondView.isAttachedToWindow());
        // second is dismissed by hand because its 3.5 s timer has not fired yet.
        second.dismiss();
    }
}
