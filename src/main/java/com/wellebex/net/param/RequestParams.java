package com.wellebex.net.param;

import com.wellebex.volley.BaseRequestParams;

/**
 * 请求参数设置类
 */
public class RequestParams extends BaseRequestParams {

}
