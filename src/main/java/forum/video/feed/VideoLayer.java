/*
 * Contract for a video overlay layer that attaches to a parent ViewGroup, binds a FeedItem with
 * its list index and receives player state. It shows or hides itself and its controls, can be
 * detached or released, and takes forwarded activity lifecycle callbacks; the *_TYPE strings name
 * layer kinds.
 */
package forum.video.feed;

import android.view.ViewGroup;

import com.elvitia.feedbase.video.bean.FeedItem;

public interface VideoLayer extends ActivityLifecycle {

    String BARRAGE_TYPE = "type_video_barrage";

    String CONTROL_TYPE = "type_video_control";

    String PLAYER_TYPE = "type_video_player";

    String REMIND_TYPE = "type_video_remind";

    /**
     * 消息类型
     */
    String MESSAGE_TYPE = "type_video_message";

    String SETTING_TYPE = "type_video_setting";

    String AD_TYPE = "type_video_ad";

    void attachTo(ViewGroup parent);

    void bindFeedItem(int index,FeedItem item);

    void setPlayerState(int state);

    /**
     * 分离当前视频控制整个Layer
     */
    void detach();

    void release();

    void show();

    void hide();

    void showControls();

    void hideControls();
}
