/*
 * Binds an app name string to a list row. Its single TextView is found with findViewById in
 * createView rather than injected, and a null name clears the text.
 */
package com.wellebex.logoff.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.wellebex.core.adapter.ViewHolder
import com.wellebex.logoff.R

class RelationAppViewHolder : ViewHolder<String>() {

    var appNameTV: TextView? = null

    override fun createView(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.hs_logoff_item_relation_app, null)
        appNameTV = view.findViewById<TextView>(R.id.appNameTV)
        return view
    }

    override fun bindData(position: Int, data: String?, view: View?) {
        appNameTV?.text = data
    }
}
