package app.account2;

import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.my.api.bean.LoginBean;
import com.belnono.money.my.api.bean.UserBaseInfo;
import com.belnono.money.pay.api.bean.AuthTokenBean;

import java.util.Map;

/**
 * @desc : 登录模块支持的方法
 */
public interface LoginService {

    /**
     * 用户登录
     */
    void login(Map<String, String> param, ConfigCallBack<AuthTokenBean> callBack);

    /**
     * 退出登录
     */
    void exitLogin(String type, ConfigCallBack<LoginBean> callBack);

    /**
     * 刷新Token
     */
    void refreshToken(Map<String, String> param, ConfigCallBack<AuthTokenBean> callBack);

    /**
     * 登录状态改变回调
     */
    void addLoginCallBack(String flag, LoginCallBack callBack);

    /**
     * 删除回调
     */
    void removeLoginCallBack(String flag);

    /**
     * 获取用户基础信息
     */
    void getUCUserBaseInfo(ConfigCallBack<UserBaseInfo> callBack);

    /**
     * 获取支付密码设置情况
     */
    void getPayPasswordStatus();

    /**
     * 获取UC是否设置交易密码
     *
     * @return true 已经设置了密码
     */
    boolean syncPayPasswordStatus();

    /**
     * 同步返回Token
     */
    AuthTokenBean syncGetTokenInfo();

    /**
     * 判断用户是否登录
     */
    boolean isLogin();
}
