package app.account2;

import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.my.api.bean.EBankStatusBean;
import com.belnono.money.my.api.bean.UCPasswordStatus;
import com.belnono.money.my.api.bean.UserBaseInfo;

import rg.f_2;
import rg.k_2;
import retrofit2.http.Query;

/**
 * @desc ：UC服务相关接口层
 */
public interface UcApi {

  /**
   * 获取用户信息
   *
   * @param infoType 需要获取的数据
   */
  @f_2("/uc/api/info")
  @k_2("apiType:uc_endpoint")
  lg.a_2<ResponseBean<UserBaseInfo>> getUserInfo(@Query("infoType") String infoType);

  /**
   * 获取用户密码设置状态
   */
  @f_2("/uc/api/password/status")
  lg.a_2<ResponseBean<UCPasswordStatus>> getPasswordStatus();

  /**
   * 获取用户开户与签约状态
   */
  @f_2("/uc/api/account/status")
  @k_2("apiType:uc_endpoint")
  lg.a_2<ResponseBean<EBankStatusBean>> getAccountStatus(@Query("channelFlag") String channelFlag);
}
