/*
 * Shows a nullable list of DebugPageEntity as rows, highlights the row whose type equals
 * currentType, and passes a tapped row's entity to itemClick. A null list gives zero rows.
 */
package com.wellebex.udb.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.udb.contants.ServerConfigContants
import com.wellebex.udb.entity.DebugPageEntity

class EnvTypeAdapter(
    private val pages: List<DebugPageEntity>?,
    private val itemClick: (DebugPageEntity) -> Unit
) : RecyclerView.Adapter<EvnTypeViewHolder>() {

    /**
     * Starts as the PRODUCT name. Assigning a new value rebinds every row, so the highlight moves
     * to the matching row.
     */
    var currentType: String? = ServerConfigContants.DebugEnv.PRODUCT.name
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One listener serves all rows and reads the entity from the view tag set during binding. A
     * tag that is not an entity is ignored.
     */
    private val clickListener = View.OnClickListener {
        val entity = it?.tag as? DebugPageEntity
        if (entity != null)
            itemClick(entity)
    }

    fun findCurrentPage(): DebugPageEntity? = pages?.find { it.type == currentType }

    override fun onBindViewHolder(holder: EvnTypeViewHolder, position: Int) {
        pages?.also {
            holder.bind(it[position], currentType)
            holder.itemView.tag = it[position]
            holder.itemView.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvnTypeViewHolder {
        return EvnTypeViewHolder(parent)

    }

    override fun getItemCount(): Int {
        return pages?.size ?: 0
    }
}
