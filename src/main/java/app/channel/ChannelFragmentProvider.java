package app.channel;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.main_forum.image.ForumFollowFragment;
import com.elvitia.main_forum.image.ForumImageFragment;
import com.elvitia.main_forum.video.ui.FeedPlayerFragment;

import app.channel2.ChannelFragmentFactory;

/**
 * Makes the page of each forum channel: the post list for "recommend", the explain list for
 * "collectionExplain", the video feed for "communityVideo" and the followed posts for "follow";
 * other channels (web pages, the interact channels) as ChannelFragmentFactory makes them, or
 * null when no page fits.
 */
public final class ChannelFragmentProvider {
    private static final ChannelFragmentProvider INSTANCE = new ChannelFragmentProvider();

    private ChannelFragmentProvider() {
    }

    public static ChannelFragmentProvider getInstance() {
        return INSTANCE;
    }

    public Fragment createFragment(ChannelDataBean channel) {
        String code = channel.getChannelCode();
        if (TextUtils.equals(code, "recommend")) {
            return ForumImageFragment.newExplainInstance(channel, false);
        }
        if (TextUtils.equals(code, "collectionExplain")) {
            return ForumImageFragment.newExplainInstance(channel, true);
        }
        if (TextUtils.equals(code, "communityVideo")) {
            return new FeedPlayerFragment();
        }
        if (TextUtils.equals(code, "follow")) {
            return ForumFollowFragment.newInstance(channel);
        }
        return ChannelFragmentFactory.getInstance().createFragment(channel);
    }
}
