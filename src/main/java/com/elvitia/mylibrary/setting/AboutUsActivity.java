/*
 * Shows the about-us screen: onLoadData sets the header title from the about_us string and makes
 * the back arrow finish the activity, and createViewBinding inflates the binding whose views
 * onLoadData reads through viewBinding.
 */
package com.elvitia.mylibrary.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityAboutUsBinding;

@Route(path = "/me/about_us")
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public void onLoadData() {
        viewBinding.titleAboutUs.tvTitle.setText(R.string.about_us);
        viewBinding.titleAboutUs.ivBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public ActivityAboutUsBinding createViewBinding() {
        return ActivityAboutUsBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * This is the method-reference target for the back arrow, and the View parameter is unused.
     */
    private void onBackClicked(View view) {
        finish();
    }
}
