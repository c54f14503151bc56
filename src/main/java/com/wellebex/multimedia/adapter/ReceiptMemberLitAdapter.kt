/*
 * Adapter where each item is one inner list of receipt members. A non-empty inner list fills a
 * ListView through ReceiptMemberAdapter. An empty one shows an empty layout whose text depends on
 * the position: position 0 uses the read-all label and every other position uses the unread-all
 * label. Item views are forced to fill the parent in both directions.
 */
package com.wellebex.multimedia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.ReceiptMemberRes

class ReceiptMemberLitAdapter(var list: List<List<ReceiptMemberRes>>) :
        RecyclerView.Adapter<ReceiptMemberLitAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.hs_item_receipt_member, parent, false)
        // Replaces the inflated layout params so each item fills both the width and the height of
        // the parent.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One item per inner list. For example, [[a], []] gives two items, and the second shows
        // the unread-all label.
        return list.size
    }
    /**
     * 内部类，绑定控件
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These views are looked up once in init and reused on every bind.
         */
        private var listView: ListView? = null
        private var emptyLayout: LinearLayout? = null
        private var emptyText: TextView? = null

        init {
            listView = itemView.findViewById(R.id.listLV)
            emptyLayout = itemView.findViewById(R.id.emptyLayout)
            emptyText = itemView.findViewById(R.id.emptyTV)
        }

        /**
         * Builds a new ReceiptMemberAdapter on each bind. The parameter list shadows the outer
         * adapter's list, so only this item's members are used here.
         */
        fun bind(list: List<ReceiptMemberRes>, i: Int) {
            if (list.isNotEmpty()) {
                listView?.visibility = View.VISIBLE
                emptyLayout?.visibility = View.GONE
                listView?.adapter = ReceiptMemberAdapter(list)
            } else {
                listView?.visibility = View.GONE
                emptyLayout?.visibility = View.VISIBLE
                // The position alone picks the empty text: 0 gives the read-all label and any
                // other position gives the unread-all label.
                if (i == 0) {
                    emptyText?.text = AppManager.getInstance().application.resources
                            .getString(R.string.hs_msg_receipt_read_all_label)
                } else {
                    emptyText?.text = AppManager.getInstance().application.resources
                            .getString(R.string.hs_msg_receipt_unread_all_label)
                }
            }
        }
    }
}
