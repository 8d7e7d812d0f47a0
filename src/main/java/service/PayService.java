package service;

import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.pay.api.bean.AuthTokenBean;
import com.belnono.money.pay.api.bean.CashVerifyBean;
import com.belnono.money.pay.api.bean.PayCodeBean;
import com.belnono.money.pay.api.bean.PayPreOrderBean;
import com.belnono.money.pay.api.bean.PayStatusBean;
import com.belnono.money.pay.api.bean.PayVerifyBean;
import com.belnono.money.pay.api.bean.UserAccountInfo;
import com.belnono.money.pay.api.bean.WithdrawFeeBean;
import com.belnono.money.pay.api.bean.WithdrawMsgBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The wallet's account, sign-in and payment endpoints. The order being paid travels in the
 * payOrderNo query parameter. Leading slashes resolve from the host root.
 */
public interface PayService {

    @POST("/auth/logout")
    Call<ResponseBean<String>> authLogout();

    @GET("/account/user/info")
    Call<ResponseBean<UserAccountInfo>> getAccountUserInfo();

    @POST("/auth/token")
    Call<ResponseBean<AuthTokenBean>> getAuthToken(@Body RequestBody body);

    @GET("/trade/pay/preInfo")
    Call<ResponseBean<PayPreOrderBean>> getTradePayPreInfo(@Query("payOrderNo") String payOrderNo);

    @GET("/trade/pay/types")
    Call<ResponseBean<String>> getTradePayTypes(@Query("payOrderNo") String payOrderNo);

    @POST("/trade/merchant/pay/create")
    Call<ResponseBean<String>> merchantPayCreate(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);

    @POST("/trade/recharge/create")
    Call<ResponseBean<String>> rechargeCreate(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);

    @POST("/auth/token/refresh")
    Call<ResponseBean<String>> refreshToken(@Body RequestBody requestBody);

    @POST("/trade/pay/password/verify")
    Call<ResponseBean<PayVerifyBean>> tradePayPasswordVerify(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);

    @GET("/trade/pay/query")
    Call<ResponseBean<PayStatusBean>> tradePayQuery(@QueryMap Map<String, String> headers);

    @GET("/trade/pay/sms/query")
    Call<ResponseBean<String>> tradePaySmsQuery(@QueryMap Map<String, String> headers);

    @POST("/trade/pay/sms/send")
    Call<ResponseBean<PayCodeBean>> tradePaySmsSend(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);

    @POST("/trade/pay/sms/verify")
    Call<ResponseBean<PayVerifyBean>> tradePaySmsVerify(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);

    @GET("/trade/withdraw/fee")
    Call<ResponseBean<WithdrawFeeBean>> withdrawFeeGet(@Query("merchantNo") String merchantNo, @Query("payAmount") String payAmount);

    @POST("/trade/withdraw/msg")
    Call<ResponseBean<WithdrawMsgBean>> withdrawMsg(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);

    @POST("/trade/withdraw/verify")
    Call<ResponseBean<CashVerifyBean>> withdrawVerify(@Body RequestBody body, @Query("payOrderNo") String payOrderNo);
}
