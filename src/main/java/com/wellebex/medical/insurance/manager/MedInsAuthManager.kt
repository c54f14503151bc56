/*
 * Drives a Beijing medical-insurance identity check through one shared singleton that keeps caller
 * data in mutable fields. configure stores the raw inputs and starts a chain of asynchronous
 * calls: the ID number is encrypted, and that success starts name encryption. Its success builds
 * the plaintext sign list and requests a sign, and when faceCheckMode is 0 the face SDK is then
 * set up with the encrypted values and the sign. initUserData joins the same chain after the sign
 * step, using values the caller already holds. getQrCode and fetchQrCode read the stored identity
 * fields and sign, so one of those entry points must run first; a 200005 or 200007 result can send
 * the user to the active-auth page built from the same fields.
 */
package com.wellebex.medical.insurance.manager

import android.annotation.SuppressLint
import android.app.Activity
import com.wellebex.core.app.AppManager
import com.wellebex.medical.insurance.R
import com.wellebex.medical.insurance.entity.EncryptRes
import com.wellebex.medical.insurance.entity.SignRes
import com.wellebex.medical.insurance.enums.BJCardType
import com.wellebex.medical.insurance.enums.MedInsAreaType
import com.wellebex.medical.insurance.enums.MedInsBizType
import com.wellebex.medical.insurance.enums.XHCardType
import com.wellebex.medical.insurance.request.InsuranceRequest
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade
import com.wellebex.udb.manager.WellebexUserManager
import com.syvero.facesdk.facecheck.ToonFaceCheckCallBack
import com.syvero.facesdk.facecheck.ToonFaceManager
import java.util.Date

/**
 * 北京医保活体认证工具类。
 *
 * 整体交互流程如下：
 *
 *   1. [configure]          → 入参配置；卡类型按医院配置转换为对应编码
 *   2. [requestEncrypt]     → 加密 idNo（身份证号）
 *   3. [requestEncrypt]     → 加密 userName（用户姓名）
 *   4. [submitSign]         → 将加密数据 + 明文参数一并提交以获取 sign 签名
 *   5. [initFaceSdk]        → faceCheckMode 为 0 时初始化人脸识别 SDK
 *   6. [getQrCode] / [fetchQrCode] → 请求核验二维码 qrCode
 *   6.1 返回 200005/200007 且需要主动认证时 -> [openActiveAuthPage] 引导用户完成主动认证
 */
class MedInsAuthManager private constructor() {

    /** QRCode 获取后的回调：success 返回 qrCode；需要主动认证时回调 onNeedActiveAuth；fail 返回错误信息 */
    interface QrCodeListener {
        fun onSuccess(qrCode: String?)
        /**
         * Called just before openActiveAuthPage navigates, and only when the caller passed
         * isNeedActiveAuth as true and the result code was 200005 or 200007.
         */
        fun onNeedActiveAuth()
        /**
         * code is the SDK result code as text, and msg is whatever string the SDK passed in the
         * qrCode slot of its result.
         */
        fun onFail(code: String?, msg: String?)
    }

    /**
     * 加密、签名、人脸识别 SDK 初始化及认证流程的回调。
     * - [onSuccess]   签名完成（faceCheckMode 非 0）或 SDK 初始化结束
     * - [onVerified]  人脸核验成功
     * - [onFail]   任一步骤失败
     */
    interface FaceCheckListener {
        fun onSuccess()
        /**
         * Raised from the face SDK's check callback, not by the encrypt and sign request chain.
         */
        fun onVerified()
        /**
         * code is the HTTP layer's code, the fixed "-1" for a face check failure, or logTag when
         * the URL or an encryption input is empty.
         */
        fun onFail(code: String?, msg: String?)
    }

    companion object {

        /**
         * Lint's static-field warning is suppressed for this reference; release is the only place
         * that clears it.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: MedInsAuthManager? = null

        /**
         * Creates the instance lazily; the second null check inside the lock stops two threads
         * that both saw null from building two instances.
         */
        fun getInstance(): MedInsAuthManager {
            if (instance == null) {
                synchronized(MedInsAuthManager::class) {
                    if (instance == null) {
                        instance = MedInsAuthManager()
                    }
                }
            }
            return instance!!
        }
    }

    /** 人脸识别 SDK 入口（负责人脸核验 + 二维码获取） */
    private lateinit var toonFaceManager: ToonFaceManager
    private var qrCodeListener: QrCodeListener? = null
    /**
     * Shared by every step of the configure chain and by both face SDK callbacks; each configure
     * or initUserData call replaces it.
     */
    private var faceListener: FaceCheckListener? = null
    private var hospitalCode: String? = null
    /** 卡类型（按医院配置由 [XHCardType] 或 [BJCardType] 转换） */
    private var idType: String? = null
    /**
     * Plaintext values: both go into buildSignParams, and userName is also the input of the second
     * encryption step.
     */
    private var idNo: String? = null
    private var userName: String? = null
    private var phoneNumber: String? = null
    private var userId: String? = null
    /**
     * Address of the active-auth page; configure stops before any request when it is null or
     * empty.
     */
    private var baseUrl: String? = null
    /** 加密后的身份证号 */
    private var encryptedIdNo: String? = null
    /** 加密后的用户姓名 */
    private var encryptedUserName: String? = null
    /** 签名 */
    private var sign: String? = null
    /** 为 0 时签名完成后初始化人脸识别 SDK，否则直接回调 [FaceCheckListener.onSuccess] */
    private var faceCheckMode: Int = 0
    /**
     * Also used as the failure code passed to onFail when the URL or an encryption input is empty.
     */
    private val logTag = "WellebexTag"
    /** 实例创建时的时间戳 —— 所有接口的时间戳类入参都使用本时间 */
    private var timestamp: Long = Date().time

    /** 释放单例引用，避免 activity 泄露 */
    fun release() {
        // Only the static reference is cleared: the next getInstance builds a fresh object with a
        // new timestamp and empty fields, while callbacks still pending keep writing to the old
        // object.
        instance = null
    }

    /**
     * 拼接认证参数并拉起医保的主动认证页面。
     * 参数：idType、userName（加密后）、idNo（加密后）、
     *       userId、phoneNumber、timestamp、hospitalCode、loginId、sign。
     */
    fun openActiveAuthPage() {
        // Without a base URL the method returns without navigating and without notifying any
        // listener.
        if (baseUrl == null || baseUrl!!.isEmpty()) {
            AppManager.getInstance().getApplication()
                .getString(R.string.hs_medins_med_base_url_empty_hint)
            return
        }
        // The URL carries the encrypted name and ID number, while the sign was computed over the
        // plaintext values. idType, timestamp and loginId here must match buildSignParams for the
        // sign to correspond. baseUrl itself stays as configured, so each opening builds the same address.
        val url = baseUrl + ("?" + "idType=" + idType + "&userName=" + encryptedUserName + "&idNo=" + encryptedIdNo + "&userId=" + userId + "&phoneNumber=" + phoneNumber + "&timestamp=" + timestamp + "&hospitalCode=" + hospitalCode + "&loginId=" + WellebexUserManager.getInstance().getUserId() + "&sign=" + sign)
        // Opens the medical-insurance container in Beijing active-auth mode, passing the built URL
        // and a localized title as extras.
        RouterFacade.build("/medins/MedInsMainActivity")
            .withInt("medInsAreaType", MedInsAreaType.BEIJING.type)
            .withInt("medInsBizType", MedInsBizType.USER_ACTIVE_AUTH.type)
            .withString(
                "activityTitle",
                AppManager.getInstance().getApplication()
                    .getString(R.string.hs_medins_user_active_auth_hint)
            )
            .withString("url", url)
            .navigation()
    }

    /**
     * 创建人脸识别 SDK 并调用 [ToonFaceManager.setupWithIdType] 完成初始化，
     * 初始化结果由 [onFaceSdkInit] 处理。
     */
    private fun initFaceSdk(activity: Activity) {
        // A new manager is built on every call, replacing any that getQrCode created earlier.
        toonFaceManager = ToonFaceManager.Builder()
            .setActivity(activity)
            .setToonFaceCheckCallBack(object : ToonFaceCheckCallBack {

                // The SDK's integer code is dropped, so listeners always receive "-1" together
                // with the localized failure text.
                override fun onFail(code: Int) {
                    AppManager.getInstance().getApplication()
                        .getString(R.string.hs_medins_face_fail_hint)
                    if (faceListener != null) {
                        faceListener!!.onFail(
                            "-1",
                            AppManager.getInstance().getApplication()
                                .getString(R.string.hs_medins_face_fail_hint)
                        )
                    }
                }

                override fun onSuccess() {
                    AppManager.getInstance().getApplication()
                        .getString(R.string.hs_medins_face_success_hint)
                    if (faceListener != null) {
                        faceListener!!.onVerified()
                    }
                }
            })
            .build()
        // Passes the encrypted name and ID rather than the plaintext, together with the sign and
        // the timestamp as a decimal string; the lambda hands the setup result kind to
        // onFaceSdkInit.
        toonFaceManager.setupWithIdType(
            this.idType,
            this.encryptedIdNo,
            this.encryptedUserName,
            this.userId,
            this.phoneNumber,
            this.hospitalCode,
            WellebexUserManager.getInstance().getUserId(),
            this.sign,
            this.timestamp.toString()
        ) { kind, msg -> this.onFaceSdkInit(kind, msg) }
    }

    /**
     * 获取核验二维码：人脸识别 SDK 尚未创建时先创建，再调用 [fetchQrCode]。
     */
    fun getQrCode(
        activity: Activity,
        isNeedActiveAuth: Boolean = false,
        listener: QrCodeListener?
    ) {
        // Reuses a manager built by initFaceSdk or by an earlier call; only when none exists is
        // one created here, with the same callbacks, and setupWithIdType is not run for it.
        if (!::toonFaceManager.isInitialized) {
            toonFaceManager = ToonFaceManager.Builder()
                .setActivity(activity)
                .setToonFaceCheckCallBack(object : ToonFaceCheckCallBack {

                    override fun onFail(code: Int) {
                        AppManager.getInstance().getApplication()
                            .getString(R.string.hs_medins_face_fail_hint)
                        if (faceListener != null) {
                            faceListener!!.onFail(
                                "-1",
                                AppManager.getInstance().getApplication()
                                    .getString(R.string.hs_medins_face_fail_hint)
                            )
                        }
                    }

                    override fun onSuccess() {
                        AppManager.getInstance().getApplication()
                            .getString(R.string.hs_medins_face_success_hint)
                        if (faceListener != null) {
                            faceListener!!.onVerified()
                        }
                    }
                })
                .build()
        }
        fetchQrCode(isNeedActiveAuth, listener)
    }

    /**
     * 通过已创建的 [ToonFaceManager] 获取二维码。
     */
    fun fetchQrCode(
        isNeedActiveAuth: Boolean = false,
        listener: QrCodeListener?
    ) {
        this.qrCodeListener = listener
        // Needs toonFaceManager to exist: called directly before getQrCode or initFaceSdk, the
        // lateinit access throws UninitializedPropertyAccessException. The nine values match
        // setupWithIdType in kind and order.
        toonFaceManager.qrCodeWithIdType(
            this@MedInsAuthManager.idType,
            this@MedInsAuthManager.encryptedIdNo,
            this@MedInsAuthManager.encryptedUserName,
            this@MedInsAuthManager.userId,
            this@MedInsAuthManager.phoneNumber,
            this@MedInsAuthManager.hospitalCode,
            WellebexUserManager.getInstance().getUserId(),
            this@MedInsAuthManager.sign,
            this@MedInsAuthManager.timestamp.toString()
        ) { code, qrCode -> handleQrResult(listener, isNeedActiveAuth, code, qrCode) }
    }

    /**
     * Maps the SDK result onto the listener: 0 gives onSuccess with the qrCode, 200005 or 200007
     * branch on isNeedActiveAuth, and any other code fails. For example, code 200007 with
     * isNeedActiveAuth true calls onNeedActiveAuth and then opens the page; with false it calls
     * onFail("200007", qrCode).
     */
    private fun handleQrResult(
        listener: QrCodeListener?,
        isNeedActiveAuth: Boolean,
        code: Int,
        qrCode: String?
    ) {
        AppManager.getInstance().getApplication()
            .getString(R.string.hs_medins_get_qrcode_hint)
        if (code == 0) {
            if (listener != null) {
                listener.onSuccess(qrCode)
            }
            return
        }
        // 200005/200007 表示需要用户先完成主动认证
        if (code == 200005
            || code == 200007
        ) {
            if (isNeedActiveAuth) {
                if (listener != null) {
                    listener.onNeedActiveAuth()
                }
                // Navigation happens even when listener is null, and it still returns without
                // effect if baseUrl is empty.
                openActiveAuthPage()
            } else {
                if (listener != null) {
                    listener.onFail(code.toString(), qrCode)
                }
            }
            return
        }
        if (listener != null) {
            listener.onFail(code.toString(), qrCode)
        }
    }

    /**
     * 对外统一入口。完成 encrypt → sign → (faceCheckMode 为 0 时) initFaceSdk 全链路。
     *
     * @param activity 宿主 activity，用于启动人脸识别 SDK
     * @param mode 为 0 时签名完成后初始化人脸识别 SDK
     * @param hospital 医院编码
     * @param cardType 原始卡类型，为空时按 "1" 处理
     * @param idNo 原始身份证号
     * @param url 主动认证页面地址
     */
    fun configure(
        activity: Activity,
        mode: Int,
        hospital: String?,
        cardType: String?,
        idNo: String?,
        userName: String?,
        userId: String?,
        phoneNumber: String?,
        url: String?,
        listener: FaceCheckListener?
    ) {
        // All fields and the listener are written before the URL check, so a rejected call still
        // overwrites the values left by an earlier configure.
        this.faceCheckMode = mode
        this.hospitalCode = hospital
        // The card table is chosen from a string resource, not from the hospital parameter: only
        // the exact value "xiehe" picks XHCardType, and anything else uses BJCardType. A null
        // cardType is mapped as "1" by either table.
        val hospitalName = AppManager.getInstance().getApplication()
            .getResources().getString(R.string.hs_medical_insurance_hos_config)
        if ("xiehe" == hospitalName) {
            this.idType = XHCardType.getCardType(cardType ?: "1")
        } else {
            this.idType = BJCardType.getCardType(cardType ?: "1")
        }
        this.idNo = idNo
        this.userName = userName
        this.userId = userId
        this.phoneNumber = phoneNumber
        this.baseUrl = url
        this.faceListener = listener
        if (url == null || url.isEmpty()) {
            AppManager.getInstance().getApplication()
                .getString(R.string.hs_medins_med_base_url_empty_hint)
            if (listener != null) {
                listener.onFail(
                    logTag,
                    AppManager.getInstance().getApplication()
                        .getString(R.string.hs_medins_med_base_url_empty_hint)
                )
            }
            return
        }
        // Starts the chain with the ID number under type "2"; this call returns at once, and the
        // outcome arrives later through faceListener.
        requestEncrypt(activity, idNo, "2")
    }

    /**
     * 调用方已给出加密后的姓名、身份证号、时间戳与 sign：存下后接着走 [configure] 签名之后的同一步骤。
     */
    fun initUserData(
        activity: Activity,
        mode: Int,
        hospital: String?,
        userId: String?,
        encryptedUserName: String?,
        encryptedIdNo: String?,
        phoneNumber: String?,
        timestamp: String?,
        sign: String?,
        listener: FaceCheckListener?
    ) {
        // idType, idNo, userName and baseUrl are not touched here, so they keep whatever an
        // earlier configure set, or null on a fresh instance, and openActiveAuthPage uses those
        // values.
        this.faceCheckMode = mode
        this.hospitalCode = hospital
        this.userId = userId
        this.encryptedUserName = encryptedUserName
        this.encryptedIdNo = encryptedIdNo
        this.phoneNumber = phoneNumber
        // A missing or non-numeric timestamp keeps the current one: "abc" leaves the creation time
        // in place, while "12345" replaces it with 12345.
        this.timestamp = timestamp?.toLongOrNull() ?: this.timestamp
        this.sign = sign
        this.faceListener = listener
        // Same branch as the end of requestSign, but it runs synchronously because the sign is
        // already known.
        if (mode == 0) {
            initFaceSdk(activity)
        } else {
            listener?.onSuccess()
        }
    }

    /** 签名参数顺序：hospitalCode|idNo|idType|userName|phoneNumber|userId|loginId|timestamp */
    private fun buildSignParams(): List<String> {
        // Each entry is key=value, with idNo and userName in plaintext. A null field becomes the
        // text "null" through string concatenation, so phoneNumber null yields "phoneNumber=null".
        val list = ArrayList<String>()
        list.add("hospitalCode=" + hospitalCode)
        list.add("idNo=" + idNo)
        list.add("idType=" + idType)
        list.add("userName=" + userName)
        list.add("phoneNumber=" + phoneNumber)
        list.add("userId=" + userId)
        list.add("loginId=" + WellebexUserManager.getInstance().getUserId())
        list.add("timestamp=" + timestamp)
        return list
    }

    /** 提交签名参数获取 sign。 */
    private fun submitSign(activity: Activity) {
        requestSign(activity, buildSignParams())
    }

    /**
     * On success the sign is stored, which is null when the response carries none, and the chain
     * continues: mode 0 sets up the face SDK with the same activity, and any other mode reports
     * onSuccess at once.
     */
    private fun requestSign(activity: Activity, list: List<String>) {
        InsuranceRequest.requestSign(
            AppManager.getInstance().getApplication(),
            list,
            object : IHttpRequestListener<SignRes?> {
                override fun onSuccess(
                    queryInfo: SignRes?,
                    list: MutableList<SignRes?>?,
                    message: String?
                ) {
                    this@MedInsAuthManager.sign = queryInfo?.sign
                    if (faceCheckMode == 0) {
                        initFaceSdk(activity)
                    } else {
                        if (faceListener != null) {
                            faceListener!!.onSuccess()
                        }
                    }
                }

                override fun onFail(code: String?, msg: String?) {
                    if (faceListener != null) {
                        faceListener!!.onFail(code, msg)
                    }
                }
            })
    }

    /**
     * Reports the end of SDK setup through faceListener.onSuccess; kind 0 is the SDK's
     * successful-setup case.
     */
    private fun onFaceSdkInit(kind: Int, msg: String?) {
        if (kind == 0) {
            AppManager.getInstance().getApplication()
                .getString(R.string.hs_medins_sdk_init_success_hint)
            if (faceListener != null) {
                faceListener!!.onSuccess()
            }
        } else {
            AppManager.getInstance().getApplication()
                .getString(R.string.hs_medins_sdk_init_fail_hint)
            if (faceListener != null) {
                faceListener!!.onSuccess()
            }
        }
    }

    /** 加密身份证号（类型 "2"）或用户姓名（类型 "1"）。 */
    private fun requestEncrypt(activity: Activity, rawParam: String?, organType: String) {
        // An empty ID number or name stops the chain with logTag as the code, so no sign is
        // requested.
        if (rawParam == null || rawParam.isEmpty()) {
            if (faceListener != null) {
                faceListener!!.onFail(
                    logTag,
                    AppManager.getInstance().getApplication()
                        .getString(R.string.hs_medins_encrypt_param_empty_hint)
                )
            }
            return
        }
        InsuranceRequest.requestEncrypt(
            AppManager.getInstance().getApplication(), rawParam,
            object : IHttpRequestListener<EncryptRes?> {
                override fun onSuccess(
                    queryInfo: EncryptRes?,
                    list: MutableList<EncryptRes?>?,
                    message: String?
                ) {
                    // organType tells the shared callback which step finished: "2" moves on to
                    // encrypting userName under "1", and "1" moves on to signing. Any other value
                    // stores nothing and ends the chain without a callback.
                    if ("2" == organType) {
                        // 身份证加密完成 → 请求用户姓名加密
                        encryptedIdNo = queryInfo?.encryptParam
                        requestEncrypt(activity, userName, "1")
                    } else if ("1" == organType) {
                        // 用户姓名加密完成 → 拼装 sign 提交
                        encryptedUserName = queryInfo?.encryptParam
                        submitSign(activity)
                    }
                }

                // A failure at either encryption step reaches the same onFail, carrying the HTTP
                // layer's code and message.
                override fun onFail(code: String?, msg: String?) {
                    if (faceListener != null) {
                        faceListener!!.onFail(code, msg)
                    }
                }
            })
    }
}
