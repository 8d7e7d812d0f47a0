/*
 * Holds the keys under which feed playback state is stored, and reads the tab flag from that store
 * with Boolean.TRUE as the fallback.
 */
package com.cyvenor.main_forum.video.viewmodel;

import com.cyvenor.basecore.viewmodel.BaseViewModel;

import lib.lifecycle.app.viewmodel.ViewModelDelegate;

public class FeedPlayViewModel extends BaseViewModel {
    //选中index
    public static final String selectedIndexKey = "CURRENT_SELECTED_INDEX";

    //选中Data
    public static final String selectedDataKey = "CURRENT_SELECTED_DATA";

    //播放状态
    public static final String selectedPlayStatusKey = "CURRENT_SELECTED_PLAY_STATUS";

    //tab状态
    public static final String tabStateKey = "KEY_TAB_STATE";

    public static final String forumFeedIsFrontKey = "FORUM_FEED_IS_FRONT";

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    /**
     * tab状态是否开启，默认开启
     */
    public boolean isTabStateOn() {
        // Whatever is stored under tabStateKey must be a Boolean, or this cast throws
        // ClassCastException.
        Boolean isOn = (Boolean) getValueOrDefault(tabStateKey, Boolean.TRUE);
        return isOn;
    }
}
