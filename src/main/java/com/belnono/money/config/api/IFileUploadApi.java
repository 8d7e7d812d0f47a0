/*
 * Declares a Retrofit service whose three multipart POST calls all target the relative "upload"
 * path, differing only in how file content is supplied; each also sends a map of named text parts
 * and expects a ResponseBean wrapping an UploadFileBean.
 */
package com.belnono.money.config.api;

import com.belnono.money.config.api.bean.ResponseBean;
import com.belnono.money.config.api.bean.UploadFileBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface IFileUploadApi {
    static enum Type {R_W, R_XW, XR_XW}
    static final String FILE_SRC = "";
    static final String FILE_TEST_APPID = "YOUR_TEST_APP_ID";//单文件 --上传时候的appid
    static final String FILE_PUBLIC_APPID = "YOUR_PUBLIC_APP_ID";//单文件 --上传时候的appid
    static final String FILE_PRIVATE_APPID = "YOUR_PRIVATE_APP_ID";//私有文件 --上传时候的appid
    static final String FILE_PUBLIC_PWD = "YOUR_PUBLIC_PASSWORD";
    static final String FILE_TEST_PWD = "YOUR_TEST_PASSWORD";
    static final String FILE_PRIVATE_PWD = "YOUR_PRIVATE_PASSWORD";
    static final String FILE_NEED_VIEW_TWO = "1";                          //下载权限,1为私有，进行验证

    /**
     * Sends exactly one prebuilt file part; each PartMap key becomes the form field name of its
     * text value.
     */
    @POST("upload")
    @Multipart
    Call<ResponseBean<UploadFileBean>> uploadFile(@PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part part);

    /**
     * Each list element becomes its own part, so several files travel in one request.
     */
    @POST("upload")
    @Multipart()
    Call<ResponseBean<UploadFileBean>> uploadFilesMultipartBodyParts(@PartMap Map<String, RequestBody> maps, @Part List<MultipartBody.Part> filesList);


    /**
     * The whole MultipartBody goes out as a single part named "file", not split into its inner
     * parts.
     */
    @POST("upload")
    @Multipart
    Call<ResponseBean<UploadFileBean>> uploadFilesMultipartBody(@PartMap Map<String, RequestBody> maps, @Part("file") MultipartBody multipartBody);
}
