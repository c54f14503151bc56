/*
 * Feeds a list of SubDocInfo entries to an AdapterView, one row per entry showing a joined name
 * line and a price. The list is read on every call, and getCount gives 0 when it is null.
 */
package com.wellebex.register.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.wellebex.bridge.netbiz.response.SubDocInfo
import com.wellebex.core.util.StringUtils2
import com.wellebex.register.R

/**
 *  联合会诊医生表适配器
 */
class JointDoctorAdapter(private var context: Context?, private var subDocs: MutableList<SubDocInfo>?) : BaseAdapter() {
    override fun getItem(position: Int): Any? {
        // Returns null when the list is null; otherwise a position outside the list throws from
        // get.
        return if (subDocs == null) null else subDocs?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return subDocs?.size ?: 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on every call and convertView is not reused.
        val view = View.inflate(context, R.layout.hs_item_joint_doctor, null)
        val tvPrice = view.findViewById<TextView>(R.id.priceTV)
        val tvDocName = view.findViewById<TextView>(R.id.doctorNameTV)
        // If the list is null, info is null, every part below is skipped and the name text ends up
        // empty.
        val info = subDocs?.get(position)
        // Null or empty parts are skipped. A " | " is placed only between non-empty parts. For
        // example "A", "B", "C" gives "A | B | C".
        var sb = StringBuffer()
        //部门
        if (info?.subDeptName != null && info.subDeptName!!.isNotEmpty()) {
            sb.append(info.subDeptName)
        }
        //医生
        if (info?.subDocName != null && info.subDocName!!.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append(" | ")
            sb.append(info.subDocName)
        }
        //医生称呼
        if (info?.subDocTitleShownName != null && info.subDocTitleShownName!!.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append(" | ")
            sb.append(info.subDocTitleShownName)
        }
        tvDocName.text = sb.toString()
        // The price is prefixed with the yuan sign and formatted through
        // StringUtils2.formatDecimal, passing 2 as its second argument.
        tvPrice.text = "￥" + StringUtils2.formatDecimal(info?.subDocCost, 2)
        return view
    }
}
