/*
 * Shows a doctor's schedule list for online consultation. initEvents reads the intent extras, sets
 * up the toolbar and its doctor-intro menu, registers a user status listener and loads data, in
 * that order. onDestroy removes the same listener. loadData fetches the schedules: a non-empty
 * list gets an adapter whose selection calls requestSchedule, an empty one shows an empty view,
 * and a failure shows a fail view that retries on click. A successful requestSchedule opens order
 * confirmation with schedule fields plus the patient and insurance values taken from the intent. A
 * login event closes the page.
 */
package com.wellebex.inquiry.activity

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import callbacks.ScheduleSelectListener
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.constants.DoctorActionConstants
import com.wellebex.bridge.constants.OnlineChatActionConstants
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.ListUtils
import com.wellebex.inquiry.R
import com.wellebex.inquiry.adapter.DocSchedAdapter
import com.wellebex.inquiry.databinding.HsInquiryActivityDoctorSchlistBinding
import com.wellebex.inquiry.util.InquiryChatUtils
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.listener.IHttpRequestTimeListener
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 互联网问诊-》医生排班页面
 */
class OnlineDocSchesListActivity : YtBindingBaseActivity<HsInquiryActivityDoctorSchlistBinding>() ,
    IUserStatusListener, Toolbar.OnMenuItemClickListener {

    /*************************************** 数据定义  */

    /**
     * 医生名称 医生ID
     */
    private var docName: String? = null
    /**
     * Passed on to the doctor detail page when the intro menu item is tapped.
     */
    private var doc32Id: String? = null
    /**
     * Filled from the intent with -666 when the key is missing.
     */
    private var docId: Long? = null

    /**
     * 科室ID 专业ID
     */
    private var deptId: Long? = null
    /**
     * Both ids default to -666 when absent; loadData sends any non-positive value as null.
     */
    private var subjectId: Long? = null

    /**
     * 排班日期类型 排班星期类型 咨询类型
     */
    private var dayType: String? = null
    /**
     * dayType and weekType go to the schedule adapter; consType is forwarded only to order
     * confirmation.
     */
    private var weekType: String? = null
    private var consType: String? = null

    /**
     * 就诊卡信息
     */
    private var patient = Patient()

    /**
     * 是否为医保标记
     */
    private var yiBaoFlag: String? = null

    /**
     * 住院标记
     */
    private var inpatientXhFlag: String? = null

    /**
     * 患者社保状态
     */
    private var patSocialStatus: String? = null

    /**
     * 坐诊院别
     */
    private var accessDept: String? = null

    /*************************************** 界面定义  */

    /**
     * 标题
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    override fun createBinding(contentView: View): HsInquiryActivityDoctorSchlistBinding {
        return HsInquiryActivityDoctorSchlistBinding.bind(contentView)
    }

    override fun getLayoutId(): Int = R.layout.hs_inquiry_activity_doctor_schlist

    override fun onBindingReady() {}

    override fun initEvents() {
        showStateById(R.id.docSchesListView)
        //1、读取相关协议参数
        readIntentExtras()
        //2、界面创建
        setupToolbarBack(wellebexToolBar)
        // The title uses docName, so readIntentExtras must run first.
        setTitleText(docName)
        //3、注册事件监听器
        WellebexUserManager.getInstance().addStatusListener(this)
        // The menu supplies the doctor-intro button handled in onMenuItemClick.
        wellebexToolBar?.inflateMenu(R.menu.wellebex_inquiry_docintroducebtn)
        wellebexToolBar?.setOnMenuItemClickListener(this)
        //4、加载数据
        loadData()

    }

    override fun onDestroy() {
        // Removes the listener registered in initEvents before the base teardown runs.
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    /**
     * @see IUserStatusListener.onLogin
     */
    override fun onLogin() {
        //登陆状态改变 结束页面
        finish()
    }

    /**
     * @see IUserStatusListener.onLogout
     */
    override fun onLogout() {}

    /*********************************
     * 读取参数，界面创建   */

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val id = menuItem.getItemId()
        // Only the intro button starts the doctor detail page; every item still returns false.
        if (id == R.id.toolbarDocInroBtn) {
            //获取医生信息详情页面
            val param = ParamMap()
            // The name passes through stripPrefix before being sent, and doc32Id identifies the
            // doctor.
            param.put("docName", InquiryChatUtils.stripPrefix(docName))
            param.put("doc32Id", doc32Id)
            startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.`val`(), param)
        }
        return false
    }

    /**
     * 读取协议参数
     */
    private fun readIntentExtras() {
        val intent = getIntent()
        if (null != intent) {
            /**
             * 获取医生信息相关
             */
            docName = intent.getStringExtra("docName")
            doc32Id = intent.getStringExtra("doc32Id")
            // getLongExtra returns a primitive, so docId is never null after this line; a missing
            // key gives -666.
            docId = intent.getLongExtra("docId", -666)
            dayType = intent.getStringExtra("dayType")
            weekType = intent.getStringExtra("weekType")
            consType = intent.getStringExtra("consType")
            /**
             * 获取患者信息相关
             */
            val cardData = intent.getParcelableExtra<Patient>("patData")
            // A missing patient extra is replaced by an empty Patient, so patient is never null
            // when forwarded.
            if(cardData != null){
                patient = cardData
            }else{
                patient = Patient()
            }
            yiBaoFlag = intent.getStringExtra("isYiBao")
            inpatientXhFlag = intent.getStringExtra("isInpatientXH")
            patSocialStatus = intent.getStringExtra("patSocialStatus")
            accessDept = intent.getStringExtra("accessDept")
            /**
             * 获取科室信息相关
             */
            deptId = intent.getLongExtra("deptId", -666)
            subjectId = intent.getLongExtra("subjectId", -666)
        }
    }

    /*********************************
     * 加载数据  */

    private fun loadData() {
        //加载数据
        showProgress(this)
        // Non-positive department and subject ids, including the -666 default, are passed as null.
        OnlineInquiryRequest.queryDoctorSchedules(this, docId, if (deptId!! > 0) deptId
            else null, if (subjectId!! > 0) subjectId
            else null,object : IHttpRequestTimeListener<OnlineSchlistRes> {
            override fun onRequestTime(repos: OnlineSchlistRes?, reposList: List<OnlineSchlistRes>?,
                                       result: String?, msg: String?, serviceTime: String?) {
                // Progress is dismissed on both the success and failure paths.
                dismissProgress()
                if (!ListUtils.isEmpty(reposList)) {
                    // A non-empty list switches to the content state before the adapter is set.
                    selectStateView(WellebexBaseActivity.contentIndex)
                    // The adapter receives the server time along with dayType and weekType, and
                    // selecting a row calls requestSchedule.
                    binding.docSchesListView.setAdapter(DocSchedAdapter(
                        this@OnlineDocSchesListActivity, reposList!!,
                        serviceTime!!, dayType, weekType,
                        object : ScheduleSelectListener{
                            override fun onSelected(rep: OnlineSchlistRes) {
                                requestSchedule(rep)
                            }
                        }
                    ))
                } else {
                    // A new empty layout is inflated on each empty result and replaces the current
                    // empty view.
                    val emptyView = layoutInflater.inflate(R.layout.wellebex_item_inquiry_empty, null)
                    replaceEmptyView(emptyView)
                    selectStateView(WellebexBaseActivity.emptyIndex)
                }
            }

            override fun onFail(result: String?, msg: String?) {
                dismissProgress()
                // selectStateView returns the view it shows, so the debounced retry listener
                // attaches to the fail view and reruns loadData.
                selectStateView(WellebexBaseActivity.failIndex)
                    .setOnClickListener(object : DebouncedClickListener(){
                        override fun onDebouncedClick(view: View) {
                            loadData()
                        }
                    })
            }
        })
    }

    /**
     * 网络请求排号 成功后跳转到订单确认页面
     * @param scheduleInfo 排班信息
     */
    private fun requestSchedule(scheduleInfo: OnlineSchlistRes) {
        showProgress(this)
        // The schedule's date and start time, the intent's accessDept and the schedule's
        // department id as a string go into the request.
        OnlineInquiryRequest.queryDoctorSchedule(this, scheduleInfo.schDate,
            scheduleInfo.startTime, accessDept, scheduleInfo.accessDeptId.toString(), object : IHttpRequestListener<String> {
                override fun onSuccess(result: String?, reposList: List<String>?, msg: String?) {
                    dismissProgress()
                    // Order confirmation opens only on success; a failure only dismisses progress.
                    startOrderConfirm(scheduleInfo)
                }

                override fun onFail(result: String?, msg: String?) {
                    dismissProgress()
                }
            })
    }

    /**
     * 跳转到订单确认页面
     * @param scheduleInfo 选中的排班信息
     */
    private fun startOrderConfirm(scheduleInfo: OnlineSchlistRes) {
        val paramMap = ParamMap()
        // schId, regFee and dayType are converted to Long, Double and Int before being put in the
        // map.
        paramMap.put("schId", scheduleInfo.schId.toLong())
        paramMap.put("docName", scheduleInfo.docName)
        paramMap.put("departmentName", scheduleInfo.deptName)
        paramMap.put("consFee", scheduleInfo.regFee.toDouble())
        paramMap.put("consDate", scheduleInfo.schDate)
        // consType, the insurance, inpatient and social-status flags and the patient come from
        // this page's intent extras, not from the selected schedule.
        paramMap.put("consType", consType)
        paramMap.put("dayType", scheduleInfo.dayType.toInt())
        paramMap.put("isYiBao", yiBaoFlag)
        paramMap.put("isInpatientXH", inpatientXhFlag)
        paramMap.put("patSocialStatus", patSocialStatus)
        paramMap.put("patData", patient)
        startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_ORDER_CONFIRM.`val`(), paramMap)
    }
}
