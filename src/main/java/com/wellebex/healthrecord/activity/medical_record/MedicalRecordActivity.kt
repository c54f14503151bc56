/*
 * Shows a patient's health-record details and lets the user edit them, keeping everything in the
 * patientDetail of a MedicalRecordState reached through getExtraData(). initEvents sets up the
 * screen in order: bindPatientInfo fills the header and info section, assigns both include
 * bindings and sets canUpdate, setupListeners attaches the handlers, and bindEditForm then makes
 * each field either editable or read-only. Each picker is a lazily built dialog whose callback
 * writes the label and the ids into patientDetail, and some choices change other fields.
 * clearInputFocus and prepareUpdate copy the visible inputs back before the presenter submits or
 * updates.
 */
package com.wellebex.healthrecord.activity.medical_record

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.callback2.ConfirmCallback
import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleType
import com.wellebex.bridge.dialog.CaseHistoryWheelDialog
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.databinding.HsActivityMedicalRecordBinding
import com.wellebex.healthrecord.databinding.HsIncludeMedicalRecordEditBinding
import com.wellebex.healthrecord.databinding.HsIncludeMedicalRecordInfoBinding
import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.systemset.utils.DictDbHelper
import com.wellebex.ui.edittext.CustomEditText

@Route(path = "/healthRecord/MedicalRecordActivity")
@SuppressLint("SetTextI18n")
class MedicalRecordActivity: YtMvpBindingActivity<MedicalRecordModel, MedicalRecordView, MedicalRecordPresenter, MedicalRecordState, HsActivityMedicalRecordBinding>(), MedicalRecordView{

    /**
     * Header info section, assigned only in bindPatientInfo; setupListeners and the picker
     * callbacks read it, so any use before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var infoBinding: HsIncludeMedicalRecordInfoBinding

    /**
     * Nullable toolbar handed to setupToolbarBack at the start of initEvents.
     */
    @InjectView
    private var wellebexToolBar : Toolbar? = null

    /**
     * Edit-form include, also assigned in bindPatientInfo; setupListeners, bindEditForm, the
     * picker callbacks and clearInputFocus all read it, so they depend on that assignment having
     * run.
     */
    lateinit var editBinding: HsIncludeMedicalRecordEditBinding

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_medical_record
    }

    /**
     * The order matters: bindPatientInfo assigns both lateinit bindings and fixes canUpdate,
     * setupListeners attaches handlers to those bindings, and bindEditForm runs last so its
     * read-only decisions see the canUpdate value set for edit pages and its setText calls already
     * reach the work-unit TextWatcher.
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)

        bindPatientInfo()

        setupListeners()

        bindEditForm()
    }

    /**
     * Supplies a fresh MedicalRecordState; elsewhere the activity reaches its state only through
     * getExtraData() and guards each access against a null result.
     */
    override fun createExtraData(): MedicalRecordState? {
        return MedicalRecordState()
    }

    override fun createModel(): MedicalRecordModel {
        return MedicalRecordModel()
    }

    override fun createPresenter(): MedicalRecordPresenter {
        return MedicalRecordPresenter()
    }

    override fun createBinding(contentView: View): HsActivityMedicalRecordBinding {
        return HsActivityMedicalRecordBinding.bind(contentView)
    }

    override fun onBindingReady() {

    }

    /**
     * Copies the edit-form text inputs into patientDetail, but only inputs that are currently
     * VISIBLE; a field that bindEditableText switched to its read-only TextView keeps the loaded
     * value. Nothing is written when the state or patientDetail is null. Example: with canUpdate
     * and edited both true, censusDetailCET is hidden, so addressHouse is left untouched, while
     * contactPersonCET, which is not lockable, still overwrites foreignName.
     */
    override fun clearInputFocus() {
        //取值
        val data = getExtraData()
        val patientDetail = data?.patientDetail

        if (editBinding.censusDetailCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.addressHouse = editBinding.censusDetailCET.text.toString()
        if (editBinding.workUnitCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.company = editBinding.workUnitCET.text.toString()
        if (editBinding.workPhoneCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.telOffice = editBinding.workPhoneCET.text.toString()
        if (editBinding.contactPersonCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.foreignName = editBinding.contactPersonCET.text.toString()
        if (editBinding.contactIDCardCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.foreignCardNo = editBinding.contactIDCardCET.text.toString()
        if (editBinding.contactPhoneCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.foreignPhone = editBinding.contactPhoneCET.text.toString()
        if (editBinding.contactAddressCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.foreignAddress = editBinding.contactAddressCET.text.toString()
    }

    /**
     * Copies the two current-contact inputs of the info section, the phone number and the current
     * address, into patientDetail.
     */
    override fun prepareUpdate() {
        val data = getExtraData()
        val patientDetail = data?.patientDetail

        // As in clearInputFocus, phone and address are taken from the inputs only while the edit
        // view is visible. When unchangeInfoView is shown instead, the loaded values are kept.
        if (infoBinding.inputPhoneCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.phoneNo = infoBinding.inputPhoneCET.text.toString()
        if (infoBinding.inputAddressCET.visibility == View.VISIBLE && patientDetail != null)
            patientDetail.addressCurrent = infoBinding.inputAddressCET.text.toString()
    }

    /**
     * 回显病人信息
     */
    private fun bindPatientInfo() {
        val data = getExtraData()

        // 显示/隐藏提示
        if (data?.bizType == HealthRecordPageType.MEDICAL_RECORD_EDIT.type) {
            // The tip appears only on an edit page whose hasCanUpdate is "2", showing
            // hasCanUpdateNotice; the same flag later hides the info edit view and turns canUpdate
            // off.
            if (data?.patientDetail?.hasCanUpdate == "2") {
                binding.unchangeTip.visibility = View.VISIBLE
                binding.unchangeText.text = data?.patientDetail?.hasCanUpdateNotice ?: ""
            } else binding.unchangeTip.visibility = View.GONE
        } else binding.unchangeTip.visibility = View.GONE

        // include-pat
        val patInclude = binding.patInclude
        val patientDetail = data?.patientDetail
        patInclude.patNameTV.text = patientDetail?.patName ?: ""
        patInclude.sexTV.text = patientDetail?.sexDesc ?: ""
        // The suffix 岁 is appended even when age is null, so the view then shows only "岁".
        patInclude.ageTV.text = "${patientDetail?.age ?: ""}岁"
        patInclude.patIDValueTV.text = patientDetail?.accessPatId ?: ""
        patInclude.cardNoValueTV.text = DataMaskUtil.maskCardNo(patientDetail?.cardNo)
        patInclude.cardNoTitleTV.text = "${patientDetail?.cardNoTypeDesc ?: ""}："
        patInclude.birthValueTV.text = patientDetail?.birthDay ?: ""

        // include-info
        infoBinding = binding.infoInclude
        // The read-only views show the phone number passed through maskPhoneNo, while
        // inputPhoneCET gets the raw phoneNo. Both modes are filled, whichever one is later made
        // visible.
        infoBinding.phoneValueTV.text = DataMaskUtil.maskPhoneNo(patientDetail?.phoneNo)
        infoBinding.patTypeValueTV.text = patientDetail?.patTypeDesc ?: ""
        infoBinding.countryValueTV.text = patientDetail?.countryCurrentDesc ?: ""
        // joinAddress concatenates province, city and area without separators.
        infoBinding.addressValueTV.text = joinAddress(patientDetail?.provinceCurrentDesc, patientDetail?.cityCurrentDesc, patientDetail?.areaCurrentDesc)
        infoBinding.detailValueTV.text = patientDetail?.addressCurrent ?: ""
        infoBinding.inputPhoneCET.setText(patientDetail?.phoneNo)
        infoBinding.patTypeTV.text = patientDetail?.patTypeDesc ?: ""
        infoBinding.countrySelectTV.text = patientDetail?.countryCurrentDesc ?: ""
        infoBinding.addressSelectTV.text = joinAddress(patientDetail?.provinceCurrentDesc, patientDetail?.cityCurrentDesc, patientDetail?.areaCurrentDesc)
        infoBinding.inputAddressCET.setText(patientDetail?.addressCurrent)

        // The hint icon opens a one-button dialog whose body is a configured value, looked up in
        // SysConfigCache on each click.
        infoBinding.hintIV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val body = SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PATTYPE_DESC)
                DialogUtils.showSingleButtonText(this@MedicalRecordActivity, body, getString(com.wellebex.healthrecord.R.string.wellebex_common_iknow_hint))
            }
        })

        editBinding = binding.editInclude

        // 审核状态
        val checkStatus = patientDetail?.checkStatus
        // Status badge: hidden for a null or empty checkStatus; "1" gives a pending badge in
        // orange, "2" an approved badge in green, and any other value falls through to the
        // not-approved badge, also in orange.
        if (checkStatus.isNullOrEmpty()) editBinding.statusTV.visibility = View.GONE
        else {
            editBinding.statusTV.visibility = View.VISIBLE
            if (patientDetail?.checkStatus == "1") {
                editBinding.statusTV.text = "待审核"
                editBinding.statusTV.setBackgroundResource(R.drawable.hs_shape_corner_10_solid_orange)
            } else if (patientDetail?.checkStatus == "2") {
                editBinding.statusTV.text = "审核通过"
                editBinding.statusTV.setBackgroundResource(R.drawable.hs_shape_corner_10_solid_green)
            } else {
                editBinding.statusTV.text = "审核未通过"
                editBinding.statusTV.setBackgroundResource(R.drawable.hs_shape_corner_10_solid_orange)
            }
        }

        // include-self
        if (data?.bizType == HealthRecordPageType.MEDICAL_RECORD_ADD.type) {
            data?.canUpdate = patientDetail?.checkStatus != "2"

            infoBinding.infoEditView.visibility = View.GONE
            infoBinding.unchangeInfoView.visibility = View.VISIBLE
        } else {
            // On any other page the info section turns read-only, and canUpdate is cleared, only
            // when hasCanUpdate is "2"; otherwise canUpdate keeps whatever value the state already
            // held.
            if (patientDetail?.hasCanUpdate == "2") {
                infoBinding.infoEditView.visibility = View.GONE
                infoBinding.unchangeInfoView.visibility = View.VISIBLE
                data?.canUpdate = false
            } else {
                infoBinding.infoEditView.visibility = View.VISIBLE
                infoBinding.unchangeInfoView.visibility = View.GONE
            }
        }

        // The submit button hides only when canUpdate is exactly false; a null state leaves it
        // visible.
        binding.submitButton.visibility = if(data?.canUpdate == false) View.GONE else View.VISIBLE
    }

    /**
     * 回显表单
     */
    private fun bindEditForm() {
        val data = getExtraData()
        // Add pages recompute canUpdate. Other pages set edited, which locks the lockable fields,
        // when the record is approved (checkStatus "2") and has a non-empty documentId. Example:
        // checkStatus "2" with an empty documentId leaves edited false, so every field stays
        // editable if canUpdate allows.
        if (data != null && data?.bizType == HealthRecordPageType.MEDICAL_RECORD_ADD.type) {
            data.canUpdate = data?.patientDetail?.checkStatus != "2"
        } else {
            data?.edited = (data?.patientDetail?.checkStatus == "2" && !data?.patientDetail?.documentId.isNullOrEmpty())
        }

        // The last argument marks a field as lockable. Lockable fields turn read-only once edited
        // is true, while marital status, contact relationship and the other contact fields, passed
        // false, stay editable as long as canUpdate is true.
        bindSelectableField(editBinding.marriageView, editBinding.marriageTV, editBinding.unChangeMarriageTV, getExtraData()?.patientDetail?.maritalDesc, false)
        bindSelectableField(editBinding.nationView, editBinding.nationTV, editBinding.unChangeNationTV, getExtraData()?.patientDetail?.nationDesc, true)
        bindSelectableField(editBinding.countryView, editBinding.countryTV, editBinding.unChangeCountryTV, getExtraData()?.patientDetail?.countryDesc, true)
        bindSelectableField(editBinding.censusCountryView, editBinding.censusCountryTV, editBinding.unChangeCensusCountryTV, getExtraData()?.patientDetail?.countryHouseDesc, true)
        bindSelectableField(editBinding.censusAddressView, editBinding.censusAddressTV, editBinding.unChangeCensusAddressTV, joinAddress(getExtraData()?.patientDetail?.provinceHouseDesc, getExtraData()?.patientDetail?.cityHouseDesc, getExtraData()?.patientDetail?.areaHouseDesc), true)
        bindEditableText(editBinding.censusDetailCET, editBinding.unChangeCensusDetailTV, getExtraData()?.patientDetail?.addressHouse, true)
        bindSelectableField(editBinding.birthCountryView, editBinding.birthCountryTV, editBinding.unChangeBirthCountryTV, getExtraData()?.patientDetail?.countryBirthDesc, true)
        bindSelectableField(editBinding.hometownView, editBinding.hometownTV, editBinding.unChangeHometownTV, getExtraData()?.patientDetail?.homePlaceDesc, true)
        bindSelectableField(editBinding.birthAddressView, editBinding.birthAddressTV, editBinding.unChangeBirthAddressTV, joinAddress(getExtraData()?.patientDetail?.provinceBirthDesc, getExtraData()?.patientDetail?.cityBirthDesc, getExtraData()?.patientDetail?.areaBirthDesc), true)
        bindSelectableField(editBinding.occupationView, editBinding.occupationTV, editBinding.unChangeOccupationTV, getExtraData()?.patientDetail?.vocationDesc, true)
        bindSelectableField(editBinding.workUnitAddressView, editBinding.workUnitAddressTV, editBinding.unChangeWorkUnitAddressTV, joinAddress(getExtraData()?.patientDetail?.provinceCompanyDesc, getExtraData()?.patientDetail?.cityCompanyDesc, getExtraData()?.patientDetail?.areaCompanyDesc), true)
        // The TextWatcher from setupListeners is already attached. If company is loaded as "无"
        // into the editable input, clearWorkAddress runs at once: it resets telOffice, the company
        // zip and the company region ids, and blanks the work-unit address label bound just above.
        // The work-phone line that follows then reads the "-" that was just written.
        bindEditableText(editBinding.workUnitCET, editBinding.unChangeWorkUnitTV, getExtraData()?.patientDetail?.company, true)
        bindEditableText(editBinding.workPhoneCET, editBinding.unChangeWorkPhoneTV, getExtraData()?.patientDetail?.telOffice, true)
        bindSelectableField(editBinding.contactRelationshipView, editBinding.contactRelationshipTV, editBinding.unChangeContactRelationshipTV, getExtraData()?.patientDetail?.foreignRelationDesc, false)
        bindEditableText(editBinding.contactPersonCET, editBinding.unChangeContactPersonTV, getExtraData()?.patientDetail?.foreignName, false)
        bindEditableText(editBinding.contactIDCardCET, editBinding.unChangeContactIDCardTV, getExtraData()?.patientDetail?.foreignCardNo, false)
        bindEditableText(editBinding.contactPhoneCET, editBinding.unChangeContactPhoneTV, getExtraData()?.patientDetail?.foreignPhone, false)
        bindSelectableField(editBinding.contactAreaView, editBinding.contactAreaTV, editBinding.unChangeContactAreaTV, joinAddress(getExtraData()?.patientDetail?.foreignProvinceDesc, getExtraData()?.patientDetail?.foreignCityDesc, getExtraData()?.patientDetail?.foreignAreaDesc), false)
        bindEditableText(editBinding.contactAddressCET, editBinding.unChangeContactAddressTV, getExtraData()?.patientDetail?.foreignAddress, false)
    }

    /**
     * Patient-type picker built on first use; selecting an entry shows its text and stores its
     * accessRowId as patType.
     */
    private val patTypeDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, item ->
            infoBinding.patTypeTV.setText(item.txt)
            getExtraData()?.patientDetail?.patType = item.accessRowId
        }
    }

    /**
     * The dialogs are created lazily, so each dictionary query runs when its picker is first
     * opened, and later openings reuse the loaded list. The four country pickers each load the
     * country list separately and differ only in the listener that receives the choice.
     */
    private val countryCurrentDialog: CaseHistoryWheelDialog by lazy {
        val countries = DictDbHelper.getAllCountries()
        CaseHistoryWheelDialog(this, countries, CountryCurrentListener(this))
    }

    /**
     * All the area pickers start from CHINA_VALUE and differ only in their listener.
     */
    private val areaCurrentDialog: AreaDialog by lazy {
        AreaDialog(this, CHINA_VALUE, AreaCurrentListener(this))
    }

    private val maritalDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, item ->
            editBinding.marriageTV.setText(item.txt)
            getExtraData()?.patientDetail?.marital = item.accessRowId
            getExtraData()?.patientDetail?.maritalDesc = item.txt
            // Choosing 未婚 sets viewOnly, which makes the contact-relationship picker disable 配偶;
            // any other choice clears it again.
            getExtraData()?.viewOnly = item.txt == "未婚"
        }
    }

    private val nationDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, item ->
            editBinding.nationTV.setText(item.txt)
            getExtraData()?.patientDetail?.nation = item.accessRowId
            getExtraData()?.patientDetail?.nationDesc = item.txt
        }
    }

    private val countryDialog: CaseHistoryWheelDialog by lazy {
        val countries = DictDbHelper.getAllCountries()
        CaseHistoryWheelDialog(this, countries, CountryListener(this))
    }

    private val countryHouseDialog: CaseHistoryWheelDialog by lazy {
        val countries = DictDbHelper.getAllCountries()
        CaseHistoryWheelDialog(this, countries, CountryHouseListener(this))
    }

    private val areaHouseDialog: AreaDialog by lazy {
        AreaDialog(this, CHINA_VALUE, AreaHouseListener(this))
    }

    private val countryBirthDialog: CaseHistoryWheelDialog by lazy {
        val countries = DictDbHelper.getAllCountries()
        CaseHistoryWheelDialog(this, countries, CountryBirthListener(this))
    }

    private val placeDialog: CaseHistoryWheelDialog by lazy {
        // Hometown choices are the province entries whose parent id is CHINA_VALUE, not the
        // country list.
        val places = DictDbHelper.findProvincesByPId(CHINA_VALUE)
        CaseHistoryWheelDialog(this, places, PlaceListener(this))
    }

    private val areaBirthDialog: AreaDialog by lazy {
        AreaDialog(this, CHINA_VALUE, AreaBirthListener(this))
    }

    private val vocationDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, item ->
            editBinding.occupationTV.setText(item.txt)
            getExtraData()?.patientDetail?.vocation = item.accessRowId
            getExtraData()?.patientDetail?.vocationDesc = item.txt

            // The occupations 无职业, 农民 and 退休 reset the work-unit data through clearWorkUnit.
            if ("无职业".equals(item.txt) || "农民".equals(item.txt) || "退休".equals(item.txt)) {
                clearWorkUnit()
            }
        }
    }

    /**
     * 选择国籍后同步户籍、出生地信息；非中国时民族设为外国血统
     */
    fun onCountrySelected(countryDesc: String?, countryId: String?) {
        // Household and birth country always take the chosen values. For ids other than
        // CHINA_VALUE, a province is found by matching countryDesc, and its city and county follow
        // by parent id. That chain fills both the household and the birth address, countryDesc
        // also becomes the household detail and the hometown, and zipHouse becomes "-".
        val patientDetail = getExtraData()?.patientDetail
        if (countryId == CHINA_VALUE) {
            editBinding.censusCountryTV.text = countryDesc
            patientDetail?.countryHouse = countryId
            patientDetail?.countryHouseDesc = countryDesc

            editBinding.birthCountryTV.text = countryDesc
            patientDetail?.countryBirth = countryId
            patientDetail?.countryBirthDesc = countryDesc
        } else {
            val nation = DictDbHelper.findNationByText("外国血统")
            editBinding.nationTV.text = nation.txt
            patientDetail?.nation = nation.accessRowId
            patientDetail?.nationDesc = nation.txt

            editBinding.censusCountryTV.text = countryDesc
            patientDetail?.countryHouse = countryId
            patientDetail?.countryHouseDesc = countryDesc

            val province = DictDbHelper.findProvinceByText(countryDesc)
            val city = DictDbHelper.findCityByPId(province?.accessRowId)
            val area = DictDbHelper.findCountyByPId(city?.accessRowId)
            editBinding.censusAddressTV.text = joinAddress(province?.txt, city?.txt, area?.txt)
            patientDetail?.provinceHouse = province?.accessRowId
            patientDetail?.provinceHouseDesc = province?.txt
            patientDetail?.cityHouse = city?.accessRowId
            patientDetail?.cityHouseDesc = city?.txt
            patientDetail?.areaHouse = area?.accessRowId
            patientDetail?.areaHouseDesc = area?.txt
            patientDetail?.zipHouse = "-"

            editBinding.censusDetailCET.setText(countryDesc)
            patientDetail?.addressHouse = countryDesc

            editBinding.birthCountryTV.text = countryDesc
            patientDetail?.countryBirth = countryId
            patientDetail?.countryBirthDesc = countryDesc

            editBinding.hometownTV.text = countryDesc
            val homePlace = DictDbHelper.findProvinceByText(countryDesc)
            patientDetail?.homePlace = homePlace.accessRowId
            patientDetail?.homePlaceDesc = homePlace.txt

            // The birth address reuses the same province, city and area found for the household
            // address.
            editBinding.birthAddressTV.text = joinAddress(province?.txt, city?.txt, area?.txt)
            patientDetail?.provinceBirth = province?.accessRowId
            patientDetail?.provinceBirthDesc = province?.txt
            patientDetail?.cityBirth = city?.accessRowId
            patientDetail?.cityBirthDesc = city?.txt
            patientDetail?.areaBirth = area?.accessRowId
            patientDetail?.areaBirthDesc = area?.txt
        }
    }

    /**
     * Sets company to 无 and the work phone to "-" in both the data and the inputs, sets companyZip
     * to "-" and empties the company province, city and area ids. Because workUnitCET carries the
     * TextWatcher, setting "无" there also runs clearWorkAddress, which repeats the steps after it.
     */
    private fun clearWorkUnit() {
        getExtraData()?.patientDetail?.company = "无"
        editBinding.workUnitCET.setText("无")

        getExtraData()?.patientDetail?.telOffice = "-"
        editBinding.workPhoneCET.setText("-")

        getExtraData()?.patientDetail?.companyZip = "-"
        getExtraData()?.patientDetail?.provinceCompany = ""
        getExtraData()?.patientDetail?.cityCompany = ""
        getExtraData()?.patientDetail?.areaCompany = ""

        editBinding.workUnitAddressTV.text = ""
    }

    /**
     * The same reset as clearWorkUnit, but company is left alone; the work-unit TextWatcher calls
     * it whenever the input text becomes exactly 无.
     */
    private fun clearWorkAddress() {
        getExtraData()?.patientDetail?.telOffice = "-"
        editBinding.workPhoneCET.setText("-")

        getExtraData()?.patientDetail?.companyZip = "-"
        getExtraData()?.patientDetail?.provinceCompany = ""
        getExtraData()?.patientDetail?.cityCompany = ""
        getExtraData()?.patientDetail?.areaCompany = ""

        editBinding.workUnitAddressTV.setText("")
    }
    private val areaCompanyDialog: AreaDialog by lazy {
        AreaDialog(this, CHINA_VALUE, AreaCompanyListener(this))
    }

    private val contactAreaDialog: AreaDialog by lazy {
        AreaDialog(this, CHINA_VALUE, ContactAreaListener(this))
    }

    private val foreignRelationDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, item ->
            editBinding.contactRelationshipTV.setText(item.txt)
            getExtraData()?.patientDetail?.foreignRelation = item.accessRowId
            getExtraData()?.patientDetail?.foreignRelationDesc = item.txt
            // Choosing 配偶 sets saved, which makes the marriage picker disable 未婚; any other
            // relation clears it.
            getExtraData()?.saved = item.txt == "配偶"
        }
    }

    /**
     * Wires the picker rows, the submit button and the work-unit watcher; every click handler here
     * is a DebouncedClickListener.
     */
    private fun setupListeners() {
        infoBinding.patTypeSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Patient types, nations and occupations are reloaded from DictDbHelper on every
                // click, and their pickers open at index 0.
                patTypeDialog.setData(
                    BottomSingleType.PAT_TYPE,
                    DictDbHelper.getAllPatTypes(),
                    0)
                patTypeDialog.show()
            }
        })

        infoBinding.countrySelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                countryCurrentDialog.show()
            }
        })

        infoBinding.addressSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                areaCurrentDialog.show()
            }
        })

        editBinding.marriageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val marriageDataList = DictDbHelper.getAllMarries()
                // saved is written by the relationship picker's callback, so this check reflects
                // the most recent relationship choice.
                if (getExtraData()?.saved == true) {
                    // 联系人关系为配偶时不能选择［未婚］
                    marriageDataList.forEach { item ->
                        if ("未婚" == item.txt) item.isEnable = false
                    }
                }
                // When selectedIndex is -1 the list opens at 0; otherwise it opens at the earlier
                // index.
                maritalDialog.setData(
                    BottomSingleType.MARITAL_TYPE,
                    marriageDataList,
                    if (maritalDialog.selectedIndex != -1) maritalDialog.selectedIndex else 0)
                maritalDialog.show()
            }
        })

        editBinding.nationView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                nationDialog.setData(
                    BottomSingleType.NATION_TYPE,
                    DictDbHelper.getAllNations(),
                    0)
                nationDialog.show()
            }
        })

        editBinding.countryView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                countryDialog.show()
            }
        })

        editBinding.censusCountryView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                countryHouseDialog.show()
            }
        })

        editBinding.censusAddressView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                areaHouseDialog.show()
            }
        })

        editBinding.birthCountryView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                countryBirthDialog.show()
            }
        })

        editBinding.hometownView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                placeDialog.show()
            }
        })

        editBinding.birthAddressView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                areaBirthDialog.show()
            }
        })

        editBinding.occupationView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                vocationDialog.setData(
                    BottomSingleType.VOCATION_TYPE,
                    DictDbHelper.getAllProfessions(),
                    0)
                vocationDialog.show()
            }
        })

        editBinding.workUnitAddressView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                areaCompanyDialog.show()
            }
        })

        editBinding.contactRelationshipView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val relationList = DictDbHelper.getAllRelations()
                // viewOnly is written by the marital picker's callback, so this check reflects the
                // most recent marital choice.
                if (getExtraData()?.viewOnly == true) {
                    // 未婚情况下，"配偶"不能选
                    relationList.forEach { item ->
                        if ("配偶" == item.txt) item.isEnable = false
                    }
                }
                foreignRelationDialog.setData(
                    BottomSingleType.FOREIGNRE_LATION_TYPE,
                    relationList,
                    if (foreignRelationDialog.selectedIndex != -1) foreignRelationDialog.selectedIndex else 0)
                foreignRelationDialog.show()
            }
        })

        binding.submitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Add pages submit at once. Other pages first ask for confirmation with a
                // configured message, and updateMedicalRecord runs only when the callback reports
                // true.
                if (getExtraData()?.bizType == HealthRecordPageType.MEDICAL_RECORD_ADD.type) {
                    presenter?.submitMedicalRecord()
                } else {
                    DialogUtils.showDoubleButtonDialog(this@MedicalRecordActivity,
                        "提示",
                        SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_CHANGE_SUBMIT_POP),
                        "取消",
                        "确定",
                        object : ConfirmCallback() { override fun onConfirm(result: Boolean) {
                        if (result) presenter?.updateMedicalRecord()
                    } })
                }
            }
        })

        editBinding.workUnitCET.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The whole input is compared with 无 after each change, so clearWorkAddress runs
                // when 无 is typed by hand, loaded in bindEditForm or set by clearWorkUnit.
                if ("无" == editBinding.workUnitCET.text.toString()) {
                    //当工作单位填写“无”时清除工作地址
                    clearWorkAddress()
                }
            }
        })

        editBinding.contactAreaView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The contact-area picker stays closed for approved records (checkStatus "2"),
                // even when its row is visible.
                if (getExtraData()?.patientDetail?.checkStatus != "2") contactAreaDialog.show()
            }
        })

    }

    /**
     * Country id compared in onCountrySelected; it is also the parent id for the hometown province
     * list and for every AreaDialog.
     */
    private val CHINA_VALUE = "243"

    /**
     * Chooses between the tappable row and its read-only TextView. The field is read-only when a
     * state exists and either canUpdate is false, or edited is true and the field is lockable;
     * otherwise the row is shown. Example: with canUpdate and edited both true, the lockable
     * nationView goes read-only while the non-lockable marriageView stays tappable. A null state
     * always gives the editable row, and null values show as empty text.
     */
    private fun bindSelectableField(layout: LinearLayout, valueTV: TextView, unChangeTV: TextView, value: String?, lockable: Boolean) {
        // 不可更新，或已锁定的字段只做展示
        if (getExtraData() != null && (!getExtraData()!!.canUpdate || (getExtraData()!!.edited && lockable))) {
            layout.visibility = View.GONE
            unChangeTV.visibility = View.VISIBLE
            unChangeTV.text = value ?: ""
        } else {
            layout.visibility = View.VISIBLE
            unChangeTV.visibility = View.GONE
            valueTV.text = value ?: ""
        }
    }

    /**
     * The same visibility rule as bindSelectableField, applied to a text input; in the editable
     * branch setText reaches any TextWatcher already attached to the input.
     */
    private fun bindEditableText(editText: CustomEditText, visibleTV: TextView, value: String?, lockable: Boolean) {
        if (getExtraData() != null && (!getExtraData()!!.canUpdate || (getExtraData()!!.edited && lockable))) {
            editText.visibility = View.GONE
            visibleTV.visibility = View.VISIBLE
            visibleTV.text = value ?: ""
        } else {
            editText.visibility = View.VISIBLE
            visibleTV.visibility = View.GONE
            editText.setText(value ?: "")
        }
    }

    /**
     * Concatenates the non-empty parts in order with no separator; for example ("A", null, "C")
     * gives "AC", and three nulls give an empty string.
     */
    private fun joinAddress(province: String?, city: String?, area: String?): String {
        val builder = StringBuilder()
        if (province.isNullOrEmpty()) builder.append("") else builder.append(province)
        if (city.isNullOrEmpty()) builder.append("") else builder.append(city)
        if (area.isNullOrEmpty()) builder.append("") else builder.append(area)
        return builder.toString()
    }

}
