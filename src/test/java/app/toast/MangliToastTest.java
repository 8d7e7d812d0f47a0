package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belnono.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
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

        first.cancel();

        assertSame(second, MangliToast.currentToast);
        TextView text = ((ViewGroup) second.getView()).findViewById(R.id.toast_text);
        assertEquals("second", text.getText().toString());
    }
}
