/*
 * Runs the account log-off entry page: a tip with the app name and phone number, the precaution
 * lines and a submit flow. The precaution text comes from ILogOffProvider for XH_APP and from
 * querySysParamForHos otherwise. Each submit resets failureReasons and bizVerifyFailed. Both
 * verification callbacks then add to that shared state before navigateNext picks the next page.
 * The app type and hospital id read from the intent are also copied onto LogOffManager.
 */
package com.wellebex.logoff.activity

import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.logoff.R
import com.wellebex.logoff.adapter.LogOffMainAdapter
import com.wellebex.logoff.enums.AppType
import com.wellebex.logoff.enums.ParamCode
import com.wellebex.logoff.manager.LogOffManager
import com.wellebex.logoff.providers.ILogOffProvider
import com.wellebex.logoff.request.LogOffRequest
import com.wellebex.logoff.response.SysParamRes
import com.wellebex.logoff.response.ZxBizVerifyRes
import com.wellebex.logoff.response.ZxFailureReasonRes
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.response.user.LogOffTimesRes

/**
 * 注销账户首页
 */
class LogOffMainActivity : WellebexBaseActivity(), IUserStatusListener {

    /**
     * Flow: notes load, then submit runs queryZxBizVerify, then queryLogOffTimesAlt. It then opens the SMS verify
     * page when no reasons were gathered, or LogOffFailActivity when there were.
     */
    @InjectView
    var wellebexToolBar: Toolbar? = null
        private set

    @InjectView
    var recyclerView: RecyclerView? = null
        private set

    private var agreeBox: CheckBox? = null

    /**
     * Collects reasons from both checks and is handed to LogOffFailActivity as "zxFailReasonList".
     */
    var failureReasons: ArrayList<ZxFailureReasonRes>? = null

    /**
     * Set when queryZxBizVerify reports failure, so the fail page opens even if that response
     * carried no reasons.
     */
    private var bizVerifyFailed = false

    var appType: AppType? = null

    var hospitalId: Long? = null

    private lateinit var provider: ILogOffProvider

    override fun getLayoutId(): Int = R.layout.hs_logoff_activity_main

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        // Obtained before loadParam runs, because the XH_APP branch reads the text from it.
        provider = RouterFacade.build("/logoff/LogOffProvider").navigation() as ILogOffProvider
        initIntentData()
        showStateById(R.id.recyclerView)
        loadParam(ParamCode.PRECAUTIONS_DESTROY_ACCOUNT)
    }

    private fun initIntentData() {
        appType = intent?.getSerializableExtra("appType") as? AppType
        // An absent extra yields -1, and the takeIf below turns -1 and 0 into null.
        hospitalId = intent?.getLongExtra("hosId", -1)
        // The manager's appType is overwritten only when the intent supplies one; otherwise it
        // keeps its earlier value, which loadParam then reads.
        appType?.let { LogOffManager.get().appType = it }
        hospitalId = hospitalId?.takeIf { it > 0 }
        LogOffManager.get().hosId = hospitalId
    }

    private fun requestSysParam(code: ParamCode) {
        showLoadingState()
        LogOffRequest.querySysParamForHos(
                this,
                code.code,
                hospitalId,
                object : IHttpRequestListener<SysParamRes> {
                    override fun onSuccess(
                            responseDo: SysParamRes?,
                            responseList: MutableList<SysParamRes>?,
                            resultMsg: String?
                    ) {
                        showContent()
                        selectStateView(contentIndex)
                        // Prefers the single object and otherwise takes the first list entry. An
                        // empty or null list gives null, which still shows the tip and footer
                        // rows.
                        val sysParamRes = responseDo ?: responseList?.takeIf { it.isNotEmpty() }
                        ?.get(0)
                        setContentListViewData(sysParamRes?.paramValue)
                    }

                    override fun onFail(resultCode: String?, resultMsg: String?) {
                        showContent()
                        // Tapping the fail state view retries the load.
                        selectStateView(failIndex)?.setOnClickListener {
                            loadParam(ParamCode.PRECAUTIONS_DESTROY_ACCOUNT)
                        }
                    }
                }
        )
    }

    private fun loadParam(code: ParamCode) {
        // Branches on the type stored in LogOffManager, not on this activity's appType field.
        if (LogOffManager.get().appType == AppType.XH_APP) {
            setContentListViewData(provider.getParam(code))
        } else {
            // The non-XH path always requests PRECAUTIONS_DESTROY_ACCOUNT, whatever code is
            // passed.
            requestSysParam(ParamCode.PRECAUTIONS_DESTROY_ACCOUNT)
        }
    }

    private fun onSubmitClick() {
        // Compared with false, so a null agreeBox (checkbox not yet reported by the adapter) lets
        // submission continue.
        if (agreeBox?.isChecked == false) {
            ToastHelper.showToast(R.string.hs_logoff_accept_not_checked_hint)
            return
        }
        // A fresh list and flag on each submit keep reasons from an earlier attempt from carrying
        // over.
        failureReasons = ArrayList<ZxFailureReasonRes>()
        bizVerifyFailed = false
        requestBizVerify()
    }

    private fun requestBizVerify() {
        showProgress(this)
        LogOffRequest.queryZxBizVerify(this, object : IHttpRequestListener<ZxBizVerifyRes?> {
            override fun onSuccess(
                    responseDo: ZxBizVerifyRes?,
                    responseList: MutableList<ZxBizVerifyRes?>?,
                    resultMsg: String?
            ) {
                // Only an explicit false counts. A null response or null status goes on to the
                // next check with nothing added.
                if (responseDo?.bizVerifyStatus == false) {
                    // The response reasons are appended to the list, so later additions are kept
                    // even when the response carries null reasons.
                    bizVerifyFailed = true
                    responseDo.failureReasons?.let { failureReasons?.addAll(it) }
                }
                requestLogOffTimes()
            }

            // A queryZxBizVerify failure still continues to the queryLogOffTimesAlt check.
            override fun onFail(resultCode: String?, resultMsg: String?) {
                requestLogOffTimes()
            }
        })
    }

    private fun requestLogOffTimes() {
        LogOffRequest.queryLogOffTimesAlt(this, object : IHttpRequestListener<LogOffTimesRes> {
            override fun onSuccess(
                    responseDo: LogOffTimesRes?,
                    responseList: MutableList<LogOffTimesRes>?,
                    resultMsg: String?
            ) {
                // Only flag == false adds reasons. Each non-empty message becomes one emphasized
                // reason, so this check adds zero, one or two entries.
                if (responseDo?.flag == false) {
                    if (!responseDo.terminalVerifyMsg.isNullOrEmpty()) {
                        val failReasonBean = ZxFailureReasonRes()
                        failReasonBean.failureMsg = responseDo.terminalVerifyMsg
                        failReasonBean.emphasize = true
                        failureReasons?.add(failReasonBean)
                    }
                    if (!responseDo.accountVerifyMsg.isNullOrEmpty()) {
                        val failReasonBean = ZxFailureReasonRes()
                        failReasonBean.failureMsg = responseDo.accountVerifyMsg
                        failReasonBean.emphasize = true
                        failureReasons?.add(failReasonBean)
                    }
                }
                dismissProgress()
                navigateNext()
            }

            override fun onFail(resultCode: String?, resultMsg: String?) {
                // On failure the progress is dismissed but navigateNext is not called. The user
                // stays here and can submit again, which resets the state.
                dismissProgress()
            }
        })
    }

    private fun navigateNext() {
        // Example: bizVerifyStatus true, then flag false with both messages empty, leaves the list
        // empty and the flag false, so the SMS page opens. Any reason, or a failed biz check,
        // opens the fail page.
        if (failureReasons.isNullOrEmpty() && !bizVerifyFailed) {
            val params = ParamMap()
            params.put("appType", appType)
            startActivityByClassWithParams(
                    LogOffSmsVerifyActivity::class.java,
                    params
            )
        } else {
            val params = ParamMap()
            params.put("zxFailReasonList", failureReasons)
            startActivityByClassWithParams(
                LogOffFailActivity::class.java,
                params
            )
        }

        // This page closes in both branches.
        finish()
    }

    private fun setContentListViewData(desc: String?) {
        // Row order is fixed: the tip first, then the precaution lines, then the "footer" marker
        // string.
        val contents: MutableList<String> = ArrayList()
        val phone: String? = WellebexUserManager.getInstance().phoneNo
        val appName: String = AppDeviceUtils.getAppName()
        val tip = getString(R.string.hs_logoff_main_tip_hint, appName, phone)

        contents.add(tip)
        splitTipLines(desc)?.let { contents.addAll(it) }
        contents.add("footer")

        // Each call builds a new layout manager and adapter, so a retried load replaces all rows.
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // The callback receives either a string or the CheckBox. A string equal to the confirm
        // text submits, and one equal to the cancel text closes the page. The CheckBox is kept so
        // onSubmitClick can read its state.
        recyclerView?.adapter = LogOffMainAdapter(this, contents) {
            if (it == getString(R.string.hs_logoff_sure_hint)) {
                onSubmitClick()
            } else if (it == getString(R.string.hs_logoff_cancel_hint)) {
                finish()
            } else if (it is CheckBox) {
                agreeBox = it
            }
        }
    }

    private fun splitTipLines(paramValue: String?): List<String>? {
        // Null, empty or whitespace-only text gives null, so only the tip and footer rows show.
        if (paramValue.isNullOrBlank()) {
            return null
        }

        // Removes every "• " bullet prefix before splitting. For example, "• A<br>• B" becomes
        // "A<br>B" and then ["A", "B"].
        val value = paramValue.replace("• ", "")

        // Only the first separator found, checked in this order, is used; any other separator kind
        // in the same text stays inside the lines.
        return when {
            value.contains("<br>") -> value.split("<br>".toRegex())
            value.contains("</br>") -> value.split("</br>".toRegex())
            value.contains("<br/>") -> value.split("<br/>".toRegex())
            value.contains("\n") -> value.split("\n".toRegex())
            else -> listOf(value)
        }
    }

    /**
     * Closes the page on login; logout needs no action here.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        // Pairs with addStatusListener in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }
}
