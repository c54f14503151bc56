/*
 * Shows a grid that drills down on one screen from hospital sections to departments to subjects,
 * and opens the online schedule page when a subject is picked. A tap on an item updates the view
 * model's sectId, deptId, titleName and classType, then calls loadData. The resulting lists arrive
 * in onChanged, which picks an adapter from the type of the first element. initEvents must run
 * initViewModel before it reads the title, and it must attach the observer before the first
 * loadData. A user-status listener is added at start and removed in onDestroy, and logging in
 * closes the page.
 */
package com.wellebex.department.activity

import android.content.res.Resources
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.callback2.ConfirmCallback
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.analytics.AnalyticsParams
import com.wellebex.bridge.analytics.BuriedReporter
import com.wellebex.bridge.constants.DepartmentActionConstants
import com.wellebex.bridge.constants.OnlineChatActionConstants
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.bridge.view.CustomNoticeView
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.listener.DebouncedItemClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.department.R
import com.wellebex.department.adapter.DeptGridAdapter
import com.wellebex.department.adapter.HospitalSectionGridAdapter
import com.wellebex.department.adapter.SubjectGridAdapter
import com.wellebex.department.databinding.HsDepartmentActivityGridsectionBinding
import com.wellebex.systemset.enums.ChatMessageConsType
import com.wellebex.systemset.netbiz.response.department.DeptmentRes
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes
import com.wellebex.systemset.netbiz.response.department.SubjectRes
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 宫格式分科室，分科室，分子专科页面
 */
class DepartmentGridSectionActivity : DepartmentSectionBaseActivity<HsDepartmentActivityGridsectionBinding>(), IUserStatusListener, Toolbar.OnMenuItemClickListener, Observer<List<*>> {

    /**
     * Marked for view injection and kept nullable, so each use of it is null-safe.
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * initEvents replaces this with the view found after the menu is inflated, and that view gets
     * the hint text.
     */
    @InjectView
    private var toolbarHomeBtn: ActionMenuItemView? = null
    /**
     * Acts on the runtime type of the tapped item. A section reloads the grid as departments, a
     * department reloads it as subjects (possibly after a note dialog), and a subject opens the
     * schedule page.
     */
    private val itemClickListener = object : DebouncedItemClickListener() {

        override fun onDebouncedItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // A tap whose item is null is ignored before any type check.
            if (parent.getItemAtPosition(position) == null) return
            val paramMap = ParamMap()
            if (parent.getItemAtPosition(position) is HospitalSectionListRes) {
                val hospitalSectionListRes = parent.getItemAtPosition(position) as HospitalSectionListRes
                // Reports an analytics event with the tapped section's id before drilling down.
                BuriedReporter.reportBuried(
                    AnalyticsParams.initCommonParams()!!
                        .setBpCode("HOME-KSYS")
                        .setResId(hospitalSectionListRes.sectId)
                )
                viewModel.sectId = hospitalSectionListRes.sectId
                viewModel.titleName = hospitalSectionListRes.sectName
                // classType is set to "deptment" here and to "subject" after a department tap, and
                // loadData runs right after with these values.
                viewModel.classType = "deptment"
                // The same page is reused. loadData fills the list again through onChanged
                // instead of starting a new activity.
                loadData()
            } else if (parent.getItemAtPosition(position) is DeptmentRes) {
                val deptmentRes = parent.getItemAtPosition(position) as DeptmentRes
                handleDeptClick(deptmentRes, paramMap)
            } else if (parent.getItemAtPosition(position) is SubjectRes) {
                val subjectRes = parent.getItemAtPosition(position) as SubjectRes
                paramMap.putBoolean("isIntervalInfo", viewModel.isIntervalInfo)
                // deptId has to be set by an earlier department tap, because the !! throws if it
                // is null.
                paramMap.put("deptId", viewModel.deptId!!.toLong())
                paramMap.put("subjectId", subjectRes.subjectId.toLong())
                paramMap.put("subjectName", subjectRes.subjectName)
                paramMap.put("consType", viewModel.consType)
                paramMap.put("accessDept", viewModel.accessDept)
                paramMap.put("isYiBao", viewModel.isYiBao)
                paramMap.put("isInpatientXH", viewModel.isInpatientXH)
                paramMap.put("patSocialStatus", viewModel.patSocialStatus)
                paramMap.put("patData", viewModel.patData)
                // Passes the view model's flags and patient data on unchanged, together with the
                // chosen subject.
                startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_GRID_SCHES.`val`(), paramMap)
            }
        }
    }

    /**
     * Adds up each row's natural height plus one divider per row, and caps the total at half the
     * screen height. For example, 3 rows of 100px with a 2px divider give 300 + 6 = 306, and on a
     * 1920px screen the cap is 960, so 306 is returned. With no adapter it returns 0, and with an
     * empty adapter both the loop and the divider total add 0.
     */
    private fun calculateListHeight(): Int {
        var totalHeight = 0
        val listAdapter: ListAdapter? = binding.regGridSectView.adapter
        if (listAdapter == null) return 0

        val items = listAdapter.count
        if (items > 0) {
            for (i in 0 until items) {
                // Each row is built new with no recycled view. It is measured with specs of 0,
                // which mean UNSPECIFIED, so it reports the height it wants.
                val view = listAdapter.getView(i, null, binding.regGridSectView)
                view.measure(0, 0)
                totalHeight += view.measuredHeight
            }
        }
        // A single row adds one divider, which equals divider times count when the count is 1.
        totalHeight += if (listAdapter.count == 1) {
            resources.getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide)
        } else {
            resources.getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide) * listAdapter.count
        }
        // Uses half the full display height from the system resources, not the height of this
        // window.
        val maxHeight = getScreenHeight() / 2
        return if (totalHeight > maxHeight) maxHeight else totalHeight
    }

    private fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * With no department note the department opens at once. Otherwise the note appears in a
     * one-button dialog and the drill-down waits for its callback.
     */
    private fun handleDeptClick(deptmentRes: DeptmentRes, paramMap: ParamMap) {
        if (deptmentRes.deptNote.isNullOrEmpty()) {
            viewModel.deptId = deptmentRes.deptId
            viewModel.titleName = deptmentRes.deptName
            viewModel.classType = "subject"
            loadData()
        } else {
            DialogUtils.showSingleButtonDialog(
                this,
                "温馨提示",
                deptmentRes.deptNote,
                "确定"
            , object : ConfirmCallback() {
                override fun onConfirm(confirmed: Boolean) {
                    onDeptNoteConfirmed(this@DepartmentGridSectionActivity, deptmentRes, paramMap, confirmed)
                }
            })
        }
    }

    /**
     * Only a confirmed dialog drills down to the subject level; otherwise the view model state and
     * the list stay as they were.
     */
    private fun onDeptNoteConfirmed(activity: DepartmentGridSectionActivity, deptRes: DeptmentRes, paramMap: ParamMap, confirmed: Boolean) {
        if (confirmed) {
            activity.viewModel.deptId = deptRes.deptId
            activity.viewModel.titleName = deptRes.deptName
            activity.viewModel.classType = "subject"
            activity.loadData()
        }
    }

    private fun attachView() {
        // Registers this activity as the observer so that lists from loadData arrive in onChanged.
        // It runs before the first loadData in initEvents.
        viewModel.observeAll(this)
    }

    override fun getLayoutId(): Int = R.layout.hs_department_activity_gridsection

    /**
     * Adding elapsedRealtime makes the key different on each call, even for the same activity
     * instance.
     */
    override fun getPageKey(): String = this.localClassName + SystemClock.elapsedRealtime()

    override fun initEvents() {
        showStateById(R.id.regGridSectView)

        setupToolbarBack(wellebexToolBar)
        // Must run before setTitleText and before any use of the view model below.
        initViewModel()
        setTitleText(viewModel.titleName)
        // Paired with removeStatusListener in onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this)

        wellebexToolBar?.inflateMenu(R.menu.wellebex_menu_home)
        // The home button exists only after the menu is inflated, so it is looked up after that.
        toolbarHomeBtn = wellebexToolBar?.findViewById(R.id.toolbarHomeBtn)
        wellebexToolBar?.setOnMenuItemClickListener(this)
        binding.regGridSectView.onItemClickListener = itemClickListener

        toolbarHomeBtn?.text = getString(R.string.wellebex_toolbar_homebtn_hint)
        attachView()
        // If unVerifyMsg is not blank, nothing is loaded. The message is shown in an inflated
        // empty view and the empty state is selected instead.
        if (viewModel.unVerifyMsg.isNullOrBlank()) {
            loadData()
        } else {
            val emptyView =
                layoutInflater.inflate(R.layout.hs_common_empty, null) as View
            val tv = emptyView.findViewById<View>(R.id.emptyContentTxt) as TextView
            tv.text = viewModel.unVerifyMsg
            replaceEmptyView(emptyView)
            selectStateView(WellebexBaseActivity.emptyIndex)
        }

        // isIntervalInfo 为 true 时隐藏底部布局
        if (true == viewModel.isIntervalInfo)
            binding.goMoreView.visibility = View.GONE
        else
            binding.goMoreView.visibility = View.VISIBLE
        // Opens this same grid screen at the section level for OLT consultations. Because
        // isIntervalInfo is true, the new page hides its own goMoreView, so this link cannot be
        // followed again from there.
        binding.goMoreTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val paramMap = ParamMap()
                paramMap.put("consType", ChatMessageConsType.OLT.getName())
                paramMap.put("classType", "section")
                paramMap.put("titleName", getString(R.string.wellebex_inquiry_olt_title))
                paramMap.put("isIntervalInfo", true)
                startActivityByActionWithParams(DepartmentActionConstants.ACTION_DEPARTMENT_GRID_SECTION.actionName, paramMap)
            }
        })
    }

    /**
     * Logging in closes this page, while logging out leaves it open.
     */
    override fun onLogin() {
        finish()
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    override fun onLogout() {}

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.toolbarHomeBtn) {
            startHomeActivity()
        }
        // Returns false even for the home item, so the click is never reported as consumed.
        return false
    }

    fun onAfterBind() {
    }

    override fun createBinding(contentView: View): HsDepartmentActivityGridsectionBinding {
        return HsDepartmentActivityGridsectionBinding.bind(contentView)
    }

    /**
     * The type of the first element picks the adapter. A null or empty list leaves the adapter as
     * it is.
     */
    override fun onChanged(value: List<*>?) {
        // Only the first element is checked, so the unchecked casts below assume the whole list
        // has that one type.
        val obj = value?.getOrNull(0)
        if (obj is HospitalSectionListRes) {
            binding.regGridSectView.adapter = HospitalSectionGridAdapter(binding.regGridSectView, value as List<HospitalSectionListRes>, false)
        } else if (obj is DeptmentRes) {
            binding.regGridSectView.adapter = DeptGridAdapter(binding.regGridSectView, value as List<DeptmentRes>, false)
        } else if (obj is SubjectRes) {
            // The reminder is read from the first subject only.
            val reminder = value?.getOrNull(0)?.let { (it as SubjectRes).reminder }
            val customNoticeView = CustomNoticeView(this)
            // The notice is measured and added as a header only when the reminder is not empty.
            // Otherwise the unmeasured view keeps a measured height of 0 and adds nothing to the
            // height below.
            if (!StringUtils2.isEmpty(reminder)) {
                customNoticeView.setContent(reminder)
                customNoticeView.measure(0, 0)
                binding.regGridSectView.addHeaderNotice(customNoticeView, reminder, false)
            }

            binding.regGridSectView.adapter = SubjectGridAdapter(binding.regGridSectView, value as List<SubjectRes>, false)
            // Grid height is rows plus dividers (at most half the screen), plus the notice height,
            // plus the dialog minimum height dimension. For example, 306 + 40 + 120 = 466px.
            binding.regGridSectView.layoutParams.height = calculateListHeight() + customNoticeView.measuredHeight + resources.getDimensionPixelSize(R.dimen.wellebex_dialog_min_height)
        }
    }
}
