/*
 * Shows a detail screen by adding a detail fragment to the container when data loads, passing it
 * the injected id, ownership flag and comment text. In clean mode, back presses go to the fragment
 * instead of closing the screen.
 */
package com.elvitia.diy.detail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.common.SharedElementHelper;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.diy.viewholder.DiyDetailItemViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivityAntiqueDetailBinding;

@Route(path = "/collection/diy_detail")
public class DiyDetailActivity extends BaseActivity<ActivityAntiqueDetailBinding> {
  @Autowired(name = "id") public String diyId;
  @Autowired(name = "isMe") public int isMine;
  @Autowired(name = "comment") public String commentText;

  public DiyDetailFragment detailFragment;

  @Override
  public void onBackPressed() {
    // In clean mode, back only asks the fragment to update its current position, and the activity
    // stays open.
    if (DiyDetailItemViewHolder.cleanMode) {
      if (detailFragment != null) {
        detailFragment.updateCurrentPosition();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    SharedElementHelper.skipEnterTransition(this);
    super.onCreate(savedInstanceState);
    enableImmersiveStatusBar();
  }

  @Override public ActivityAntiqueDetailBinding createViewBinding() {
    return ActivityAntiqueDetailBinding.inflate(getLayoutInflater());
  }

  @Override public void onLoadData() {
    detailFragment = DiyDetailFragment.newInstance(diyId, isMine, commentText);
    // commitAllowingStateLoss lets the add go ahead even after the state has been saved, at the
    // risk of losing it on restore.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fl_fragment_container, detailFragment)
        .commitAllowingStateLoss();
    statusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_000000));
  }

  @Override public boolean isRouteInjectEnabled() {
    return true;
  }
}
