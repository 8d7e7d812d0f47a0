/*
 * Shows the account-and-safety screen, which has a title bar and three setting rows for the
 * avatar, the nickname and account closing. onInitData reads the avatar URL and the nickname from
 * UserDataManager and puts them into the avatar row's image view and the nickname row's
 * description. Each row's click is first filtered by ClickUtils.isFastClick and then navigates to
 * another ARouter route. The close-account row goes to the web route and passes its page address
 * as an extra.
 */
package com.cyvenor.mylibrary.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivityAccountAndSafeBinding;

import shared.app.base.util.ClickUtils;
import shared.app.base.util.ImageLoader;
import shared.app.base.user.UserDataManager;

@Route(path = "/me/account")
public class AccountActivity extends BaseActivity<ActivityAccountAndSafeBinding> {
  @Override
  public ActivityAccountAndSafeBinding createBinding() {
    return ActivityAccountAndSafeBinding.inflate(LayoutInflater.from(this));
  }

  @Override
  public void onInitData() {
    binding.titleSettingAccount.tvTitle.setText(R.string.account_and_safe);
    binding.titleSettingAccount.ivBack.setOnClickListener(view -> onBackClicked(view));

    binding.accountSettingAvatar.tvSettingTitle.setText(R.string.account_avatar);
    // The avatar image view and the nickname description are made visible here, because these rows
    // reuse a shared row layout that shows only a title for the close-account row.
    binding.accountSettingAvatar.riv.setVisibility(View.VISIBLE);
    ImageLoader.loadImage(AccountActivity.this, UserDataManager.getInstance().getAvatarUrl(), binding.accountSettingAvatar.riv);

    binding.accountSettingNickname.tvSettingTitle.setText(R.string.account_nickname);
    binding.accountSettingNickname.tvSettingDesc.setVisibility(View.VISIBLE);
    binding.accountSettingNickname.tvSettingDesc.setText(UserDataManager.getInstance().getNickname());

    binding.accountSettingCloseAccount.tvSettingTitle.setText(R.string.account_close_account);

    binding.accountSettingAvatar.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When isFastClick reports a repeated tap, it is dropped, so a double tap does not push
        // the edit screen twice.
        if (ClickUtils.isFastClick()) {
          return;
        }
        ARouter.getInstance().build("/main_me/editAvatar").navigation();
      }
    });
    binding.accountSettingNickname.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
          return;
        }
        ARouter.getInstance().build("/main_me/editName").navigation();
      }
    });
    binding.accountSettingCloseAccount.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (ClickUtils.isFastClick()) {
          return;
        }

        // The web route receives the page to open under the web_url key, so the target page must
        // read that exact key.
        ARouter.getInstance().build("/app/web")
                .withString(
                        "web_url",
                        "https://mall.portal.example/logout"
                )
                .navigation();
      }
    });
  }

  private void onBackClicked(View view) {
    finish();
  }
}
