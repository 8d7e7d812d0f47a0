package com.elvitia.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.elvitia.detail.ui.AntiqueDetailActivity;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiqueDetailScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /** An antique's route opens its detail page with what the backend holds for it. */
    @Test
    public void opensTheBackendsAntique() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "301");
        Activity detail = AppScreens.open(null, "/collection/antique_detail", extras);
        assertTrue(detail instanceof AntiqueDetailActivity);
        AppScreens.settle(4000);
        String shown = String.join("|", AppScreens.texts(detail));
        assertTrue(shown, shown.contains("后母戊鼎"));
        assertTrue(shown, shown.contains("商代晚期的大型青铜方鼎"));
    }
}
