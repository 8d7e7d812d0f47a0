/*
 * Callback contract for a view that shows or dismisses user antique info.
 */
package app.listener;

import com.elvitia.mylibrary.model.UserAntiqueInfo;

public interface AntiqueInfoView {
    void showAntiqueInfo(UserAntiqueInfo info);
    void dismiss();
}
