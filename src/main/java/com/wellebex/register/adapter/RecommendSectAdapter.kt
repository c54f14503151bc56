/*
 * Shows department entries, each a query-style string with a deptName key, as rows of department
 * names. getView strips double quotes from the entry, parses it with parseDeptParams and displays
 * the trimmed deptName value, or an empty string when there is none.
 */
package com.wellebex.register.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.wellebex.abs.param.ParamMap
import com.wellebex.register.R

/**
 *  热门科室
 */
class RecommendSectAdapter(private var context: Context?, private var sectList: MutableList<String?>?) : BaseAdapter() {
    override fun getItem(position: Int): Any? {
        return sectList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return sectList?.size ?: 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = View.inflate(context, R.layout.hs_item_recommend_sect, null);
        val tvSectName = view.findViewById<TextView>(R.id.sectNameTV);
        // A null list or null entry passes null down this chain; parseDeptParams then returns an
        // empty map.
        var sectName = sectList?.get(position)?.run {
            var str = this//去掉" "及" 重写
            if (str != null && str.isNotEmpty()) {
                // Every double quote is removed, so "deptName=Eye" with its quotes becomes
                // deptName=Eye before parsing.
                str = str.replace("\"", "")
                str = str.replace("\"", "")
            }
            str
        }.run {
            parseDeptParams(this).getString("deptName")
        }.run {
            // A null or empty deptName gives an empty string; otherwise surrounding spaces are
            // trimmed.
            if (this.isNullOrEmpty()) "" else this.trim()
        }
        tvSectName.text = sectName
        return view
    }

    /**
     * Turns "a=1&b=2" into {a: 1, b: 2}, trimming keys and values. A pair with no "=" gets an
     * empty value. In "a=1=2" the value is "1=2".
     */
    private fun parseDeptParams(params: String?): ParamMap {
        val map = ParamMap()
        // Null or empty input returns the map with nothing put into it.
        if (params == null || params.isEmpty()) {
            return map
        }
        // An empty segment, as in "a=1&&b=2", is stored under an empty key with an empty value.
        val param = params.split("&").toTypedArray()
        for (i in param.indices) {
            val subParam = param[i].split("=", limit = 2).toTypedArray()
            map.put(subParam[0].trim(), subParam.getOrElse(1) { "" }.trim())
        }
        return map
    }
}
