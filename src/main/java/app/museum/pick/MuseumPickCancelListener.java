/*
 * Callback for an item pick that delivers the scene id with the picked item, or reports
 * cancellation.
 */
package app.museum.pick;

import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;

public interface MuseumPickCancelListener {

    void onItemPicked(int scene_id, MuseumItemBean item);

    void onCancel();

}
