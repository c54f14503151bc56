/*
 * Inflates a row whose layout root must be a TextView, then shows the entity's name. The text is
 * coloured primary when the entity's type equals the current type and 54-black otherwise.
 */
package com.wellebex.udb.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.udb.R
import com.wellebex.udb.entity.DebugPageEntity

class EvnTypeViewHolder(private val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.hs_item_evn_type, parent, false)
) {
    fun bind(entity: DebugPageEntity?, currentType: String?) {
        val itemView = this.itemView as TextView
        // A null entity compared with a null current type counts as a match, so that row is
        // highlighted.
        if (currentType == entity?.type) {
            itemView.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.wellebex_app_color_primary
                )
            )
        } else {
            itemView.setTextColor(
                ContextCompat.getColor(
                    parent.context,
                    R.color.wellebex_app_color_54_black
                )
            )
        }
        itemView.text = entity?.name
    }

}
