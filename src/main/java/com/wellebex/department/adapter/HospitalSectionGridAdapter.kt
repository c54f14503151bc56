/*
 * Grid adapter for the hospital-section list; it writes each section's formatted sectName into the
 * shared TextView cell.
 */
package com.wellebex.department.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.wellebex.bridge.utils.TextFormatUtils
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes

class HospitalSectionGridAdapter(
    gv: GridView?, sections: List<HospitalSectionListRes>?, isTj: Boolean
) : BaseGridAdapter<HospitalSectionListRes>(gv, sections, isTj) {

    /**
     * The cell is assumed to be the TextView that BaseGridAdapter.createView inflates.
     */
    override fun bindView(group: ViewGroup?, view: View?, index: Int, type: Int) {
        if (view != null) {
            val textView = view as TextView
            // When getItem gives null for a position, the text is left unchanged.
            if (getItem(index) == null) {
                return
            }
            if (getItem(index) != null) {
                // sectName passes through TextFormatUtils.format before display.
                textView.text = TextFormatUtils.format((getItem(index) as HospitalSectionListRes).sectName)
            }
        }
    }

}
