/*
 * Posts one of two secured requests to a single security service. requestEncrypt sends one
 * originalParam string and parses an EncryptRes; requestSign packs a list of strings into a JSON
 * array and parses a SignRes. Both build the URL from SERVICE_CODE plus their type code, send
 * headers from buildHeaders(true) and the config from createSecurityConfig, and wrap the caller's
 * listener in CommonCallBack to receive the parsed result.
 */
package com.wellebex.medical.insurance.request

import android.annotation.SuppressLint
import android.content.Context
import com.wellebex.abs.param.ParamMap
import com.wellebex.medical.insurance.entity.EncryptRes
import com.wellebex.medical.insurance.entity.SignRes
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest
import org.json.JSONArray

@SuppressLint("StaticFieldLeak")
object InsuranceRequest : BaseRequest() {
	
	/**
	 * Both calls share this service code; SIGN_TYPE or ENCRYPT_TYPE picks which endpoint
	 * buildSecurityUrl targets.
	 */
	private const val SERVICE_CODE = "19500"
	private const val SIGN_TYPE = "010"
	
	private const val ENCRYPT_TYPE = "011"
	private const val RESERVE_PATH = "bms-reserve/r"
	
	// 加密接口
	@JvmStatic
	fun requestEncrypt(
		context: Context,
		originalParam: String,
		listener: IHttpRequestListener<EncryptRes?>
	) {
		val url = WellebexUrlManager.buildSecurityUrl(SERVICE_CODE, ENCRYPT_TYPE)
		val paramMap = ParamMap().apply {
			put("originalParam", originalParam)
		}
		CloudUtil.postSecure(
			url,
			paramMap,
			buildHeaders(true),
			context,
			CommonCallBack(listener),
			EncryptRes::class.java,
			createSecurityConfig()
		)
	}
	
	// 加签接口
	@JvmStatic
	fun requestSign(
		context: Context,
		signParams: List<String>,
		listener: IHttpRequestListener<SignRes?>
	) {
		val url = WellebexUrlManager.buildSecurityUrl(SERVICE_CODE, SIGN_TYPE)
		val paramMap = ParamMap().apply {
			val jsonArray = JSONArray()
			// Each string keeps its list position in the array, so the order of signParams is the
			// order sent; an empty list sends an empty array.
			signParams.forEach { param ->
				jsonArray.put(param)
			}
			put("signParams", jsonArray)
		}
		CloudUtil.postSecure(
			url,
			paramMap,
			buildHeaders(true),
			context,
			CommonCallBack(listener),
			SignRes::class.java,
			createSecurityConfig()
		)
	}
}
