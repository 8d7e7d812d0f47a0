/*
 * Chooses the fragment shown for each channel and reduces a channel list to a single home entry.
 * One shared instance, reached through getInstance, holds currentPage. On its first call with both
 * home codes present, filterHomeChannels sets currentPage to 1. Any later value other than 1 makes
 * it keep the old home entry instead of the new one. createFragment works per channel and never
 * reads this state.
 */
package channel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.elvitia.activity.NewForumActivityFragment;
import com.elvitia.mylibrary.HistoryTopicFragment;
import com.elvitia.mylibrary.HomeAntiqueFragment;
import com.elvitia.mylibrary.HomeCollectionFragment;
import com.elvitia.mylibrary.HomeWebviewFragment;
import com.elvitia.mylibrary.MuseumOrderFragment;
import com.elvitia.mylibrary.model.ChannelDataBean;

import java.util.ArrayList;
import java.util.List;

import app.config5.SwitchConfigManager;

public class ChannelFragmentFactory implements app.clicks.ChannelFragmentFactory {

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which the JVM
     * does once.
     */
    public static final class SingletonHolder {
        public static final ChannelFragmentFactory INSTANCE = new ChannelFragmentFactory();
    }

    public static ChannelFragmentFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final int TYPE_FIRST2 = 0;
    public static final int TYPE_SECOND2 = 1;
    public static final int TYPE_THIRD2 = 2;

    public int currentPage;//0 未初始化；1 首页改版；2 首页非改版
    public List<ChannelDataBean> channelList;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ChannelDataBean> getChannelList() {
        return channelList;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setChannelList(List<ChannelDataBean> channelList) {
        this.channelList = channelList;
    }

    @Override
    public Fragment createFragment(com.elvitia.basecore.model.ChannelDataBean channel) {
        // The checks run in order, so a channel with type 1 opens its jump URL in a web view
        // whatever its code is.
        if (channel.getChannelType() == 1) {
            return HomeWebviewFragment.newInstance(channel.getJumpUrl(), true);
        } else if (TextUtils.equals("museumOrder", channel.getChannelCode())) {
            return MuseumOrderFragment.newInstance(channel.getChannelCode(), channel.getChannelId());
        } else if (TextUtils.equals(channel.getChannelCode(), "jingweiPlan")
                || TextUtils.equals(channel.getChannelCode(), "universalActivity")
        ) {
            //jingweiPlan, universalActivity 走 NewForumActivityFragment
            if (!SwitchConfigManager.getInstance().isCommunityVideoEnabled()) {
                return null;
            }
            return NewForumActivityFragment.newInstance(channel);
        } else if (TextUtils.equals("specialSubject", channel.getChannelCode())) {
            return HistoryTopicFragment.newInstance(channel.getChannelId());
        } else if (TextUtils.equals("homePageNew", channel.getChannelCode())) {
            return new HomeAntiqueFragment(channel.getChannelId());
        } else {
            // Any code not matched above, including null, falls back to the collection fragment.
            return new HomeCollectionFragment(channel.getChannelId());
        }
    }


    /**
     * Rewrites channelList in place so at most one home channel stays, in the slot of the one
     * kept. Returns whether both home codes were present, plus the kept channel's new index;
     * returns (false, -1) when neither code appears or the list is null or empty.
     */
    public Pair<Boolean, Integer> filterHomeChannels(List<ChannelDataBean> channelList) {
        if (channelList == null || channelList.isEmpty()) {
            return new Pair<>(false, -1);
        }

        int replacedIndex = -1;
        int oldHomeIndex = -1;
        ChannelDataBean newHomeChannel = null;
        ChannelDataBean oldHomeChannel = null;
        // Only the first channel with each home code is recorded, and the scan stops once both are
        // found.
        for (int i = 0; i < channelList.size(); i++) {
            ChannelDataBean channel = channelList.get(i);
            String channelCode = channel.getChannelCode();
            if (newHomeChannel == null && TextUtils.equals("homePageNew", channelCode)) {
                newHomeChannel = channel;
                replacedIndex = i;
            } else if (oldHomeChannel == null && TextUtils.equals("homePageOld", channelCode)) {
                oldHomeChannel = channel;
                oldHomeIndex = i;
            }

            if ((newHomeChannel != null) && (oldHomeChannel != null)) {
                break;
            }
        }

        final boolean hasNewHomeChannel = (newHomeChannel != null);
        final boolean hasOldHomeChannel = (oldHomeChannel != null);
        final boolean hasHomeChannelBoth = (hasNewHomeChannel && hasOldHomeChannel);

        // Example with currentPage 0 and [A, homePageOld, homePageNew, B]: both codes exist,
        // currentPage becomes 1, and the new entry at index 2 is kept; with currentPage 2 the old
        // entry at index 1 is kept instead.
        if (hasHomeChannelBoth) {
            if (this.currentPage == 0) {
                this.currentPage = 1;
            } else if (this.currentPage != 1) {
                replacedIndex = oldHomeIndex;
                newHomeChannel = oldHomeChannel;
            }
        } else if (!hasNewHomeChannel) {
            if (!hasOldHomeChannel) {
                return new Pair<>(false, -1);
            }
            replacedIndex = oldHomeIndex;
            newHomeChannel = oldHomeChannel;
        }

        List<ChannelDataBean> res = new ArrayList<>(channelList.size());
        // Every home-coded channel other than the kept one is dropped, so the example becomes [A,
        // homePageNew, B] and the returned index is 1.
        for (int j = 0; j < channelList.size(); j++) {
            if (j == replacedIndex) {
                res.add(newHomeChannel);
                continue;
            }
            ChannelDataBean cc = channelList.get(j);
            String channelCode = cc.getChannelCode();
            if (TextUtils.equals("homePageNew", channelCode) || TextUtils.equals("homePageOld", channelCode)) {
                continue;
            }
            res.add(cc);
        }

        // The caller's list itself is rewritten; res is a separate list, so clearing channelList
        // does not empty it.
        channelList.clear();
        channelList.addAll(res);
        return new Pair<>(hasHomeChannelBoth, res.indexOf(newHomeChannel));
    }

}
