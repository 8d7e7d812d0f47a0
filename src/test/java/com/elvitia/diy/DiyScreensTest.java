package com.elvitia.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.elvitia.mylibrary.R;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiyScreensTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * A signed-in user opens the picture choice of an antique and goes on with its picture: the
     * DIY screen opens on it; creating before the rules are agreed to starts no generation and
     * says why.
     */
    @Test
    public void chosenPictureOpensTheDiyScreenAndCreatingWaitsForTheRules() throws Exception {
        AppScreens.signIn("13800000001");
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        extras.putInt("createChannel", 1);
        Activity select = AppScreens.open(null, "/collection/select_diy", extras);
        AppScreens.settle(3000);
        Activity diy = AppScreens.next();
        if (diy == null) {
            // More than one picture: the user takes the chosen one.
            select.findViewById(R.id.tv_create).performClick();
            AppScreens.settle(500);
            diy = AppScreens.next();
        }
        assertTrue(diy instanceof AntiqueDiyActivity);
        AppScreens.settle(3000);
        assertTrue(AppScreens.texts(diy).contains(diy.getString(R.string.diy_pic)));

        diy.findViewById(R.id.tv_create).performClick();
        AppScreens.settle(3000);
        assertNull(AppScreens.next());
        assertEquals(diy.getString(R.string.please_agree_protocol), ShadowToast.getTextOfLatestToast());
    }
}
