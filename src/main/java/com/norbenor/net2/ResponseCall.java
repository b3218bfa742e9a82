package com.norbenor.net2;

import okhttp3.Response;

public interface ResponseCall<T> {

    /**
     * 请求正常失败，接口返回code非200，注意code非HTTP状态码
     * @param baseBean
     */
    void onResultError(T baseBean);

    /**
     * 请求正常，接口返回OK，这里的ok指RESTful的ok
     * @param baseBean
     */
    void onResultOk(T baseBean);

    /**
     * 网络未连接
     */
    void onNetError();

    /**
     * 请求返回结果，确切说是返回的结果为空
     */
    void onNull();

    /**
     * 请求服务端失败，如404，403等等
     * @param code
     * @param response
     */
    void onHttpError(int code, Response response);

    /**
     * 获得原始结果
     * @param result
     */
    void onResult(String result);
}
