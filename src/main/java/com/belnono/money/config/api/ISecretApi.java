package com.belnono.money.config.api;

import com.belnono.base.network.security.model.EncryptInfoModel;
import com.belnono.money.config.api.bean.ResponseBean;

import call.ApiCall;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ISecretApi {
    /**
     * The leading slash resolves from the host root, dropping any path in the base URL.
     */
    @POST("/config/frontend")
    ApiCall<ResponseBean<EncryptInfoModel>> secretConfigFrontend(@Body RequestBody requestBody);
}
