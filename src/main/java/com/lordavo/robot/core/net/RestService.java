package com.lordavo.robot.core.net;

import java.util.Map;

import okhttp3.b0;
import okhttp3.v;
import okhttp3.z;

import retrofit2.q.a_2;
import retrofit2.q.b;
import retrofit2.q.d_2;
import retrofit2.q.e;
import retrofit2.q.f;
import retrofit2.q.l;
import retrofit2.q.o;
import retrofit2.q.p;
import retrofit2.q.q;
import retrofit2.q.u;
import retrofit2.q.w;
import retrofit2.q.x;

/**
 * RestClient maps GET, POST, PUT, DELETE, UPLOAD and POST_RAW onto get, post, put, delete, upload
 * and postRaw. A method added here is not reachable from RestClient until request() gains a
 * matching case. Every method takes the full request address as its first argument, and only
 * download is typed by b0 instead of String.
 */
public interface RestService {
    /**
     * get请求
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @f
    retrofit2.b<String> get(@x String url,
                                  @u Map<String, Object> params);

    /**
     * 表单格式的post请求
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @o
    @e
    retrofit2.b<String> post(@x String url,
                                   @d_2 Map<String, Object> params);

    /**
     * 以请求体提交的post请求
     * @param url 请求地址
     * @param body 请求体
     * @return 实例
     */
    @o
    retrofit2.b<String> postRaw(@x String url,
                                      @a_2 z body);

    /**
     * 表单格式的put请求
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @p
    @e
    retrofit2.b<String> put(@x String url,
                                  @d_2 Map<String, Object> params);

    /**
     * 以请求体提交的put请求
     * @param url 请求地址
     * @param body 请求体
     * @return 实例
     */
    @p
    retrofit2.b<String> putRaw(@x String url,
                                     @a_2 z body);

    /**
     * 删除
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @b
    retrofit2.b<String> delete(@x String url,
                                     @u Map<String, Object> params);

    /**
     * 上传
     * 上传文件为file类型，form-data表单格式
     * @param url 请求地址
     * @param file 文件部分
     * @return 实例
     */
    @l
    @o
    retrofit2.b<String> upload(@x String url,
                                     @q v.b file);

    /**
     * 下载，以流的方式返回响应体
     * @param url 请求地址
     * @param params 参数
     * @return 实例
     */
    @w
    @f
    retrofit2.b<b0> download(@x String url,
                                   @u Map<String, Object> params);
}
