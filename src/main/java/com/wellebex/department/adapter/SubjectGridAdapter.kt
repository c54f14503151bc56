/*
 * Grid adapter for the subject list; it writes each subject's formatted subjectName into the
 * shared TextView cell.
 */
package com.wellebex.department.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.wellebex.bridge.utils.TextFormatUtils
import com.wellebex.systemset.netbiz.response.department.SubjectRes

class SubjectGridAdapter(
    gv: GridView?,
    subjects: List<SubjectRes>?,
    isTj: Boolean
) : BaseGridAdapter<SubjectRes>(gv, subjects, isTj) {

    /**
     * Public copy of the flag also passed to BaseGridAdapter, which uses it for padding and cell
     * height.
     */
    val isTj: Boolean = isTj

    override fun bindView(group: ViewGroup?, view: View?, index: Int, type: Int) {
        if (view != null) {
            val textView = view as TextView
            // When getItem gives null for a position, the cell's existing text is left as is.
            if (getItem(index) == null) {
                return
            }
            if (getItem(index) != null) {
                // subjectName passes through TextFormatUtils.format before display.
                textView.text = TextFormatUtils.format((getItem(index) as SubjectRes).subjectName)
            }
        }
    }
}
