package callback

/** Result of [com.wellebex.medical.insurance.utils.PaymentHelper.startPay]: the settlement code, a failure, or a passed face check. */
interface MedicalInsuranceCallback {
    fun onQrCode(qrCode: String?)
    fun onFail(code: String?, msg: String?)
    fun onVerified()
}
