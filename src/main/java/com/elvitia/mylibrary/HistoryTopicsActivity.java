/*
 * Routable screen that receives a page code and a channel id through route injection and hosts one
 * topic fragment built from them. Its back button closes the screen.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mylibrary.databinding.ActivityHistoryTopicsBinding;

import app.clicks.DoubleClickUtil;

@Route(path = "/collection/history_topics")
public class HistoryTopicsActivity extends BaseActivity<ActivityHistoryTopicsBinding> {

    @Autowired
    public String pageCode;

    @Autowired
    public String channelId;

    @Override
    public boolean isRouteInjectEnabled() {
        // Turns on route injection, so pageCode and channelId are filled from the intent extras.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so one is added only
        // on first creation, to avoid a duplicate.
        if (savedInstanceState == null) {
            HistoryTopicFragmentNew fragmentNew = HistoryTopicFragmentNew.newInstanceWithPageCode(pageCode, channelId);
            // commitAllowingStateLoss lets the commit go through even if state is already saved,
            // instead of throwing.
            getSupportFragmentManager().beginTransaction().add(R.id.fcv, fragmentNew).commitAllowingStateLoss();
        }
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast after the last one are ignored, so the screen is not
                // finished twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public ActivityHistoryTopicsBinding createViewBinding() {
        return ActivityHistoryTopicsBinding.inflate(getLayoutInflater());
    }
}
