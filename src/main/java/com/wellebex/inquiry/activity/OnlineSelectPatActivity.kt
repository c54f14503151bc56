/*
 * Hosts the patient picker for online inquiry and decides where to go once a patient is chosen.
 * initEvents stores the doctor and department extras and adds PatientSelectFragment to the
 * container. Because the activity acts as the PatientDataSource, a chosen patient reaches
 * submitPatient, which starts a server permission check. The fields from that check are forwarded
 * together with the stored extras. A bizType of "doc" leads to a doctor's schedule list, and any
 * other value leads to the department section grid.
 */
package com.wellebex.inquiry.activity

import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.config3.SysConfigCache
import patient.callback.PatientDataSource
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.DepartmentActionConstants
import com.wellebex.bridge.constants.OnlineChatActionConstants
import com.wellebex.core.app.AppManager
import com.wellebex.inquiry.R
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.patient.fragment.PatientSelectFragment
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest
import com.wellebex.systemset.netbiz.response.inquiry.PatPermissionRes
import com.wellebex.systemset.netbiz.response.patient.Patient

/**
 * 在线医院-选择就诊人页面
 */
class OnlineSelectPatActivity : WellebexBaseActivity(), PatientDataSource {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    // 入参
    private var consType: String? = null
    /**
     * A value of exactly "doc" selects the doctor flow, both for the permission flag and for the
     * next screen; any other value, including null, selects the department flow.
     */
    private var bizType: String? = null
    private var docName: String? = null
    private var doc32Id: String? = null
    private var docId: Long? = null
    private var accessDeptId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_inquiry_activity_select_pat
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)

        consType = intent.getStringExtra("consType")
        bizType = intent.getStringExtra("bizType")
        doc32Id = intent.getStringExtra("doc32Id")
        // When the extra is missing, getLongExtra returns the given default of -666, and that
        // value is forwarded as docId in the doctor flow.
        docId = intent.getLongExtra("docId", -666L)
        docName = intent.getStringExtra("docName")
        accessDeptId = intent.getStringExtra("accessDeptId")

        // 初始化Fragment
        loadFragment(R.id.wellebexMainContainer, PatientSelectFragment::class.java)
    }

    /**
     * The fragment class is instantiated through reflection with its no-argument constructor and
     * placed into the given container in one transaction.
     */
    private fun loadFragment(containerId: Int, clazz: Class<*>) {
        try {
            val mFragmentManager = supportFragmentManager
            val fragment = clazz.newInstance() as Fragment?
            val ft = mFragmentManager.beginTransaction()
            // A freshly created instance is not yet attached, so in practice the add branch runs.
            if (fragment!!.isAdded) {
                ft.show(fragment)
            } else {
                ft.add(containerId, fragment)
            }
            // commitAllowingStateLoss still commits when called after the state has been saved,
            // instead of throwing, at the cost of the transaction being lost if the activity is
            // restored.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Any failure, such as the class lacking a usable constructor, is only logged, and the
            // container is left empty.
            AppManager.getInstance().logger.log(e)
        }
    }

    override fun submitPatient(patient: Patient?) {
        queryPermissionAndNavigate(patient)
    }

    private fun queryPermissionAndNavigate(patient: Patient?) {
        showProgress(this)
        // The flag is 1 when bizType is "doc" and 0 otherwise; a null patient sends null for all
        // four patient fields.
        OnlineInquiryRequest.checkPatientPermission(this,
            patient?.patName,
            patient?.cardNo,
            patient?.phoneNo,
            patient?.accessPatId,
            accessDeptId,
            if (bizType == "doc") 1 else 0,
            object : IHttpRequestListener<PatPermissionRes> {
                override fun onSuccess(res: PatPermissionRes?, list: List<PatPermissionRes?>?, msg: String?) {
                    dismissProgress()
                    // 传递参数
                    val paramMap = ParamMap()
                    // Both flows receive the consultation type, the chosen patient and the
                    // permission fields, which later screens read under these keys.
                    paramMap.put("consType", consType)
                    paramMap.put("patData", patient)
                    paramMap.put("accessDept", res?.accessDeptIds)
                    paramMap.put("isYiBao", res?.isYiBao)
                    paramMap.put("isInpatientXH", res?.isInpatientXH)
                    paramMap.put("patSocialStatus", res?.patSocialStatus)

                    // The doctor flow adds the doctor's identifiers and name and opens that
                    // doctor's schedule list.
                    if (bizType == "doc") {
                        paramMap.put("doc32Id", doc32Id)
                        paramMap.putLong("docId", docId)
                        paramMap.put("docName", docName)
                        paramMap.put("patData", patient)
                        startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_SCHLIST.`val`(), paramMap)
                    } else {
                        // The department flow opens the section grid with a fixed class type and
                        // the online inquiry title from resources.
                        paramMap.put("classType", "section")
                        paramMap.put("titleName", resources.getString(R.string.wellebex_inquiry_olt_title))
                        startActivityByActionWithParams(DepartmentActionConstants.ACTION_DEPARTMENT_GRID_SECTION.actionName, paramMap)
                    }
                }

                override fun onFail(errCode: String?, errMsg: String?) {
                    dismissProgress()
                    // A toast appears only when the server supplies a message; otherwise the
                    // failure is silent apart from hiding the progress indicator.
                    if (!errMsg.isNullOrEmpty()) {
                        Toast.makeText(this@OnlineSelectPatActivity, errMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    fun initData() {}

    /**
     * Returns null for the code requested by PatientDataSource.
     */
    override fun getCode(): String? {
        return null
    }

    /**
     * The hint is read from SysConfigCache on each call.
     */
    override fun getPatientSelectHint(): String? {
        // 在线医院-选择就诊人的提示
        return SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_SELECT_PATIENT_HINT)
    }
}
