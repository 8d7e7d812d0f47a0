/*
 * Shows PayOrderFragment and chooses its page code from the app id in the Bundle. Pressing back
 * reports the order as cancelled to PayManager, and finish turns off the exit animation.
 */
package com.belnono.pay.activity;

import android.text.TextUtils;

import com.belnono.common.config.common.ContentActivity;
import com.belnono.openapi.PayReq;
import com.belnono.pay.R;
import com.belnono.pay.fragment.PayOrderFragment;

import openapi.PayManager;

public class PayOrderActivity extends ContentActivity<PayOrderFragment> {

   @Override
   public String getPageCode() {
      // Returns "mrech" when the app id is "kltb", otherwise "mgpay", and "" when there is no
      // Bundle.
      try {
         if (getBundle() != null) {
            // Same key string as PayReq.KEY_APP_ID.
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
   public void finish() {
      super.finish();
      try {
         // Called after super.finish() so the closing transition runs with no animation.
         overridePendingTransition(0, 0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // A cancel is reported only when the Bundle carries a non-empty prepay id. The request is
      // rebuilt from the Bundle, and its payType is set by hand because the Bundle does not carry
      // it.
      if (getBundle() != null && !TextUtils.isEmpty(getBundle().getString("_mlapi_payreq_prepayid"))) {
         PayReq payReq = new PayReq();
         payReq.fromBundle(getBundle());
         payReq.setPayType(PayReq.ORDER_TYPE_PAY);
         PayManager.getInstance().onPayCancel(payReq);
      }
   }


   @Override
   public int getLayoutId() {
      return R.layout.mangli_activity_no_title_content;
   }

   @Override
   public PayOrderFragment createHomeFragment() {
      return PayOrderFragment.newInstance(getBundle());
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
