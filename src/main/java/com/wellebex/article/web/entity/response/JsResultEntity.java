/*
 * Reply sent back to the page after a bridge call: a success flag, an error message and any data,
 * turned into JSON by fastjson.
 */
package com.wellebex.article.web.entity.response;

import com.alibaba.fastjson.JSON;

/**
 * Js返回实体，用于返回js接口的结果
 */
public class JsResultEntity {

    boolean result;
    String errMsg;
    Object data;

    /**
     * 初始化，同时设置 result 成功|不成功
     *
     * @param result
     */
    public JsResultEntity(boolean result) {
        this.result = result;
    }

    public JsResultEntity(boolean result, String errMsg) {
        this.result = result;
        this.errMsg = errMsg;
    }

    public JsResultEntity(boolean result, String errMsg, Object data) {
        this.result = result;
        this.errMsg = errMsg;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isResult() {
        return result;
    }

    /**
     * fastjson reads the getters, giving the keys result, errMsg and data; by default it leaves
     * out null fields, so a failure reply has no data key.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
