/*
 * Drives a health-record form in a RecyclerView, where each PatPerfectUnitRes in units becomes one
 * row, and its optionsType picks a patient-info, text, edit or select layout. Edit rows write
 * typed text into units and the OptionSelectListener. Select rows record selectedPosition and
 * selectedOptionsCode, then open a lazily built, shared dialog chosen by optionsCode. Dialog
 * callbacks report the choice through the listener, sometimes also to neighbouring rows at fixed
 * offsets, keep country ids and names that later area pickers read, and schedule a full refresh
 * 200 ms later. Phone rows compare input with phoneNo and lastPhone to show warnings, refreshed
 * through a partial payload bind.
 */
package com.wellebex.healthrecord.adapter

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback2.CountrySelectListener
import app.config3.SysConfigCache
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleType
import com.wellebex.bridge.dialog.CaseHistoryWheelDialog
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.DateFields
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.healthrecord.dialog.DateWheelDialog
import com.wellebex.systemset.netbiz.response.db.AreaItemDB
import com.wellebex.systemset.netbiz.response.patient.PatPerfectUnitRes
import com.wellebex.systemset.utils.DictDbHelper
import com.wellebex.ui.edittext.CustomEditText
import listener.OptionSelectListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Rows depend on their order in units: several pickers write to the row one or two positions
 * below, and area rows read the country row one or two positions above, so those neighbours must
 * stay in place.
 */
class HealthRecordOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var context: Context
    /**
     * Number the patient's phoneNo row is compared with; when it is null or empty, no mismatch
     * warning appears.
     */
    var phoneNo: String?
    var units: List<PatPerfectUnitRes>
    /**
     * Receives each value change as (row index, display text, optional id list). The adapter
     * itself also writes selectPosition after a bottom-sheet choice and optionsValue after typing
     * into units.
     */
    var listener: OptionSelectListener
    private var textViewType:Int = 0
    private val editViewType:Int = 1
    private val selectViewType:Int = 2
    private val patInfoViewType:Int = 3

    /**
     * Index of the select row whose picker was last opened; it is -1 until a row is clicked.
     * Dialog callbacks read it when they fire, not when they are built, because each dialog is
     * created once and reused by every row.
     */
    private var selectedPosition = -1
    /**
     * optionsCode of that row; resolveAreaCode and the birthDay and country callbacks branch on
     * it.
     */
    private var selectedOptionsCode: String? = null
    private var selectedAreaCode: String? = null
    /**
     * Id and name pairs set by recordCountry for each country row. The names decide whether an
     * area row opens the China area picker, and the ids feed resolveAreaCode.
     */
    private var countryId: String? = null
    private var countryName: String? = null
    private var birthCountryId: String? = null
    private var birthCountryName: String? = null
    private var houseCountryId: String? = null
    private var houseCountryName: String? = null
    private var currentCountryId: String? = null
    private var currentCountryName: String? = null

    /**
     * chinaName is compared with country display text; chinaValue is passed as the parent id when
     * loading provinces and area pickers.
     */
    private val chinaName: String = "中国"
    private val chinaValue: String = "243"
    private val optionValue192: String = "192"
    private val optionValue245: String = "245"
    private val optionValue244: String = "244"
    /**
     * Most recent patient phone number, used by bindPhoneHint to reject a contact number equal to
     * it; it falls back to phoneNo while empty.
     */
    private var lastPhone: String? = null


    /**
     * Shared by the birthDay and passportIssueDate rows. The replacements turn suffixed parts such
     * as Y年, M月 and D日, joined as Y年M月D日, into Y-M-D. For birthDay, the age from calculateAge is
     * first reported to the row below.
     */
    private val dateDialog: DateWheelDialog by lazy {
        DateWheelDialog(context) { year, month, day ->
            if ("birthDay" == selectedOptionsCode) {
                listener.onOptionSelected(selectedPosition + 1, calculateAge(year), null)
            }
            var time:String = "$year$month$day"
            time = time.replace("年", "-")
            time = time.replace("月", "-")
            time = time.replace("日", "")

            listener.onOptionSelected(selectedPosition, time, null)
            // The full refresh is deferred 200 ms so it runs after this callback returns; every
            // dialog selection below follows the same pattern.
            Handler().postDelayed({ notifyDataSetChanged() }, 200)
        }
    }

    /**
     * Uses the same text-to-date conversion as dateDialog, but the wheel is limited to 50 years
     * before and after today. Because the dialog is lazy, these bounds are computed once, when it
     * is first used.
     */
    private val expiryDateDialog: DateWheelDialog by lazy {
        // 请选择时间 最大最小值
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val minCal: Calendar = Calendar.getInstance()
        val maxCal: Calendar = Calendar.getInstance()
        maxCal.add(Calendar.YEAR, 50)
        minCal.add(Calendar.YEAR, -50)
        // Both bounds go through yyyy-MM-dd text because DateFields is built by parsing a string.
        val minDate: DateFields? = DateFields.parse(format.format(minCal.time))
        val maxDate: DateFields? = DateFields.parse(format.format(maxCal.time))

        DateWheelDialog(context, minDate, maxDate) { year, month, day ->
            var time:String = "$year$month$day"
            time = time.replace("年", "-")
            time = time.replace("月", "-")
            time = time.replace("日", "")

            listener.onOptionSelected(selectedPosition, time, null)
            Handler().postDelayed({ notifyDataSetChanged() }, 200)
        }
    }

    /**
     * Province wheel loaded with chinaValue as the parent id. Only the first selected entry is
     * used: its txt is shown and its accessRowId is reported as the single id.
     */
    private val placeDialog: CaseHistoryWheelDialog by lazy {
        // 生成省市区数据
        val provinceEnumList: List<CaseHistoryEnum> = DictDbHelper.findProvincesByPId(chinaValue)
        // 初始化对话框
        CaseHistoryWheelDialog(
            context, provinceEnumList, object : CountrySelectListener {
                override fun onSelected(data: List<CaseHistoryEnum>) {
                    val optionValueList: MutableList<String> = ArrayList()
                    optionValueList.add(data[0].accessRowId)
                    listener.onOptionSelected(selectedPosition, data[0].txt, optionValueList)
                    Handler().postDelayed({ notifyDataSetChanged() }, 200)
                }
            })
    }

    /**
     * Nationality picker. applyCountry writes the country to the clicked row, then a related entry
     * is found through the country's relationId and reported with its own id to the row directly
     * below.
     */
    private val countryDialog: CaseHistoryWheelDialog by lazy {
        val countries = DictDbHelper.getAllCountries()

        CaseHistoryWheelDialog(
            context, countries, object : CountrySelectListener {
                override fun onSelected(data: List<CaseHistoryEnum>) {
                    applyCountry(data)
                    // selectedOptionsCode is set from the clicked row before the dialog shows, so
                    // this holds when it is opened from the country row, the only place
                    // countryDialog is shown.
                    if ("country" == selectedOptionsCode) {
                        val optionValueList: MutableList<String> = ArrayList()
                        val che = DictDbHelper.findIdTypeByAccessRowId(data.get(0).relationId)
                        optionValueList.add(che.accessRowId)
                        listener.onOptionSelected(selectedPosition + 1, che.txt, optionValueList)
                        Handler().postDelayed({ notifyDataSetChanged() }, 200)
                    }
                }
            })
    }

    /**
     * For a country other than chinaName, fills the row two below with the country name and
     * looked-up ids, matching the two-row look-back in the pcaBirth branch. It then records the
     * country on the clicked row.
     */
    private val countryBirthDialog: CaseHistoryWheelDialog by lazy {
        CaseHistoryWheelDialog(
            context, DictDbHelper.getAllCountries(), object : CountrySelectListener {
                override fun onSelected(data: List<CaseHistoryEnum>) {
                    applyCountryAtIndex(data, selectedPosition + 2)
                    applyCountry(data)
                }
            })
    }

    /**
     * Same as countryBirthDialog but one row below, matching the one-row look-back in the pcaHouse
     * branch.
     */
    private val countryHouseDialog: CaseHistoryWheelDialog by lazy {
        CaseHistoryWheelDialog(
            context, DictDbHelper.getAllCountries(), object : CountrySelectListener {
                override fun onSelected(data: List<CaseHistoryEnum>) {
                    applyCountryAtIndex(data, selectedPosition + 1)
                    applyCountry(data)
                }
            })
    }

    /**
     * Same as countryHouseDialog, matching the one-row look-back in the pcaCurrent branch.
     */
    private val countryCurrentDialog: CaseHistoryWheelDialog by lazy {
        CaseHistoryWheelDialog(
            context, DictDbHelper.getAllCountries(), object : CountrySelectListener {
                override fun onSelected(data: List<CaseHistoryEnum>) {
                    applyCountryAtIndex(data, selectedPosition + 1)
                    applyCountry(data)
                }
            })
    }

    // 省市区选择框 - 国籍 中国
    private val cardAreaDialog: AreaDialog by lazy {
        // Writes the province-city-county text and ids only to the clicked row; birthAreaDialog is
        // a separate instance with the same callback.
        AreaDialog(context, chinaValue, object : AreaDialog.OnAreaSelectListener {
            override fun onAreaSelected(
                province: AreaItemDB?,
                city: AreaItemDB?,
                county: AreaItemDB?
            ) {
                applyAreaSelection(province, city, county)
            }
        })
    }

    // 省市区选择框 - 国籍 中国
    private val birthAreaDialog: AreaDialog by lazy {
        AreaDialog(context, chinaValue, object : AreaDialog.OnAreaSelectListener {
            override fun onAreaSelected(
                province: AreaItemDB?,
                city: AreaItemDB?,
                county: AreaItemDB?
            ) {
                applyAreaSelection(province, city, county)
            }
        })
    }

    // 省市区选择框 - 国籍 中国  单位地址
    private val companyAreaDialog: AreaDialog by lazy {
        AreaDialog(context, chinaValue, object : AreaDialog.OnAreaSelectListener {
            override fun onAreaSelected(
                province: AreaItemDB?,
                city: AreaItemDB?,
                county: AreaItemDB?
            ) {
                // Before the area itself, the county's zipCode is reported to the row below; it is
                // null when no county was chosen.
                listener.onOptionSelected(selectedPosition + 1, county?.zipCode, null)
                applyAreaSelection(province, city, county)
            }
        })
    }

    // 省市区选择框 - 国籍 中国  户籍地址
    private val houseAreaDialog: AreaDialog by lazy {
        AreaDialog(context, chinaValue, object : AreaDialog.OnAreaSelectListener {
            override fun onAreaSelected(
                province: AreaItemDB?,
                city: AreaItemDB?,
                county: AreaItemDB?
            ) {
                listener.onOptionSelected(selectedPosition + 1, county?.zipCode, null)
                applyAreaSelection(province, city, county)
            }
        })
    }

    // 省市区选择框 - 国籍 中国  现住址
    private val currentAreaDialog: AreaDialog by lazy {
        AreaDialog(context, chinaValue, object : AreaDialog.OnAreaSelectListener {
            override fun onAreaSelected(
                province: AreaItemDB?,
                city: AreaItemDB?,
                county: AreaItemDB?
            ) {
                listener.onOptionSelected(selectedPosition + 1, county?.zipCode, null)
                applyAreaSelection(province, city, county)
            }
        })
    }

    /**
     * Shared single-choice sheet for the nation, marital, sex, patType, vocation and
     * foreignRelation rows. The chosen index is stored in the row's selectPosition, so the next
     * setDataMatchingText call for that row gets it back; type is ignored.
     */
    private val bottomDialog: BottomSingleStyleDialog by lazy {
        BottomSingleStyleDialog(context) { type, position, che ->

            units[selectedPosition].selectPosition = position
            // 上报值
            val optionValueList: MutableList<String> = ArrayList()
            optionValueList.add(che.accessRowId)
            listener.onOptionSelected(selectedPosition, che.txt, optionValueList)
            Handler().postDelayed({ notifyDataSetChanged() }, 200)
        }
    }


    /**
     * Returns the country id recorded for the area row's own country. It is empty when none was
     * chosen, always empty for pcaCard, and chinaValue for any other code.
     */
    private fun resolveAreaCode(optionsCode: String?): String {
        return when (optionsCode) {
            "pcaBirth" -> birthCountryId.orEmpty()
            "pcaHouse" -> houseCountryId.orEmpty()
            "pcaCard" -> ""
            "pcaCurrent" -> currentCountryId.orEmpty()
            else -> chinaValue
        }
    }

    /**
     * Does nothing for an optionsCode that is not listed. selectedPosition and selectedOptionsCode
     * must already be set for res's row.
     */
    private fun showOptionDialog(res: PatPerfectUnitRes) {

        when (res.optionsCode) {
            "country" -> countryDialog.show() // 国籍
            "nation" -> {
                bottomDialog.setDataMatchingText(
                    BottomSingleType.NATION_TYPE,
                    DictDbHelper.getAllNations(),
                    res.selectPosition,
                    res.optionsValue
                )
                bottomDialog.show()
            }

            "marital" -> {
                bottomDialog.setDataMatchingText(
                    BottomSingleType.MARITAL_TYPE,
                    DictDbHelper.getAllMarries(),
                    res.selectPosition,
                    res.optionsValue
                )
                bottomDialog.show()
            } // 婚姻

            "birthDay" -> dateDialog.show() // 出生日期
            "homePlace" -> placeDialog.show() // 籍贯
            "pcaBirth" -> {
                // With no recorded birth-country id and an empty row two above, a toast asks for a
                // country and no picker opens.
                selectedAreaCode = resolveAreaCode(selectedOptionsCode)
                if (selectedAreaCode.isNullOrEmpty() && units[selectedPosition - 2].optionsValue.isNullOrEmpty()) {
                    ToastHelper.showToast("请选择国家")
                    return
                }
                if(birthCountryName.isNullOrEmpty()) {
                    // The name falls back to the country row's displayed value, so a country shown
                    // in that row but never picked through this adapter still counts.
                    birthCountryName = units[selectedPosition-2].optionsValue
                }
                // Only China opens the area picker; other countries open nothing here, because
                // countryBirthDialog fills this row for them.
                if(chinaName == birthCountryName) {
                    birthAreaDialog.show()
                }
            }

            "pcaHouse" -> {
                // Same checks as pcaBirth, with the country row one position above.
                selectedAreaCode = resolveAreaCode(selectedOptionsCode)
                if (selectedAreaCode.isNullOrEmpty() && units[selectedPosition - 1].optionsValue.isNullOrEmpty()) {
                    ToastHelper.showToast("请选择国家")
                    return
                }
                if(houseCountryName.isNullOrEmpty()) {
                    houseCountryName = units[selectedPosition-1].optionsValue
                }
                if(chinaName == houseCountryName) {
                    houseAreaDialog.show()
                }
            }

            "pcaCard" -> cardAreaDialog.show() // 证件地址

            "pcaCompany" -> companyAreaDialog.show() // 工作单位所在省市区
            "countryCurrent" -> countryCurrentDialog.show()  // 现住址  国家
            "pcaCurrent" ->{
                // Same checks as pcaHouse, using the current-address country fields.
                selectedAreaCode = resolveAreaCode(selectedOptionsCode)
                if(selectedAreaCode.isNullOrEmpty() && units[selectedPosition - 1].optionsValue.isNullOrEmpty()) {
                    ToastHelper.showToast("请选择国家")
                    return
                }
                if(currentCountryName.isNullOrEmpty()) {
                    currentCountryName = units[selectedPosition-1].optionsValue
                }
                if(chinaName == currentCountryName) {
                    currentAreaDialog.show()
                }
            }

            "countryBirth" -> countryBirthDialog.show()  // 出生国家
            "countryHouse" -> countryHouseDialog.show() // 户籍国家
            "sex" -> {
                bottomDialog.setDataMatchingText(
                    BottomSingleType.SEX_TYPE,
                    DictDbHelper.getAllSexes(),
                    res.selectPosition,
                    res.optionsValue
                )
                bottomDialog.show()
            } // 性别
            "patType" -> {
                bottomDialog.setDataMatchingText(
                    BottomSingleType.PAT_TYPE,
                    DictDbHelper.getAllPatTypes(),
                    res.selectPosition,
                    res.optionsValue
                )
                bottomDialog.show()
            }
            "vocation" -> {
                bottomDialog.setDataMatchingText(
                    BottomSingleType.VOCATION_TYPE,
                    DictDbHelper.getAllProfessions(),
                    res.selectPosition,
                    res.optionsValue
                )
                bottomDialog.show()
            }
            "foreignRelation" -> {
                bottomDialog.setDataMatchingText(
                    BottomSingleType.FOREIGNRE_LATION_TYPE,
                    DictDbHelper.getAllRelations(),
                    res.selectPosition,
                    res.optionsValue
                )
                bottomDialog.show()
            }
            "passportIssueDate" -> dateDialog.show()
            "expiryDate1", "expiryDate2" -> expiryDateDialog.show()
        }
    }

    /**
     * Called through applyCountry after a country pick; the branch follows the clicked row's code.
     * Picking a nationality copies its name into the birth, house and current names without
     * setting their ids. Until their own country is picked, those area rows, once their country
     * row has a value, decide on China by the nationality name.
     */
    private fun recordCountry(id: String?, name: String?) {
        when (units[selectedPosition].optionsCode) {
            "country" -> {
                countryId = id
                countryName = name
                birthCountryName = name
                houseCountryName = name
                currentCountryName = name
            }

            "countryBirth" -> {
                birthCountryId = id
                birthCountryName = name
            }
            "countryHouse" -> {
                houseCountryId = id
                houseCountryName = name
            }

            "countryCurrent" -> {
                currentCountryId = id
                currentCountryName = name
            }
        }
    }

    /**
     * Reports province-city-county text, and any missing name is rendered as null by the string
     * template. For example, P and C with no county give P-C-null with ids [p, c, ""]. The id list
     * always has three entries, with a blank for each missing level.
     */
    private fun applyAreaSelection(province: AreaItemDB?, city: AreaItemDB?, county: AreaItemDB?) {
        val areaIds = mutableListOf<String>().apply {
            add(province?.areaId.orEmpty())
            add(city?.areaId.orEmpty())
            add(county?.areaId.orEmpty())
        }
        listener.onOptionSelected(
            selectedPosition,
            "${province?.name}-${city?.name}-${county?.name}",
            areaIds
        )
        Handler().postDelayed({ notifyDataSetChanged() }, 200)
    }

    /**
     * Skipped for chinaName, whose area is picked in an AreaDialog. Otherwise the country text is
     * used as a province label, and the city found for it and the county found for that city are
     * looked up. A missing level leaves a blank id, and the lookups below it receive a null parent
     * id.
     */
    private fun applyCountryAtIndex(data: List<CaseHistoryEnum>, position: Int) {
        if (chinaName != data[0].txt) {
            val province = DictDbHelper.findProvinceByLabel(data[0].txt)
            val city = DictDbHelper.findCityByPId(province?.accessRowId)
            val district = DictDbHelper.findCountyByPId(city?.accessRowId)
            val areaIds = mutableListOf<String>().apply {
                add(province?.accessRowId.orEmpty())
                add(city?.accessRowId.orEmpty())
                add(district?.accessRowId.orEmpty())
            }
            listener.onOptionSelected(position, data[0].txt, areaIds)
        }
    }

    /**
     * Records the first selected entry as the country for the clicked row and reports it there,
     * with its accessRowId as the single id; an empty list throws at data.get(0).
     */
    private fun applyCountry(data: List<CaseHistoryEnum>) {
        val optionValueList: MutableList<String> = ArrayList()
        optionValueList.add(data.get(0).getAccessRowId())
        recordCountry(data.get(0).getAccessRowId(), data.get(0).getTxt())
        listener.onOptionSelected(selectedPosition, data.get(0).getTxt(), optionValueList)
        Handler().postDelayed({ notifyDataSetChanged() }, 200)
    }

    /**
     * Age in whole calendar years: the current year minus the birth year with 年 removed, so a
     * birth year 30 years back gives 30. Month and day are ignored, a null year counts as 0, and
     * non-numeric text throws NumberFormatException.
     */
    private fun calculateAge(birthYear: String?): String {
        val year = SimpleDateFormat("yyyy").format(Date())
        val birthYearText = birthYear?.replace("年", "")
        val birthYearInt = Integer.parseInt(birthYearText ?: "0")
        return (year.toInt() - birthYearInt).toString()
    }

    /**
     * units is held by reference, and the adapter writes selectPosition and optionsValue straight
     * into its elements.
     */
    constructor(context: Context, phoneNo: String?, datas: List<PatPerfectUnitRes>, listener: OptionSelectListener) : super() {
        this.context = context
        this.phoneNo = phoneNo
        this.units = datas
        this.listener = listener
    }


    override fun getItemCount(): Int {
        return units.size
    }

    /**
     * optionsType is used directly as the view type and must be one of the four view-type
     * constants, 0 to 3.
     */
    override fun getItemViewType(position: Int): Int {
        return units[position].optionsType;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PatInfoViewHolder) {
            // Patient summary row: the id and ID-card lines are hidden when empty, and the card
            // number is shown through DataMaskUtil.maskIdCard.
            holder.nameView.text = units[position].patName
            // 识别卡号--非空
            if(units[position].accessPatId.isNullOrEmpty()) {
                holder.idTitleView.visibility = View.GONE
                holder.idValueView.visibility = View.GONE
            } else {
                holder.idTitleView.visibility = View.VISIBLE
                holder.idValueView.visibility = View.VISIBLE
                holder.idValueView.text = units[position].accessPatId

            }
            // 身份证号--非空
            if(units[position].IDCardNo.isNullOrEmpty()) {
                holder.idCardTitleView.visibility = View.GONE
                holder.idCardValueView.visibility = View.GONE
            } else {
                holder.idCardTitleView.visibility = View.VISIBLE
                holder.idCardValueView.visibility = View.VISIBLE
                holder.idCardValueView.text = DataMaskUtil.maskIdCard(units[position].IDCardNo)
            }
            // 提示 --非空
            if(units[position].optionsHint.isNullOrEmpty()) {
                holder.unchangeTipView.visibility = View.GONE
            } else {
                holder.unchangeTipView.visibility = View.VISIBLE
                holder.unchangeTxtView.text = units[position].optionsHint
            }

        } else if(holder is TextViewHolder) {
            holder.titleView.text = units[position].optionsTitle
            holder.textView.text = units[position].optionsValue
        } else if(holder is EditViewHolder) {
            holder.titleView.text = units[position].optionsTitle
            // 取消重复监听
            var textWatcher:TextWatcher? = null
            // The watcher from the previous bind is kept as a tag on the view and removed before
            // setText. Otherwise setText would fire the old watcher, writing this row's text into
            // the old row's slot in units and notifying the listener, and watchers would pile up
            // as views are recycled.
            if (holder.inputView.getTag(R.id.inputCET) is TextWatcher) {
                holder.inputView.removeTextChangedListener(holder.inputView.getTag(R.id.inputCET) as TextWatcher?)
            }
            holder.inputView.setText(units[position].optionsValue)
            holder.inputView.setHint(units[position].optionsHint)

            // Only true makes the field editable; otherwise the input is GONE and the value
            // appears read-only in unchangeView.
            if(units[position].changeAvailable == true) {
                holder.inputView.setText(units[position].optionsValue)
                holder.inputView.setHint(units[position].optionsHint)
                holder.inputView.setVisibility(View.VISIBLE)
                holder.unchangeView.visibility = View.GONE
            } else {
                holder.inputView.setVisibility(View.GONE)
                holder.unchangeView.visibility = View.VISIBLE
                holder.unchangeView.text = units[position].optionsValue
            }

            //电话输入
            if("phoneNo" == units[position].optionsCode || "foreignPhone" == units[position].optionsCode) {
                // Set in both branches because recycled views keep the previous row's input type.
                holder.inputView.inputType = InputType.TYPE_CLASS_PHONE
            } else {
                holder.inputView.inputType = InputType.TYPE_CLASS_TEXT
            }

            //工作单位
            holder.companyNoneView.visibility = if(("company" == units[position].optionsCode)) View.VISIBLE else View.GONE
            // Full binds also refresh the phone warning; rows that are not phone rows just hide
            // it.
            bindPhoneHint(holder, position)
            // 创建新的监听
            textWatcher = object:TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Captures position from this bind, so it writes to the row it was bound for;
                // removing it in the next bind keeps it from outliving that row.
                override fun afterTextChanged(s: Editable?) {
                    units[position].optionsValue = s.toString()
                    listener.onOptionSelected(position, s.toString(), null)
                    // At 11 characters, the row's phone warning is evaluated again through a
                    // partial update that leaves the text field and its cursor untouched.
                    if(("phoneNo" == units[position].optionsCode || "foreignPhone" == units[position].optionsCode)
                        && s.toString().length == 11) {
                        // Only the patient number becomes lastPhone, so bindPhoneHint later
                        // compares a contact number with it.
                        if("phoneNo" == units[position].optionsCode) {
                            lastPhone = s.toString()
                        }
                        notifyItemChanged(position, "phoneHint")
                    }
                    // 工作单位为“无”时刷新列表
                    if(("company" == units[position].optionsCode) && ("无" == units[position].optionsValue)) {
                        // Typing exactly 无 as the company value refreshes all rows 200 ms later;
                        // other values do not.
                        var handler = Handler()
                        handler.postDelayed(object:Runnable {override fun run() {
                            notifyDataSetChanged()
                        }}, 200)
                    }

                }
            }
            // 输入监听
            holder.inputView.addTextChangedListener(textWatcher)
            // Stored under R.id.inputCET so the next bind of this view can find and remove it.
            holder.inputView.setTag(R.id.inputCET, textWatcher)
        }
        else if(holder is SelectViewHolder) {
            holder.titleView.text = units[position].optionsTitle
            holder.selectValueView.text = units[position].optionsValue
            holder.selectValueView.setHint(units[position].optionsHint)
            // Select rows hide the picker with INVISIBLE, which keeps its space, while edit rows
            // use GONE.
            if(units[position].changeAvailable == true) {
                holder.selectValueView.text = units[position].optionsValue
                holder.selectValueView.setHint(units[position].optionsHint)
                holder.selectView.visibility = View.VISIBLE
                holder.unchangeView.visibility = View.GONE
            } else {
                holder.selectView.visibility = View.INVISIBLE
                holder.unchangeView.visibility = View.VISIBLE
                holder.unchangeView.text = units[position].optionsValue
            }
            // 患者类型说明
            holder.hintView.visibility = if("patType" == units[position].optionsCode) View.VISIBLE else View.GONE
            // Set on every bind, though the icon is hidden except on the patType row. A click
            // shows the patient-type text from SysConfigCache in a one-button dialog.
            holder.hintView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    val prompt: String? = SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PATTYPE_DESC)
                    DialogUtils.showSingleButtonText(
                        context, prompt,
                        context.getString(R.string.wellebex_common_iknow_hint)
                    )
                }
            })
            holder.selectView.setOnClickListener(object :DebouncedClickListener () {
                  override fun onDebouncedClick(v: View?) {
                      // Both fields must be set before showOptionDialog, since the shared dialogs'
                      // callbacks and resolveAreaCode read them; position comes from this bind.
                      selectedPosition = position
                      selectedOptionsCode = units[position].optionsCode
                      showOptionDialog(units[position]);
                    }
                })
        }
    }

    /**
     * Any non-empty payload on an edit row only reruns bindPhoneHint, leaving the text and cursor
     * alone; every other case gets a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && holder is EditViewHolder) {
            bindPhoneHint(holder, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Shows or hides phoneDifView. For example, phoneNo A with a patient row of B shows the
     * mismatch warning and makes B the lastPhone. A foreignPhone row that then holds B shows the
     * warning that the contact number must differ from the patient's.
     */
    private fun bindPhoneHint(holder: EditViewHolder, position: Int) {
        //提示
        if(lastPhone.isNullOrEmpty()) {
            // Until a patient number is typed or compared, the reserved phoneNo is the reference
            // for the contact check.
            lastPhone = phoneNo
        }
        if(!phoneNo.isNullOrEmpty() && "phoneNo" == units[position].optionsCode && phoneNo != units[position].optionsValue) {
            holder.phoneDifView.visibility = View.VISIBLE
            holder.phoneDifView.text= "与医院预留手机号不一致，请仔细核对"
            // When the patient row equals phoneNo, this branch is skipped and lastPhone keeps its
            // earlier value.
            lastPhone = units[position].optionsValue
        } else if("foreignPhone" == units[position].optionsCode) {
            if(!lastPhone.isNullOrEmpty() && lastPhone == units[position].optionsValue) {
                holder.phoneDifView.visibility = View.VISIBLE
                holder.phoneDifView.text = "联系人电话不能与患者手机号一致"
            } else {
                holder.phoneDifView.visibility = View.GONE
            }
        } else {
            holder.phoneDifView.visibility = View.GONE
        }
    }

    /**
     * Builds one of four layouts by view type; any other value leaves holder unassigned, and the
     * return throws UninitializedPropertyAccessException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder:RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)

        if(viewType == patInfoViewType) {
            //填充布局
            val view = inflater.inflate(R.layout.hs_view_healthrecord_pat_info, parent, false)
            holder = PatInfoViewHolder(view)
        }
        else if(viewType == textViewType) {
            //填充布局
            val view = inflater.inflate(R.layout.hs_view_healthrecord_textview, parent, false)
            holder = TextViewHolder(view)
        } else if(viewType == editViewType) {
            //填充布局
            val view = inflater.inflate(R.layout.hs_view_healthrecord_editinput, parent, false)
            holder = EditViewHolder(view)
        } else if(viewType == selectViewType) {
            //填充布局
            val view = inflater.inflate(R.layout.hs_view_healthrecord_select, parent, false)
            holder = SelectViewHolder(view)
        }

        return holder
    }

    /**
     * Views of the patient summary row, looked up once for each inflated layout.
     */
    class PatInfoViewHolder: RecyclerView.ViewHolder {
        var nameView:TextView
        var idTitleView:TextView
        var idValueView:TextView
        var idCardTitleView:TextView
        var idCardValueView:TextView
        var unchangeTipView:View
        var unchangeTxtView:TextView
        constructor(itemView: View) : super(itemView) {
            nameView = itemView.findViewById(R.id.patNameTV)
            idTitleView = itemView.findViewById(R.id.patIdTitleTV)
            idValueView = itemView.findViewById(R.id.patIdValueTV)
            idCardTitleView = itemView.findViewById(R.id.patIdCardTitleTV)
            idCardValueView = itemView.findViewById(R.id.patIdCardValueTV)
            unchangeTxtView = itemView.findViewById(R.id.unchangeTxt)
            unchangeTipView = itemView.findViewById(R.id.unchangeTip)
        }
    }

    class TextViewHolder: RecyclerView.ViewHolder {

        var titleView:TextView
        var textView:TextView
        constructor(itemView: View) : super(itemView) {
            titleView = itemView.findViewById(R.id.textTitle)
            textView = itemView.findViewById(R.id.textTV)
        }
    }

    /**
     * Edit row views; inputView also carries the current TextWatcher as a tag under R.id.inputCET.
     */
    class EditViewHolder: RecyclerView.ViewHolder {
        var titleView:TextView
        var unchangeView:TextView
        var inputView:CustomEditText
        var phoneDifView:TextView
        var companyNoneView:TextView
        constructor(itemView: View) : super(itemView) {
            titleView = itemView.findViewById(R.id.inputTitle)
            unchangeView = itemView.findViewById(R.id.unChangeTV)
            inputView = itemView.findViewById(R.id.inputCET)
            phoneDifView = itemView.findViewById(R.id.phoneDifTV)
            companyNoneView = itemView.findViewById(R.id.companyNoneTV)
        }
    }

    /**
     * Select row views: selectView is the clickable area that opens the picker, and hintView is
     * the icon shown only on the patType row.
     */
    class SelectViewHolder: RecyclerView.ViewHolder {
        var titleView:TextView
        var unchangeView:TextView
        var selectValueView:TextView
        var selectView:View
        var hintView:ImageView
        constructor(itemView: View) : super(itemView) {
            titleView = itemView.findViewById(R.id.selectTitle)
            unchangeView = itemView.findViewById(R.id.unChangeTV)
            selectValueView = itemView.findViewById(R.id.selectTV)
            selectView = itemView.findViewById(R.id.selectView)
            hintView = itemView.findViewById(R.id.hintIV)
        }
    }

}
