/*
 * Hosts the antique detail screen at the /collection/antique_detail route: it reads the antique id
 * from the intent, adds one AntiqueDetailFragment built with that id, and offers back presses to
 * the fragment first. A back press is consumed when the fragment handles a tap, resets the current
 * item in clean mode, and goes to the default behaviour otherwise.
 */
package com.cyvenor.detail.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.detail.adapter.AntiqueDetailItemViewHolder;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.databinding.ActivityAntiqueDetailBinding;

import lib.app.core.activity.ActivityHelper;

@Route(path = "/collection/antique_detail")
public class AntiqueDetailActivity extends BaseActivity<ActivityAntiqueDetailBinding> {
    @Autowired(name = "id")
    public String antiqueId;
    private AntiqueDetailFragment detailFragment;

    @Override
    public ActivityAntiqueDetailBinding createBinding() {
        return ActivityAntiqueDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Order matters here: a tap handled by the fragment swallows the press before clean mode
        // is even checked.
        if (detailFragment != null && detailFragment.isTapHandled()) {
            return;
        }
        // cleanMode is a static flag on the view holder class; while it is set, back never closes
        // the activity, even when detailFragment is null.
        if (AntiqueDetailItemViewHolder.cleanMode) {
            //从清洁模式返回到解读状态
            if(detailFragment!=null){
                detailFragment.resetCurrentItem();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // beforeCreate runs ahead of super.onCreate, and afterCreate runs after it.
        ActivityHelper.beforeCreate(this);
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    public void onInitData() {
        // Reads the extra directly and overwrites any value route injection set; a missing extra
        // leaves antiqueId null.
        antiqueId = getIntent().getStringExtra("id");
        detailFragment = new AntiqueDetailFragment(antiqueId);
        // commitAllowingStateLoss lets the add go through even after state has been saved, but
        // that add may not survive a state restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, detailFragment).commitAllowingStateLoss();
        //设置底部虚拟键导航栏为黑色
        setNavigationBarColor(getResources().getColor(R.color.color_000000), true);
    }

    @Override
    public boolean needsRouteInject() {
        return true;
    }
}
