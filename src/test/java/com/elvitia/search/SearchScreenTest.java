package com.elvitia.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvitia.mylibrary.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The search screen, opened from its route, typed into and searched as a user does, against the
 * backend stand-in's antiques.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    private List<String> search(String term) throws Exception {
        Activity screen = AppScreens.open(null, "/collection/antique_search", null);
        AppScreens.settle(500);
        return search(screen, term);
    }

    private List<String> search(Activity screen, String term) throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText(term);
        AppScreens.settle(500);
        screen.findViewById(R.id.tv_search).performClick();
        AppScreens.settle(3000);
        return AppScreens.texts(screen);
    }

    @Test
    public void findsWhatTheBackendHolds() throws Exception {
        assertTrue(String.join("|", search("编钟")).contains("曾侯乙编钟"));
    }

    /** A later search that finds one antique shows no card of the earlier one; a 3D one has its badge. */
    @Test
    public void aLaterSearchShowsOnlyItsOwnAntiqueWithIts3dBadge() throws Exception {
        Activity screen = AppScreens.open(null, "/collection/antique_search", null);
        AppScreens.settle(500);
        assertTrue(search(screen, "鼎").containsAll(List.of("后母戊鼎", "大克鼎")));
        List<String> texts = search(screen, "编钟");
        assertTrue(texts.contains("曾侯乙编钟"));
        assertFalse(String.join("|", texts), texts.contains("大克鼎"));
        assertTrue(screen.findViewById(R.id.iv_3d1).isShown());
    }

    /** A term searched before the last term's results came shows its own antiques, not the last term's. */
    @Test
    public void aTermSearchedWhileTheLastIsLoadingShowsItsOwnAntiques() throws Exception {
        Activity screen = AppScreens.open(null, "/collection/antique_search", null);
        AppScreens.settle(500);
        assertTrue(search(screen, "编钟").contains("曾侯乙编钟"));
        EditText field = screen.findViewById(R.id.et_search);
        // "编钟" is searched again and "鼎" right after it, before the answer for "编钟" is handled.
        field.setText("编钟");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.setText("鼎");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppScreens.settle(3000);

        List<String> texts = AppScreens.texts(screen);
        assertTrue(String.join("|", texts), texts.containsAll(List.of("后母戊鼎", "大克鼎")));
        assertFalse(String.join("|", texts), texts.contains("曾侯乙编钟"));
    }

    @Test
    public void showsNothingFoundForATermItLacks() throws Exception {
        List<String> texts = search("不存在的词");
        assertTrue(texts.contains(RuntimeEnvironment.getApplication().getString(R.string.empty_search)));
        assertFalse(String.join("|", texts).contains("编钟"));
    }
}
