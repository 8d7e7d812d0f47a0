package com.velrelor.shanhai.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvitia.search.AppScreens;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.widget.DeleteEnableLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The leisure screen, opened from its route against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InteractScreensTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /** The games banner shows the backend's games as pages of its pager. */
    @Test
    public void leisureScreenShowsTheGamesBanner() throws Exception {
        AppScreens.signIn("13700005678");
        Activity screen = AppScreens.open(null, "/interact/follow", new Bundle());
        AppScreens.settle(2000);
        View game = screen.findViewById(R.id.iv_bg_fallow_game);
        assertTrue(AppScreens.texts(screen).toString(), game != null && game.isShown());
    }

    /** A clear box given its text while its screen is built shows its clear button, placed once it is laid out. */
    @Test
    public void clearBoxGivenTextBeforeLayoutShowsItsButton() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteEnableLayout box = new DeleteEnableLayout(screen);
        box.addView(new EditText(screen), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        box.addView(new View(screen), 40, 40);
        box.onFinishInflate();
        box.editText.setText("abc");
        screen.setContentView(box);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, box.clearButton.getVisibility());
        assertTrue(((ViewGroup.MarginLayoutParams) box.clearButton.getLayoutParams()).leftMargin > 0);
    }
}
