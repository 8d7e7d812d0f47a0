/*
 * Shows PayCashFragment in the shared no-title layout, under page code "madv", and hands the
 * activity's Bundle to the fragment.
 */
package com.belnono.pay.activity;

import com.belnono.common.config.common.ContentActivity;
import com.belnono.pay.R;
import com.belnono.pay.fragment.PayCashFragment;

public class PayCashActivity extends ContentActivity<PayCashFragment> {

   @Override
   public String getPageCode() {
      return "madv";
   }


   @Override
   public int getLayoutId() {
      return R.layout.mangli_activity_no_title_content;
   }

   @Override
   public PayCashFragment createHomeFragment() {
      // The Bundle goes to the fragment unchanged, so the fragment reads its own arguments from
      // it.
      return PayCashFragment.newInstance(getBundle());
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
