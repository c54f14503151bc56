/*
 * Shows a nullable list of TreatmentDateDayRes as date cells in a grid, one cell per list entry.
 * getView reuses recycled cells through a ViewHolder kept in each view's tag, writes the adapter's
 * year and month onto the item, shows its day of month, and styles the cell by whether it is
 * reservable and checked. setItems swaps the list and asks the grid to redraw. getItem and
 * getCount read only items, not the ArrayAdapter's own list, which super receives empty.
 */
package com.wellebex.bridge.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellebex.bridge.R
import com.wellebex.bridge.response.operation.TreatmentDateDayRes

class MoreDateAdapter : ArrayAdapter<TreatmentDateDayRes>  {
    private var items: List<TreatmentDateDayRes>? = null
    private var year: Int? = null
    private var month: Int? = null

    constructor(context : Context, dataList : List<TreatmentDateDayRes>?, year : Int?, month : Int?) : super(context,0) {
        this.items = dataList
        this.year = year
        this.month = month
    }

    override fun getItem(position: Int): TreatmentDateDayRes? {
        // Returns null when no list has been set; an index past the end of the list throws.
        return items?.get(position);
    }

    override fun getCount(): Int {
        // A null list counts as zero cells, so the grid draws nothing.
        return items?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView =  convertView
        val viewHolder : ViewHolder
        if (convertView == null) {
            viewHolder = ViewHolder()
            var rootView = View.inflate(parent.context, R.layout.hs_calendar_item_grid_date, null)
            viewHolder.container = rootView.findViewById(R.id.containerLL)
            viewHolder.labelView = rootView.findViewById(R.id.labelTV)
            viewHolder.dateView = rootView.findViewById(R.id.dateTV)
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups in
            // the else branch.
            rootView.tag = viewHolder
            convertView = rootView;
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        // This changes the shared item object itself, so only items whose cell has been drawn
        // carry the year and month.
        item?.year = year
        item?.month = month
        viewHolder.dateView?.text = item?.dayOfMonth
        // Only days marked exactly "Y" get a checked or unchecked background. Other days get the
        // unchecked background and a dimmed text color.
        if ("Y" == item?.canReserve){
            // The non-null assertion holds because the comparison above is false whenever item is
            // null.
            if (item!!.isChecked){
                viewHolder.container?.setBackgroundResource(R.drawable.hs_calendar_bg_checked_default)
                viewHolder.dateView?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else {
                viewHolder.container?.setBackgroundResource(android.R.color.white)
                viewHolder.dateView?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
            }
        } else{
            viewHolder.container?.setBackgroundResource(android.R.color.white)
            viewHolder.dateView?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_26_black))
        }
        // convertView is non-null here in both branches: it was either passed in or set from
        // rootView.
        return convertView!!;
    }

    /**
     * Only the list is replaced; year and month keep the values given to the constructor.
     */
    fun setItems(items: List<TreatmentDateDayRes>?) {
        this.items = items
        notifyDataSetChanged()
    }

    private inner class ViewHolder{
        var container: LinearLayout? = null
        var labelView: TextView? = null
        var dateView: TextView? = null
    }
}
