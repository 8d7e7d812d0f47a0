package com.velrelor.shanhai.interact;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.elvitia.search.AppScreens;
import com.velrelor.shanhai.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
