/*
 * Shows the DIY detail page for route /collection/diy_detail. The @Autowired arguments id and isMe
 * fill detailId and isSelfView, which onInitData hands to a new DiyDetailFragment in the
 * container. While the static cleanMode flag is on, back presses go to that fragment instead of
 * closing the page.
 */
package com.cyvenor.diy.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.diy.viewholder.DiyDetailItemViewHolder;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ActivityAntiqueDetailBinding;

import lib.core.activity.init.ActivityInitializer;

@Route(path = "/collection/diy_detail")
public class DiyDetailActivity extends BaseActivity<ActivityAntiqueDetailBinding> {
    private DiyDetailFragment detailFragment;

    /**
     * ARouter writes these fields directly, so they stay non-private and keep the keys id and
     * isMe.
     */
    @Autowired(name = "id")
    public String detailId;
    @Autowired(name = "isMe")
    public int isSelfView;//0查看他人,1查看自己


    @Override
    public ActivityAntiqueDetailBinding createBinding() {
        return ActivityAntiqueDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // If detailFragment is still null, the press is dropped and the page stays open.
        if (DiyDetailItemViewHolder.cleanMode) {
            if (detailFragment != null) {
                detailFragment.refreshAdapterPosition();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInitializer.beforeCreate(this);
        super.onCreate(savedInstanceState);
        setupPage();
    }

    @Override
    public void onInitData() {
        detailFragment = new DiyDetailFragment(detailId, isSelfView);
        // commitAllowingStateLoss avoids an exception after state saving, but the add may then be
        // lost.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_fragment_container, detailFragment)
                .commitAllowingStateLoss();
        setNavigationBarColor(getResources().getColor(R.color.color_000000),true);
    }

    @Override
    public boolean needsRouteInject() {
        return true;
    }
}
