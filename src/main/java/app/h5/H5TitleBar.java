/*
 * Declares the title bar operations a host provides: showing and hiding the bar and its title,
 * loading and refresh state, progress, dialogs and back presses.
 */
package app.h5;

import androidx.annotation.Nullable;

public interface H5TitleBar {

    void showLoading();

    void showTitleBar();

    void hideTitleBar();

    void setTitleVisible(boolean show);

    void setProgress(int progress);

    void setTitle(String title);

    void setRefreshing(boolean refresh);

    void hideLoading();

    boolean isLoading();

    void onBackPressed2();

    void showDialog(@Nullable Object toast, String text, String type);

    boolean isTitleVisible();

    boolean isShowing();

}
