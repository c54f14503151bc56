/*
 * Binds PermissionBean entries to list rows showing icon, title and subtitle. setItems replaces
 * the list and redraws; getView inflates a row with a new ViewHolder or reuses the holder kept in
 * a recycled row's tag, then fills it and pads only the last row's bottom.
 */
package com.wellebex.base.permission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.wellebex.base.R
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.app.AppManager

class PermissionAdapter : BaseAdapter() {
    private var items: List<PermissionBean>? = null
    /**
     * Read once at construction, so AppManager's application must exist by then.
     */
    private val itemPadding = AppManager.instance.application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)

    fun setItems(items: List<PermissionBean>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val context = parent?.context
        val holder: ViewHolder = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.hs_item_dialog_permission, null)
            ViewHolder(view).bind()
        } else {
            // Recycled rows carry their holder in the tag, set by ViewHolder.bind.
            convertView.tag as ViewHolder
        }
        val info = getItem(position) as PermissionBean

        holder.iconIV?.setImageResource(info.icon)
        holder.titleTV?.text = info.title
        holder.subTitleTV?.text = info.subTitle

        val parentView = holder.itemView
        //底部加间距值
        if (position == (count - 1)) {
            parentView.setPadding(parentView.paddingStart, parentView.paddingTop, parentView.paddingEnd, itemPadding)
        } else {
            // Reset to 0 because a recycled row may have been the padded last row, e.g. when the
            // list grows from 3 to 5 items.
            parentView.setPadding(parentView.paddingStart, parentView.paddingTop, parentView.paddingEnd, 0)
        }
        return parentView
    }

    class ViewHolder(
        val itemView: View
    ) {
        @InjectView
        var iconIV: ImageView? = null
        @InjectView
        var titleTV: TextView? = null
        @InjectView
        var subTitleTV: TextView? = null

        fun bind(): ViewHolder {
            // Stored on the view so getView can recover this holder from convertView.
            itemView.tag = this
            ViewInjector.inject(this, Any::class.java, itemView)
            return this
        }
    }

}
