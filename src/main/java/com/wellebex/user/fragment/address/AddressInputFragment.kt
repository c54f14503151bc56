/*
 * Collects a receiver address as a province, city and area selection plus a free-text detail line.
 * Values go into an activity-scoped AddressInputViewModel: area names on every area change, and
 * the detail text on every edit. The three-slot addressEntities array (0 province, 1 city, 2 area)
 * holds the current selection. The area picker, the map-screen intent and the returned results all
 * read or rewrite it. initViews must run first, because it sets viewModel and prefills the fields
 * before any listener is attached.
 */
package com.wellebex.user.fragment.address

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.bridge.constants.UserActionConstants
import com.wellebex.bridge.viewmodel.AddressInputViewModel
import com.wellebex.core.util.ListUtils
import com.wellebex.systemset.netbiz.response.address.AddressInfo
import com.wellebex.systemset.netbiz.response.address.ProviceCityAreaStreetEntity
import com.wellebex.systemset.netbiz.response.address.RecvProvinceRes
import com.wellebex.systemset.utils.CityCodeLoader
import com.wellebex.ui.edittext.CustomEditText
import com.wellebex.user.R
import com.wellebex.user.dialog.AreaPickerDialog
import com.wellebex.user.utils.AddressUtils

class AddressInputFragment : WellebexBaseFragment(), View.OnClickListener {

    @InjectView
    private var areaLayout: View? = null
    @InjectView
    private var areaTV: TextView? = null
    @InjectView
    private var addressET: CustomEditText? = null
    @InjectView
    private var locationBtn: View? = null

    /**
     * Cached after the first load, so later taps open the picker without loading again.
     */
    private var provinceList: List<RecvProvinceRes>? = null
    /**
     * The array itself is handed to AreaPickerDialog, so the dialog sees the current selection.
     * Picker results and map results replace its slots.
     */
    private val addressEntities = arrayOfNulls<ProviceCityAreaStreetEntity>(3)
    lateinit var viewModel: AddressInputViewModel

    override fun getLayoutId(): Int {
        return R.layout.hs_fragment_common_address_input
    }

    override fun initViews() {
        // Scoped to activity, so values written here are shared with anything else using the same
        // AddressInputViewModel.
        viewModel = ViewModelProviders.of(activity).get(AddressInputViewModel::class.java)

        // Prefilling runs before listeners are attached, so setText does not fire the text
        // listener. That is why detailAddress is assigned directly in the method.
        fillAddressFromViewModel()
        setupListeners()
    }

    private fun fillAddressFromViewModel() {
        // With no selected address in the viewModel, nothing is prefilled and all three slots stay
        // null.
        val info = viewModel.selectedAddress ?: return

        val provinceName: String? = info.provinceName
        val cityName: String? = info.cityName
        val areaName: String? = info.areaName

        // Each level is filled from its name alone, and only when that name is non-blank. For
        // example, a province and city with a blank area leave slot 2 null.
        if (!provinceName.isNullOrBlank()) {
            addressEntities[0] = ProviceCityAreaStreetEntity(provinceName)
        }
        if (!cityName.isNullOrBlank()) {
            addressEntities[1] = ProviceCityAreaStreetEntity(cityName)
        }
        if (!areaName.isNullOrBlank()) {
            addressEntities[2] = ProviceCityAreaStreetEntity(areaName)
        }
        // Goes through updateAreaText so the viewModel's receiver names match the label.
        updateAreaText(provinceName, cityName, areaName)

        val detailAddress = AddressUtils.getDetailAddress(info)
        addressET?.setText(detailAddress)
        viewModel.detailAddress = detailAddress.toString()
    }

    private fun setupListeners() {
        areaLayout?.setOnClickListener(this)
        locationBtn?.setOnClickListener(this)

        // The viewModel always holds the latest typed text, not only what was set at prefill.
        addressET?.setAfterTextChangedListener(CustomEditText.AfterTextChangedListener { s ->
            viewModel.detailAddress = s
        })
    }

    override fun onClick(v: View?) {
        if (v === areaLayout) {
            if (ListUtils.isEmpty(provinceList)) {
                // 加载数据
                loadProvinces()
            } else {
                showAreaDialog(provinceList)
            }
        } else if (v === locationBtn) {
            val intent =Intent( UserActionConstants.ACTION_USER_MAP_ADDRESS.`val`())
            // The intent carries the code and name of each slot, with null for an empty slot, plus
            // the text currently in the address field.
            val info = AddressInfo(addressEntities[0]?.code, addressEntities[0]?.name, addressEntities[1]?.code, addressEntities[1]?.name,
                    addressEntities[2]?.code, addressEntities[2]?.name, null, addressET?.text.toString())
            intent.putExtra(AddressInfo::class.java.name, info)
            // Request code 5 is matched in onActivityResult to read the returned AddressInfo.
            startActivityForResult(intent, 5)
        }
    }

    private fun loadProvinces() {
        // Tries CityCodeLoader.loadCities first and falls back to requestCities only when that
        // gives nothing. A progress indicator is shown while waiting.
        provinceList = CityCodeLoader.loadCities(activity)
        if (provinceList.isNullOrEmpty()) {
            activity.showProgress(activity)
            CityCodeLoader.requestCities(activity, object : CityCodeLoader.AddressDataCallback {
                override fun onLoaded(responses: List<RecvProvinceRes>?) {
                    activity.dismissProgress()
                    // An empty response dismisses progress and opens no picker, leaving
                    // provinceList empty so the next tap tries loading again.
                    if (ListUtils.isEmpty(responses))
                        return
                    provinceList = responses
                    showAreaDialog(provinceList)
                }
            })
        } else {
            showAreaDialog(provinceList)
        }
    }

    /**
     * Every change to the area goes through here, so the viewModel and the area label never
     * disagree.
     */
    private fun updateAreaText(provinceName: String?, cityName: String?, areaName: String?) {
        viewModel.setReceiverInfo(provinceName, cityName, areaName)
        val sb = AddressUtils.buildAddress(provinceName, cityName, areaName)
        areaTV?.text = sb
    }

    private fun showAreaDialog(provinceList: List<RecvProvinceRes>?) {
        AreaPickerDialog(activity, addressEntities, provinceList) { selectResults -> onAreaSelected(selectResults) }.show()
    }

    /**
     * A null result array changes nothing, not even the label. Each index maps to a level. For
     * example, [P, C, A] sets the names to P, C and A, and index 2 falls into the else branch as
     * the area.
     */
    private fun onAreaSelected(selectResults: Array<ProviceCityAreaStreetEntity?>?) {
        var provinceName: String? = null
        var cityName: String? = null
        var areaName: String? = null
        if (selectResults != null) {
            for (i in selectResults.indices) {
                // A null slot clears that level in addressEntities, and that level's name passed
                // to updateAreaText stays null.
                addressEntities[i] = selectResults[i]
                val entity = selectResults[i] ?: continue
                when (i) {
                    0 -> provinceName = entity.name
                    1 -> cityName = entity.name
                    else -> areaName = entity.name
                }
            }
            updateAreaText(provinceName, cityName, areaName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            5 -> {
                if (data == null) {
                    return
                }
                // The map screen returns its AddressInfo under the same class-name key used when
                // starting it. A missing intent or extra leaves every field unchanged.
                val info = data.getParcelableExtra<AddressInfo?>(AddressInfo::class.java.name)
                if (info == null) {
                    return
                }
                updateAreaText(info.provinceName, info.cityName, info.areaName)
                addressET?.setText(info.address)
                // City is stored only after a valid province, and area only after a valid city.
                // Without a valid province the previous entities are kept even though the area text
                // already shows the returned names; a missing city or area clears that level and below.
                if (!info.provinceCode.isNullOrBlank() && !info.provinceName.isNullOrBlank()) {
                    addressEntities[0] = ProviceCityAreaStreetEntity(info.provinceCode, info.provinceName)
                    if (!info.cityCode.isNullOrBlank() && !info.cityName.isNullOrBlank()) {
                        addressEntities[1] = ProviceCityAreaStreetEntity(info.cityCode, info.cityName)
                        if (!info.areaCode.isNullOrBlank() && !info.areaName.isNullOrBlank()) {
                            addressEntities[2] = ProviceCityAreaStreetEntity(info.areaCode, info.areaName)
                        } else {
                            addressEntities[2] = null
                        }
                    } else {
                        addressEntities[1] = null
                        addressEntities[2] = null
                    }
                }
            }
        }
    }
}
