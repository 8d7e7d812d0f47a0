/*
 * Hosts the game screen fragment under a back-button title bar that sits below an immersive status
 * bar. onCreate sets up the bar, wires back to finish(), and adds the fragment only on a fresh
 * start.
 */
package com.velrelor.shanhai.interact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.ActivityInteractFollowBinding;
import com.elvitia.basecore.activity.BaseActivity;

import app.clicks.DoubleClickUtil;
import app.util.ScreenUtil;

@Route(path = "/interact/follow")
public class InteractFallowActivity extends BaseActivity<ActivityInteractFollowBinding> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, true);
        viewBinding.tvTitle.setText("休闲");
        // The bar's top margin is set to the status bar height so the title is not drawn under the
        // now transparent status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewBinding.titleLayout.getLayoutParams();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        layoutParams.topMargin = statusBarHeight;
        viewBinding.titleLayout.setLayoutParams(layoutParams);

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so a double tap cannot run finish() twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        // On recreation the fragment manager restores the fragment already in fl_container.
        if (savedInstanceState != null) {
            return;
        }
        // Added into fl_container; the fragment loads its own data, so onLoadData has nothing to
        // do.
        InteractFallowFragment fallowFragment = new InteractFallowFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, fallowFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public ActivityInteractFollowBinding createViewBinding() {
        return ActivityInteractFollowBinding.inflate(getLayoutInflater());
    }
}
