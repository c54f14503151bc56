package com.wellebex.multimedia.callback

/**
 * 方法异步回调接口
 */
interface StringCallback {

    /**
     * 调用成功
     */
    fun onSuccess(result: String?)

    /**
     * 调用失败
     *
     * @param errorCode 错误码
     */
    fun onFailed(errorCode: Int)

    /**
     * 出现异常
     *
     * @param throwable 异常
     */
    fun onException(throwable: Throwable?)

}
