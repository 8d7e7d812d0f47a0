/*
 * Declares Retrofit GET endpoints for UC user info, password status and account status, each
 * returning a Call that wraps a ResponseBean. A nested holder class builds one implementation from
 * the shared Retrofit instance, and callers reach it through getInstance.
 */
package app.account2;

import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.my.api.bean.EBankStatusBean;
import com.belnono.money.my.api.bean.UCPasswordStatus;
import com.belnono.money.my.api.bean.UserBaseInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * @desc ：UC服务相关接口层
 */
public interface UcApi {

  /**
   * The service on the shared wallet Retrofit; built on first use.
   */
  static UcApi getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * The JVM initializes this class, and so creates INSTANCE, only when getInstance first reads it,
   * and class initialization runs once even under concurrent access.
   */
  final class Holder {
    static final UcApi INSTANCE = app.network.RetrofitFactory.getInstance().getRetrofit().create(UcApi.class);

    private Holder() {
    }
  }

  /**
   * 获取用户信息
   *
   * @param infoType 需要获取的数据
   */
  @GET("/uc/api/info")
  @Headers("apiType:uc_endpoint")
  Call<ResponseBean<UserBaseInfo>> getUserInfo(@Query("infoType") String infoType);

  /**
   * 获取用户密码设置状态
   */
  @GET("/uc/api/password/status")
  Call<ResponseBean<UCPasswordStatus>> getPasswordStatus();

  /**
   * 获取用户开户与签约状态
   */
  @GET("/uc/api/account/status")
  @Headers("apiType:uc_endpoint")
  Call<ResponseBean<EBankStatusBean>> getAccountStatus(@Query("channelFlag") String channelFlag);
}
