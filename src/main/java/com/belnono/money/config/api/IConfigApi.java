/*
 * Retrofit interface for the config endpoint, plus the parameter and header names used around it.
 * The two path constants are the same strings ConfigCallBack compares with a request's encoded
 * path to decide whether host failover applies. Both methods issue a GET on the config path, so
 * ConfigCallBack treats either one as a config request.
 */
package com.belnono.money.config.api;

import com.belnono.money.config.api.bean.ConfigBean;
import com.belnono.money.config.api.bean.ResponseBean;

import mock.MockEntry;

import retrofit2.Call;

import retrofit2.http.GET;

/**
 * 配置参数API
 */
public interface IConfigApi
{

    String CONFIG_API = "/account/config";
    String AUTH_TOKEN = "/passport/token";

    interface Param
    {
        String APP_ID = "appId";

        String DEVICE_ID = "deviceId";
        String PLATFORM = "platform";
        String OS_TYPE = "osType";
        String OS_VERSION = "osVersion";
        String DEVICE_NAME = "dname";
        String TIMESTAMP = "timestamp";
        String MAC = "mac";
        String GPS = "gps";
        String APP_VERSION = "appVersion";

        String SRC = "src";
    }

    interface Header
    {
        String X_MgPay_Token = "X-MgPay-Token";
        String X_MgPay_Source = "X-MgPay-Source";

        String APP_ID = "appId";
        String DID = "did";
        String SIGN = "sign";
        String TIMESTAMP = "timestamp";
        String SDK_Version_Code = "buildVersion";
    }

    /**
     * 获取配置参数
     */
    @GET(CONFIG_API)
    @MockEntry(assets = "default_config.json")
    Call<ResponseBean<ConfigBean>> getConfig();

    /**
     * 获取配置参数
     */
    @GET(CONFIG_API)
    @MockEntry(assets = "default_config.json")
    Call<ResponseBean<ConfigBean>> getConfigCache();
}
