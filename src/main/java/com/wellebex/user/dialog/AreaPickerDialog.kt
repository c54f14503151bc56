package com.wellebex.user.dialog

import android.app.AlertDialog
import android.content.Context
import com.wellebex.systemset.netbiz.response.address.ProviceCityAreaStreetEntity
import com.wellebex.systemset.netbiz.response.address.RecvProvinceRes
import com.wellebex.user.R

/**
 * Picks province, city and area in turn from [provinces], each list marking the name held in the same slot of
 * [selected]. [withUnlimited] offers "不限" as the area. The callback gets the three picks (a level without entries
 * stays null), or null when the picker is cancelled.
 */
class AreaPickerDialog(private val context: Context, private val selected: Array<ProviceCityAreaStreetEntity?>,
                       private val provinces: List<RecvProvinceRes>?, private val withUnlimited: Boolean = false,
                       private val callback: (Array<ProviceCityAreaStreetEntity?>?) -> Unit) {
    private val picks = arrayOfNulls<ProviceCityAreaStreetEntity>(3)

    fun show() {
        val list = provinces.orEmpty()
        choose(0, list.map { ProviceCityAreaStreetEntity(it.provinceCode, it.provinceName) }) { p ->
            val cities = list[p].cities.orEmpty()
            choose(1, cities.map { ProviceCityAreaStreetEntity(it.cityCode, it.cityName) }) { c ->
                val areas = cities[c].areas.orEmpty().map { ProviceCityAreaStreetEntity(it.areaCode, it.areaName) }
                choose(2, if (withUnlimited) listOf(ProviceCityAreaStreetEntity("不限")) + areas else areas) { callback(picks) }
            }
        }
    }

    private fun choose(level: Int, items: List<ProviceCityAreaStreetEntity>, next: (Int) -> Unit) {
        if (items.isEmpty()) {
            callback(picks)
            return
        }
        AlertDialog.Builder(context)
                .setTitle(R.string.hs_area_picker_title)
                .setSingleChoiceItems(items.map { it.name }.toTypedArray(), items.indexOfFirst { it.name == selected[level]?.name }) { d, i ->
                    d.dismiss()
                    picks[level] = items[i]
                    next(i)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback(null) }
                .setOnCancelListener { callback(null) }
                .show()
    }
}
