/*
 * Callback invoked with one selected museum collection entry.
 */
package app.listener;

import com.elvitia.basecore.model.ItemMuseumRecommend;

public interface CollectionInfoCallback {
    void onCollectionSelected(ItemMuseumRecommend.CollectionInfoDTO collectionInfo);
}
