/*
 * Holds the JSON a page sends with a payment request: a type, a business name and a Data part
 * carrying a URL and a params string. String constants name the accepted type values and the
 * result codes. PayTypeMarker groups all thirteen type constants for Android lint checks.
 */
package com.rallerel.imgo.h5.jsbridge;

import androidx.annotation.StringDef;

import com.velrelor.json.JsonInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * JavaScript 调用 支付接口传入的参数json
 */
public final class JsParameterPay implements JsonInterface {

    public static final String TYPE_WX = "wechat";
    public static final String TYPE_WX_WEB = "wechatweb";
    public static final String TYPE_HAPPY_PAY ="mgtvqianbao";
    public static final String TYPE_ALI = "alipay";
    public static final String TYPE_ML_CHARGE = "MLRecharge";
    public static final String TYPE_CCB = "ccbpay";

    public static final String TYPE_QUICK_PAY = "unionpay";

    public static final String TYPE_WX_SCORE = "wechatscorepay";


    public static final String TYPE_OPPO_PAY = "oppopay";

    public static final String TYPE_XIAOMI_PAY = "xiaomipay";
    public static final String TYPE_XIAOMI_SUB_PAY = "xiaomisubpay";

    public static final String TYPE_HW_PAY = "huaweipay";
    public static final String TYPE_HW_SUB_PAY= "huaweisubpay";

    /**
     * Source retention keeps the annotation for compile-time lint only; it is absent from the
     * class files at runtime.
     */
    @StringDef({TYPE_WX, TYPE_ALI,TYPE_HAPPY_PAY ,TYPE_CCB, TYPE_WX_SCORE, TYPE_QUICK_PAY, TYPE_OPPO_PAY,
            TYPE_XIAOMI_PAY,TYPE_XIAOMI_SUB_PAY, TYPE_HW_PAY, TYPE_HW_SUB_PAY, TYPE_WX_WEB, TYPE_ML_CHARGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTypeMarker {
    }

    /**
     * Result codes are strings, not numbers, so compare them as text with equals rather than
     * parsing them.
     */
    public static final String RESULT_CODE_SUCCEED = "200";
    public static final String RESULT_CODE_CANCEL = "-2";
    public static final String RESULT_CODE_FAIL = "-1";


    private static final long serialVersionUID = -6624204970747007356L;
    public String type;
    public String business_name;
    public Data data;

    /**
     * Nests Data's own toString: type 't', business_name 'b', url 'u' and params 'p' give
     * JsParameterPay{type='t', business_name='b', data=Data{url='u', params='p'}}, and a null data
     * prints as data=null.
     */
    @Override
    public String toString() {
        return "JsParameterPay{" +
                "type='" + type + '\'' +
                ", business_name='" + business_name + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Payload part of the request; params is carried as a single string, not as a parsed object.
     */
    public static final class Data implements JsonInterface {
        private static final long serialVersionUID = -2709919460881494135L;
        public String url;
        public String params;

        @Override
        public String toString() {
            return "Data{" +
                    "url='" + url + '\'' +
                    ", params='" + params + '\'' +
                    '}';
        }
    }
}
