/*
 * Grid adapter for the department list; it puts each department's formatted deptName into the
 * shared TextView cell.
 */
package com.wellebex.department.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.wellebex.bridge.utils.TextFormatUtils
import com.wellebex.systemset.netbiz.response.department.DeptmentRes

class DeptGridAdapter(
    gv: GridView?,
    depts: List<DeptmentRes>?,
    isTj: Boolean
) : BaseGridAdapter<DeptmentRes>(gv, depts, isTj) {
    /**
     * Public copy of the flag also passed to BaseGridAdapter, where the padding and sizing logic
     * reads it.
     */
    val isTj: Boolean = isTj

    override fun bindView(group: ViewGroup?, view: View?, index: Int, type: Int) {
        if (view != null) {
            val textView = view as TextView
            // When getItem gives null for a position, the cell's existing text is left unchanged.
            if (getItem(index) == null) {
                return
            }
            if (getItem(index) != null) {
                // deptName passes through TextFormatUtils.format before display.
                textView.text = TextFormatUtils.format((getItem(index) as DeptmentRes).deptName)
            }
        }
    }


}
