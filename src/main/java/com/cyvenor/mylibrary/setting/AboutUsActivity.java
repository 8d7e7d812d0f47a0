/*
 * Shows the about-us screen: it sets the shared title bar's text to the about-us string and makes
 * the bar's back arrow finish the activity. The screen is reachable through the ARouter path
 * /me/about_us.
 */
package com.cyvenor.mylibrary.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivityAboutUsBinding;

@Route(path = "/me/about_us")
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {
  @Override
  public ActivityAboutUsBinding createBinding() {
    return ActivityAboutUsBinding.inflate(LayoutInflater.from(this));
  }

  @Override
  public void onInitData() {
    binding.titleAboutUs.tvTitle.setText(R.string.about_us);
    binding.titleAboutUs.ivBack.setOnClickListener(view -> onBackClicked(view));
  }

  private void onBackClicked(View view) {
    finish();
  }
}
