/*
 * Chains two steps of MedInsAuthManager. startPay first initialises user data with the caller's
 * identity fields, the fixed value 1 and a hospital code read from string resources. Only when
 * that succeeds does it request a settlement QR code. Every outcome goes to the one
 * MedicalInsuranceCallback: onQrCode on success, onFail with code and message when either step
 * fails, and onVerified when initialisation reports it.
 */
package com.wellebex.medical.insurance.utils

import android.app.Activity
import callback.MedicalInsuranceCallback
import com.wellebex.medical.insurance.R
import com.wellebex.medical.insurance.manager.MedInsAuthManager

object PaymentHelper {
    
    /**
     * 初始化用户数据并获取结算码
     * @param context 上下文（Activity）
     * @param listener 回调接口
     */
    @JvmStatic
    fun startPay(
        context: Activity,
        userId: String?,
        encryptedUserName: String?,
        encryptedIdNo: String?,
        phoneNumber: String?,
        timestamp: String?,
        sign: String?,
        listener: MedicalInsuranceCallback
    ) {
        MedInsAuthManager.getInstance().initUserData(
            context,
            1,
            context.getString(R.string.hs_medins_bj_hospital_code),
            userId,
            encryptedUserName,
            encryptedIdNo,
            phoneNumber,
            timestamp,
            sign,
            object : MedInsAuthManager.FaceCheckListener {
                override fun onSuccess() {
                    // 初始化用户成功，获取结算码
                    MedInsAuthManager.getInstance().getQrCode(context, true, object : MedInsAuthManager.QrCodeListener {
                        override fun onSuccess(qrcode: String?) {
                            listener.onQrCode(qrcode)
                            "缴费业务--获取结算码成功 qrcode = $qrcode"
                        }

                        override fun onNeedActiveAuth() {
                            // Needing active authentication is reported as an ordinary failure
                            // with a null error code, so the caller receives only the message.
                            listener.onFail(null, "获取结算码需要主动认证")
                        }

                        override fun onFail(errorCode: String?, errorMsg: String?) {
                            listener.onFail(errorCode, errorMsg)
                            "缴费业务--获取结算码失败 code = $errorCode" + "msg = $errorMsg"
                        }
                    })
                }

                override fun onFail(errorCode: String?, errorMsg: String?) {
                    listener.onFail(errorCode, errorMsg)
                    "用户数据初始化失败，code = $errorCode" + "result = $errorMsg"
                }

                // This path forwards the verified event and does not go on to request a QR code.
                override fun onVerified() {
                    listener.onVerified()
                }
            })
    }
}
