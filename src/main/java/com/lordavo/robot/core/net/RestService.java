package com.lordavo.robot.core.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * RestClient maps GET, POST, PUT, DELETE, UPLOAD and POST_RAW onto get, post, put, delete, upload
 * and postRaw; putRaw has no verb there, and download is DownloadHandler's. Every method takes the
 * full request address as its first argument, and only download's call is typed by ResponseBody
 * instead of String.
 */
public interface RestService {
    /**
     * get请求
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @GET
    retrofit2.Call<String> get(@Url String url,
                                  @QueryMap Map<String, Object> params);

    /**
     * 表单格式的post请求
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @POST
    @FormUrlEncoded
    retrofit2.Call<String> post(@Url String url,
                                   @FieldMap Map<String, Object> params);

    /**
     * 以请求体提交的post请求
     * @param url 请求地址
     * @param body 请求体
     * @return 实例
     */
    @POST
    retrofit2.Call<String> postRaw(@Url String url,
                                      @Body RequestBody body);

    /**
     * 表单格式的put请求
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @PUT
    @FormUrlEncoded
    retrofit2.Call<String> put(@Url String url,
                                  @FieldMap Map<String, Object> params);

    /**
     * 以请求体提交的put请求
     * @param url 请求地址
     * @param body 请求体
     * @return 实例
     */
    @PUT
    retrofit2.Call<String> putRaw(@Url String url,
                                     @Body RequestBody body);

    /**
     * 删除
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @DELETE
    retrofit2.Call<String> delete(@Url String url,
                                     @QueryMap Map<String, Object> params);

    /**
     * 上传
     * 上传文件为file类型，form-data表单格式
     * @param url 请求地址
     * @param file 文件部分
     * @return 实例
     */
    @Multipart
    @POST
    retrofit2.Call<String> upload(@Url String url,
                                     @Part MultipartBody.Part file);

    /**
     * 下载，以流的方式返回响应体
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @Streaming
    @GET
    retrofit2.Call<ResponseBody> download(@Url String url,
                                   @QueryMap Map<String, Object> params);
}
