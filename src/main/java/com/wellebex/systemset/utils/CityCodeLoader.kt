/*
 * Supplies province and city data from two sources: the bundled city_code.json asset, parsed
 * synchronously, or the server province list, delivered through AddressDataCallback. On the asset
 * path, read or parse failures yield null. On the network path, failed or empty responses yield
 * null.
 */
package com.wellebex.systemset.utils

import android.content.Context
import android.content.res.AssetManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.wellebex.base.util.ToastHelper
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.netbiz.response.address.RecvProvinceRes
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

/**
 * @desc：地址数据获取
 *
 */
object CityCodeLoader {
    /**
     * 从本地 asset 中解析城市数据
     */
    fun loadCities(context: Context): List<RecvProvinceRes>? {
        // Stays empty when the asset cannot be read, and the isEmpty check below then leaves the
        // result null.
        var json = ""
        try {
            val assetManager: AssetManager = context.getAssets()
            val inputReader = InputStreamReader(assetManager.open("city_code.json"))
            val bufReader = BufferedReader(inputReader)
            var line: String? = null
            val builder = StringBuilder()
            // readLine drops line terminators, so the file's lines are joined without separators
            // before parsing.
            while (bufReader.readLine().also({ line = it }) != null) {
                builder.append(line)
            }
            inputReader.close()
            bufReader.close()
            json = builder.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var cityList: List<RecvProvinceRes>? = null
        try {
            if (!TextUtils.isEmpty(json)) {
                // Expects a top-level JSON array of provinces; a JSONException leaves cityList
                // null.
                cityList =  JSON.parseArray(json,RecvProvinceRes::class.java)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return cityList
    }
    /**
     * 从网络中获取城市信息
     */
    fun requestCities(context: Context, listener: AddressDataCallback) {
        SystemSetRequest.getProvinceList(context,object : IHttpRequestListener<RecvProvinceRes> {
            // Only the list argument is used; the single data object is ignored.
            override fun onSuccess(data: RecvProvinceRes?, otherData: MutableList<RecvProvinceRes>?, msg: String?) {
                // An empty list is reported as null, so callers see one no-data case.
                if (otherData == null || otherData.isEmpty()) {
                    listener.onLoaded(null)
                } else {
                    listener.onLoaded(otherData)
                }
            }
            override fun onFail(errorCode: String?, errorMsg: String?) {
                // The listener is notified before the error message is shown as a toast.
                listener.onLoaded(null)
                ToastHelper.showToast(errorMsg)
            }
        })
    }

    /**
     * 解析的结果通过 listener 回调
     */
    interface AddressDataCallback {
        // 当加载完成返回到 list 中的是城市数据
        fun onLoaded(list: List<RecvProvinceRes>?)
    }
}
