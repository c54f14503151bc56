/*
 * Shows and submits a waitlist registration order. initEvents first copies the launch extras into
 * the @HsAutowired fields, then draws the hospital, department, doctor, schedule, patient and hint
 * sections from them. Tapping the patient row opens the patient list with request 1004. Its result
 * overwrites the patient fields and redraws only the patient section. The confirm button sends
 * getHoubuOrderUrl, and a non-null response opens the result route and closes this screen. The
 * activity listens for user status from initEvents until onDestroy and closes itself on login.
 */
package com.wellebex.register.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.PatientActionConstants
import com.wellebex.bridge.manager.SessionManager2
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.register.R
import com.wellebex.register.databinding.HsActivityHoubuConfirmBinding
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.RegisterRequest
import com.wellebex.systemset.netbiz.response.register.HoubuOrderUrl
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import com.netease.yunxin.base.utils.StringUtils
import app.config3.SysConfigCache

@Route(path = "/register/HouBuConfirmActivity")
class HouBuConfirmActivity : YtBindingBaseActivity<HsActivityHoubuConfirmBinding>(),
    IUserStatusListener {
    @HsAutowired
    private var accessPatId: String? = null

    @HsAutowired
    private var patientAccId: String? = null

    /**
     * onActivityResult can replace this value: it becomes -666 when the patient list returns no
     * patId extra, or null when it returns no Intent at all.
     */
    @HsAutowired
    private var patId: Long? = null

    @HsAutowired
    private var patientName: String? = null

    @HsAutowired
    private var patientPhone: String? = null

    @HsAutowired
    private var patientIDCard: String? = null

    @HsAutowired
    private var documentId: String? = null

    @HsAutowired
    private var psvFlag: String? = null

    @HsAutowired
    private var patientPsvFlag: String? = null

    @HsAutowired
    private var dayType: String? = null

    @HsAutowired
    private var weekType: String? = null

    @HsAutowired
    private var takeIndex: String? = null

    @HsAutowired
    private var cardNo: String? = null

    @HsAutowired
    private var phoneNo: String? = null

    @HsAutowired
    private var subjectId: String? = null

    @HsAutowired
    private var subjectName: String? = null

    @HsAutowired
    private var deptId: String? = null

    @HsAutowired
    private var deptName: String? = null

    @HsAutowired
    private var deptAddr: String? = null

    @HsAutowired
    private var clinicAddr: String? = null

    @HsAutowired
    private var sectName: String? = null

    @HsAutowired
    private var hosPatCardNo: String? = null

    @HsAutowired
    private var hosPatCardType: String? = null

    @HsAutowired
    private var docId: String? = null

    @HsAutowired
    private var docName: String? = null

    @HsAutowired
    private var schId: String? = null

    @HsAutowired
    private var schDate: String? = null

    @HsAutowired
    private var startTime: String? = null

    @HsAutowired
    private var sectId: Long? = null

    @HsAutowired
    private var patientCardNum: String? = null

    @HsAutowired
    private var patientCardType: String? = null

    @HsAutowired
    private var inteMedicalType: String? = null

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * The defaults false, 0.0 and 0 hold only until injectWithBundle runs.
     */
    @HsAutowired
    private var isRetryReg: Boolean? = false

    @HsAutowired
    private var cost: Double? = 0.0

    @HsAutowired
    private var sourceType: Int? = 0

    /**
     * This initializer runs at construction, before initEvents performs the injection, so at that
     * point it copies sourceType's default of 0.
     */
    @HsAutowired
    private val regType: Int? = sourceType

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_houbu_confirm
    }

    override fun initEvents() {
        // Injection must come first, because every later step in this method reads the injected
        // fields.
        RouterFacade.injectWithBundle(this, intent.extras)

        setupToolbarBack(wellebexToolBar)
        setTitleText("确认候补订单")

        // 订阅用户登录、登出事件
        WellebexUserManager.getInstance().addStatusListener(this)

        // Listeners are bound before refreshViews, but confirmButton's enabled state is set later
        // in bindPatientInfo.
        bindClickListeners()

        // Runs last, once the fields are injected and the toolbar is set up.
        refreshViews()
    }

    /**
     * 使用掩码脱敏电话号码。
     */
    private fun maskPhone(phoneNumber: String?): String? {
        if (StringUtils.isNotEmpty(phoneNumber)) {
            // Keeps the first three and last four word characters and masks the middle. For
            // example, 12345678901 becomes 123****8901. A string of fewer than seven word
            // characters does not match and comes back unchanged.
            return phoneNumber?.replace("(\\w{3})\\w*(\\w{4})".toRegex(), "$1****$2")
        } else {
            // An empty or null number is returned as it came in, without masking.
            return phoneNumber
        }
    }

    /**
     * 格式化候补时间信息
     */
    private fun formatSchedule(schStr: String?, weekType: String?, dayType: String?): String? {
        // Appends labels to schStr. With weekType "3" and dayType "2", the Wednesday label and
        // then the afternoon label are added, each after two spaces. Codes outside the branches,
        // such as dayType "3", add nothing.
        var result = schStr

        when (weekType) {
            "1" -> result += "  星期一"
            "2" -> result += "  星期二"
            "3" -> result += "  星期三"
            "4" -> result += "  星期四"
            "5" -> result += "  星期五"
            "6" -> result += "  星期六"
            "7" -> result += "  星期日"
            else -> {}
        }

        when (dayType) {
            "1" -> result += "  上午"
            "2" -> result += "  下午"
            "4" -> result += "  晚上"
            else -> {}
        }

        return result
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // The order is built from the current field values, so a patient picked via
        // onActivityResult is the one submitted.
        RegisterRequest.getHoubuOrderUrl(
            this,
            schId,
            patId,
            patientName,
            patientPhone,
            patientIDCard,
            subjectId, deptId,
            takeIndex,
            true,
            object : IHttpRequestListener<HoubuOrderUrl> {
                override fun onSuccess(
                    houbuOrderUrl: HoubuOrderUrl?,
                    list: MutableList<HoubuOrderUrl>?,
                    s: String?
                ) {
                    // A null response body does nothing, and the screen stays open.
                    houbuOrderUrl?.let {
                        var success = false
                        // success is true only when status equals 1. Any other value, or a null
                        // status, gives false, and the result screen still opens with errorMessage
                        // as its tip.
                        if (null != houbuOrderUrl.status) {
                            val st: Int? = houbuOrderUrl.status
                            if (st == 1) {
                                success = true
                            }
                        }
                        RouterFacade.build("/register/HouBuResultActivity")
                            .withString("resultTip", houbuOrderUrl.errorMessage)
                            .withBoolean("success", success)
                            .withString("url", houbuOrderUrl.url)
                            .navigate()
                        // Finishing after navigate removes this screen from the back stack, so
                        // leaving the result screen does not return here.
                        finish()
                    }
                }

                override fun onFail(s: String?, s1: String?) {
                }
            })
    }

    /**
     * 在各个控件上绑定各类事件，例如监听器。
     */
    private fun bindClickListeners() {
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                submitOrder()
            }
        })
        binding.patSelectLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val params = ParamMap()
                params.put("PatientisChoose", true)
                params.put("inteMedicalType", false)
                // The request code 1004 must match the check in onActivityResult, or the picked
                // patient is ignored.
                startActivityForResultByActionWithParams(
                    PatientActionConstants.ACTION_PATIENT_LIST.`val`(),
                    1004,
                    params
                )
            }
        })
    }

    /**
     * 绑定医院、科室、医生等信息
     */
    private fun bindInfoTexts() {
        // The hospital line is the fixed clinic name, followed by "-" and the session token when
        // the token is non-empty.
        val hosNameBuilder = StringBuffer()
        hosNameBuilder.append("样例诊所")
        if (!TextUtils.isEmpty(SessionManager2.getInstance().token)) {
            hosNameBuilder.append("-")
            hosNameBuilder.append(SessionManager2.getInstance().token)
        }
        binding.hosNameText.setText(hosNameBuilder)

        // Joins sectName, deptName and subjectName with "-", adding each part only when it is
        // non-empty. For example, S, A and B give "S-A-B", and an empty deptName gives "S-B".
        val sectNameBuilder = StringBuffer()
        if (!TextUtils.isEmpty(sectName)) {
            sectNameBuilder.append(sectName)
        }
        if (!TextUtils.isEmpty(deptName)) {
            sectNameBuilder.append("-")
            sectNameBuilder.append(deptName)
        }
        if (!TextUtils.isEmpty(subjectName)) {
            sectNameBuilder.append("-")
            sectNameBuilder.append(subjectName)
        }
        binding.sectNameText.setText(sectNameBuilder)

        // Appends the session userId in parentheses after four spaces, but only when userId is
        // non-empty.
        val docNameBuilder = StringBuffer()
        docNameBuilder.append(docName)
        if (!TextUtils.isEmpty(SessionManager2.getInstance().userId)) {
            docNameBuilder.append("    (")
            docNameBuilder.append(SessionManager2.getInstance().userId)
            docNameBuilder.append(")")
        }
        binding.docNameText.setText(docNameBuilder)

        // 处理候补时间信息
        binding.dateTimeText.setText(formatSchedule(schDate, weekType, dayType))
    }

    /**
     * 在就诊人选择项上绑定在线就诊人信息
     */
    private fun bindPatientInfo() {
        // 处理缺省就诊人提示信息的显示
        binding.patEmptyText.setVisibility(if (null == patientName || patientName!!.isEmpty()) View.VISIBLE else View.INVISIBLE)
        // A null or empty patientName swaps the empty-state text in and the info layout out.
        // INVISIBLE keeps the layout's space, and the confirm button is enabled only when a name
        // is present.
        binding.patInfoLayout.setVisibility(if (null == patientName || patientName!!.isEmpty()) View.INVISIBLE else View.VISIBLE)

        // 处理就诊人姓名信息
        val patNameBuilder = StringBuffer().append(patientName).append("(患者ID:" + patId + ")")
        // Produces the name followed by the patient ID label and patId in parentheses.
        binding.patNameText.setText(patNameBuilder)

        // 处理就诊人手机号信息
        val maskedPhone = maskPhone(patientPhone)
        // When the phone is empty, only the label is shown; otherwise the label is followed by the
        // masked number.
        binding.phoneNoText.setText(if (null == patientPhone || patientPhone!!.isEmpty()) "手机号：" else ("手机号：" + maskedPhone))

        // 处理确认按钮
        binding.confirmButton.setEnabled(null != patientName && !patientName!!.isEmpty())
    }

    /**
     * 绑定最下方的友情提示信息
     */
    private fun bindHintText() {
        // The tip text comes from the dynamic config cache under HOUBU_REG_ORDER_CONFIRM_HINT.
        val hint: CharSequence? =
            SysConfigCache.getConfigValue(DynamicConfigEnum.HOUBU_REG_ORDER_CONFIRM_HINT)
        // The tip block is GONE when the hint is null or empty.
        binding.tipLayout.setVisibility(if (null == hint || hint.length == 0) View.GONE else View.VISIBLE)
        binding.tipContentText.setText(hint)
    }

    /**
     * 刷新各个控件上显示的文本
     */
    private fun refreshViews() {
        // 绑定医院、科室、医生等信息
        bindInfoTexts()

        // 在就诊人选择项上绑定在线就诊人信息
        bindPatientInfo()

        // 绑定最下方的友情提示信息
        bindHintText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves the current patient unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        if (1004 == requestCode) {
            // Every patient field is overwritten, so a missing extra clears the old value to null.
            // The exception is patId, which gets -666.
            patientAccId = data?.getStringExtra("patientAccId")
            patId = data?.getLongExtra("patId", -666L)
            patientPhone = data?.getStringExtra("patientPhone")
            patientName = data?.getStringExtra("patientName")
            documentId = data?.getStringExtra("documentId")
            patientCardNum = data?.getStringExtra("patientCardNum")
            patientCardType = data?.getStringExtra("patientCardType")
            patientIDCard = data?.getStringExtra("patientIDCard")
            patientPsvFlag = data?.getStringExtra("patientPsvFlag")
            // Only the patient section is redrawn, and this also re-evaluates whether the confirm
            // button is enabled.
            bindPatientInfo()
            // A patientPsvFlag of "3", compared case-insensitively, shows an informational dialog.
            // Both of the dialog's button callbacks are empty.
            if ("3".equals(patientPsvFlag, ignoreCase = true)) {
                MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(R.string.wellebex_register_reglist_onlinefilefail)
                    .positiveText(R.string.wellebex_register_comfirm_know)
                    .positiveColor(resources.getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(resources.getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(ConfirmDialogCallback())
                    .show()
            }
        }
    }

    override fun createBinding(contentView: View): HsActivityHoubuConfirmBinding {
        return HsActivityHoubuConfirmBinding.bind(contentView)
    }

    override fun onLogout() {
        // 用户登出回调
    }

    /**
     * Logging in while this screen is open closes it.
     */
    override fun onLogin() {
        // 用户登录回调返回当前页面直接关闭
        finish()
    }

    override fun onBindingReady() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initEvents, so user status events stop reaching this
        // finished activity.
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

    class ConfirmDialogCallback : MaterialDialog.ButtonCallback() {
        override fun onPositive(dialog: MaterialDialog) {
            // 确认按钮点击事件
        }

        override fun onNegative(dialog: MaterialDialog) {
            // 取消按钮点击事件，默认不处理
        }
    }
}
