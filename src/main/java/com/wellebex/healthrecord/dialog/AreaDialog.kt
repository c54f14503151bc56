/*
 * Shows a dialog anchored to the bottom of the screen with three linked wheels for choosing a
 * province, a city and a county-level area, all loaded from the dictionary database. onCreate
 * inflates the layout, finds the wheels and then calls setupWheels. That loads the provinces under
 * countryId and fills each lower wheel from the first entry of the wheel above it. When a wheel
 * changes, onWheelChanged restyles its labels and rebuilds the adapters of the wheels below it. OK
 * passes the current item of each wheel to selectListener before dismissing, while Cancel only
 * dismisses.
 */
package com.wellebex.healthrecord.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.wellebex.core.util.PixValue
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.adapter.AreaItemAdapter
import com.wellebex.systemset.netbiz.response.db.AreaItemDB
import com.wellebex.systemset.utils.DictDbHelper
import com.wellebex.ui.wheel.AbstractWheel
import com.wellebex.ui.wheel.OnWheelChangedListener
import com.wellebex.ui.wheel.OnWheelClickedListener
import com.wellebex.ui.wheel.OnWheelScrollListener
import com.wellebex.ui.wheel.WheelVerticalView
import com.wellebex.ui.wheel.adapters.ArrayWheelAdapter
import com.wellebex.ui.wheel.adapters.WheelTextAdapter

/**
 * countryId and showHeader are read only in setupWheels and onWheelChanged, so changes made after
 * onCreate affect only adapters built later; selectListener is read when OK is tapped.
 */
class AreaDialog(
    context: Context,
    var countryId: String?,
    var selectListener: OnAreaSelectListener?
) : AlertDialog(context), View.OnClickListener {

    /**
     * 省、市、县区
     */
    private var provinceWheel: WheelVerticalView? = null
    private var cityWheel: WheelVerticalView? = null
    private var regionWheel: WheelVerticalView? = null
    private var provinceAdapter: AreaItemAdapter? = null
    /**
     * Tapping an item makes onWheelClicked scroll the wheel to that item.
     */
    var clickListener: OnWheelClickedListener = OnWheelClickedListener { wheel, itemIndex -> onWheelClicked(wheel, itemIndex) }
    var scrollListener: OnWheelScrollListener = object : OnWheelScrollListener {
        override fun onScrollingStarted(wheel: AbstractWheel) {

        }
        // Only a wheel whose adapter is an ArrayWheelAdapter is restyled; its label whose text
        // equals the current item's text gets the selected style.
        override fun onScrollingFinished(wheel: AbstractWheel) {
            if (wheel.viewAdapter is ArrayWheelAdapter<*>) {
                val adapter =
                    wheel.viewAdapter as ArrayWheelAdapter<CharSequence>
                if (adapter.getItemText(wheel.currentItem) != null) {
                    styleItems(
                        adapter.getItemText(wheel.currentItem).toString(),
                        adapter
                    )
                }
            }
        }
    }
    /**
     * Passes this dialog in explicitly as the area argument of onWheelChanged.
     */
    private var changeListener = OnWheelChangedListener { wheel, oldValue, newValue ->
        onWheelChanged(this, wheel, oldValue, newValue)
    }
    /**
     * The type picks the lookup: "2" gives provinces, "3" cities and "4" counties under parentId,
     * and any other type returns an empty array. Each row is copied into a new AreaItemDB that
     * carries the given parentId, level and type. For example, queryAreas("243", "1", "2") yields
     * provinces with parent "243", level "1" and type "2".
     */
    private fun queryAreas(parentId: String?, level: String?, type: String?): Array<AreaItemDB> {
        val areas = mutableListOf<AreaItemDB>()
        when(type) {
            "2" -> {
                val areaItems = DictDbHelper.findProvincesByPId(parentId)
                for (areaItem in areaItems) {
                    areas.add(AreaItemDB(areaItem.accessRowId, areaItem.txt, areaItem.engTxt, parentId, level, areaItem.zipCode, type))
                }
            }
            "3" -> {
                val areaItems = DictDbHelper.findCitiesByPId(parentId)
                for (areaItem in areaItems) {
                    areas.add(AreaItemDB(areaItem.accessRowId, areaItem.txt, areaItem.engTxt, parentId, level, areaItem.zipCode, type))
                }
            }
            "4" -> {
                val areaItems = DictDbHelper.findCountiesByPId(parentId)
                for (areaItem in areaItems) {
                    areas.add(AreaItemDB(areaItem.accessRowId, areaItem.txt, areaItem.engTxt, parentId, level, areaItem.zipCode, type))
                }
            }
        }
        return areas.toTypedArray()
    }
    /**
     * Passed to setSimpleDisplay on every adapter this dialog builds.
     */
    var showHeader = false

    /**
     * Labels are matched by text, so every label with the same text as the center item gets the
     * selected style. A size or color of 0 leaves that property unchanged. Bold is always cleared
     * on the other labels but is set on matching labels only when isSelectedBold is true. The
     * adapter must not be null.
     */
    private fun styleItems(centerText: String, adapter: WheelTextAdapter?) {
        val scrollLabels = adapter!!.getTextViews()
        val scrollLabelsSize = scrollLabels.size
        for (labelIndex in 0 until scrollLabelsSize) {
            val scrollLabel = scrollLabels[labelIndex]
            if (centerText == scrollLabel.text.toString()) {
                if (adapter.getSelectedTextSize() != 0) {
                    scrollLabel.textSize = adapter.getSelectedTextSize().toFloat()
                }
                if (adapter.getSelectedTextColor() != 0) {
                    scrollLabel.setTextColor(adapter.getSelectedTextColor())
                }
                if (adapter.isSelectedBold()) {
                    scrollLabel.paint.isFakeBoldText = true
                }
            } else {
                if (adapter.getNormalTextSize() != 0) {
                    scrollLabel.textSize = adapter.getNormalTextSize().toFloat()
                }
                if (adapter.getNormalTextColor() != 0) {
                    scrollLabel.setTextColor(adapter.getNormalTextColor())
                }
                scrollLabel.paint.isFakeBoldText = false
            }
        }
    }

    /**
     * Must run after the three wheels have been found, because each call on a missing wheel is
     * skipped. The lists cascade from index 0: the cities of the first province, then the regions
     * of the first city.
     */
    private fun setupWheels() {
        // "243" is the parent id used when no country is given
        val provinceAreas = queryAreas(if (countryId.isNullOrEmpty()) "243" else countryId, "1", "2")
        provinceAdapter = AreaItemAdapter(context, provinceAreas)
        provinceAdapter?.setSimpleDisplay(showHeader)
        provinceWheel?.viewAdapter = provinceAdapter
        provinceWheel?.currentItem = 0
        provinceWheel?.setVisibleItems(3)
        provinceWheel?.addClickingListener(clickListener)
        provinceWheel?.addScrollingListener(scrollListener)
        provinceWheel?.addChangingListener(changeListener)

        var cityAdapter: AreaItemAdapter? = null
        // If there is no first province, cityAdapter stays null, so neither the city wheel nor the
        // region wheel is given a new adapter.
        val province = provinceAdapter!!.getItem(0)
        if (province != null) {
            val cityAreas = queryAreas(province.areaId, null, "3")
            cityAdapter = AreaItemAdapter(context, cityAreas)
            cityAdapter.setSimpleDisplay(showHeader)
            cityWheel!!.viewAdapter = cityAdapter
        }
        // Listeners and three visible items are set on each wheel even when no adapter was
        // assigned to it.
        cityWheel?.currentItem = 0
        cityWheel?.setVisibleItems(3)
        cityWheel?.addClickingListener(clickListener)
        cityWheel?.addScrollingListener(scrollListener)
        cityWheel?.addChangingListener(changeListener)

        val city = cityAdapter?.getItem(0)
        if (city != null) {
            val regionAreas = queryAreas(city.areaId, null, "4")
            val regionAdapter = AreaItemAdapter(context, regionAreas)
            regionAdapter.setSimpleDisplay(showHeader)
            regionWheel!!.viewAdapter = regionAdapter
        }
        regionWheel?.currentItem = 0
        regionWheel?.setVisibleItems(3)
        regionWheel?.addClickingListener(clickListener)
        regionWheel?.addScrollingListener(scrollListener)
        regionWheel?.addChangingListener(changeListener)
    }

    /**
     * Restyles the changed wheel first, then branches on its id. A province change reloads the
     * cities of the new province and the regions of that province's first city. A city change
     * reloads only the regions. Any other wheel is only restyled.
     */
    private fun onWheelChanged(area: AreaDialog, wheel: AbstractWheel, oldValue: Int, newValue: Int) {
        if (wheel.viewAdapter is ArrayWheelAdapter<*>) {
            val oldAdapter = wheel.viewAdapter as ArrayWheelAdapter<CharSequence>
            if (oldAdapter.getItemText(wheel.currentItem) != null) {
                area.styleItems(oldAdapter.getItemText(wheel.currentItem).toString(), oldAdapter)
            }
        }

        if (wheel.id == R.id.transactWheelProvince && wheel.viewAdapter is AreaItemAdapter) {
            val provinceAdapter = wheel.viewAdapter as AreaItemAdapter
            val province = provinceAdapter.getItem(wheel.currentItem)
            val cityAreas = area.queryAreas(province.areaId, null, "3")
            val cityAdapter = AreaItemAdapter(area.context, cityAreas)
            cityAdapter.setSimpleDisplay(area.showHeader)

            // If the new province has no first city, the region wheel gets an AreaItemAdapter
            // built from null, so regions of the previous province are not left showing.
            var regionAdapter: AreaItemAdapter
            val city = cityAdapter.getItem(0)
            if (city != null) {
                val regionAreas = area.queryAreas(city.areaId, null, "4")
                regionAdapter = AreaItemAdapter(area.context, regionAreas)
                regionAdapter.setSimpleDisplay(area.showHeader)
            } else {
                regionAdapter = AreaItemAdapter(area.context, null)
            }

            // Each lower wheel starts again at index 0, which matches the region list built from
            // the city at getItem(0).
            area.cityWheel?.currentItem = 0
            area.cityWheel?.viewAdapter = cityAdapter
            area.regionWheel?.currentItem = 0
            area.regionWheel?.viewAdapter = regionAdapter

        } else if (wheel.id == R.id.transactWheelCity && wheel.viewAdapter is AreaItemAdapter) {
            val cityAdapter = wheel.viewAdapter as AreaItemAdapter
            val city = cityAdapter.getItem(wheel.currentItem)
            val regionAreas = area.queryAreas(city.areaId, null, "4")
            val regionAdapter = AreaItemAdapter(area.context, regionAreas)
            regionAdapter.setSimpleDisplay(area.showHeader)
            // Here the region wheel must exist, unlike the province branch, which skips a missing
            // wheel.
            area.regionWheel!!.currentItem = 0
            area.regionWheel!!.viewAdapter = regionAdapter
        }
    }

    private fun onWheelClicked(wheel: AbstractWheel, itemIndex: Int) {
        // Sound effect 0 is SoundEffectConstants.CLICK.
        wheel.playSoundEffect(0)
        wheel.setCurrentItem(itemIndex, true)
    }

    override fun onClick(v: View?) {
        // The button ids come from the bridge module's R class, not from this module's R.
        if (v?.id == com.wellebex.bridge.R.id.patDialogCancel) {
            dismiss()
        } else if (v?.id == com.wellebex.bridge.R.id.patDialogOK) {
            // Without a listener, OK only dismisses the dialog.
            if (selectListener != null) {
                // A missing wheel reads position 0. A wheel without an AreaItemAdapter reports null
                // for its level.
                val province = (provinceWheel?.viewAdapter as? AreaItemAdapter)?.getItem(provinceWheel?.currentItem ?: 0)
                val city = (cityWheel?.viewAdapter as? AreaItemAdapter)?.getItem(cityWheel?.currentItem ?: 0)
                val region = (regionWheel?.viewAdapter as? AreaItemAdapter)?.getItem(regionWheel?.currentItem ?: 0)
                selectListener?.onAreaSelected(province, city, region)
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wheels are looked up below before setupWheels runs, since setupWheels uses them.
        setContentView(R.layout.hs_dialog_transact_area)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims)
        val attrs = window?.attributes
        // Sets the dialog to the full screen width taken from PixValue.m.widthPixels.
        attrs?.width = PixValue.m.widthPixels
        findViewById<View>(R.id.patDialogCancel)?.setOnClickListener(this)
        findViewById<View>(R.id.patDialogOK)?.setOnClickListener(this)
        provinceWheel = findViewById(R.id.transactWheelProvince)
        cityWheel = findViewById(R.id.transactWheelCity)
        regionWheel = findViewById(R.id.transactWheelRegion)
        setupWheels()
    }

    /**
     * Receives the selected province, city and region.
     */
    interface OnAreaSelectListener {
        /**
         * Any argument may be null when its wheel is missing or has no AreaItemAdapter.
         */
        fun onAreaSelected(province: AreaItemDB?, city: AreaItemDB?, region: AreaItemDB?)
    }
}
