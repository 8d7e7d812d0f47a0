package cornucopia;

import com.cyvenor.mgfp.beacon.BeaconPoster;
import com.elvitia.main_forum.video.viewmodel.FeedPlayViewModel;

import app.common.task.TaskRequestBuilder;
import app.feed3.PlayerActionConstants;
import app.player6.SuperPlayerManager;

/**
 * The page that hosts a video feed (FeedPlayerFragment), as its pages and layers see it: the
 * player, the request starter, the beacon channel and the shared values of the feed (selected
 * index and item, play status, front flag), which live in the page's view model.
 */
public interface CornucopiaCenter {

    SuperPlayerManager getPlayerManager();

    FeedPlayViewModel getFeedViewModel();

    BeaconPoster<PlayerActionConstants> getBeaconPoster();

    String getPageName();

    TaskRequestBuilder getTaskStarter();

    boolean isDetached();

    default SuperPlayerManager getPlayManager() {
        return getPlayerManager();
    }

    default TaskRequestBuilder getRequester() {
        return getTaskStarter();
    }

    /** The feed's shared values; a store without a view model holds nothing and reads defaults. */
    default DataStore getDataStore() {
        return new DataStore(getFeedViewModel());
    }

    default DataStore getStorage() {
        return getDataStore();
    }

    /** Ready while the page is attached and has its view model. */
    default boolean isReady() {
        return !isDetached() && getFeedViewModel() != null;
    }

    /** The feed plays no ads. */
    default boolean hasAd() {
        return false;
    }

    /**
     * Keyed values of the feed, kept in the page's view model.
     */
    final class DataStore {
        private final FeedPlayViewModel viewModel;

        public DataStore(FeedPlayViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public boolean isAvailable() {
            return viewModel != null;
        }

        public void put(String key, Object value) {
            if (viewModel != null) {
                viewModel.putValue(key, value);
            }
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key, T defaultValue) {
            return viewModel == null ? defaultValue : (T) viewModel.getValueOrDefault(key, defaultValue);
        }
    }
}
