/*
 * Activity for the /forum/my_publish route that inflates its binding, sets the title from a string
 * resource and closes when the back icon is tapped.
 */
package com.cyvenor.main_forum.image;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.ActivityMyPublishBinding;

@Route(path = "/forum/my_publish")
public class MyPublishActivity extends BaseActivity<ActivityMyPublishBinding> {
    /**
     * Bound as a method reference to the back icon in onInitData; finish ends this activity.
     */
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public ActivityMyPublishBinding createBinding() {
        return ActivityMyPublishBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitData() {
        mBinding.titleMyPublish.tvTitle.setText(R.string.forum_my_publish);
        mBinding.titleMyPublish.ivBack.setOnClickListener(this::onBackClicked);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }
}
