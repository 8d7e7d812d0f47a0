/*
 * Picks the verification screen from the Bundle's "verifyType": "2" shows password entry, while
 * "1" or any other value shows code entry. The value is read in both createHomeFragment and
 * onCreate, and password mode marks the window secure.
 */
package com.belnono.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.common.ContentActivity;
import com.belnono.pay.R;
import com.belnono.pay.fragment.PayInputCodeFragment;
import com.belnono.pay.fragment.PayInputPasswordFragment;

public class PayInputActivity extends ContentActivity<ConfigFragment> {
   /**
    * Default "1". If a Bundle exists but has no "verifyType" key, this becomes null, which still
    * leads to the code screen.
    */
   public String verifyType = "1";

   @Override
   public ConfigFragment createHomeFragment() {
      try {
         if (getBundle() != null) {
            // Read here as well as in onCreate because the fragment may be created before the
            // onCreate body reads the value.
            verifyType = getBundle().getString("verifyType");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (TextUtils.equals("1", verifyType)) {
         return PayInputCodeFragment.newInstance(getBundle());
      } else if (TextUtils.equals("2", verifyType)) {
         return PayInputPasswordFragment.newInstance(getBundle());
      } else {
         // For example, verifyType null or "3" lands here and shows the code input.
         return PayInputCodeFragment.newInstance(getBundle());
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      try {
         if (getBundle() != null) {
            verifyType = getBundle().getString("verifyType");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // 密码输入页禁止截屏
      if (TextUtils.equals("2", verifyType)) {
         // FLAG_SECURE also keeps screen recordings and the recent-apps preview from showing this
         // window.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }
   }

   @Override
   public int getContainerId() {
      return R.id.fragment_content;
   }

   @Override
   public int getLayoutId() {
      return R.layout.mangli_activity_no_title_content;
   }

   @Override
   public void initView() {

   }

   @Override
   public void initData() {

   }
}
