/*
 * Callback for an item pick that delivers the scene id with the picked item, or reports that the
 * picker was dismissed.
 */
package app.museum.pick;

import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;

public interface MuseumPickListener {

    void onItemPicked(int scene_id, MuseumItemBean item);

    void onPickDismissed();

}
