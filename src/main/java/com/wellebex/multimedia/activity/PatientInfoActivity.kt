package com.wellebex.multimedia.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.DensityConverter
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.multimedia.R
import com.wellebex.multimedia.contants.MessageClassType
import com.wellebex.multimedia.databinding.HsActivityPatientInfoBinding
import com.wellebex.multimedia.databinding.HsIncludePatInfoBottomBinding
import com.wellebex.multimedia.databinding.HsIncludePatInfoMedicalInfoBinding
import com.wellebex.multimedia.databinding.HsIncludePatInfoPrescriptionBinding
import com.wellebex.multimedia.databinding.HsIncludePatInfoQuestionnaireBinding
import com.wellebex.multimedia.databinding.HsIncludePatInfoTitleContentBinding
import com.wellebex.multimedia.databinding.HsIncludePatInfoTitleKeyvalueBinding
import com.wellebex.multimedia.databinding.HsIncludePrpContinueDetailBinding
import com.wellebex.multimedia.databinding.HsIncludePrpInfoBinding
import com.wellebex.multimedia.entity.ConsultApplyDetailRes
import com.wellebex.multimedia.entity.DrugPurchaseApplicationRecordDTO
import com.wellebex.multimedia.entity.GroupPrescriptionVo
import com.wellebex.multimedia.entity.PatDetailRes
import com.wellebex.multimedia.entity.RecipeDtoRes
import com.wellebex.multimedia.entity.SheetDtoRes
import com.wellebex.multimedia.entity.SysParamResByProvider
import com.wellebex.multimedia.manager.ConsultOrderOperator
import com.wellebex.multimedia.provider.IPatientInfoProvider
import com.wellebex.multimedia.utils.DialogUtils
import com.wellebex.multimedia.view.KeyValueListView
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * 问诊信息页面
 */
@Route(path = "/multimedia/pat/info")
class PatientInfoActivity :
    YtBindingBaseActivity<HsActivityPatientInfoBinding>(),View.OnClickListener {

    @HsAutowired
    private var consType :String? = null
    @HsAutowired
    private var  oltOrderTime :String? = null
    @HsAutowired
    private var consStatus :String? = null
    @HsAutowired
    private var patId :Long? = null
    @HsAutowired
    private var  hosId :Long? = null
    @HsAutowired
    private var  orderId :Long? = null
    @HsAutowired
    private var  docId :Long? = null
    @HsAutowired
    private var  triageId :Long? = null
    @HsAutowired
    private var oltStatus :Int? = -1
    @HsAutowired
    private var  subBizType :String? = null


    @InjectView
    private var wellebexToolBar: Toolbar? = null


    private var patDetail: PatDetailRes? = null
    private var consultApplyDetail: ConsultApplyDetailRes? = null
    private var bottomBinding: HsIncludePatInfoBottomBinding? = null
    private var consultView: View? = null

    private var dparId: Long? = null
    private var pscriptIds: ArrayList<Long>? = ArrayList<Long>()

    /**
     * If no provider is registered at this route, this is null and every provider-backed action
     * silently does nothing.
     */
    private val provider: IPatientInfoProvider? =
        RouterFacade.build("/onlinetreat/patinfo/provider")
            .navigate() as? IPatientInfoProvider

    /**
     * Whether this is null decides the doc-side UI throughout: header action, bottom bar, and
     * hidden recipes.
     */
    private val docBizManager: ConsultOrderOperator? by lazy {
        provider?.consultOrderOperator()
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_patient_info
    }

    override fun initEvents() {
        // Injection must run first, because every autowired field below is read by the loading and
        // binding that follow.
        RouterFacade.injectWithBundle(this, intent?.extras)
        setupToolbarBack(wellebexToolBar)
        setTitleText("问诊信息")
        showDefaultState()
        loadPatDetail()
    }

    override fun createBinding(contentView: View): HsActivityPatientInfoBinding {
        return HsActivityPatientInfoBinding.bind(contentView)
    }

    override fun onBindingReady() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PAT_INFO && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.patLayout -> {
                // Patient detail opens only for a known patient with no sub-business type.
                if (patId != null && subBizType.isNullOrEmpty()) {
                    provider?.openPatientPage(this, patId, hosId, consType, orderId, REQUEST_CODE_PAT_INFO)
                }
            }
            R.id.reportLayout -> {
                openSheetOrRecipeList("sheets", patDetail?.sheets)
            }
            R.id.prescriptionLayout -> {
                openSheetOrRecipeList("recipes", patDetail?.recipes)
            }
            R.id.triageTV -> {
                provider?.onPatDetailLoaded(this, patDetail)
            }
            R.id.preflightInfoTV -> {
                provider?.onConsultDetail(this, consType, orderId, patDetail)
            }
            R.id.refuseBtn -> {
                // For triage, the refuse button launches a consult. Every other type launches a
                // consult review.
                if (MessageClassType.TRIAGE.consType.equals(consType, true)) {
                    docBizManager?.launchConsult(
                        this, consType, orderId,patDetail
                    )
                } else {
                    docBizManager?.launchConsultReview(
                        this, consType, orderId, patDetail
                    )
                }
            }
            R.id.acceptBtn -> {
                // A video consult application is accepted by appointment and then reloads its
                // details. Other types go through the receive-notice check.
                if (MessageClassType.CONSULT_APPLY_VIDEO.consType.equals(consType, true)) {
                    docBizManager?.appointConsult(
                        this, consType,orderId, hosId, patDetail, consultApplyDetail
                    ) {
                        requestConsultInfo()
                    }
                } else {
                    // 接单：查询接诊提示，有提示时弹确认框
                    requestReceiveNotice()
                }
            }
            R.id.changeTimeBtn -> {
                docBizManager?.submitConsultApply(
                    this,
                    orderId,
                    hosId,
                    consultApplyDetail
                ) { requestConsultInfo() }
            }
            R.id.consentPdfLayout -> {
                provider?.openLink(
                    this,
                    getString(R.string.hs_consult_consent_pdf),
                    consultApplyDetail?.consentPdfUrl
                )
            }
            R.id.consultRecordPdfLayout -> {
                provider?.openLink(
                    this,
                    getString(R.string.hs_consult_record_pdf),
                    consultApplyDetail?.consultRecordPdfUrl
                )
            }
            R.id.consultOpinionLayout -> {
                docBizManager?.submitConsultOpinion(
                    this,
                    orderId,
                    consultApplyDetail?.consultOpinion
                ) {
                    // The new opinion is written into the cached detail so the section redraws
                    // without another request.
                    consultApplyDetail?.consultOpinion = it
                    consultApplyDetail?.let { localConsultApplyDetail -> showConsultInfo(localConsultApplyDetail) }
                }
            }
            R.id.prescriptionTV -> {
                RouterFacade.build("/multimedia/activity/prescription")
                    .withString("accessVisitId", patDetail?.thirdBizId)
                    .withBoolean("isFromDocApp", docBizManager != null)
                    .navigate()
            }
            R.id.zsAiTV -> {
                provider?.openLinkWithArchive(
                    this,
                    getString(R.string.hs_pre_cons_content),
                    patDetail?.zsAIUrl,
                    null
                )
            }
            R.id.questionnaireLayout -> {
                provider?.openLinkWithArchive(
                    this,
                    null,
                    patDetail?.wjUrl,
                    null
                )
            }
        }
    }


    private fun requestReceiveNotice() {
        // Each consult type reads its own receive-notice parameter. Any unlisted type falls back
        // to the internet-treatment key.
        val paramKey = when {
            MessageClassType.OLT.consType.equals(consType, true) -> "OLT_RECEIVE_NOTICE"
            MessageClassType.INTERNET.consType.equals(consType, true) ->
                "INTERNET_TREATMENT_RECEIVE_NOTICE"
            MessageClassType.PRESCRIPTION_APPLICATION.consType.equals(consType, true) ->
                "PRESCRIPTION_APPLICATION_RECEIVE_NOTICE"
            MessageClassType.TRIAGE.consType.equals(consType, true) ->
                "TRIAGE_CONSULT_RECEIVE_NOTICE"
            else -> "INTERNET_TREATMENT_RECEIVE_NOTICE"
        }
        provider?.querySysParam(this, paramKey, object : IHttpRequestListener<SysParamResByProvider> {
            override fun onSuccess(
                t1: SysParamResByProvider?,
                flag: List<SysParamResByProvider>?,
                msg: String?
            ) {
                val tip = t1?.paramValue
                // An empty notice accepts straight away. A non-empty notice must be confirmed in
                // the dialog first. A failed lookup shows a short message so the user can tap
                // accept again.
                if (tip.isNullOrEmpty()) {
                    docBizManager?.refreshConsult(
                        this@PatientInfoActivity,consType,orderId,patDetail
                    )
                } else {
                    showConfirmDialog(tip)
                }
            }

            override fun onFail(errorCode: String?, errorInfo: String?) {
                Toast.makeText(
                    this@PatientInfoActivity,
                    if (errorInfo.isNullOrBlank()) "请求失败，请重试" else errorInfo,
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
    }


    @SuppressLint("SetTextI18n")
    private fun bindPatDetail(detail: PatDetailRes) {
        patDetail = detail
        // The content state is selected before binding, so the sections fill in on a visible page.
        selectStateView(WellebexBaseActivity.contentIndex)
        bindPatInfo(detail)
        // showBottomBar must run before requestConsultInfo. The consult-detail callback calls
        // refreshBottomButtons, which returns early while bottomBinding is still null.
        showBottomBar(detail)
        requestConsultInfo()
        showEvalConsInfo(detail)
    }

    private fun bindPatInfo(detail: PatDetailRes) {
        val patSex = detail.patSex
        binding.patInfoIC.run {
            setPatHeadImage(patHeadIV, patSex ?: -1)
            patNameTV.text = detail.patName
            val ageOrBirthday = detail.patAgeStr // 年龄/生日
            val weightDouble = try {
                detail.weight?.toDouble()
            } catch (e: Throwable) {
                null
            }
            val heightDouble = try {
                detail.height?.toDouble()
            } catch (e: Throwable) {
                null
            }
            val sex = when {
                // Null or negative means unknown and nothing is shown, 0 maps to female, and any
                // other value maps to male.
                patSex == null || patSex < 0 -> null
                patSex.equals(0) -> "女"
                else -> "男"
            }
            val stringBuffer = StringBuffer() // 性别 年龄/生日 身高体重
            if (!sex.isNullOrBlank()) { // 性别
                stringBuffer.append(sex).append("  ")
            }
            if (!ageOrBirthday.isNullOrBlank()) { // 年龄/生日
                stringBuffer.append(ageOrBirthday).append("  ")
            }
            val weightText = when {
                weightDouble == null -> null
                // Whole values drop the decimal part while fractional ones keep it. Example: 65.0
                // gives "65" and 65.5 gives "65.5". Unparsable strings become null above, so the
                // item is omitted.
                weightDouble - Math.floor(weightDouble) == 0.0 -> weightDouble.toInt().toString()
                else -> weightDouble.toString()
            }
            if (!weightText.isNullOrBlank()) { // 体重
                stringBuffer.append(weightText).append(getString(R.string.hs_weight_unit_hint))
                    .append("  ")
            }
            val heightText = when {
                heightDouble == null -> null
                heightDouble - Math.floor(heightDouble) == 0.0 -> heightDouble.toInt().toString()
                else -> heightDouble.toString()
            }
            if (!heightText.isNullOrBlank()) { // 身高
                stringBuffer.append(heightText).append(getString(R.string.hs_height_unit_hint))
            }
            ageSexWeightTV.text = stringBuffer
            val patCardNo = detail.patCardNo
            if (patCardNo.isNullOrBlank()) { // 就诊卡号
                cardNumTV.visibility = View.GONE
            } else {
                cardNumTV.visibility = View.VISIBLE
                cardNumTV.text = "就诊卡号：$patCardNo"
            }
            val optionalFeeType = detail.optionalFeeType
            // Only non-blank labels are kept. If none remain, the label view is hidden.
            val labelTexts = arrayOf( // 标签
                getFvSvTypeName(detail.fvSvType),
                detail.medInsName,
                optionalFeeType?.accFeeTypeName,
                detail.srcBizName,
                detail.hosDistName
            ).filter { !it.isNullOrBlank() }

            if (labelTexts.isEmpty()) {
                labelView.visibility = View.GONE
            } else {
                labelView.visibility = View.VISIBLE
                labelView.setLabelTexts(labelTexts)
            }

            // The header action and its click handling appear only when docBizManager exists.
            if (docBizManager != null) {
                arrowGoIV.visibility = View.VISIBLE
                patLayout.setOnClickListener(this@PatientInfoActivity)
            } else {
                arrowGoIV.visibility = View.GONE
            }
        }
        val patWordRecordVo = detail.patWordRecordVo
        // 就诊目的
        val consPurposes = patWordRecordVo?.consPurposes
        if (!consPurposes.isNullOrEmpty()) {
            // Only the first section shown among purpose, disease and description gets a
            // transparent root background. The later checks repeat this by testing the earlier
            // fields.
            HsIncludePatInfoTitleContentBinding.bind(binding.consPurposeVS.inflate()).run {
                // 清除根布局背景
                root.setBackgroundColor(Color.TRANSPARENT)
                bindTitleContent(
                    this,
                    R.string.hs_cons_purpose,
                    R.drawable.hs_pat_info_cons_purpose,
                    consPurposes.joinToString(separator = "，"),
                    null
                )
            }
        }


        // 疾病诊断
        val disName = detail.disName
        if (!disName.isNullOrEmpty()) {
            HsIncludePatInfoTitleContentBinding.bind(binding.diseaseVS.inflate()).run {
                // 清除根布局背景
                if (consPurposes.isNullOrEmpty()) {
                    root.setBackgroundColor(Color.TRANSPARENT)
                }
                bindTitleContent(
                    this,
                    R.string.hs_patinfo_disease,
                    R.drawable.hs_pat_info_disease,
                    disName,
                    null
                )
            }
        }

        // 疾病描述
        val patWords = patWordRecordVo?.patWords
        if (!patWords.isNullOrEmpty()) {
            HsIncludePatInfoTitleContentBinding.bind(binding.disDescVS.inflate())
                .run {
                    // 清除根布局背景
                    if (consPurposes.isNullOrEmpty() && disName.isNullOrEmpty()) {
                        root.setBackgroundColor(Color.TRANSPARENT)
                    }
                    bindTitleContent(
                        this,
                        R.string.hs_dis_desc,
                        R.drawable.hs_pat_info_dis_desc,
                        patWords,
                        null
                    )
                }

        }

        // 复诊信息
        if (detail.fvSvType == "2") {
            var diagnoseText = "" // icd疾病名称
            val diagnosis = detail.diagnosis
            if (!diagnosis.isNullOrEmpty()) {
                for (i in diagnosis.indices) {
                    diagnoseText += detail.diagnosis?.get(i)?.icdName
                    // A separator goes between names but never after the last one. Example: two
                    // diagnoses give "A，B".
                    if (i != (detail.diagnosis?.size ?: 0) - 1) {
                        diagnoseText += "，"
                    }
                }
            }
            var resultDiagnose =  "" // 诊断结果
            detail.svRelateEmr?.diagResults?.let {
                resultDiagnose = it
            }
            val infos =
                listOf(
                    R.string.hs_medical_institution to detail.fvHosName,
                    R.string.hs_hos_visit_records to "${detail.svRelateEmr?.expectDate?:""} ${detail.svRelateEmr?.deptName?:""} $resultDiagnose",
                    R.string.hs_initial_diagnosis_label to diagnoseText,
                    "初诊日期：" to detail.fvDate
                ).filter { !it.second.isNullOrBlank() }
            if (infos.isNotEmpty()) {
                HsIncludePatInfoTitleKeyvalueBinding.bind(binding.revisitInfoVS.inflate()).run {
                    bindTitle(
                        titleBinding.titleTV, R.string.hs_revisit_info, R.drawable.hs_pat_info_revisit, null
                    )
                    keyValueList.setData(infos)
                }
            }
        }

        // 健康信息 (是否怀孕 是否处于哺乳期 月经史 婚育史 家族史) 仅"男性"隐藏月经史
        val pregnantFlag = detail.pregnantFlag
        // Only 1 and 0 are shown, as yes and no. Any other value hides the row.
        val pregnantText = when {
            pregnantFlag != null && pregnantFlag == 1 -> "是"
            pregnantFlag != null && pregnantFlag == 0 -> "否"
            else -> null
        }
        val lactationFlag = detail.lactationFlag
        val lactationText = when {
            lactationFlag != null && lactationFlag == 1 -> "是"
            lactationFlag != null && lactationFlag == 0 -> "否"
            else -> null
        }
        val menstrualHistoryText = when {
            // Menstrual history is hidden only when sex is exactly 1. An unknown or negative sex
            // still shows it.
            patSex != null && patSex == 1 -> null
            else -> {
                detail.menstrualHistory
            }
        }
        val infos = listOf(
            "既往史：" to buildHistoryText(detail.pastHistoryFlag, detail.pastHistory),
            "过敏史：" to buildHistoryText(detail.allergicHistoryFlag, detail.allergic),
            "用药情况：" to buildHistoryText(detail.medicationFlag, detail.medication),
            "测量脉搏：" to detail.pulse,
            "是否怀孕：" to pregnantText,
            "是否处于哺乳期：" to lactationText,
            "月经史：" to menstrualHistoryText,
            "婚育史：" to detail.marriageHistory,
            "家族史：" to detail.familyHistory
        ).filter { !it.second.isNullOrBlank() }
        if (infos.isNotEmpty()) {
            HsIncludePatInfoTitleKeyvalueBinding.bind(binding.healthInfoVS.inflate()).run {
                bindTitle(titleBinding.titleTV, R.string.hs_health_info, R.drawable.hs_pat_info_health_info, null)
                keyValueList.setData(infos)
            }
        }


        // 问卷
        val wjUrl = detail.wjUrl
        if (!wjUrl.isNullOrEmpty()) {
            HsIncludePatInfoQuestionnaireBinding.bind(binding.questionnaireInfoVS.inflate()).run {
                container.setOnClickListener(this@PatientInfoActivity)
            }
        }

        // 用药方式
        val dosageWay = detail.dosageWay
        val dosageWayKey = dosageWay?.dosageWayKey
        if (dosageWay != null && dosageWayKey != null) {
            HsIncludePatInfoTitleContentBinding.bind(binding.whetherVS.inflate()).run {
                bindTitle(titleBinding.titleTV, R.string.hs_whether, R.drawable.hs_pat_info_whether, dosageWay.dosageWayName)
                contentBinding.contentTV.text = dosageWay.dosageWayValue.let {
                    // When dosage key 2 has no value text, the whole-box hint is shown in its
                    // place.
                    if (it.isNullOrBlank() && dosageWayKey == 2) {
                        getString(R.string.hs_whole_box_hint)
                    } else {
                        it
                    }
                }
            }
        }

        // 处方展示
        val thirdBizType = detail.thirdBizType
        val thirdBizId = detail.thirdBizId
        if (!thirdBizType.isNullOrBlank() && thirdBizId != null) {
            HsIncludePatInfoPrescriptionBinding.bind(binding.prescriptionVS.inflate()).run {
                prescriptionTV.setOnClickListener(this@PatientInfoActivity)
            }
        }

        // 门诊病历处方
        val sheets = detail.sheets
        val recipes = detail.recipes
        // Recipes are hidden whenever docBizManager is present, so on that side this block appears
        // only if there are sheets.
        val hideRecipe = recipes.isNullOrEmpty() || docBizManager != null
        if (!sheets.isNullOrEmpty() || !hideRecipe) {
            HsIncludePatInfoMedicalInfoBinding.bind(binding.medicalInfoVS.inflate()).run {
                bindTitle(titleInclude.titleTV, R.string.hs_medical_info, R.drawable.hs_pat_info_his_record, null)
                if (sheets.isNullOrEmpty()) {
                    reportLayout.visibility = View.GONE
                } else {
                    reportLayout.visibility = View.VISIBLE
                    reportCountTV.text = "${sheets.size}张"
                    reportLayout.setOnClickListener(this@PatientInfoActivity)
                }
                if (!hideRecipe) {
                    prescriptionLayout.visibility = View.VISIBLE
                    prescriptionCountTV.text = "${recipes?.size ?: 0}张"
                    prescriptionLayout.setOnClickListener(this@PatientInfoActivity)
                } else {
                    prescriptionLayout.visibility = View.GONE
                }
            }
        }

        // 查处方单
        pscriptIds = detail.pscriptIds
        // The ID list is replaced by the response's list before querying, and only a non-empty
        // list is queried.
        if (pscriptIds?.isNotEmpty() == true && pscriptIds!!.size > 0) {
            loadPrescriptions()
        }

        // 上传图片
        val patUploadPics = patWordRecordVo?.patUploadPics
        if (!patUploadPics.isNullOrEmpty()) {
            binding.imageVS.inflate().run {
                showImageGrid(
                    this,
                    patUploadPics,
                    R.drawable.hs_pat_info_pic,
                    R.string.hs_upload_pics,
                    null
                )
            }
        }


        // 上传舌图
        if (detail.tongueImageFlag == "1") {
            val tongueImageUrl = detail.tongueImageUrl
            binding.tongueImgVS.inflate().run {
                showImageGrid(
                    this,
                    if (tongueImageUrl.isNullOrBlank()) {
                        null
                    } else {
                        listOf(tongueImageUrl)
                    }, R.drawable.hs_pat_info_tongue_img,
                    R.string.hs_tongue_pics,
                    detail.tongueImageName
                )
            }
        }
        // dparId
        dparId = detail.dparId
        // The drug purchase section is visible only when the detail carries a dparId.
        if (dparId != null) {
            loadDparInfo()
            binding.dparInfoVS.visibility = View.VISIBLE
        } else {
            binding.dparInfoVS.visibility = View.GONE
        }
    }

    private fun bindTitleContent(
        binding: HsIncludePatInfoTitleContentBinding,
        titleRes: Int, iconRes: Int,
        content: CharSequence?,
        titleText: String?
    ) {
        bindTitle(binding.titleBinding.titleTV, titleRes, iconRes, titleText)
        binding.contentBinding.contentTV.text = content
    }

    private fun bindTitle(titleView: TextView, titleStringRes: Int, iconRes: Int, titleText: String?) {
        if (!titleText.isNullOrBlank()) {
            titleView.text = titleText
        } else {
            titleView.setText(titleStringRes)
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    private fun setPatHeadImage(headView: View, sex: Int) {
        when (sex) {
            // An unknown sex uses the male avatar, the same as 1.
            0 -> {
                headView.background = resources.getDrawable(R.drawable.hs_pat_logo_female)
            }
            1 -> {
                headView.background = resources.getDrawable(R.drawable.hs_pat_logo_male)
            }
            else -> {
                headView.background = resources.getDrawable(R.drawable.hs_pat_logo_male)
            }
        }
    }

    // 加载处方单，展示
    private fun loadPrescriptions() {
        provider?.queryGroupPrescription(this, pscriptIds, object : IHttpRequestListener<GroupPrescriptionVo> {
            override fun onSuccess(
                t1: GroupPrescriptionVo?,
                listVos: List<GroupPrescriptionVo>?,
                logId: String?
            ) {
                // Each group is appended to the container, so calling this again would add
                // duplicate rows.
                if(listVos == null){
                    return
                }
                val binding = HsIncludePrpInfoBinding.bind(binding.prpInfoVS)
                for (i in listVos.indices) {
                    val groupPrescriptionVo = listVos[i]
                    val drugHeadInfoView: View = layoutInflater.inflate(
                        R.layout.hs_include_prp_item, null
                    )
                    val tvItemPatInfo =
                        drugHeadInfoView.findViewById<TextView>(R.id.prpItemPatInfoTV)
                    val prpItemLL = drugHeadInfoView.findViewById<LinearLayout>(R.id.prpDrugInfoLL)
                    val stringBuffer = StringBuffer()
                    if (!groupPrescriptionVo.depName.isNullOrEmpty()) {
                        stringBuffer.append(groupPrescriptionVo.depName)
                    }
                    if (!groupPrescriptionVo.docName.isNullOrEmpty()) {
                        stringBuffer.append("    ")
                        stringBuffer.append(groupPrescriptionVo.docName)
                    }
                    if (groupPrescriptionVo.createTime != null) {
                        stringBuffer.append("    ")
                        // Only the date part of createTime is shown, in yyyy-MM-dd format.
                        val sf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val time: String = sf.format(groupPrescriptionVo.createTime)
                        stringBuffer.append(time)
                    }

                    val diagnoseText = StringBuffer()
                    if (groupPrescriptionVo.medicalDiagnosis != null) {
                        // ICD names are joined with "," here, unlike the "，" used elsewhere on
                        // this page.
                        for (k in 0 until (groupPrescriptionVo.medicalDiagnosis?.size ?: 0)) {
                            diagnoseText.append(groupPrescriptionVo.medicalDiagnosis?.get(k)?.icdName)
                            if (k != (groupPrescriptionVo.medicalDiagnosis?.size
                                    ?: 0) - 1
                            ) {
                                diagnoseText.append(",")
                            }
                        }
                        stringBuffer.append("  ")
                        stringBuffer.append(diagnoseText)
                    }
                    tvItemPatInfo.text = stringBuffer

                    if (groupPrescriptionVo.presList?.isNotEmpty() == true) {
                        for (j in 0 until (groupPrescriptionVo.presList?.size ?: 0)) {
                            val itemView = layoutInflater.inflate(
                                R.layout.hs_include_prp_drug_info, null
                            )
                            val prpItemPrpCodeInfoTv =
                                itemView.findViewById<TextView>(R.id.prpItemPrpCodeInfoTV)
                            val prpItemDrugInfoTv =
                                itemView.findViewById<TextView>(R.id.prpItemDrugInfoTV)
                            val prpDrugItemLL = itemView.findViewById<RelativeLayout>(R.id.prpDrugItemLL)
                            val temPaidPrescription = groupPrescriptionVo.presList?.get(j)
                            prpItemPrpCodeInfoTv.text = "处方单号：" + temPaidPrescription?.accPscriptId
                            prpItemDrugInfoTv.text = "rp:${temPaidPrescription?.displayDrugNames}"
                            prpDrugItemLL.setOnClickListener(
                                PaidPrescriptionClickListener(this@PatientInfoActivity, temPaidPrescription)
                            )
                            prpItemLL.addView(itemView)
                        }
                    }
                    binding.itemLayout.addView(drugHeadInfoView)
                }

            }

            override fun onFail(errorCode: String?, errorInfo: String?) {
            }

        })
    }

    // 查询药品
    private fun loadDparInfo() {
        provider?.queryDrugPurchaseRecord(this, dparId, object :
            IHttpRequestListener<DrugPurchaseApplicationRecordDTO> {
            override fun onSuccess(
                t1: DrugPurchaseApplicationRecordDTO?,
                flag: List<DrugPurchaseApplicationRecordDTO>?,
                msg: String?
            ) {
                if (t1 != null) {
                    val binding = HsIncludePrpContinueDetailBinding.bind(binding.dparInfoVS)
                    binding.run {
                        bindTitle(titleBinding.titleTV, R.string.hs_dpar_info, R.drawable.hs_pat_info_health_info, null)
                    }
                    if (!t1.drugs.isNullOrEmpty()) {
                        //定义西药title
                        val titleView: View = layoutInflater.inflate(
                            R.layout.hs_include_prp_continue_drug_title, null
                        )
                        val titleTV = titleView.findViewById<TextView>(R.id.drugTitleTV)
                        titleTV.text = "西药药品："
                        binding.drugView.addView(titleView)

                        t1.drugs?.forEach {
                            val popItemView: View = layoutInflater.inflate(
                                R.layout.hs_view_prp_continue_drug_item, null
                            )
                            val drugName =
                                popItemView.findViewById<TextView>(R.id.nameTV)
                            // The trade name is shown in parentheses after the chemical name only
                            // when it is present.
                            if (!it.drugTradeName.isNullOrEmpty()) {
                                drugName.text =
                                    it.drugChemName + "(" + it.drugTradeName + ")"
                            } else {
                                drugName.text = it.drugChemName
                            }
                            popItemView.findViewById<TextView>(R.id.specificationTV).text =
                                it.drugSpec + " | x" + it.minPackNum + it.minPackUnit
                            popItemView.findViewById<TextView>(R.id.companyTV).text =
                                it.drugManufaturer
                            val explainTV = popItemView.findViewById<TextView>(R.id.explainTV)
                            explainTV.setOnClickListener(DrugCatalogueClickListener(this@PatientInfoActivity, it))
                            binding.drugView.addView(popItemView)
                        }
                    }

                    if(!t1.ospList.isNullOrEmpty()){
                        //定义中药title
                        val titleOspView: View = layoutInflater.inflate(
                            R.layout.hs_include_prp_continue_drug_title, null
                        )
                        val titleOspTV =
                            titleOspView.findViewById<TextView>(R.id.drugTitleTV)
                        titleOspTV.text = "中药协定方："
                        binding.drugView.addView(titleOspView)

                        t1.ospList?.forEach {
                            val itemOspView: View = layoutInflater.inflate(
                                R.layout.hs_item_olt_continue_prp_osp_item, null
                            )
                            val ospNameTV = itemOspView.findViewById<TextView>(R.id.ospNameTV)
                            ospNameTV.text = it.ospName

                            val ospSpecificationsTV = itemOspView.findViewById<TextView>(
                                R.id.ospSpecificationsTV
                            )

                            val ospNumTV = itemOspView.findViewById<TextView>(R.id.ospNumTV)

                            val singleSpecification = it.tcmOintmentPackSpec  //单个膏方的规格
                            val packUnit = it.tcmOintmentPackUnit  //膏方的计量单位
                            // The ointment spec is shown as "spec*unit" only when tcmDose is "3"
                            // and both spec and unit are present. Otherwise the single-dose count
                            // is shown.
                            if (!singleSpecification.isNullOrEmpty() && !packUnit.isNullOrEmpty() && it.tcmDose == "3") {
                                val stringBuffer = StringBuffer()
                                stringBuffer.append(it.tcmOintmentPackSpec)
                                    .append("*")
                                    .append(it.tcmOintmentPackUnit)
                                ospSpecificationsTV.text = stringBuffer
                                ospNumTV.text = "X" + it.count + it.tcmOintmentPackUnit
                            } else {
                                ospSpecificationsTV.text =
                                    "规格：${it.tcmSingleDosageNum}剂"
                                ospNumTV.text = "X" + it.count
                            }
                            itemOspView.findViewById<TextView>(R.id.hosNameTV).text =
                                it.hosName
                            binding.drugView.addView(itemOspView)
                        }
                    }

                }
            }

            override fun onFail(errorCode: String?, errorInfo: String?) {
            }
        })
    }

    private fun getFvSvTypeName(fvSvType: String?): String? {
        return when {
            fvSvType == "1" -> {
                "初诊"
            }
            fvSvType == "2" -> {
                "复诊"
            }
            else -> null
        }
    }

    private fun buildHistoryText(hisFlag: String?, hisText: String?): String? {
        return when {
            // If the flag is blank or "0", the text is shown only when present. Any other flag
            // means the item was declared, so blank text becomes the "nothing" hint. Example: flag
            // "1" with text "" gives the hint, while flag "0" with text "" hides the row.
            hisFlag.isNullOrBlank() || "0" == hisFlag -> {
                when {
                    hisText.isNullOrBlank() -> {
                        null
                    }
                    else -> hisText
                }
            }
            hisText.isNullOrBlank() -> {
                getString(R.string.hs_patinfo_nothing_hint)
            }
            else -> {
                hisText
            }
        }
    }

    private fun openSheetOrRecipeList(key: String, list: List<*>?) {
        list?.run {
            // A single sheet or recipe opens its detail directly. Any other size, including an
            // empty list, opens the list page with the whole list under key. A null list does
            // nothing.
            if (size == 1) {
                val obj = this[0]
                if (obj is SheetDtoRes) {
                    provider?.openSheetDetail(this@PatientInfoActivity, orderId, consType, obj)
                } else if (obj is RecipeDtoRes) {
                    provider?.openRecipeDetail(this@PatientInfoActivity, orderId, consType, obj)
                }
            } else {
                RouterFacade.build("/multimedia/his/list")
                    .withLong("orderId", orderId)
                    .withString("consType", consType)
                    .withObject(key, this)
                    .navigate()
            }
        }
    }

    private fun showImageGrid(
        containerView: View,
        imageList: List<String>?,
        iconRes: Int,
        titleRes: Int,
        titleText: String?,
    ) {
        // 标题
        val titleView = containerView.findViewById<TextView>(R.id.titleTV)
        bindTitle(titleView, titleRes, iconRes, titleText)
        // 图片九宫格
        val gridLayout = containerView.findViewById<GridLayout>(R.id.imageGridLayout)
        val nothingView = containerView.findViewById<View>(R.id.nothingTV)
        if (imageList.isNullOrEmpty()) { // 无数据
            nothingView.visibility = View.VISIBLE
            gridLayout.visibility = View.GONE
            return
        }
        nothingView.visibility = View.GONE
        gridLayout.visibility = View.VISIBLE
        // 图片显示
        val imageCount = imageList.size
        val columns = gridLayout.columnCount
        val imageMargin = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        // Tile size leaves room for seven margins across the screen, then divides by the grid's
        // column count. Example: width 1080, margin 20 and 3 columns give (1080 - 140) / 3 = 313
        // px per square tile.
        val size = (DensityConverter.getScreenWidth() - 7 * imageMargin) / columns
        val imageOption: DisplayImageOptions =
            ImageOptionsUtil.createDisplayOptions(R.color.wellebex_app_color_divide_deeper)
        var row = -1
        var column = 0
        val onClickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The tag holds the tile's index. A missing or non-Int tag falls back to 0, so the
                // preview opens at the first image.
                val index = v?.tag as? Int ?: 0
                showImagePreview(imageList, index)
            }
        }

        for (index in 0 until imageCount) {
            // row starts at -1 and column is reset to -1 at each row start, so both become 0-based
            // after the increments. With 3 columns, index 4 gives row 1, column 1.
            if (index % columns == 0) {
                column = -1
                row++
            }
            column++
            val imageView = addGridImageView(gridLayout, size, imageMargin, columns, index, column,row)
            imageView.tag = index
            imageView.setOnClickListener(onClickListener)
            // 图片显示
            ImageLoader.getInstance().displayImage(imageList[index], imageView, imageOption)
        }
    }

    private fun addGridImageView(
        gridLayout: GridLayout,
        imageSize: Int,
        imageMargin: Int,
        columnCount: Int,
        index: Int,
        column: Int,
        row: Int
    ): ImageView {
        // The spec made from row is passed as the constructor's first argument, which
        // GridLayout.LayoutParams treats as the row spec. The spec made from column goes second,
        // as the column spec, so the view lands at (row, column) even though the variable names
        // read the other way round.
        val columnSpec = GridLayout.spec(row, 1)
        val rowSpec = GridLayout.spec(column, 1)
        val layoutParams = GridLayout.LayoutParams(columnSpec, rowSpec)
        // Only tiles after the first row get a top margin, and only tiles that are not first in
        // their row get a left margin. Together with the size formula this keeps the grid flush to
        // its left edge.
        if (index >= columnCount) {
            layoutParams.topMargin = imageMargin
        }
        // 每行第一列不留左边距
        if (index % columnCount != 0) {
            layoutParams.leftMargin = imageMargin
        } else {
            layoutParams.leftMargin = 0
        }
        val imageView = layoutInflater.inflate(R.layout.hs_item_image_pat_info, null, false) as ImageView
        layoutParams.width = imageSize
        layoutParams.height = imageSize
        gridLayout.addView(imageView, layoutParams)
        return imageView
    }

    private fun showImagePreview(imageList: List<String>?, index: Int) {
        provider?.previewImages(this, imageList, index)
    }

    private fun showEvalConsInfo(detail: PatDetailRes) {
        // Eval-consult info is shown only when the detail carries it and the consult type is
        // EVAL_CONS.
        val evalConsInfo = detail.evalConsInfo ?: return
        if (!MessageClassType.EVAL_CONS.consType.equals(consType, true)) {
            return
        }
        // 详情框
        binding.consultInfoCV.visibility = View.VISIBLE
        // 会诊信息
        val currentConsultView = consultView ?: binding.consultInfoVS.inflate().also { consultView = it }
        // 标题
        val titleView = currentConsultView.findViewById<TextView>(R.id.titleTV)
        bindTitle(titleView, R.string.hs_consult_info, R.drawable.hs_pat_info_health_info, null)
        // 内容
        val infos = listOf(
            getString(R.string.hs_eval_cons_item_name) to evalConsInfo.itemName,
            getString(R.string.hs_eval_cons_mode_name) to evalConsInfo.evalModeName,
            getString(R.string.hs_consult_org_name) to evalConsInfo.curOrgName,
            getString(R.string.hs_consult_sect_name) to evalConsInfo.curSectName,
            getString(R.string.hs_consult_doc_name) to evalConsInfo.curDocName,
            getString(R.string.hs_consult_doc_phone) to evalConsInfo.curDocPhone,
            getString(R.string.hs_consult_diagnosis) to evalConsInfo.curDiagnosis,
            getString(R.string.hs_consult_condition_desc) to evalConsInfo.conditionDesc,
            getString(R.string.hs_consult_purpose) to evalConsInfo.consPurpose,
            getString(R.string.hs_eval_cons_appoint_time) to evalConsInfo.appointTime,
            getString(R.string.hs_eval_cons_sect_names) to evalConsInfo.consSectNames,
            getString(R.string.hs_eval_cons_primary_doc) to evalConsInfo.primaryDocName
        )
        // 只展示有值的行
        currentConsultView.findViewById<KeyValueListView>(R.id.consultKeyValueLV)
            .setData(infos.filter { !it.second.isNullOrBlank() })
    }

    private fun showConsultInfo(detail: ConsultApplyDetailRes) {
        // 详情框
        binding.consultInfoCV.visibility = View.VISIBLE
        // 会诊信息
        val currentConsultView = consultView ?: binding.consultInfoVS.inflate().also { consultView = it }
        // 标题
        val titleView = currentConsultView.findViewById<TextView>(R.id.titleTV)
        bindTitle(titleView, R.string.hs_consult_info, R.drawable.hs_pat_info_health_info, null)
        // 内容
        val infos = mutableListOf(
            getString(R.string.hs_consult_org_name) to detail.currentOrgName,
            getString(R.string.hs_consult_sect_name) to detail.currentSectName,
            getString(R.string.hs_consult_doc_name) to detail.currentDocName,
            getString(R.string.hs_consult_doc_phone) to detail.currentDocPhone,
            getString(R.string.hs_consult_diagnosis) to formatDiagnosis(detail.diagnosisJson),
            getString(R.string.hs_consult_condition_desc) to detail.conditionDesc,
            getString(R.string.hs_consult_purpose) to detail.consultPurpose,
        )
        // 预约时间
        val appointTime = buildAppointTime(detail)
        // The appointment time row is added only in appointment receive mode, and only when both
        // the mode and a usable start time are present.
        if (detail.receiveMode == Companion.RECEIVE_MODE_APPOINT &&
            !appointTime.isNullOrBlank()
        ) {
            infos.add(
                getString(R.string.hs_consult_appoint_time) to appointTime
            )
        }
        // 会诊意见
        if (!detail.consultOpinion.isNullOrBlank()) {
            infos.add(
                getString(R.string.hs_consult_opinion) to detail.consultOpinion
            )
        }
        // 只展示有值的行
        currentConsultView.findViewById<KeyValueListView>(R.id.consultKeyValueLV)
            .setData(infos.filter { !it.second.isNullOrBlank() })
        // 同意书
        val consentPdfLayout = currentConsultView.findViewById<View>(R.id.consentPdfLayout)
        if (detail.consentPdfUrl.isNullOrBlank()) {
            consentPdfLayout.visibility = View.GONE
        } else {
            consentPdfLayout.visibility = View.VISIBLE
            consentPdfLayout.setOnClickListener(this)
        }
        // 会诊记录
        val recordPdfLayout =
            currentConsultView.findViewById<View>(R.id.consultRecordPdfLayout)
        if (detail.consultRecordPdfUrl.isNullOrBlank()) {
            recordPdfLayout.visibility = View.GONE
        } else {
            recordPdfLayout.visibility = View.VISIBLE
            recordPdfLayout.setOnClickListener(this)
        }
        //会诊意见
        val opinionLayout =
            currentConsultView.findViewById<View>(R.id.consultOpinionLayout)
        // The opinion entry appears only once the consult status is at least 1. The action text
        // switches between "write" and "modify" depending on whether an opinion already exists.
        if (detail.oltStatus != null && detail.oltStatus!! >= 1) {
            opinionLayout.visibility = View.VISIBLE
            opinionLayout.setOnClickListener(this)
            val opinionActionText = currentConsultView.findViewById<TextView>(
                R.id.consultOpinionActionTV
            )
            if (detail.consultOpinion.isNullOrBlank()) {
                opinionActionText.setText(R.string.hs_consult_opinion_write)
            } else {
                opinionActionText.setText(R.string.hs_consult_opinion_modify)
            }
        } else {
            opinionLayout.visibility = View.GONE
        }
    }

    private fun buildAppointTime(detail: ConsultApplyDetailRes?): String? {
        val start = detail?.appointStartTime
        val end = detail?.appointEndTime
        // Both times are expected as "yyyy-MM-dd HH:mm:ss". The start keeps its first 16 chars
        // ("yyyy-MM-dd HH:mm") and the end adds only "-HH:mm" (chars 11 to 15), giving "yyyy-MM-dd
        // HH:mm-HH:mm". A start shorter than 16 chars gives null. An end shorter than 16 chars is
        // dropped.
        return if (!start.isNullOrBlank() && start.length >= 16) {
            start.substring(0, 16) + if (!end.isNullOrBlank() && end.length >= 16) {
                "-${end.substring(11, 16)}"
            } else {
                ""
            }
        } else {
            null
        }
    }

    private fun formatDiagnosis(diagnosisJson: String?): String? {
        if (diagnosisJson.isNullOrBlank()) {
            return null
        }
        // diagnosisJson is expected to be a JSON array of objects with "icdName". Names are joined
        // with "，", for example [{"icdName":"A"},{"icdName":"B"}] gives "A，B". The literal "null"
        // that optString returns for JSON null is skipped. If nothing is usable the result is
        // null. If parsing throws, the raw string is shown unchanged.
        return runCatching {
            val array = JSONArray(diagnosisJson)
            val list = mutableListOf<String>()
            (0 until array.length()).forEach { index ->
                val json = array.optJSONObject(index)
                val icdName = json?.optString("icdName")
                if (!icdName.isNullOrBlank() && "null" != icdName) {
                    list.add(icdName)
                }
            }
            list.takeIf { it.isNotEmpty() }?.joinToString(separator = "，")
        }.getOrElse {
            diagnosisJson
        }
    }

    private fun showBottomBar(detail: PatDetailRes) {
        // Without a docBizManager, no bottom bar or action entries are shown at all.
        val docBizManager = docBizManager ?: return
        var hasTriage = false
        val patWordRecordVo = detail.patWordRecordVo
        val triageIdReturn = patWordRecordVo?.triageId
        if (triageIdReturn != null) {
            // A triage id returned in the detail replaces the injected one.
            triageId = triageIdReturn
            hasTriage = true
        }
        val haspreCheckFlag = detail.preCheckFlag.equals("Y")
        val hasZsAi = !detail.zsAIUrl.isNullOrEmpty()
        if (hasTriage  || haspreCheckFlag || hasZsAi) {
            val stubBottom = binding.otherInfoVS
            stubBottom.inflate()
            // These views only exist after the stub above has inflated, so the lookup must follow
            // the inflate call.
            val triageTV = findViewById<TextView>(R.id.triageTV)
            if (hasTriage) {
                triageTV.visibility = View.VISIBLE
                triageTV.setOnClickListener(this)
                // The ref is handed to the listener, which fills it with the triage display name
                // from the system parameter.
                val triageNameRef = Ref.ObjectRef<String?>()
                val paramKey = "CUSTOM_EMERGENCY_TRIAGE_NAME"
                provider?.querySysParam(this, paramKey, TriageHintListener(triageNameRef, triageTV, this))
            } else {
                triageTV.visibility = View.GONE
            }
            val preflightTV = findViewById<View>(R.id.preflightInfoTV)
            if (haspreCheckFlag) {
                preflightTV.visibility = View.VISIBLE
                preflightTV.setOnClickListener(this)
            } else {
                preflightTV.visibility = View.GONE
            }
            val zsAiTV = findViewById<View>(R.id.zsAiTV)
            if (hasZsAi) {
                zsAiTV.visibility = View.VISIBLE
                zsAiTV.setOnClickListener(this)
            } else {
                zsAiTV.visibility = View.GONE
            }
        }
        // The bottom bar is built only when consStatus is passed in, and its binding is kept so
        // the stub is inflated once.
        if (!consStatus.isNullOrBlank()) {
            val bottomBinding = bottomBinding
                ?: HsIncludePatInfoBottomBinding.bind(binding.bottomVS.inflate()).also {
                    bottomBinding = it
                }
            // OLT、OLT_VIDEO、CONSULT_APPLY_VIDEO 不展示时效
            val tipInnerTime =
                if (!MessageClassType.OLT.consType.equals(consType, true) &&
                    !MessageClassType.OLT_VIDEO.consType.equals(consType, true) &&
                    !MessageClassType.CONSULT_APPLY_VIDEO.consType.equals(consType, true)
                ) {
                    // The OLT types show no time limit. Other types show the server's expiry text,
                    // defaulting to "48小时" when it is blank.
                    if (detail.bizExpireTimeStr.isNullOrBlank()) {
                        "48小时"
                    } else {
                        detail.bizExpireTimeStr
                    }
                } else {
                    ""
                }
            bottomBinding.tipTV.setText(resources.getString(R.string.hs_patinfo_bottom_tip, tipInnerTime))
            bottomBinding.refuseBtn.setOnClickListener(this)
            bottomBinding.acceptBtn.setOnClickListener(this)

            // Triage hides the time-limit tip and relabels the action. Other types let
            // checkConsultAvailable decide through the callback.
            if (MessageClassType.TRIAGE.consType.equals(consType, true)) {
                bottomBinding.tipTV.visibility = View.GONE
                bottomBinding.refuseTV.setText(R.string.hs_common_triage_label)
                bottomBinding.refuseBtn.visibility = View.VISIBLE
            } else {
                bottomBinding.tipTV.visibility = View.VISIBLE
                docBizManager.checkConsultAvailable(
                    this,
                    consType,
                    hosId,
                    DisplayDocProjectBizListener(bottomBinding)
                )
            }

            // For the OLT family, status 3 or 6 disables accept and shows the later-order label
            // filled with oltOrderTime. An empty string is used when oltOrderTime is absent.
            if ((MessageClassType.OLT.consType.equals(consType, true) ||
                        MessageClassType.OLT_VIDEO.consType.equals(consType, true) ||
                        MessageClassType.CONSULT_APPLY_VIDEO.consType.equals(consType, true)
                    )
                && (oltStatus == 3 || oltStatus == 6)
            ) {
                bottomBinding.acceptBtn.isEnabled = false
                bottomBinding.acceptBtn.setCardBackgroundColor(
                    resources.getColor(R.color.wellebex_app_color_primary_disable)
                )
                bottomBinding.acceptTV.text = getString(
                    R.string.hs_onlinechat_order_later_label,
                    oltOrderTime ?: "",
                )
            } else {
                bottomBinding.acceptBtn.isEnabled = true
                bottomBinding.acceptBtn.setCardBackgroundColor(
                    resources.getColor(R.color.wellebex_app_color_primary)
                )
                bottomBinding.acceptTV.setText(R.string.hs_patinfo_order_accept_label)
            }
            // This is a no-op until consultApplyDetail has loaded. When requestConsultInfo
            // completes it calls this again and may override the accept-button state set above.
            refreshBottomButtons()
        }
    }

    /**
     * 刷新底部按钮可用状态
     */
    private fun refreshBottomButtons() {
        val bottom = bottomBinding ?: return
        val detail = consultApplyDetail ?: return
        val oltStatusValue = detail.oltStatus
        // oltStatus 不为 0 时隐藏按钮
        if (oltStatusValue != null && oltStatusValue != 0) {
            bottom.changeTimeBtn.setVisibility(View.GONE)
            return
        }
        val appointTime = buildAppointTime(detail)
        val isAppointTime =
            detail.receiveMode == Companion.RECEIVE_MODE_APPOINT && !appointTime.isNullOrBlank()
        // 未到预约时间点，按钮不可用
        val enable = !(isAppointTime && !isAppointTimeReached(detail.appointStartTime))
        // 预约起止时间均有值时展示
        val showRefuse = !detail.appointStartTime.isNullOrBlank() && !detail.appointEndTime.isNullOrBlank()
        bottom.changeTimeBtn.setVisibility(if (showRefuse) {
            View.VISIBLE
        } else {
            View.GONE
        })
        bottom.changeTimeBtn.setOnClickListener(this)
        // 接诊文案与样式
        if (isAppointTime) {
            bottom.acceptTV.text = getString(R.string.hs_consult_accept_with_time_label, appointTime ?: "")
        } else {
            bottom.acceptTV.setText(R.string.hs_patinfo_order_accept_label)
        }
        bottom.acceptBtn.setEnabled(enable)
        bottom.acceptBtn.setCardBackgroundColor(
            resources.getColor(if (enable) R.color.wellebex_app_color_primary else R.color.wellebex_app_color_primary_disable)
        )
    }

    /**
     * 判断当前时间是否已到达预约开始时间
     */
    private fun isAppointTimeReached(appointStartTime: String?): Boolean {
        if (appointStartTime.isNullOrBlank()) {
            return true
        }
        // A blank, unparsable or null-parsing start time counts as reached, so the accept button
        // stays enabled instead of being blocked indefinitely.
        return runCatching {
            val startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(appointStartTime)?.time ?: return true
            System.currentTimeMillis() >= startTime
        }.getOrDefault(true)
    }

    /**
     * 请求会诊申请详情
     */
    private fun requestConsultInfo() {

        // Consult-apply details exist only for CONSULT_APPLY_VIDEO. Other types never set
        // consultApplyDetail, so refreshBottomButtons stays a no-op for them.
        if (!MessageClassType.CONSULT_APPLY_VIDEO.consType.equals(consType, true)) {
            return
        }

        val docBizManager = docBizManager ?: return

        docBizManager.fetchConsultApplyDetail(
            this,
            orderId,
        ) { detail ->
            if (detail == null) {
                return@fetchConsultApplyDetail
            }
            consultApplyDetail = detail
            showConsultInfo(detail)
            refreshBottomButtons()
        }
    }

    private fun loadPatDetail() {
        showLoadingState()
        provider?.queryPatDetail(
            this,
            consType,
            patId,
            hosId,
            orderId,
            docId,
            subBizType,
            object : IHttpRequestListener<PatDetailRes> {
                override fun onSuccess(
                    t1: PatDetailRes?,
                    listVos: List<PatDetailRes>?,
                    logId: String?
                ) {
                    // A null body shows the error view. A request failure shows the empty view,
                    // and tapping it reloads.
                    showContent()
                    if (t1 == null) {
                        selectStateView(WellebexBaseActivity.failIndex)
                    } else {
                        bindPatDetail(t1)
                    }
                }

                override fun onFail(errorCode: String?, errorInfo: String?) {
                    showContent()
                    selectStateView(WellebexBaseActivity.emptyIndex)?.setOnClickListener { loadPatDetail() }
                }
            })
    }

    private fun showConfirmDialog(tips: String?) {
        DialogUtils.showTipDialog(
            this, "温馨提示", tips, "取消", "确定",
            { confirmed ->
                if (confirmed) {
                    // The consult is refreshed only when the dialog is confirmed. Cancel does
                    // nothing.
                    docBizManager?.refreshConsult(this@PatientInfoActivity,consType,orderId,patDetail)
                }
            }, 0, 0
        )
    }


    companion object {
        /**
         * Request code 41. A RESULT_OK from the patient detail page closes this page too.
         */
        const val REQUEST_CODE_PAT_INFO: Int = 0x29
        const val STATUS_NONE: Int = 0
        const val STATUS_DEFAULT: Int = 1

        /**
         * The receive mode value meaning "by appointment", used by the appointment-time and
         * accept-button checks.
         */
        const val RECEIVE_MODE_APPOINT = 2

        fun getProvider(activity: PatientInfoActivity): IPatientInfoProvider? = activity.provider
    }

}
