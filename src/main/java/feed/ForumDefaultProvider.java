package feed;

import androidx.fragment.app.FragmentManager;

import app.common.task.TaskRequestBuilder;
import app.forum.provider.ForumImageProvider;
import app.ui2.LikeReportListener;

/**
 * The forum list's provider for the default item type (3): the items that are no post. It shows
 * the no-image post layout and binds nothing for such items, as ForumImageProvider does for
 * anything but a post.
 */
public class ForumDefaultProvider extends ForumImageProvider {

    public ForumDefaultProvider(FragmentManager fragmentManager, TaskRequestBuilder taskStarter, LikeReportListener likeReportListener) {
        super(1, TYPE_HOR_IMAGE_LIST, fragmentManager, taskStarter, likeReportListener);
    }
}
