/*
 * Renders version options, each row with an icon loaded through Universal Image Loader, a name, a
 * description and a check mark on the one selected position. Rows are recycled through a
 * ViewHolder kept in the view's tag. The option whose versionCode is "caring" gets larger text;
 * every other option gets standard sizes. selectPosition only records the index, so the mark moves
 * only when rows are redrawn.
 */
package com.wellebex.homepage.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.VersionInfoRes
import com.nostra13.universalimageloader.core.ImageLoader

class SwitchVersionTypeListAdapter(var context: Context, var dataList: List<VersionInfoRes>?) : BaseAdapter() {
    /**
     * Null means no row shows the check mark.
     */
    var selectedPosition: Int? = null

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItem(position: Int): VersionInfoRes? {
        // A null list gives a null item; an index past the end throws.
        return dataList?.get(position)
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val viewHolder: ViewHolder
        val view: View
        if (convertView == null) {
            viewHolder = ViewHolder()
            // Inflated with no parent, so the root's layout parameters from XML are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.hs_hp_item_switch_version_type_lit, null)
            viewHolder.icon = view.findViewById(R.id.iconIV)
            viewHolder.nameView = view.findViewById(R.id.nameTV)
            viewHolder.tipView = view.findViewById(R.id.tipTV)
            viewHolder.checkView = view.findViewById(R.id.selectIV)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }

        val item = getItem(position)

        // Runs on every bind, so a recycled row never keeps the previous item's icon.
        ImageLoader.getInstance().displayImage(item?.versionIcon, viewHolder.icon)

        viewHolder.nameView?.text = item?.versionName ?: ""
        viewHolder.tipView?.text = item?.versionDesc ?: ""

        // Both branches set both sizes, because a recycled row would otherwise keep the sizes of
        // the item it showed before.
        if (item?.versionCode == "caring") {
            viewHolder.nameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.hs_hp_dimen_huge_text))
            viewHolder.tipView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.hs_hp_dimen_middler_text))
        } else {
            viewHolder.nameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.wellebex_dimen_middle_text))
            viewHolder.tipView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.wellebex_dimen_wee_text))
        }

        // Image and background are set in both cases for the same recycling reason.
        if (selectedPosition != position) {
            viewHolder.checkView?.setImageResource(R.drawable.hs_app_circle_uncheck_icon)
            viewHolder.checkView?.setBackgroundResource(android.R.color.transparent)
        } else {
            viewHolder.checkView?.setImageResource(R.drawable.hs_hp_icon_check_mark)
            viewHolder.checkView?.setBackgroundResource(R.drawable.hs_hp_shape_circle_primary)
        }

        return view
    }

    internal inner class ViewHolder {
        var icon: ImageView? = null
        var nameView: TextView? = null
        var tipView: TextView? = null
        var checkView: ImageView? = null
    }
}
