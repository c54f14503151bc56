/*
 * Drives a form screen where a patient's missing details are completed. It shows the patient's
 * name and masked card number, localizes every label, and lets the user pick certificate type,
 * sex, birthday, patient type, country and area through dialogs. Each picker writes the chosen
 * accessRowId or text into extraData?.patientInfoAdd and into the matching view. The birthday and
 * certificate pickers also recompute whether the guardian rows are shown. initEvents must run
 * first, assigning includeBinding and registering with EventBus. Typed-in fields are exposed
 * through the view properties, and submission is handed to the presenter's checkInputData.
 */
package com.wellebex.healthrecord.activity.patient_info_add

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleType
import com.wellebex.bridge.dialog.CaseHistoryWheelDialog
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.databinding.HsActivityPatientInfoAddBinding
import com.wellebex.healthrecord.databinding.HsIncludePatientInfoAddBinding
import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.healthrecord.dialog.DateWheelDialog
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.systemset.netbiz.response.db.AreaItemDB
import com.wellebex.systemset.utils.DictDbHelper
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.systemset.utils.SystemSetUtils
import app.callback2.CountrySelectListener
import app.config3.SysConfigCache
import de.greenrobot.event.EventBus
import java.util.Calendar

/**
 * 完善就诊人信息页面
 */
@Route(path = "/healthRecord/PatientInfoAddActivity")
@SuppressLint("SetTextI18n")
class PatientInfoAddActivity :
    YtMvpBindingActivity<PatientInfoAddRepository, PatientInfoAddView, PatientInfoAddPresenter, PatientInfoAddViewModel, HsActivityPatientInfoAddBinding>(),
    PatientInfoAddView {

    /**
     * Fallback label for the country field, used only when the dictionary has no country whose
     * accessRowId equals chinaCountryCode.
     */
    private val defaultCountryName = "中国"
    /**
     * Code used in several places: as the default countryCurrent, as the root passed to AreaDialog
     * and getAllIdTypes, and in applyAddressSelection to decide whether the address is filled from
     * the country name.
     */
    private val chinaCountryCode = "243"

    /**
     * Evaluated once when the activity is constructed, and used by every display-text lookup in
     * the dialog callbacks, so a language change only shows up in a newly created activity.
     */
    private val isEnglish: Boolean = "en" == LanguageUtils.languageCode()

    /**
     * Binding of the included form layout. It is lateinit, so it must be assigned from
     * binding.includeEdit before any label, dialog callback or guardian update touches it;
     * initEvents does this first.
     */
    private lateinit var includeBinding: HsIncludePatientInfoAddBinding

    /**
     * Annotated for view injection and nullable; it is passed as is to setupToolbarBack in
     * initEvents.
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Certificate-type picker, created on first access. On a pick it stores the type's accessRowId
     * as cardNoType and hides the Chinese-name row, then takes one of three branches. An
     * 18-character stored cardNo locks sex and birthday to values derived from it. A type of "14"
     * reveals the Chinese-name row. Any other case re-enables manual sex and birthday entry.
     */
    private val IDCardTypeDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, che ->
            includeBinding.chineseNameView.visibility = View.GONE
            includeBinding.idCardSelectTV.text = che.getDisplayTxt(isEnglish)
            // With safe calls, nothing is stored when extraData or patientInfoAdd is null,
            // although the text view above still changes.
            extraData?.patientInfoAdd?.cardNoType = che.accessRowId
            // 18位证件号：性别与出生日期由证件号推导，不可手动选择
            if (extraData?.patientInfoAdd?.cardNo?.length == 18) {
                includeBinding.sexSelectTV.text = DataMaskUtil.sexTextFromIdCard(extraData?.patientInfoAdd?.cardNo)
                // The sex text is looked up in the dictionary so that the stored value is that
                // entry's accessRowId, not the displayed text.
                val sex = DictDbHelper.findSexByText(DataMaskUtil.sexTextFromIdCard(extraData?.patientInfoAdd?.cardNo))
                extraData?.patientInfoAdd?.sex = sex.accessRowId
                // Disabling the controls and hiding the arrows keeps the derived sex and birthday
                // from being overwritten through their pickers.
                includeBinding.sexSelectTV.isEnabled = false
                includeBinding.sexArrow.visibility = View.GONE
                includeBinding.birthSelectTV.text = SystemSetUtils.getBirthdayFromIdCard(extraData?.patientInfoAdd?.cardNo)
                includeBinding.birthSelectView.isEnabled = false
                includeBinding.ageArrow.visibility = View.GONE
                extraData?.patientInfoAdd?.birthDay = SystemSetUtils.getBirthdayFromIdCard(extraData?.patientInfoAdd?.cardNo)
                // The derived birthday can change the age check, so the guardian rows are
                // recomputed here.
                updateGuardianSection()
            } else if ("14" == che.accessRowId) {
                includeBinding.chineseNameView.visibility = View.VISIBLE
            } else {
                // Restores manual entry that an earlier 18-character pick may have locked.
                includeBinding.sexSelectTV.isEnabled = true
                includeBinding.birthSelectView.isEnabled = true
                includeBinding.sexArrow.visibility = View.VISIBLE
                includeBinding.ageArrow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sex picker: it stores the chosen entry's accessRowId as sex and shows the entry's localized
     * text.
     */
    private val sexDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, che ->
            includeBinding.sexSelectTV.text = che.getDisplayTxt(isEnglish)
            extraData?.patientInfoAdd?.sex = che.accessRowId
        }
    }

    /**
     * Patient-type picker: it stores the chosen accessRowId as patType and shows the localized
     * text.
     */
    private val patTypeDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(this) { type, position, che ->
            includeBinding.patTypeTV.text = che.getDisplayTxt(isEnglish)
            extraData?.patientInfoAdd?.patType = che.accessRowId
        }
    }

    /**
     * Country wheel built from the full country list at first access. Only the first element of
     * the returned selection is used. It sets countryCurrent and may also overwrite the address
     * fields through applyAddressSelection.
     */
    private val countryCurrentDialog: CaseHistoryWheelDialog by lazy {
        CaseHistoryWheelDialog(this, DictDbHelper.getAllCountries(), object : CountrySelectListener {
            override fun onSelected(data: List<CaseHistoryEnum>) {
                includeBinding.countrySelectTV.text = data[0].getDisplayTxt(isEnglish)
                extraData?.patientInfoAdd?.countryCurrent = data[0].accessRowId
                // Passes txt rather than the display text; applyAddressSelection uses it both to
                // look up a province label and as the detail-address text.
                applyAddressSelection(data[0].txt, data[0].accessRowId)
            }
        })
    }

    /**
     * Birthday picker. The month and day texts get a leading zero when they are at most two
     * characters, so "6月" becomes "06月" while "12月" is left alone. The parts are then
     * concatenated, and the Chinese and English unit markers are replaced, giving the yyyy-MM-dd
     * shape that isMinor slices by position when each part carries its marker.
     */
    private val dateDialog: DateWheelDialog by lazy {
        val dialog = DateWheelDialog(this) { year, monthText, dayText ->
            var month = monthText
            if (monthText.length <= 2) {
                month = "0$monthText"
            }
            var day = dayText
            if (dayText.length <= 2) {
                day = "0$dayText"
            }
            val datemsg = year + month + day
            val birthDate = datemsg.replace("年", "-").replace("月", "-").replace("日", "")
                .replace("Y", "-").replace("M", "-").replace("D", "")
            includeBinding.birthSelectTV.text = birthDate
            extraData?.patientInfoAdd?.birthDay = birthDate
            // A new birthday can move the age across the threshold, so the guardian rows are
            // re-evaluated.
            updateGuardianSection()
        }
        // The labels follow a fresh language check made when the dialog is created; it uses the
        // same test as isEnglish.
        dialog.setEnglishLabels("en" == LanguageUtils.languageCode())
        dialog
    }

    /**
     * Area picker rooted at chinaCountryCode. It writes the province, city and area ids plus the
     * third level's zip code, and shows the three display names joined without separators.
     */
    private val areaCurrentDialog: AreaDialog by lazy {
        AreaDialog(this, chinaCountryCode, object : AreaDialog.OnAreaSelectListener {
            override fun onAreaSelected(db: AreaItemDB?, db1: AreaItemDB?, db2: AreaItemDB?) {
                val areaText = "${db?.getDisplayName(isEnglish)}${db1?.getDisplayName(isEnglish)}" +
                    "${db2?.getDisplayName(isEnglish)}"
                includeBinding.addressSelectTV.text = areaText
                extraData?.patientInfoAdd?.provinceCurrent = db?.areaId
                extraData?.patientInfoAdd?.cityCurrent = db1?.areaId
                extraData?.patientInfoAdd?.areaCurrent = db2?.areaId
                extraData?.patientInfoAdd?.zipCurrent = db2?.zipCode
            }
        })
    }

    override fun createExtraData(): PatientInfoAddViewModel {
        return PatientInfoAddViewModel()
    }

    override fun createModel(): PatientInfoAddRepository {
        return PatientInfoAddRepository()
    }

    override fun createBinding(contentView: View): HsActivityPatientInfoAddBinding {
        return HsActivityPatientInfoAddBinding.bind(contentView)
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_patient_info_add
    }

    /**
     * Does nothing; all setup is done in initEvents.
     */
    override fun onBindingReady() {
    }

    /**
     * Order matters here: includeBinding is assigned before the label, guardian and click helpers
     * run, since each of them reads it. The EventBus registration made here is balanced in
     * onDestroy.
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        EventBus.getDefault().register(this)
        includeBinding = binding.includeEdit
        // 初始化各标签和提示文案
        bindFormLabels()
        // 页面顶部展示就诊人姓名和证件号码
        showPatientHeader()
        // 根据是否未成年人显示监护人信息
        updateGuardianSection()
        // 绑定点击事件
        bindClickListeners()
    }

    override fun createPresenter(): PatientInfoAddPresenter {
        return PatientInfoAddPresenter()
    }

    /**
     * These getters return the raw text of each edit field for the PatientInfoAddView interface;
     * an empty field yields an empty string.
     */
    override val chnName: String get() {
        return includeBinding.chineseNameCET.text.toString()
    }

    override val foreignName: String get() {
        return includeBinding.contactsCET.text.toString()
    }

    override val foreignCardNo: String get() {
        return includeBinding.contactsIDCardCET.text.toString()
    }

    override val foreignPhone: String get() {
        return includeBinding.contactsPhoneCET.text.toString()
    }

    override val phoneNo: String get() {
        return includeBinding.inputPhoneCET.text.toString()
    }

    override val addressCurrent: String get() {
        return includeBinding.inputAddressCET.text.toString()
    }

    /**
     * Unregisters from EventBus after super.onDestroy, matching the registration made in
     * initEvents.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Under the EventBus method-name convention, this method receives ErrorEvent on the main
     * thread. Any such event closes the page, whatever its content.
     */
    fun onEventMainThread(event: ErrorEvent) {
        finish()
    }

    /**
     * 初始化表单各字段的标签与占位提示，按语言切换中英文
     */
    private fun bindFormLabels() {
        // Each label and hint takes the resource that pickByLanguage chooses from a Chinese and
        // English pair, so adding a field means adding both strings.
        includeBinding.idCardTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_id_card_type,
                R.string.hs_healthrecord_id_card_type_en
            )
        )
        includeBinding.idCardSelectTV.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_id_card_type_hint,
                R.string.hs_healthrecord_id_card_type_hint_en
            )
        )
        includeBinding.chineseNameTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_chinese_name_label,
                R.string.hs_healthrecord_chinese_name_label_en
            )
        )
        includeBinding.chineseNameCET.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_chinese_name_hint,
                R.string.hs_healthrecord_chinese_name_hint_en
            )
        )
        includeBinding.sexTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_sex,
                R.string.hs_healthrecord_sex_en
            )
        )
        includeBinding.sexSelectTV.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_sex_hint,
                R.string.hs_healthrecord_sex_hint_en
            )
        )
        includeBinding.birthTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_birth,
                R.string.hs_healthrecord_birth_en
            )
        )
        includeBinding.birthSelectTV.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_birth_hint,
                R.string.hs_healthrecord_birth_hint_en
            )
        )
        includeBinding.inputPhoneTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_phone,
                R.string.hs_healthrecord_phone_en
            )
        )
        includeBinding.inputPhoneCET.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_phone_hint,
                R.string.hs_healthrecord_phone_hint_en
            )
        )
        includeBinding.contactsTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_contact_person,
                R.string.hs_healthrecord_contact_person_en
            )
        )
        includeBinding.contactsCET.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_contact_person_hint,
                R.string.hs_healthrecord_contact_person_hint_en
            )
        )
        includeBinding.contactsIDCardTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_contact_person_idcard,
                R.string.hs_healthrecord_contact_person_idcard_en
            )
        )
        includeBinding.contactsIDCardCET.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_contact_person_idcard_hint,
                R.string.hs_healthrecord_contact_person_idcard_hint_en
            )
        )
        includeBinding.contactsPhoneTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_contact_person_phone,
                R.string.hs_healthrecord_contact_person_phone_en
            )
        )
        includeBinding.contactsPhoneCET.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_contact_person_phone_hint,
                R.string.hs_healthrecord_contact_person_phone_hint_en
            )
        )
        includeBinding.patTypeTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_medicare_type,
                R.string.hs_healthrecord_medicare_type_en
            )
        )
        includeBinding.patTypeTV.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_medicare_type_hint,
                R.string.hs_healthrecord_medicare_type_hint_en
            )
        )
        // 国籍、当前地址
        includeBinding.countryTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_country_more,
                R.string.hs_healthrecord_country_more_en
            )
        )
        includeBinding.countrySelectTV.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_country_more_hint,
                R.string.hs_healthrecord_country_more_hint_en
            )
        )
        includeBinding.addressTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_address_more,
                R.string.hs_healthrecord_address_more_en
            )
        )
        includeBinding.addressSelectTV.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_address_more_hint,
                R.string.hs_healthrecord_address_more_hint_en
            )
        )
        includeBinding.inputAddressTitle.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_address_detail,
                R.string.hs_healthrecord_address_detail_en
            )
        )
        includeBinding.inputAddressCET.hint = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_address_detail_hint,
                R.string.hs_healthrecord_address_detail_hint_en
            )
        )
        // The submit button uses the create variant of the button label.
        binding.submitButton.setButtonText(
            getString(
                LanguageUtils.pickByLanguage(
                    R.string.hs_healthrecord_submit_button_text_create,
                    R.string.hs_healthrecord_submit_button_text_create_en
                )
            )
        )
    }

    /**
     * 展示当前就诊人姓名和证件号码信息
     */
    private fun showPatientHeader() {
        // The header reads the name and card number from the view model as they are when the
        // screen opens; the card number is masked before display.
        binding.patNameText.text = extraData?.patientInfoAdd?.patName
        binding.cardNoText.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_healthrecord_pat_info_id_card,
                R.string.hs_healthrecord_pat_info_id_card_en
            )
        ) + DataMaskUtil.maskCardNo(extraData?.patientInfoAdd?.cardNo)
    }

    /**
     * 绑定各点击行为（弹窗选择器、保存按钮等）
     */
    private fun bindClickListeners() {
        // Reassigned here as well, so this method does not depend on the earlier assignment in
        // initEvents.
        includeBinding = binding.includeEdit
        // 设置弹窗语言
        IDCardTypeDialog.setShowSelect(isEnglish)
        sexDialog.setShowSelect(isEnglish)
        patTypeDialog.setShowSelect(isEnglish)
        countryCurrentDialog.cyclic = isEnglish
        areaCurrentDialog.showHeader = isEnglish

        // 国家默认中国
        val china = DictDbHelper.getAllCountries().find { it.accessRowId == chinaCountryCode }
        includeBinding.countrySelectTV.text = china?.getDisplayTxt(isEnglish) ?: defaultCountryName
        extraData?.patientInfoAdd?.countryCurrent = chinaCountryCode

        // 证件类型
        includeBinding.idCardSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The list is reloaded on each open. A selectedIndex of -1 opens at item 0; any
                // other value reopens at that index.
                IDCardTypeDialog.setData(
                    BottomSingleType.CERT_TYPE,
                    DictDbHelper.getAllIdTypes(chinaCountryCode),
                    if (IDCardTypeDialog.selectedIndex == -1) 0 else IDCardTypeDialog.selectedIndex
                )
                IDCardTypeDialog.setDialogTitle(
                    getString(
                        LanguageUtils.pickByLanguage(
                            R.string.hs_healthrecord_dialog_title_id_type,
                            R.string.hs_healthrecord_dialog_title_id_type_en
                        )
                    )
                )
                IDCardTypeDialog.show()
            }
        })

        // 性别
        includeBinding.sexSelectTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                sexDialog.setData(
                    BottomSingleType.SEX_TYPE,
                    DictDbHelper.getAllSexes(),
                    if (sexDialog.selectedIndex == -1) 0 else sexDialog.selectedIndex
                )
                sexDialog.setDialogTitle(
                    getString(
                        LanguageUtils.pickByLanguage(
                            R.string.hs_healthrecord_dialog_title_sex,
                            R.string.hs_healthrecord_dialog_title_sex_en
                        )
                    )
                )
                sexDialog.show()
            }
        })

        // 出生年月
        includeBinding.birthSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The date dialog is created on its first click, unlike the pickers touched at the
                // top of this method.
                dateDialog.show()
            }
        })

        // 就诊人类型
        includeBinding.patTypeSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                patTypeDialog.setData(
                    BottomSingleType.PAT_TYPE,
                    DictDbHelper.getAllPatTypes(),
                    if (patTypeDialog.selectedIndex == -1) 0 else patTypeDialog.selectedIndex
                )
                patTypeDialog.setDialogTitle(
                    getString(
                        LanguageUtils.pickByLanguage(
                            R.string.hs_healthrecord_dialog_title_pat_type,
                            R.string.hs_healthrecord_dialog_title_pat_type_en
                        )
                    )
                )
                patTypeDialog.show()
            }
        })

        // 国家
        includeBinding.countrySelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                countryCurrentDialog.show()
            }
        })

        // 当前地址
        includeBinding.addressSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                areaCurrentDialog.show()
            }
        })

        // 就诊人类型提示弹窗
        includeBinding.hintIV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The hint text is read from the cached dynamic configuration each time the icon
                // is clicked.
                val hint = SysConfigCache.getConfigValue(
                    DynamicConfigEnum.HEALTH_RECORD_REMINDER_PATTYPE_DESC
                )
                DialogUtils.showSingleButtonText(
                    this@PatientInfoAddActivity,
                    hint,
                    getString(
                        LanguageUtils.pickByLanguage(
                            R.string.wellebex_common_iknow_hint,
                            R.string.wellebex_common_iknow_hint_en
                        )
                    )
                )
            }
        })

        // 提交
        binding.submitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Submission is delegated to the presenter; nothing happens if the presenter is
                // null.
                presenter?.checkInputData()
            }
        })
    }

    /**
     * 根据证件号或出生日期（未满14周岁）决定是否显示监护人信息
     */
    private fun updateGuardianSection() {
        // The guardian rows show when the presenter reports a short card number or the birthday
        // gives an age under 14. A null presenter counts as not short, and a missing birthday
        // counts as not a minor.
        val shortCard = presenter?.isShortCardNo(extraData?.patientInfoAdd?.cardNo) ?: false
        val show = shortCard || isMinor(extraData?.patientInfoAdd?.birthDay ?: "")
        includeBinding = binding.includeEdit
        // All three guardian rows are shown or hidden together from the same flag.
        includeBinding.contactsView.visibility = if (show) View.VISIBLE else View.GONE
        includeBinding.contactsIDCardView.visibility = if (show) View.VISIBLE else View.GONE
        includeBinding.contactsPhoneView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 所选国家不是中国时，按国家名称设置当前地址
     */
    private fun applyAddressSelection(countryName: String?, countryCode: String) {
        // For chinaCountryCode nothing changes, so any area chosen earlier stays. For other
        // countries the country name is looked up as a province label, a city and county are found
        // by parent id, the zip is set to "-", and the detail address is filled with the name.
        if (countryCode != chinaCountryCode) {
            // Each lookup uses the previous result's id; if an earlier lookup finds nothing, null
            // is passed down the chain.
            val province = DictDbHelper.findProvinceByLabel(countryName)
            val city = DictDbHelper.findCityByPId(province?.accessRowId)
            val county = DictDbHelper.findCountyByPId(city?.accessRowId)
            extraData?.patientInfoAdd?.provinceCurrent = province?.accessRowId
            extraData?.patientInfoAdd?.cityCurrent = city?.accessRowId
            extraData?.patientInfoAdd?.areaCurrent = county?.accessRowId
            extraData?.patientInfoAdd?.zipCurrent = "-"
            includeBinding.inputAddressCET.setText(countryName)
            extraData?.patientInfoAdd?.addressCurrent = countryName
        }
    }

    /**
     * 判断是否未成年人（小于14周岁）
     */
    private fun isMinor(birthDate: String): Boolean {
        // Expects yyyy-MM-dd: the year, month and day are read from characters 0-3, 5-6 and 8-9 by
        // fixed position. An empty string is treated as not a minor.
        if (birthDate.isEmpty()) return false
        val birthYear = birthDate.substring(0, 4).toInt()
        val birthMonth = birthDate.substring(5, 7).toInt()
        val birthDay = birthDate.substring(8, 10).toInt()
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so one is added before comparing with the parsed month.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        var age = currentYear - birthYear
        // Age drops by one when this year's birthday has not yet come. A year difference of 14
        // with the birthday still ahead gives 13 and returns true. On the birthday itself, age
        // stays 14 and returns false.
        if (currentMonth < birthMonth || currentMonth == birthMonth && currentDay < birthDay) {
            age--
        }
        return age < 14
    }
}
