package com.wellebex.net.listener;

import com.wellebex.net.param.ResponseEntity;

/**
 * 异步操作 回调接口
 */

public interface IHttpResponseListener {

	/**
	 * 异步操作 成功时
	 */
	void onSuccess(ResponseEntity responseEntity);
	
	/**
	 * 异步操作 失败时
	 * 
	 * @param error 异常
	 */
	void onError(ResponseEntity error);
}
