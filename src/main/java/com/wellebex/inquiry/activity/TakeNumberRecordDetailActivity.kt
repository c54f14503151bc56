/*
 * Shows one routed take-number record and drives its payment. initEvents injects patInfo and
 * regData from the intent extras, then bindRecordDetail fills the views from regData. A tap on the
 * pay button runs a chain of steps: queryOrderStatus, then startPayment, then submitPayment. Each
 * step starts only after the previous request succeeds, and the last step opens the payment
 * chooser. Each request shows a progress indicator that is dismissed on both success and failure,
 * and a failure ends the chain silently.
 */
package com.wellebex.inquiry.activity

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.inquiry.R
import com.wellebex.inquiry.databinding.WellebexInquiryActivityRecorddetailBinding
import com.wellebex.inquiry.dialog.InsuranceSelectDialog
import com.wellebex.inquiry.util.OnlineChatNavigator
import com.wellebex.inquiry.util.RegStatusUtils
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.enums.ChatMessageConsType
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest
import com.wellebex.systemset.netbiz.response.inquiry.OltTakeNumberRecordRes
import com.wellebex.systemset.netbiz.response.patient.Patient
import java.text.DecimalFormat

@Route(path = "/inquiry/TakeNumberRecordDetailActivity")
class TakeNumberRecordDetailActivity :
    YtBindingBaseActivity<WellebexInquiryActivityRecorddetailBinding>() {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var patInfo: Patient? = null

    @HsAutowired
    private var regData: OltTakeNumberRecordRes? = null

    /**
     * Created on first use in startPayment and reused for later pay taps, so only one listener is
     * ever attached.
     */
    private var dialog: InsuranceSelectDialog? = null
    /**
     * Set in bindRecordDetail to regData's fee, or 0.0 when regData or its fee is null.
     */
    private var regFee = 0.00

    override fun getLayoutId(): Int {
        return R.layout.wellebex_inquiry_activity_recorddetail
    }

    override fun createBinding(contentView: View): WellebexInquiryActivityRecorddetailBinding {
        return WellebexInquiryActivityRecorddetailBinding.bind(contentView)
    }

    override fun initEvents() {
        RouterFacade.injectWithBundle(this, intent.extras)
        bindRecordDetail()
    }

    override fun onBindingReady() {

    }

    private fun bindRecordDetail() {
        setupToolbarBack(wellebexToolBar);
        regFee = regData?.regFee ?: 0.0
        binding.patinNaValText.setText(regData?.patName)
        binding.patIdText.setText(regData?.patId)
        binding.sectNameText.setText(regData?.deptName)
        binding.docNameText.setText(regData?.docName)
        binding.regDoctorText.visibility = View.GONE // 主治医生 隐藏
        // Kotlin templates render null as "null", so a null admitRange with a sessionName of "AM"
        // displays "null AM".
        binding.treatDateText.setText("${regData?.admitRange} ${regData?.sessionName}") // 就诊时间
        binding.orderNoText.setText(regData?.regId) // 订单号
        // The visit number layout and its view are hidden together when seqCode is null or empty;
        // the text is still set below.
        binding.visitNumLayout.visibility = if (TextUtils.isEmpty(regData?.seqCode)) View.GONE else View.VISIBLE
        binding.visitNumView.visibility = if (TextUtils.isEmpty(regData?.seqCode)) View.GONE else View.VISIBLE
        binding.visitNumText.setText(regData?.seqCode) // 就诊序号
        binding.consDateLayout.visibility = View.VISIBLE
        binding.orderNoLayout.visibility = View.VISIBLE

        binding.visitDatePredictLayout.visibility = View.GONE
        binding.visitDatePredictView.visibility = View.GONE

        val df: DecimalFormat = DecimalFormat("¥ 0.00")
        // A negative fee shows "¥ 0.00"; otherwise the pattern pads to two decimals, for example
        // 12.5 becomes "¥ 12.50".
        binding.totalCostText.setText(if (0.0 > regFee) "¥ 0.00" else df.format(regFee)) // 挂号费
        binding.totalCostText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.wellebex_onlinetreat_color_red
            )
        ) // 挂号费颜色
        binding.costTitleText.setText(R.string.wellebex_inquiry_detail_cons_totalcost)
        binding.createTimeText.setText(regData?.orderApptDate) // 下单时间
        // The label always comes from the fixed "待支付" key, whatever the record's actual state.
        binding.payValueText.setText(RegStatusUtils.getRegStatusText(this, "待支付")) // 待支付
        binding.payText.visibility = View.VISIBLE
        // 绑定点击事件
        binding.payText.setOnClickListener(object : DebouncedClickListener() {
            // Every click that reaches this method restarts the payment chain from the appointment
            // query.
            override fun onDebouncedClick(v: View?) {
                queryOrderStatus()
            }
        })

        binding.onlineDetailView.setContent(DynamicConfigEnum.ORDER_DETAIL_OLT_REMINDER)
    }

    private fun queryOrderStatus() {
        // 查询订单
        showProgress(this)
        // Only the success or failure of this call matters: the response body is ignored, and a
        // failure stops the chain here without a message.
        OnlineInquiryRequest.queryAppointmentInfo(this, regData?.apptMethod, regData?.accessSchId, regData?.admitDate, object: IHttpRequestListener<Any> {
            override fun onSuccess(t: Any?, list: MutableList<Any?>?, msg: String?) {
                dismissProgress()
                startPayment()
            }

            override fun onFail(code: String?, msg: String?) {
                dismissProgress()
            }
        })
    }

    private fun startPayment() {
        // If isYiBao is "Y" and isInPat is non-empty and not "N", that value is submitted
        // directly. If isYiBao is "Y" and isInPat is "N" or empty, the dialog is shown and its
        // selected id is submitted. Any other isYiBao value submits isInPat as it is, including
        // null.
        if (regData?.isYiBao == "Y") {
            if (!regData?.isInPat.isNullOrEmpty() && "N" != regData?.isInPat) {
                submitPayment(regData?.isInPat)
                return
            }
            if (dialog == null) {
                dialog = InsuranceSelectDialog(this, object : InsuranceSelectDialog.SelectionListener {
                    override fun onSelected(id: String?) {
                        submitPayment(id)
                    }

                })
            }
            dialog?.show()

        } else {
            submitPayment(regData?.isInPat)
        }
    }

    private fun submitPayment(id: String?) {
        // 挂号
        showProgress(this)
        // Registration sends the chosen id with regData and patInfo. On success, t is read as the
        // order id and converted to a Long (null stays null) before opening the payment chooser as
        // an OLT consultation.
        OnlineInquiryRequest.registerOltTakeNumber(this, id, regData, patInfo, object : IHttpRequestListener<String> {
            override fun onSuccess(t: String?, list: MutableList<String?>?, msg: String?) {
                dismissProgress()
                // 拉到支付页
                OnlineChatNavigator.openPayChoose(
                    this@TakeNumberRecordDetailActivity,
                    t?.toLong(),
                    ChatMessageConsType.OLT.name,
                    false
                )
            }

            override fun onFail(code: String?, msg: String?) {
                dismissProgress()
            }
        })
    }

}
