/*
 * Maps a ChannelDataBean to the Fragment that shows that channel, through one shared factory
 * instance. The channel type is checked before the channel code. A bean that matches no rule
 * yields null, so callers must handle a missing page.
 */
package app.channel2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrelor.shanhai.interact.InteractFallowFragment;
import com.velrelor.shanhai.interact.InteractTalkFragment;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.h5.WebViewFragment;
import com.elvitia.mylibrary.HomeCollectionFragment;

public class ChannelFragmentFactory implements app.clicks.ChannelFragmentFactory {

    public static ChannelFragmentFactory getInstance() {
        return Holder.instance;
    }

    /**
     * Rules are tried in order, so type 1 wins even when the code also matches: type 1 with code
     * reWork still gives the web page. TextUtils.equals accepts a null code, which matches none of
     * the literals and falls through to null.
     */
    @Override
    public Fragment createFragment(ChannelDataBean dataBean) {
        // 类型 1：H5 频道
        if (dataBean.getChannelType() == 1) {
            return WebViewFragment.newInstanceWithSoftHideAndMarginTop(dataBean.getJumpUrl(), true, true, true);
        }
        if (TextUtils.equals(dataBean.getChannelCode(), "reWork")) {
            return createCollectionFragment(dataBean);
        }
        if (TextUtils.equals(dataBean.getChannelCode(), "leisure")) {
            return new InteractFallowFragment();
        }
        if (TextUtils.equals(dataBean.getChannelCode(), "dialogue")) {
            return new InteractTalkFragment();
        }
        return null;
    }

    @NonNull
    public final HomeCollectionFragment createCollectionFragment(ChannelDataBean dataBean) {
        HomeCollectionFragment collectionFragment = new HomeCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_load_db", false);
        bundle.putString("page_code", "interactionHome");
        bundle.putString("channel_id", dataBean.getChannelId());
        collectionFragment.setArguments(bundle);
        return collectionFragment;
    }

    /**
     * Class initialization of Holder creates the instance lazily and only once, on the first
     * getInstance call.
     */
    public static final class Holder {
        public static final ChannelFragmentFactory instance = new ChannelFragmentFactory();
    }
}
