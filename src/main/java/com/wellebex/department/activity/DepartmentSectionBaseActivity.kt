/*
 * Base activity for the department-picker screens. It fetches one of three lists (subjects,
 * departments or hospital sections) and shows a content, empty or failure view depending on the
 * response. It uses a shared DepartmentSectionViewModel: initViewModel gives it the launching
 * intent, and loadData reads consType, classType and the ids from it. Each successful non-empty
 * response is handed back to the view model. Call initViewModel before loadData, because viewModel
 * is lateinit and reading it earlier throws.
 */
package com.wellebex.department.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.department.R
import com.wellebex.department.viewmodel.DepartmentSectionViewModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.enums.ChatMessageConsType
import com.wellebex.systemset.netbiz.request.DepartmentRequest
import com.wellebex.systemset.netbiz.response.department.DeptmentRes
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes
import com.wellebex.systemset.netbiz.response.department.SubjectRes

abstract class DepartmentSectionBaseActivity<VB : ViewBinding> : YtBindingBaseActivity<VB>() {
    /**
     * Set only by initViewModel; protected so subclasses can observe the lists that loadData
     * pushes into it.
     */
    protected lateinit var viewModel: DepartmentSectionViewModel

    /**
     * Left empty, so neither initViewModel nor loadData runs automatically when the binding is
     * ready.
     */
    override fun onBindingReady() {
    }

    fun initViewModel() {
        // ViewModelProviders.of(this) scopes the instance to this activity, so it is reused across
        // configuration changes rather than recreated.
        viewModel = ViewModelProviders.of(this).get(DepartmentSectionViewModel::class.java)
        viewModel.loadFromIntent(intent)
    }

    fun loadData() {
        // Loading happens only when consType equals the name of the OLT constant; for any other
        // value no request is made and the state view is left as it is.
        if (viewModel.consType == ChatMessageConsType.OLT.name) {
            // classType picks the request; a value other than the three strings below also makes
            // no request.
            when (viewModel.classType) {
                "subject" -> {
                    // A null deptId passes null through the safe call instead of being converted.
                    DepartmentRequest.querySubjects(
                        this,
                        viewModel.deptId?.toLong(),
                        viewModel.accessDept,
                        object : IHttpRequestListener<SubjectRes> {
                            override fun onSuccess(
                                res: SubjectRes?,
                                resultList: List<SubjectRes>?,
                                json: String?
                            ) {
                                // A null or empty list counts as empty; the single res object is
                                // ignored in every branch.
                                if (resultList != null && resultList.size > 0) {
                                    selectStateView(contentIndex)
                                    viewModel.setSubjectList(resultList)
                                } else {
                                    selectStateView(emptyIndex)
                                }
                            }

                            // Every failure shows the same fail view; code and msg are not used.
                            override fun onFail(code: String?, msg: String?) {
                                selectStateView(failIndex)
                            }
                        })
                }
                "deptment" -> {
                    // Departments are looked up by sectId, unlike subjects, which use deptId.
                    DepartmentRequest.queryDepartment(
                        this,
                        viewModel.sectId,
                        viewModel.accessDept,
                        object : IHttpRequestListener<DeptmentRes> {
                            override fun onSuccess(
                                res: DeptmentRes?,
                                resultList: List<DeptmentRes>?,
                                json: String?
                            ) {
                                if (resultList != null && resultList.size > 0) {
                                    selectStateView(contentIndex)
                                    viewModel.setDeptList(resultList)

                                } else {
                                    selectStateView(emptyIndex)
                                }
                            }

                            override fun onFail(code: String?, msg: String?) {
                                selectStateView(failIndex)
                            }
                        })
                }
                "section" -> {
                    // Sections need only accessDept and no parent id.
                    DepartmentRequest.queryHospitalSectionList(
                        this,
                        viewModel.accessDept,
                        object : IHttpRequestListener<HospitalSectionListRes> {
                            override fun onSuccess(
                                res: HospitalSectionListRes?,
                                resultList: MutableList<HospitalSectionListRes>?,
                                json: String?
                            ) {
                                if (resultList != null && resultList.size > 0) {
                                    selectStateView(contentIndex)
                                    viewModel.setHospitalSectionList(resultList)

                                } else {
                                    // Only the section branch swaps in a custom empty layout with
                                    // a department-specific message; the other two keep the
                                    // default empty view.
                                    val view =
                                        layoutInflater.inflate(R.layout.hs_common_empty, null)
                                    val emptyContentTxt =
                                        view.findViewById<View>(R.id.emptyContentTxt) as TextView
                                    emptyContentTxt.text =
                                        resources.getString(R.string.hs_department_empty)
                                    // The view is replaced before emptyIndex is selected, so the
                                    // empty state shows the new message.
                                    replaceEmptyView(view)
                                    selectStateView(emptyIndex)
                                }
                            }

                            override fun onFail(code: String?, msg: String?) {
                                selectStateView(failIndex)
                            }
                        })
                }
            }
        }
    }
}
