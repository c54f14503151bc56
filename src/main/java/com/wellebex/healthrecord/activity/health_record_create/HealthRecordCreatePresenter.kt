/*
 * Runs the health record create and edit form by keeping a list of form rows on extraData and
 * rewriting it in place. refreshOptions builds selectedUnits, the rows on screen, from
 * perfectUnitList. On the first call it loads the row config from the model and fills values from
 * patientDetail. On later calls it rebuilds perfectUnitList from the rows already shown, so typed
 * values are kept. The address and placeholder methods overwrite values of selected rows keyed by
 * optionsCode. submit checks mandatory rows, sends the record through the model and on success
 * routes to /healthRecord/HealthRecordAuthActivity. Several rows read flags on extraData that
 * earlier rows in the same pass write, so row order in perfectUnitList decides what shows.
 */
package com.wellebex.healthrecord.activity.health_record_create

import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.PatPerfectUnitRes
import com.wellebex.systemset.utils.DictDbHelper

/**
 * Keeps no fields of its own; its methods work on the extraData, model, view and context that come
 * from YtBasePresenter. Row objects are shared by reference, so a change to an item in
 * selectedUnits is also a change to the same item in perfectUnitList.
 */
class HealthRecordCreatePresenter :
    YtBasePresenter<HealthRecordCreatePresenter2, HealthRecordCreateView, HealthRecordCreateViewModel>() {

    /**
     * Does nothing; rows are loaded and filled by refreshOptions(true), not here.
     */
    override fun init() {

    }

    /** 解析地址字符串，将编码填充到 [PatPerfectUnitRes] 对象中 */
    private fun fillAddressOptions(address: String?, option: PatPerfectUnitRes) {
        // Looks up the province using the whole address as a label, then walks down one level at a
        // time, using each found row's accessRowId as the parent id for the next lookup.
        val item1 = DictDbHelper.findProvinceByLabel(address)
        val item2 = DictDbHelper.findCityByPId(item1?.accessRowId)
        val item3 = DictDbHelper.findCountyByPId(item2?.accessRowId)
        // Always holds three entries in province, city, county order; a level whose lookup gave
        // null contributes an empty string, so positions stay fixed, unlike the lists built by
        // nonEmptyCodes.
        val voucherCodeList = mutableListOf<String>().apply {
            add(item1?.accessRowId ?: "")
            add(item2?.accessRowId ?: "")
            add(item3?.accessRowId ?: "")
        }
        option.optionsValueCode = voucherCodeList
        // The displayed value is the raw address string, not names rebuilt from the found
        // dictionary rows.
        option.optionsValue = address
    }

    /** 校验必填字段，返回是否全部填写完整 */
    private fun checkMandatoryFields(): Boolean {
        // Returns true when extraData or selectedUnits is null or empty, since nothing is checked
        // then.
        extraData?.selectedUnits?.forEach { item ->
            val optionsValue = item.optionsValue
            // A null mandatory flag counts as optional, and a value of only spaces passes, because
            // only null or empty values are caught.
            if (optionsValue.isNullOrEmpty() && item.mandatory == true) {
                // 在"无"的情况下单位可以不填写
                if (item.optionsCode == "pcaCompany") {
                    // return@forEach only skips this row and moves on to the next one; an empty
                    // pcaCompany is excused only when noticeText is exactly "无".
                    if ("无" == extraData?.noticeText) {
                        return@forEach
                    }
                }
                ToastHelper.showToast(item.emptyHint)
                // Non-local return out of the inline forEach: the whole check stops at the first
                // failing row, so only one hint toast is shown even if several rows are empty.
                return false
            }
        }
        return true
    }

    /** 构建非空的编码列表 */
    private fun nonEmptyCodes(first: String?, second: String?, third: String?): List<String> {
        // Keeps argument order and drops null or empty codes, so positions can shift: for (null,
        // "C", "A") the result is ["C", "A"], and the city code lands at index 0. Called with one
        // real argument, it gives a list of zero or one code.
        val provinceList = mutableListOf<String>()
        if (first.isNullOrEmpty().not()) provinceList.add(first ?: "")
        if (second.isNullOrEmpty().not()) provinceList.add(second ?: "")
        if (third.isNullOrEmpty().not()) provinceList.add(third ?: "")
        return provinceList
    }

    /** 按 perfectUnitList 的顺序合并已选的选项，已选中的优先 */
    private fun getVisibleOptions(): ArrayList<PatPerfectUnitRes> {
        // Rebuilds the row list for a non-init refresh. It walks perfectUnitList, which still
        // holds hidden rows, and swaps in the selectedUnits row with the same optionsCode, so
        // edited values are kept. Rows not currently shown keep their old objects and values and
        // can be shown again.
        val visibleOptions = ArrayList<PatPerfectUnitRes>()
        // When selectedUnits is null or empty, nothing is added and an empty list comes back, so
        // refreshOptions(false) then leaves perfectUnitList empty.
        if (extraData?.selectedUnits.isNullOrEmpty().not()) {
            extraData?.perfectUnitList?.forEach { item1 ->
                var isAdd = false
                // Every selected row with a matching code is added, so two selected rows sharing a
                // code both appear at that code's place in perfectUnitList. Selected rows whose
                // code is not in perfectUnitList are dropped.
                extraData?.selectedUnits?.forEach { item2 ->
                    if (item2.optionsCode == item1.optionsCode) {
                        visibleOptions.add(item2)
                        isAdd = true
                    }
                }
                if (!isAdd) {
                    visibleOptions.add(item1)
                }
            }
        }
        return visibleOptions
    }

    /** 重置地址相关选项的值 */
    fun resetAddressOptions(address: String?, regionCode: MutableList<String>?) {
        // Province/city/county rows, nation and homePlace lose their codes and text. Country rows
        // take the given address and regionCode. Zip and detail address rows are blanked but keep
        // their codes. Rows with any other code are left as they are.
        extraData?.selectedUnits?.forEach { item ->
            when (item.optionsCode) {
                "pcaBirth", "pcaHouse", "nation", "pcaCurrent", "homePlace" -> {
                    (item.optionsValueCode as MutableList<String>?)?.clear()
                    // clear() empties the existing code list object in place rather than replacing
                    // it, so anything else holding that same list also sees it empty; a null code
                    // list is skipped by the safe call.
                    item.optionsValue = ""
                }

                "countryCurrent", "countryBirth", "countryHouse" -> {
                    // The same regionCode list object is stored on every country row, so a later
                    // in-place change to it shows on all of them.
                    item.optionsValueCode = regionCode
                    item.optionsValue = address
                }

                "zipHouse", "addressHouse", "zipCurrent", "addressCurrent" -> {
                    // 仅清空值
                    item.optionsValue = ""
                }
            }
        }
    }

    /** 应用地址表单的值到 selectedUnits */
    fun applyAddressValues(address: String?, regionCode: MutableList<String>?) {
        // Fills address-dependent rows from one address string and one region code.
        // Province/city/county rows get dictionary codes through fillAddressOptions, and the other
        // rows get fixed or copied values as in the branches below. Rows with other codes are not
        // touched.
        extraData?.selectedUnits?.forEach { item ->
            when (item.optionsCode) {
                "pcaBirth", "pcaHouse", "pcaCurrent" -> {
                    // 省市区地址
                    fillAddressOptions(address, item)
                }

                "countryCurrent", "countryBirth", "countryHouse" -> {
                    // 国家/地区
                    item.optionsValueCode = regionCode
                    // Shares the caller's regionCode list object with every country row, as
                    // resetAddressOptions does.
                    item.optionsValue = address
                }

                "nation" -> {
                    // 设为"外国血统"对应的字典项
                    val foreignNation = DictDbHelper.findNationByText("外国血统")
                    // When no dictionary item has that text, the nation row keeps whatever code
                    // and value it had before.
                    if (foreignNation != null) {
                        val nationCode = mutableListOf<String>().apply { add(foreignNation.accessRowId) }
                        item.optionsValueCode = nationCode
                        item.optionsValue = foreignNation.txt
                    }
                }

                "zipHouse", "zipCurrent" -> {
                    // 邮政编码, "-"
                    item.optionsValue = "-"
                }

                "addressHouse", "addressCurrent" -> {
                    // 详细地址
                    item.optionsValue = address
                }

                "homePlace" -> {
                    // 籍贯
                    val homePlace = DictDbHelper.findProvinceByText(address)
                    // The whole address is matched as province text. On no match, homePlace is
                    // left unchanged; on a match, only the province code is stored, as a one-entry
                    // list.
                    if (homePlace != null) {
                        val homePlaceCode = mutableListOf<String>().apply { add(homePlace.accessRowId) }
                        item.optionsValueCode = homePlaceCode
                        item.optionsValue = homePlace.txt
                    }
                }
            }
        }
    }

    /** 应用占位值到 selectedUnits */
    fun applyPlaceholderValues() {
        // Writes fixed values into the company, office phone and company zip rows. Since "无" and
        // "-" are non-empty, those rows then pass the empty check in checkMandatoryFields.
        extraData?.selectedUnits?.forEach { item ->
            when (item.optionsCode) {
                "company" -> {
                    // 工作单位
                    item.optionsValue = "无"
                }

                "telOffice" -> {
                    // 单位电话
                    item.optionsValue = "-"
                }

                "companyZip" -> {
                    // 单位邮编
                    item.optionsValue = "-"
                }
            }
        }
    }

    /** 刷新选项列表，加载患者数据 */
    fun refreshOptions(isInit: Boolean) {
        // On init, the row config comes from the model and values come from patientDetail.
        // Otherwise perfectUnitList is rebuilt from the rows now on screen. This must happen
        // before selectedUnits is cleared below, because getVisibleOptions reads selectedUnits.
        if (isInit) {
            // 从 model 加载选项配置
            extraData?.perfectUnitList = model?.loadPatientOptions(context) as MutableList<PatPerfectUnitRes>?
        } else {
            // 保留界面上已经填写的数据
            extraData?.perfectUnitList = getVisibleOptions()
        }
        // selectedUnits is cleared and refilled in perfectUnitList order. A row whose optionsCode
        // has no branch below is never added, and rows that set a show flag are added only when it
        // is true.
        extraData?.selectedUnits?.clear()
        // Rows reused on a later refresh keep the values and changeAvailable set at init. Branches
        // that set changeAvailable outside the isInit check re-evaluate it on every refresh.
        extraData?.perfectUnitList?.forEach { item ->
            when (item.optionsCode) {
                "patInfo" -> {
                    if (isInit) {
                        // Identity fields are copied only at init; on later refreshes the row
                        // keeps them because it is the same object.
                        item.patName = extraData?.patientDetail?.patName
                        item.IDCardNo = extraData?.patientDetail?.cardNo
                        item.patId = extraData?.patientDetail?.patId
                        item.accessPatId = extraData?.patientDetail?.accessPatId
                        // optionsHint is replaced only on an EDIT page when hasCanUpdate is "2";
                        // otherwise the hint from the config stays.
                        val isEdit = HealthRecordPageType.EDIT.type == extraData?.pageType
                        if (isEdit) {
                            if ("2" == extraData?.patientDetail?.hasCanUpdate) {
                                item.optionsHint = extraData?.patientDetail?.hasCanUpdateNotice
                            }
                        }
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "patType" -> {
                    // 患者类型
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.patTypeDesc
                        // With one argument, a null or empty patType gives an empty code list
                        // rather than [""].
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.patType, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    // 记录患者类型编码
                    if (item.optionsValueCode.isNullOrEmpty().not() && item.optionsValueCode?.size!! > 0) {
                        // statusText takes the first patType code on every refresh.
                        // medicalInsuranceNum reads it later in the same pass, so patType must
                        // come before that row in perfectUnitList to affect it.
                        extraData?.statusText = item.optionsValueCode?.get(0)
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "sex" -> {
                    // 生理性别
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.sexDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.sex, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "birthDay" -> {
                    // 出生日期
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.birthDay
                    }
                    extraData?.selectedUnits?.add(item)
                    // changeAvailable is set after the add and still takes effect, because the
                    // list holds the same object.
                    item.changeAvailable = extraData?.canUpdate()
                }

                "marital" -> {
                    // 婚姻状况
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.maritalDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.marital, null, null)
                        // Here editability follows hasCanUpdate rather than canUpdate(), and is
                        // set only at init.
                        item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "cardNoType" -> {
                    // 证件类型
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.cardNoTypeDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.cardNoType, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    // show needs a non-empty warningText, which the country branch writes at init.
                    // At init the country row updates it first only when it comes before
                    // cardNoType; otherwise warningText still holds whatever extraData already
                    // had.
                    item.show = extraData?.warningText.isNullOrEmpty().not()
                    // hintText is set from this row's shown text even when the row is hidden. The
                    // identity-address and passport rows further on compare it with "身份证" and
                    // "护照", and any other text hides both groups. On a non-init refresh it
                    // reflects the card type chosen on screen.
                    extraData?.hintText = item.optionsValue
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "telOffice" -> {
                    // 单位电话
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.telOffice
                    }
                    // For this row and the others using the same test outside isInit,
                    // changeAvailable is recomputed from hasCanUpdate on every refresh.
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "company" -> {
                    // 工作单位
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.company
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "country" -> {
                    // 国家
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.countryDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.country, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                        // Written only at init, and read by the cardNoType branch for its show
                        // flag.
                        extraData?.warningText = extraData?.patientDetail?.countryDesc
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "foreignRelation" -> {
                    // 地区关系
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.foreignRelationDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.foreignRelation, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "zipHouse" -> {
                    // 户籍邮政编码
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.zipHouse
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "addressHouse" -> {
                    // 户籍详细地址
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.addressHouse
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "foreignName" -> {
                    // 地区联系人
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.foreignName
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "foreignAddress" -> {
                    // 地区联系地址
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.foreignAddress
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "foreignPhone" -> {
                    // 地区联系电话
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.foreignPhone
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "countryBirth" -> {
                    // 出生地国家
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.countryBirthDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.countryBirth, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }

                    extraData?.selectedUnits?.add(item)
                }

                "pcaBirth" -> {
                    // 出生地省市县
                    if (isInit) {
                        val provinceBirthDesc = extraData?.patientDetail?.provinceBirthDesc ?: ""
                        val cityBirthDesc = extraData?.patientDetail?.cityBirthDesc ?: ""
                        val areaBirthDesc = extraData?.patientDetail?.areaBirthDesc ?: ""
                        // Descriptions are joined with no separator, and nulls become empty. For
                        // example, province "P", city "C" and no area give "PC", while the codes
                        // from nonEmptyCodes simply skip the missing area.
                        item.optionsValue = provinceBirthDesc + cityBirthDesc + areaBirthDesc
                        item.optionsValueCode = nonEmptyCodes(
                            extraData?.patientDetail?.provinceBirth,
                            extraData?.patientDetail?.cityBirth,
                            extraData?.patientDetail?.areaBirth
                        )
                        item.changeAvailable = extraData?.canUpdate()
                    }

                    extraData?.selectedUnits?.add(item)
                }

                "nation" -> {
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.nationDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.nation, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "vocation" -> {
                    // 职业
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.vocationDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.vocation, null, null)
                        item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "medicalInsuranceNum" -> {
                    // 医保号
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.medicalInsuranceNum
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    // Shown only when statusText is exactly "4". A hidden row stays in
                    // perfectUnitList with its value but is left out of selectedUnits, and so out
                    // of the options passed on submit.
                    item.show = "4" == extraData?.statusText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "countryCurrent" -> {
                    // 现住址国家
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.countryCurrentDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.countryCurrent, null, null)
                        item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    }

                    extraData?.selectedUnits?.add(item)
                }

                "countryHouse" -> {
                    // 户籍国家
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.countryHouseDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.countryHouse, null, null)
                        item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    }

                    extraData?.selectedUnits?.add(item)
                }

                "pcaHouse" -> {
                    // 户籍省市县
                    if (isInit) {
                        val provinceHouseDesc = extraData?.patientDetail?.provinceHouseDesc ?: ""
                        val cityHouseDesc = extraData?.patientDetail?.cityHouseDesc ?: ""
                        val areaHouseDesc = extraData?.patientDetail?.areaHouseDesc ?: ""
                        item.optionsValue = provinceHouseDesc + cityHouseDesc + areaHouseDesc
                        item.optionsValueCode = nonEmptyCodes(
                            extraData?.patientDetail?.provinceHouse,
                            extraData?.patientDetail?.cityHouse,
                            extraData?.patientDetail?.areaHouse
                        )
                        item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    }

                    extraData?.selectedUnits?.add(item)
                }

                "zipCurrent" -> {
                    // 当前邮政编码
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.zipCurrent
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "addressCurrent" -> {
                    // 当前现住址
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.addressCurrent
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "addressIdCard" -> {
                    // 证件地址
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.addressIdCard
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    // This row and the identity rows after it decide visibility from hintText on
                    // each refresh, so changing the card type on screen and refreshing swaps which
                    // group appears.
                    item.show = "身份证" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "pcaCard" -> {
                    // 证件地址省市县
                    if (isInit) {
                        val provinceIdCardDesc = extraData?.patientDetail?.provinceIdCardDesc ?: ""
                        val cityIdCardDesc = extraData?.patientDetail?.cityIdCardDesc ?: ""
                        val areaIdCardDesc = extraData?.patientDetail?.areaIdCardDesc ?: ""
                        item.optionsValue = provinceIdCardDesc + cityIdCardDesc + areaIdCardDesc
                        item.optionsValueCode = nonEmptyCodes(
                            extraData?.patientDetail?.provinceIdCard,
                            extraData?.patientDetail?.cityIdCard,
                            extraData?.patientDetail?.areaIdCard
                        )
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    item.show = "身份证" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "signOffice1" -> {
                    // 证件签发机关
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.signOffice
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "身份证" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "signOffice2" -> {
                    // 护照签发机关
                    if (isInit) {
                        // signOffice2 and signOffice1 are both filled from the same
                        // patientDetail.signOffice; expiryDate1 and expiryDate2 likewise share
                        // expiryDate.
                        item.optionsValue = extraData?.patientDetail?.signOffice
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "护照" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "expiryDate1" -> {
                    // "证件失效时间"
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.expiryDate
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "身份证" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "expiryDate2" -> {
                    // "护照失效时间"
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.expiryDate
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "护照" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "passportIssueDate" -> {
                    // 护照签发日期
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.passportIssueDate
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "护照" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "passportIssueAddress" -> {
                    // 证件签发地
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.passportIssueAddress
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "护照" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "passportbirthAddress" -> {
                    // 出生地
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.passportbirthAddress
                    }
                    item.changeAvailable = extraData?.canUpdate()
                    item.show = "护照" == extraData?.hintText
                    if (item.show == true) {
                        extraData?.selectedUnits?.add(item)
                    }
                }

                "homePlace" -> {
                    // 籍贯
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.homePlaceDesc
                        item.optionsValueCode = nonEmptyCodes(extraData?.patientDetail?.homePlace, null, null)
                        item.changeAvailable = extraData?.canUpdate()
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "pcaCompany" -> {
                    // 单位省市
                    if (isInit) {
                        val provinceCompanyDesc = extraData?.patientDetail?.provinceCompanyDesc ?: ""
                        val cityCompanyDesc = extraData?.patientDetail?.cityCompanyDesc ?: ""
                        // Only two levels here: province plus city text, and at most two codes.
                        item.optionsValue = provinceCompanyDesc + cityCompanyDesc
                        item.optionsValueCode = nonEmptyCodes(
                            extraData?.patientDetail?.provinceCompany,
                            extraData?.patientDetail?.cityCompany,
                            null
                        )
                    }
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                    extraData?.selectedUnits?.add(item)
                }

                "phoneNo" -> {
                    // 联系方式
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.phoneNo
                    }
                    extraData?.selectedUnits?.add(item)
                    item.changeAvailable = "2" != extraData?.patientDetail?.hasCanUpdate
                }

                "companyZip" -> {
                    // 单位邮编
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.companyZip
                    }
                    extraData?.selectedUnits?.add(item)
                }

                "age" -> {
                    // 年龄
                    if (isInit) {
                        item.optionsValue = extraData?.patientDetail?.age
                    }
                    extraData?.selectedUnits?.add(item)
                    item.changeAvailable = extraData?.canUpdate()
                }

            }
        }

        // The view is told that creation has finished only after the first fill, not after later
        // refreshes.
        if (isInit) {
            view?.onCreateFinished()
        }
    }

    /** 处理提交逻辑 */
    fun submit() {
        // 校验必填字段
        if (!checkMandatoryFields()) return

        // 请求接口, 处理 UI 事务
        view?.showLoading(true)
        // Nothing is sent when a mandatory row is empty; the toast from checkMandatoryFields is
        // then the only feedback. The callback passes a success flag and a second value that is
        // ignored. Both branches call showEmpty(true), and only success navigates.
        model?.submitPatientRecord(context) { response, _ ->
            if (response) {
                // The route carries bundleData, the current selectedUnits and pageType, so the
                // next screen gets the rows as last refreshed or edited, including any placeholder
                // values.
                view?.showEmpty(true)
                // 请求成功, 进行路由
                RouterFacade.build("/healthRecord/HealthRecordAuthActivity")
                    .withParcelable("msgBundleData", extraData?.bundleData)
                    .withParcelableArrayList("options", extraData?.selectedUnits)
                    .withInt("pageType", extraData?.pageType)
                    .navigate()
            } else {
                view?.showEmpty(true)
            }
        }
    }

}
