/*
 * Holds one payment request and moves it between screens through a Bundle. toBundle writes five
 * string fields under the KEY_ constants and fromBundle reads them back. payType is not carried in
 * the Bundle, so a caller that rebuilds a request must set it afterwards. Equality and hash code
 * depend only on prepayId.
 */
package com.belnono.openapi;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * 支付请求类
 */
public class PayReq implements Serializable {

   public static final String KEY_APP_ID = "_mlapi_payreq_appid";

   public static final String KEY_PREPAY_ID = "_mlapi_payreq_prepayid";

   public static final String KEY_PACKAGE_VALUE = "_mlapi_payreq_packagevalue";

   public static final String  KEY_TRANS_NO = "_mlapi_payreq_transno";

   public static final String KEY_PAY_MODE = "_mlapi_payreq_paymode";

   /**
    * Values for payType: 1 marks a payment order, 2 a cash order.
    */
   public static int ORDER_TYPE_PAY = 1;
   public static int ORDER_TYPE_CASH = 2;

   String prepayId;

   String appId;

   String transNo;

   int payType;

   String packageValue;

   String payMode;

   @Override
   public boolean equals(Object o) {
      // The instanceof test also makes null return false. Two requests with the same prepayId,
      // including both null, are equal even when every other field differs.
      if (!(o instanceof PayReq)) {
         return false;
      }
      if (this == o) {
         return true;
      }

      PayReq payReq = (PayReq) o;
      return Objects.equals(prepayId, payReq.prepayId);
   }

   /**
    * A null bundle leaves all fields as they were; a missing key sets its field to null. payType
    * is never touched.
    */
   public void fromBundle(Bundle bundle) {
      if (bundle == null) {
         return;
      }
      appId = bundle.getString(KEY_APP_ID);
      prepayId = bundle.getString(KEY_PREPAY_ID);
      packageValue = bundle.getString(KEY_PACKAGE_VALUE);
      transNo = bundle.getString(KEY_TRANS_NO);
      payMode = bundle.getString(KEY_PAY_MODE);
   }

   @Override
   public int hashCode() {

      // Hashes the same single field that equals compares, so the two stay consistent in
      // hash-based collections.
      return Objects.hash(prepayId);
   }

   /**
    * Writes appId, prepayId, packageValue, transNo and payMode; payType is left out.
    */
   public void toBundle(Bundle bundle) {
      if (bundle == null) {
         return;
      }
      bundle.putString(KEY_APP_ID, getAppId());
      bundle.putString(KEY_PREPAY_ID, getPrepayId());
      bundle.putString(KEY_PACKAGE_VALUE, getPackageValue());
      bundle.putString(KEY_TRANS_NO, getTransNo());
      bundle.putString(KEY_PAY_MODE, getPayMode());
   }

   public String getAppId() {
      return appId;
   }

   public String getPackageValue() {
      return packageValue;
   }

   public String getPayMode() {
      return payMode;
   }

   public int getPayType() {
      return payType;
   }

   public String getPrepayId() {
      return prepayId;
   }


   public String getTransNo() {
      return transNo;
   }



   public void setAppId(String appId) {
      this.appId = appId;
   }

   public void setPackageValue(String packageValue) {
      this.packageValue = packageValue;
   }

   public void setPayMode(String payMode) {
      this.payMode = payMode;
   }

   public void setPayType(int payType) {
      this.payType = payType;
   }

   public void setPrepayId(String prepayId) {
      this.prepayId = prepayId;
   }



   public void setTransNo(String transNo) {
      this.transNo = transNo;
   }

   @NonNull
   @Override
   public String toString() {
      // Prints only appId, prepayId and packageValue.
      return "PayReq{" +
              "appId='" + appId + '\'' +
              ", prepayId='" + prepayId + '\'' +
              ", packageValue='" + packageValue + '\'' +
              '}';
   }

}
