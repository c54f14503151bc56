/*
 * Backs the patient record create/edit screen. submitPatientRecord sends fields of the model's
 * patientDetail plus selectedUnits through PatientRequest2.signAuthorization and reports a flag
 * with the response string. loadPatientOptions synchronously reads a bundled JSON asset and parses
 * it into PatPerfectUnitRes items.
 */
package com.wellebex.healthrecord.activity.health_record_create

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.PatPerfectUnitRes
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

class HealthRecordCreatePresenter2 : BaseModel<HealthRecordCreateViewModel>() {

    /**
     * 信息提交
     *
     */
    fun submitPatientRecord(context: Context?, callback: (Boolean, String?) -> Unit) {
        // Only an exact match with CREATE.type yields "save"; any other value, including a null
        // pageType or null `data`, yields "edit".
        val type = if (data?.pageType == HealthRecordPageType.CREATE.type) "save" else "edit"
        PatientRequest2.signAuthorization(context, type, data?.patientDetail?.patId, data?.patientDetail?.authStatus,
                data?.patientDetail?.relation, data?.patientDetail?.patName, data?.patientDetail?.cardNo,
                data?.selectedUnits, CreateSubmitListener(callback) as IHttpRequestListener<String?>)
    }

    /**
     * Failure passes null rather than the message, so callers cannot tell why the submit failed.
     */
    private class CreateSubmitListener(private val callback: (Boolean, String?) -> Unit) : IHttpRequestListener<String> {
        override fun onSuccess(data: String?, list: List<String>?, msg: String?) {
            this.callback?.invoke(true,data)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false,null)
        }

    }

    /**
     * 获取信息列表的本地数据
     *
     * @param context
     * @return
     */
    fun loadPatientOptions(context: Context?): List<PatPerfectUnitRes>? {
        // Stays empty if reading fails; the emptiness check below then leaves the result null.
        var content = ""
        try {
            val am = context?.assets
            val reader = InputStreamReader(am?.open("patient_options.json"))
            val br = BufferedReader(reader)
            val stringBuilder = StringBuilder()
            while (true) {
                // readLine strips line terminators and lines are joined with no separator, so the
                // JSON is parsed as one continuous string.
                val line = br.readLine() ?: break
                stringBuilder.append(line)
            }
            reader.close()
            br.close()
            content = stringBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var list: List<PatPerfectUnitRes>? = null
        try {
            if (!TextUtils.isEmpty(content)) {
                // fastjson maps each array element to a PatPerfectUnitRes; malformed JSON is
                // caught below and leaves list null.
                list = JSON.parseArray(content, PatPerfectUnitRes::class.java)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Null means unreadable, empty or unparsable content; an asset holding [] yields an empty
        // list.
        return list
    }
}
