/*
 * Routed at "/forum/my_publish", the activity shows a screen titled with the forum_my_publish
 * string, and its title bar's back icon finishes the activity.
 */
package com.elvitia.main_forum.image;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityMyPublishBinding;

@Route(path = "/forum/my_publish")
public class MyPublishActivity extends BaseActivity<ActivityMyPublishBinding> {
   @Override
   public void onLoadData() {
      // onLoadData fills the title bar from the included title layout of the binding.
      viewBinding.titleMyPublish.tvTitle.setText(R.string.forum_my_publish);
      viewBinding.titleMyPublish.ivBack.setOnClickListener(this::onBackClick);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
   }

   private void onBackClick(View view) {
      finish();
   }

   @Override
   public ActivityMyPublishBinding createViewBinding() {
      return ActivityMyPublishBinding.inflate(getLayoutInflater());
   }
}
