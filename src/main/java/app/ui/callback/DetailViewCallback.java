/*
 * Declares what a detail-page view must provide. Callers push collection images, error text,
 * loading state, overlay alpha and visibility changes into it. They pull out its banner,
 * collection view, viewer, video and announcer layouts, playback controller and host fragment
 * manager.
 */
package app.ui.callback;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.detail.view.AntiqueAnnouncerLayout;
import com.elvitia.detail.view.AntiqueVideoLayout;
import com.elvitia.rallerel.nft.EvlaVoViewer;

import java.util.List;

import media.player.PlaybackController;

/**
 * View-side operations for the detail page, covering collection media, video, announcer, loading
 * and error states. The meaning of setOverlayAlpha's boolean is set by the implementing view.
 */
public interface DetailViewCallback {

    /**
     * The images are shown in the container the caller passes, not in a view the implementation
     * chooses for itself.
     */
    void showImageList(List<FeedListResponse.CollectionDetail.CollectionFile.ImgFile> images, ViewGroup nftContainer);

    void showError(String message);
    void setLoading(boolean loading);

    void setOverlayAlpha(boolean b, float v);
    void setVideoVisible(boolean visible);
    void setAnnouncerVisible(boolean visible);
    
    PlaybackController getPresenter();

    /**
     * The create flag is passed straight to the implementation, which alone decides what happens
     * when no banner exists yet.
     */
    Banner getBanner(boolean create);

    View getCollectionView(boolean create);

    EvlaVoViewer getNftViewer(boolean create);

    AntiqueVideoLayout getVideoLayout();

    AntiqueAnnouncerLayout getAnnouncerLayout();

    void onPageLoaded();

    FragmentManager getHostFragmentManager();

    /**
     * Validation rules belong to the implementation, so callers should ask here before they show a
     * collection.
     */
    boolean isCollectionValid(FeedListResponse.CollectionDetail detail);
    void onFileSelected(FeedListResponse.CollectionDetail.CollectionFile file);
    void showCollectionInfo(String name, String description);
    void refresh();
}
