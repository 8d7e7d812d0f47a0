/*
 * Shows PayTipsBankFragment in the shared no-title layout and passes it the activity's Bundle. The
 * page code depends on the Bundle's app id.
 */
package com.belnono.pay.activity;

import android.text.TextUtils;

import com.belnono.common.config.common.ContentActivity;
import com.belnono.pay.R;
import com.belnono.pay.fragment.PayTipsBankFragment;

public class PayTipsBankActivity extends ContentActivity<PayTipsBankFragment> {

   @Override
   public String getPageCode() {
      try {
         if (getBundle() != null) {
            // Same key as PayReq.KEY_APP_ID: "kltb" gives "mrech", any other value gives "mgpay",
            // and no Bundle gives "".
            if (TextUtils.equals("kltb", getBundle().getString("_mlapi_payreq_appid"))) {
               return "mrech";
            } else {
               return "mgpay";
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "";
   }


   @Override
   public int getLayoutId() {
      return R.layout.mangli_activity_no_title_content;
   }

   @Override
   public PayTipsBankFragment createHomeFragment() {
      return PayTipsBankFragment.newInstance(getBundle());
   }

   @Override
   public int getContainerId() {
      return R.id.fragment_content;
   }


   @Override
   public void initView() {

   }

   @Override
   public void initData() {

   }
}
