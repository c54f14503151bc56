/*
 * Holds what the department-choosing screen needs and feeds three result lists to one observer.
 * loadFromIntent fills the public fields from the starting Intent's extras.
 * startDepartmentGridSection writes the same fields, except unVerifyMsg, into a ParamMap under the
 * same key names and launches the grid section action. The set methods push lists into private
 * LiveData. observeAll attaches one observer to all three lists and keeps it in allObserver, so it
 * can be detached on the next registration or in onCleared.
 */
package com.wellebex.department.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.constants.DepartmentActionConstants
import com.wellebex.systemset.netbiz.response.department.DeptmentRes
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes
import com.wellebex.systemset.netbiz.response.department.SubjectRes
import com.wellebex.systemset.netbiz.response.patient.Patient

/**
 * 选科室ViewModel
 */
class DepartmentSectionViewModel : ViewModel() {
    /**
     * 在线就诊可以挂的号源类别
     */
    var consType: String? = null
    /**
     * 挂号分类（如图文咨询，视频会诊）
     */
    var classType: String? = null
    var titleName: String? = null
    /**
     * 科室id
     */
    var sectId: Long? = null
    var deptId: String? = null
    /**
     * 接入科室
     */
    var accessDept: String? = null
    /**
     * 是否是贯标医院
     */
    var isYiBao: String? = null
    /**
     * 社保用户类型
     */
    var patSocialStatus: String? = null
    /**
     * 住院卡信息
     */
    var isInpatientXH: String? = null
    var patData: Patient? = null
    /**
     * 是否展示科室号源剩余信息
     */
    var isIntervalInfo: Boolean? = null
    /**
     * Filled only by loadFromIntent; startDepartmentGridSection does not pass it on.
     */
    var unVerifyMsg: String? = null

    /**
     * The three setters below are the only writers of these lists in this class.
     */
    private val hospitalSectionList = MutableLiveData<List<HospitalSectionListRes>>()

    private val deptList = MutableLiveData<List<DeptmentRes>>()

    private val subjectList = MutableLiveData<List<SubjectRes>>()

    /**
     * Uses setValue, so this must be called on the main thread; a null list is stored and
     * delivered to the observer as null.
     */
    fun setSubjectList(data: List<SubjectRes>?) {
        subjectList.value = data
    }

    fun setHospitalSectionList(data: List<HospitalSectionListRes>?) {
        hospitalSectionList.value = data
    }

    fun setDeptList(data: List<DeptmentRes>?) {
        deptList.value = data
    }

    /**
     * One observer gets updates from all three lists, so it must check the element type to tell
     * which list changed. observeForever is not tied to a lifecycle, so the observer stays
     * registered until observeAll is called again or this view model is cleared.
     */
    fun observeAll(observer: Observer<List<*>>) {
        // Drops any earlier observer first, so calling this twice never leaves two observers on
        // the same lists.
        removeAllObserver()
        allObserver = observer
        // observeForever sends a list's current value at once if one was already set, so the
        // observer may fire up to three times during this call.
        hospitalSectionList.observeForever(observer)
        deptList.observeForever(observer)
        subjectList.observeForever(observer)
    }

    /**
     * Keeps the exact instance passed to observeAll, because removeObserver only detaches that
     * same instance.
     */
    private var allObserver: Observer<List<*>>? = null

    private fun removeAllObserver() {
        allObserver?.let {
            hospitalSectionList.removeObserver(it)
            deptList.removeObserver(it)
            subjectList.removeObserver(it)
        }
        allObserver = null
    }

    /**
     * Detaches the observer before the view model goes away, since no lifecycle removes
     * observeForever registrations.
     */
    override fun onCleared() {
        removeAllObserver()
        super.onCleared()
    }

    /**接入科室列表 */
    fun startDepartmentGridSection(activity: WellebexBaseActivity, jsonObject: ParamMap) {
        // Adds the fields to the caller's map under the extra names that loadFromIntent reads, so
        // both sides use one key set.
        jsonObject.apply {
            put("consType", consType)
            put("classType", classType)
            putLong("sectId", sectId)
            put("deptId", deptId)
            put("accessDept", accessDept)
            put("isYiBao", isYiBao)
            put("isInpatientXH", isInpatientXH)
            put("patSocialStatus", patSocialStatus)
            put("titleName", titleName)
            put("patData", patData)
            putBoolean("isIntervalInfo", isIntervalInfo)
        }
        activity.startActivityByActionWithParams(
            DepartmentActionConstants.ACTION_DEPARTMENT_GRID_SECTION.actionName,
            jsonObject
        )
    }

    fun loadFromIntent(intent: Intent?) {
        // With a null Intent, every field keeps its current value.
        val data = intent ?: return
        // A missing flag reads as false, so isIntervalInfo is never null after this call.
        isIntervalInfo = data.getBooleanExtra("isIntervalInfo", false)
        consType = data.getStringExtra("consType")
        classType = data.getStringExtra("classType")
        titleName = data.getStringExtra("titleName")
        // A missing extra gives -666L rather than null, so a null check on sectId will not detect
        // that the extra was absent.
        sectId = data.getLongExtra("sectId", -666L)
        deptId = data.getStringExtra("deptId")
        accessDept = data.getStringExtra("accessDept")
        isYiBao = data.getStringExtra("isYiBao")
        isInpatientXH = data.getStringExtra("isInpatientXH")
        patSocialStatus = data.getStringExtra("patSocialStatus")
        patData = data.getParcelableExtra("patData")
        unVerifyMsg = data.getStringExtra("unVerifyMsg")
    }
}
