/*
 * Declares one Retrofit call posting a caller-built body to the root-relative /config/frontend
 * path, returning encryption settings inside a ResponseBean.
 */
package com.belnono.money.config.api;

import com.belnono.base.network.security.model.EncryptInfoModel;
import com.belnono.money.config.api.bean.ResponseBean;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ISecretApi {
    @POST("/config/frontend")
    Call<ResponseBean<EncryptInfoModel>> secretConfigFrontend(@Body RequestBody requestBody);
}
