/*
 * Wraps three RegisterRequest calls for the take-number screen, each keyed by the patId of the
 * TakeNoParams held in data. Each listener becomes a (success, payload) callback: on success it
 * forwards the response, and on failure it sends false and null, dropping the error code and
 * message. The presenter uses that flag to decide what the view shows.
 */
package com.wellebex.register.activity.medical_insurance_take_no

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.RegisterRequest
import com.wellebex.systemset.netbiz.response.register.MedInsuRegPreRes
import com.wellebex.systemset.netbiz.response.register.MedicalChangeRegisterRes

class TakeNoModel : BaseModel<TakeNoParams>() {

    // 医保叫号预挂号接口
    fun requestMedInsuPreRegister(context: Context?,info:String?,res: MedicalChangeRegisterRes?,
                                  callback: (Boolean, MedInsuRegPreRes?) -> Unit) {
        // info is the string from the payment flow; schedule id, registration id, invoice number
        // and schedule date come from the chosen registration and are all null when res is null.
        RegisterRequest.getMedInsuPreRegister(context, data?.patId, info,res?.accessSchId,res?.accessRegId,res?.invoiceNo,
                res?.schDate,object :IHttpRequestListener<MedInsuRegPreRes>{
            // Only the single result is forwarded; the list and page arguments are not used.
            override fun onSuccess(results: MedInsuRegPreRes?, headers: MutableList<MedInsuRegPreRes>?, page: String?) {
                callback.invoke(true,results)
            }

            override fun onFail(code: String?, message: String?) {
                callback.invoke(false,null)
            }
        })
    }

    // 查询预挂号结果
    fun requestPreRegByMregId(context: Context?, mregId: Long?,
                              callback: (Boolean, MedInsuRegPreRes?) -> Unit) {
        // Looks up the pre-registration by its mregId for the current patient.
        RegisterRequest.getMedInsuRegPre(context, data?.patId, mregId,object :IHttpRequestListener<MedInsuRegPreRes>{
            override fun onSuccess(results: MedInsuRegPreRes?, headers: MutableList<MedInsuRegPreRes>?, page: String?) {
                callback.invoke(true,results)
            }

            override fun onFail(code: String?, message: String?) {
                callback.invoke(false,null)
            }
        })
    }
    /**
     * 查询医保拿号列表
     */
    fun requestTakeNoList(context: Context?,
                              callback: (Boolean, List<MedicalChangeRegisterRes>?) -> Unit) {
        RegisterRequest.getMedicalChangeRegister(context, data?.patId,object :IHttpRequestListener<MedicalChangeRegisterRes>{
            override fun onSuccess(results: MedicalChangeRegisterRes?, headers: MutableList<MedicalChangeRegisterRes>?, page: String?) {
                // Here the list travels in headers, so headers is forwarded rather than the single
                // results object.
                callback.invoke(true,headers)
            }

            override fun onFail(code: String?, message: String?) {
                callback.invoke(false,null)
            }
        })
    }
}
