/*
 * Turns a raw response body into the fields of a ResponseEntity. parseResponse may log the
 * exchange, applies the security object, and parses the body as a BaseRes envelope. When the
 * request header asks for it, the envelope data is SM4-decrypted. It then copies failure status,
 * server time, message and kind onto the response, and only on success converts the data into the
 * request's response class. An exception in any step is caught at the end, so the response keeps
 * whatever was set before it.
 */
package com.wellebex.udb.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.core.app.AppManager;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.manager.SM4Manager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.param.ResponseEntity.ResponseStatus;
import com.wellebex.net.parser.JsonParser;
import com.wellebex.udb.response.base.BaseRes;

import java.util.logging.Logger;

public class WellebexJsonParser extends JsonParser {
	
	private static final String LOG_TAG = "WellebexJsonParser";

	/**
	 * Only these five boxed classes count, so an array of, say, Boolean stays a raw string below.
	 */
	private boolean isSimpleType(Class<?> clz) {
		if(clz == String.class || clz == Long.class || clz == Integer.class || clz == Float.class || clz == Double.class) {
			return true;
		}
		return false;
	}

	@Override
	public void parseResponse(ResponseEntity response, RequestEntity request, AbstractSecurityState security) {
		try {

			if(response == null || request == null) {
				throw new NullPointerException("ResponseEntity Or RequestEntity Is Null");
			}

			String rawData = response.getRawData();

			/**
			 * 打印请求结果
			 */
			if(request.isCompressed()) {
				// Logging depends on request.isCompressed(), and the param and data lines are
				// skipped when their values are null.
				Logger.getLogger(LOG_TAG).info("------------------------------------------------------------------------------");
				Logger.getLogger(LOG_TAG).info("Request Url:  " + response.getRequestUrl());
				if(response.getRequestParam() != null) {
					Logger.getLogger(LOG_TAG).info("Request Param:  " + response.getRequestParam().toString());
				}
				if(rawData != null) {
					Logger.getLogger(LOG_TAG).info("Response Data:  " + rawData);
				}
				Logger.getLogger(LOG_TAG).info("------------------------------------------------------------------------------");
			}

			// This branch transforms the whole body only when signed and encrypted, while the
			// signed-only branch further down transforms just the envelope data. At most one of
			// the two runs.
			if(security != null && security.isSigned() && security.isEncrypted()) {
				rawData = security.encrypt(rawData);
			}
			
			/**
			 * 判断结果是否为空
			 */
			if(rawData == null || rawData.trim().length() == 0){
				// The status is set before throwing, so the failure survives even though the
				// exception is swallowed below.
				response.setStatus(ResponseStatus.RES_FAIL);
				throw new NullPointerException("Response Is Null");
			}

			/**
			 * 转化Json串
			 */
			BaseRes bres = JSON.parseObject(rawData, BaseRes.class);
			if(bres == null) {
				throw new NullPointerException("BaseRes Is Null");
			}

			// The header must equal "true" exactly. A null header map throws here, ending parsing
			// with none of the later fields set.
			if("true".equals(request.getHeaders().get("yuntai_secure")) && !TextUtils.isEmpty(bres.getData())) {
				String param = SM4Manager.getInstance(AppManager.getInstance().getApplication()).decryptSecret(bres.getData());
				bres.setData(param);
				Logger.getLogger(LOG_TAG).info("Response Data Decrypted");
			}
			
			/**
			 * 设置错误信息
			 */
			response.setErrorInfo(null);
			if(!bres.isResult()) {
				response.setStatus(ResponseStatus.RES_FAIL);
			}
			
			/**
			 * 设置当前服务器时间
			 */
			if(bres.getNowTime() != null)
				response.setNowTime(bres.getNowTime());
			
			/**
			 * 设置提示信息
			 */
			if(bres.getMsg() != null)
				response.setMessage(bres.getMsg());
			
			/**
			 * 设置返还值类型
			 */
			try {
				// Round-trips kind through Long, so "007" becomes "7", and a null or non-numeric
				// kind falls back to "0".
				response.setKind(String.valueOf(Long.parseLong(bres.getKind())));
			} catch (Exception e) {
				response.setKind("0");
			}
			
			/**
			 * 请求失败 返回源数据
			 */
			if(response.getStatus() == ResponseStatus.RES_FAIL) {
				// The envelope's kind is the error code that the listeners read.
				response.setCode(response.getKind());
				response.setData(bres.getData());
				return;
			}
			
			/**
			 * 请求成功
			 */
			Class<?> clz = request.getResponseClass();
			if(clz == null) return;
			String json = bres.getData();

			if(security != null && security.isSigned() && !security.isEncrypted()) {
				json = security.encrypt(json);
			}

			if(json == null) return;
			Object targetObj = json;
			// Dispatches on the first character: "{" gives one clz object, "[{" gives a list of
			// clz, and "[1,2]" gives a list only for a simple type such as Long. Anything else,
			// including text with leading whitespace, stays a String.
			if(json.startsWith("{")) {
				targetObj = JSON.parseObject(json, clz);
			} else if(json.startsWith("[{") || (json.startsWith("[") && isSimpleType(clz))) {
				targetObj = JSON.parseArray(json, clz);
			}

			response.setData(targetObj);
		} catch (Exception e) {
			// The exception is discarded, so callers see only the fields set before it.
			e.getMessage();
		}
	}

}
