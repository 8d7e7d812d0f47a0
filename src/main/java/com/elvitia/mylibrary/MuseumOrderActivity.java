/*
 * Hosts one MuseumOrderFragmentNew in the fcv container, built from the pageCode and channelId
 * route fields, and closes when the back icon is tapped.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mylibrary.databinding.ActivityMuseumOrderBinding;

import app.clicks.DoubleClickUtil;

@Route(path = "/collection/museum_order")
public class MuseumOrderActivity extends BaseActivity<ActivityMuseumOrderBinding> {
    @Autowired
    public String pageCode;
    @Autowired
    public String channelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, since after recreation the fragment manager
        // restores the one already added and adding again would stack a second copy.
        MuseumOrderFragmentNew mofn = MuseumOrderFragmentNew.newInstance(pageCode, channelId);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fcv, mofn).commitAllowingStateLoss();
        }
    }

    @Override
    public ActivityMuseumOrderBinding createViewBinding() {
        return ActivityMuseumOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are ignored, so one tap closes the screen only once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }
}
