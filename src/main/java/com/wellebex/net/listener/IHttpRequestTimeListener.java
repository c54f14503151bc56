package com.wellebex.net.listener;

import java.util.List;

public interface IHttpRequestTimeListener<T> {
    /**
     * 请求完成回调
     * @param requestCode 请求参数
     * @param list 响应结果
     * @param dnsParseTime dns解析时间
     * @param httpRequestTime http请求时间
     * @param fullTime 总时间
     */
    void onRequestTime(T requestCode, List<T> list, String dnsParseTime, String httpRequestTime, String fullTime);
    /**
     * 请求失败回调
     * @param requestCode 请求参数
     * @param error 错误类型
     */
    void onFail(String requestCode, String error);
}
