/*
 * Carries the outcome of a payment: an error code with message, a transaction value, an open id
 * and three sequence or transaction numbers. errCode starts at -9999, which is none of the ErrCode
 * values, so a response that no one has filled in can be told apart from any listed result. equals
 * and hashCode use errCode, errStr, transaction and openId only; innerSeqId, transNo and seqId are
 * ignored.
 */
package com.belnono.openapi;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class PayResp implements Serializable {

   /**
    * Key names for the error code and message; this class itself never reads or writes them.
    */
   public static final String ERROR_CODE = "errorCode";
   public static final String ERROR_MSG = "errMsg";

   /*
     * 错误码
     */
   public int errCode = -9999;
   /*
     * 错误信息
     */
   public String errStr;
   /**
    * transaction and openId are public and can also be set directly, not only through their
    * setters.
    */
   public String transaction;
   private String innerSeqId;
   private String transNo;
   private String seqId;

   public String openId;


   /**
    * 0 means success and each failure kind has its own negative code from -1 to -6.
    */
   public interface ErrCode {
      /**
       * 成功
       */
      public static final int ERR_OK = 0;
      /**
       * 未知错误
       */
      public static final int ERR_COMM = -1;
      /**
       * 取消支付
       */
      public static final int ERR_USER_CANCEL = -2;
      /**
       * 发送失败
       */
      public static final int ERR_SENT_FAILED = -3;
      /**
       * 授权失败
       */
      public static final int ERR_AUTH_DENIED = -4;
      /**
       * 不支持
       */
      public static final int ERR_UNSUPPORT = -5;
      /**
       * 其他错误
       */
      public static final int ERR_BAN = -6;
   }


   public PayResp() {
   }


   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      // Unlike PayReq, this compares exact classes, so a subclass instance is never equal to a
      // PayResp.
      if (o == null || getClass() != o.getClass()) {
         return false;
      }

      PayResp payResp = (PayResp) o;
      return errCode == payResp.errCode &&
              Objects.equals(errStr, payResp.errStr) &&
              Objects.equals(transaction, payResp.transaction) &&
              Objects.equals(openId, payResp.openId);
   }

   @Override
   public int hashCode() {

      // Hashes the same four fields equals compares.
      return Objects.hash(errCode, errStr, transaction, openId);
   }

   public int getErrCode() {
      return errCode;
   }

   public String getErrStr() {
      return errStr;
   }

   public String getInnerSeqId() {
      return innerSeqId;
   }

   public String getOpenId() {
      return openId;
   }

   public String getSeqId() {
      return seqId;
   }


   public String getTransNo() {
      return transNo;
   }


   public String getTransaction() {
      return transaction;
   }

   public void setErrCode(int errCode) {
      this.errCode = errCode;
   }

   public void setErrStr(String errStr) {
      this.errStr = errStr;
   }

   public void setInnerSeqId(String innerSeqId) {
      this.innerSeqId = innerSeqId;
   }

   public void setOpenId(String openId) {
      this.openId = openId;
   }

   public void setSeqId(String seqId) {
      this.seqId = seqId;
   }


   public void setTransNo(String transNo) {
      this.transNo = transNo;
   }

   public void setTransaction(String transaction) {
      this.transaction = transaction;
   }

   @NonNull
   @Override
   public String toString() {
      // Leaves out innerSeqId, transNo and seqId.
      return "PayResp{" +
              "errCode=" + errCode +
              ", errStr='" + errStr + '\'' +
              ", transaction='" + transaction + '\'' +
              ", openId='" + openId + '\'' +
              '}';
   }
}
