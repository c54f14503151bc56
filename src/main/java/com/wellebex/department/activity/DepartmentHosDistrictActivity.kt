/*
 * Lets the user pick the east or west hospital district and opens the section-level grid page for
 * that district. initEvents sets up the back button, reads the intent extras, and registers this
 * activity as the click listener for both district rows. onClick then builds the parameters and
 * starts the grid action.
 */
package com.wellebex.department.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.constants.DepartmentActionConstants
import com.wellebex.department.R
import com.wellebex.systemset.entity.PatientInfoEntity
import com.wellebex.systemset.enums.ChatMessageConsType

/**
 * 院区选择
 */
class DepartmentHosDistrictActivity : WellebexBaseActivity(), View.OnClickListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @InjectView
    private var hosDisEastCommon: RelativeLayout? = null

    @InjectView
    private var hosDisWestCommon: RelativeLayout? = null

    var bizType: String? = null
    /**
     * Null when the intent has no patData extra. It is passed on as it is to the grid page.
     */
    var patData: PatientInfoEntity? = null

    override fun getLayoutId(): Int = R.layout.hs_department_activity_hos_district_select

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        loadIntentData()
        setClickListeners()
    }

    fun loadIntentData() {
        bizType = intent.getStringExtra("bizType")
        patData = intent.getSerializableExtra("patData") as PatientInfoEntity?
    }

    private fun setClickListeners() {
        hosDisEastCommon?.setOnClickListener(this)
        hosDisWestCommon?.setOnClickListener(this)
    }

    fun onAfterBind() {
    }

    /**
     * 点击院区
     */
    override fun onClick(v: View) {
        val paramMap = ParamMap()
        val resId = v.id
        // Each row is matched by view id, and a null row is skipped.
        if (hosDisEastCommon != null && resId == hosDisEastCommon!!.id) {
            paramMap.put("hosDistId", 1L)//院区Id（东院区:1;西院区:2):
            // titleName carries the string resource id, an Int, not the resolved text.
            paramMap.put("titleName", R.string.hs_department_east_hos_district)
        } else if (hosDisWestCommon != null && resId == hosDisWestCommon!!.id) {
            paramMap.put("hosDistId", 2L)
            paramMap.put("titleName", R.string.hs_department_west_hos_district)
        }
        // These are added on every click, so a view that matches neither row still starts the grid
        // page, only without hosDistId and titleName.
        paramMap.put("patData", patData)
        paramMap.put("consType", ChatMessageConsType.OLT.name)
        paramMap.put("classType", "section")
        startActivityByActionWithParams(DepartmentActionConstants.ACTION_DEPARTMENT_GRID_SECTION.actionName, paramMap)
    }
}
