/*
 * Hosts the patient picker and, once a patient is submitted, queries that patient's balance before
 * moving on to the recharge main screen. initEvents injects the route extras, sets up the toolbar
 * and places PatientSelectFragment in the container. The PatientDataSource overrides supply the
 * hint text and receive the chosen patient. rechargeType from the extras picks which configured
 * hint is returned, and it is passed both to the balance query and to the next screen. On a failed
 * query, two listed error codes open a dialog that leads home, and any other failure shows a
 * toast.
 */
package com.wellebex.recharge.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import patient.callback.PatientDataSource
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.app.AppManager
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.patient.fragment.PatientSelectFragment
import com.wellebex.recharge.R
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.RechargeRequest
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.systemset.netbiz.response.recharge.BalanceQueryRes
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import app.config3.SysConfigCache

/**
 * 充值前选择就诊人
 */
@Route(path = "/recharge/RechargePatSelectActivity")
class RechargePatSelectActivity : WellebexBaseActivity(), PatientDataSource {

    /**
     * Filled by view injection; initEvents hands it to setupToolbarBack for the back action.
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Read from the route extras in initEvents. The value "meal" selects the meal hint, and any
     * other value, null included, selects the hospitalized hint.
     */
    @HsAutowired
    private var rechargeType: String? = null

    /**
     * 在指定容器中显示Fragment
     */
    private fun showFragment(containerId: Int, fragmentClass: Class<*>) {
        try {
            val fm: FragmentManager = this.supportFragmentManager
            // A fragment already in the container is reused only if it is an instance of the
            // requested class. Otherwise a new one is made through its no-argument constructor.
            // Any exception here is logged and nothing is shown.
            val fragment: Fragment = fm.findFragmentById(containerId)?.takeIf { fragmentClass.isInstance(it) }
                ?: fragmentClass.newInstance() as Fragment
            val ft: FragmentTransaction = fm.beginTransaction()
            // A fragment that is already added is shown rather than added a second time.
            if (fragment.isAdded) {
                ft.show(fragment)
            } else {
                ft.add(containerId, fragment)
            }
            // Lets the commit go through even after the activity state is saved, at the cost that
            // the change may not survive a restore.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            AppManager.getInstance().logger.logError(e)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_recharge_patient_select
    }

    override fun initEvents() {
        // Injection must run first: rechargeType comes from the extras, and without it getPatientSelectHint
        // and queryBalance both see null.
        RouterFacade.injectWithBundle(this, intent.extras)
        // ToolBar
        setupToolbarBack(wellebexToolBar)
        showFragment(R.id.wellebexRechargePatContainer, PatientSelectFragment::class.java)
    }

    override fun submitPatient(patient: Patient?) {
        // A null patient is ignored before any progress is shown.
        if (patient == null) {
            return
        }
        // This progress is dismissed in both onSuccess and onFail.
        showProgress(this)
        RechargeRequest.queryBalance(this, rechargeType, true, patient.accessPatId, patient.patName, patient.cardNo, object : IHttpRequestListener<BalanceQueryRes> {
            override fun onSuccess(t: BalanceQueryRes?, list: MutableList<out BalanceQueryRes>?, extra: String?) {
                dismissProgress()
                // A null body only dismisses the progress, so the user stays on this screen.
                if (t != null) {
                    // Forwards the patient identity, rechargeType and the balance result. This
                    // activity is not finished, so back returns here.
                    RouterFacade.build("/recharge/RechargeMainActivity")
                            .withLong("patId", patient.patId)
                            .withString("patientIDCard", patient.cardNo)
                            .withString("patientName", patient.patName)
                            .withString("patientAccId", patient.accessPatId)
                            .withString("rechargeType", rechargeType)
                            .withSerializable("balanceQuery", t)
                            .navigation()
                }
            }

            override fun onFail(errorCode: String?, errorMessage: String?) {
                dismissProgress()
                // Only these two codes get a dialog. Every other code shows errorMessage as a
                // toast.
                if ("610120026000999" == errorCode || "610120031000999" == errorCode) {
                    var message = errorMessage
                    // An empty server message falls back to the local tip string.
                    if (StringUtils2.isEmpty(message)) {
                        message = getString(R.string.hs_recharge_recharge_patchoose_tip)
                    }
                    MaterialDialog.Builder(this@RechargePatSelectActivity)
                            .theme(Theme.LIGHT)
                            .content(message!!)
                            .positiveColor(resources.getColor(R.color.wellebex_app_color_dialog_positive))
                            .positiveText(R.string.hs_recharge_recharge_main_sure)
                            .callback(object : MaterialDialog.ButtonCallback() {
                                override fun onPositive(dialog: MaterialDialog) {
                                    // Confirming the dialog leaves for the home screen instead of
                                    // staying on the picker.
                                    startHomeActivity()
                                }
                            })
                            .show()
                } else {
                    ToastHelper.showToast(errorMessage)
                }
            }
        })
    }

    /**
     * Both branches read a cached dynamic config value, which is shown as the picker hint.
     */
    override fun getPatientSelectHint(): String? {
        if (rechargeType == "meal") {
            return SysConfigCache.getConfigValue(DynamicConfigEnum.MEALRECHARGE_PATIENT_CHOOSE_HINT)
        } else {
            return SysConfigCache.getConfigValue(DynamicConfigEnum.HOSPITALIZED_RECHARGE_PATIENT_CHOOSE_HINT)
        }
    }

    fun onPageReady() {
    }

    override fun getCode(): String? {
        return null
    }
}
