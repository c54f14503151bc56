/*
 * Feeds a list view with version options from a nullable list of VersionInfoRes, showing each
 * row's icon, name and description and marking the row at selectedPosition as chosen. getView
 * reuses row views through a ViewHolder kept in each view's tag, so every bind must reset all
 * per-row state. Rows whose versionCode equals the caring type get larger text sizes than the
 * others. Callers change selectedPosition and then refresh the list so rows are bound again.
 */
package com.wellebex.homepage.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.netbus.response.homepage.VersionInfoRes
import com.nostra13.universalimageloader.core.ImageLoader

class VersionListAdapter(var  context:Context, var dataList:List<VersionInfoRes>?) : BaseAdapter() {
    /**
     * Null means no row is highlighted. getView only reads it while binding a row, so changing it
     * does not redraw anything until the list is refreshed.
     */
    var selectedPosition:Int? = null                    //选中的版本位置

    override fun getCount(): Int {
        // A null list gives zero rows, so getItem and getView are not asked for any position.
        return dataList?.size ?: 0
    }

    override fun getItem(position: Int): VersionInfoRes? {
        // Returns null only when dataList is null; the position is expected to be within 0 until
        // getCount.
        return dataList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder:ViewHolder
        val convertViewFinal:View?
        if(convertView == null){
            holder = ViewHolder()
            convertViewFinal = LayoutInflater.from(context).inflate(R.layout.hs_hp_item_version_type_lit,null)
            holder.itemLayout = convertViewFinal?.findViewById(R.id.itemLayout)
            holder.iconView = convertViewFinal?.findViewById(R.id.iconIV)
            holder.nameView = convertViewFinal?.findViewById(R.id.nameTV)
            holder.tipView = convertViewFinal?.findViewById(R.id.tipTV)
            holder.selectView = convertViewFinal?.findViewById(R.id.selectTV)
            // The holder is stored in the tag so a recycled view can skip the findViewById
            // lookups.
            convertViewFinal?.tag = holder
        }else{
            convertViewFinal = convertView
            // A recycled view is expected to come from the branch above, so its tag is a
            // ViewHolder.
            holder = convertViewFinal.tag as ViewHolder
        }

        val data = getItem(position)
        ImageLoader.getInstance().displayImage(data?.versionIcon,holder.iconView)
        // Missing fields fall back to empty strings, so a recycled row does not keep the previous
        // row's text.
        holder.nameView?.text = data?.versionName ?: ""
        holder.tipView?.text = data?.versionDesc ?: ""

        // Both branches set the text sizes, because a recycled view may still carry the caring
        // sizes from another row.
        if(data?.versionCode == HomepageConfig.VERSION_TYPE_CARING){
            holder.nameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.hs_hp_dimen_huge_text))
            holder.tipView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.hs_hp_dimen_middler_text))
        }else {
            holder.nameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.wellebex_dimen_middle_text))
            holder.tipView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.wellebex_dimen_wee_text))
        }

        // Both states set the background and the label for the same recycling reason. For example,
        // with selectedPosition = 2 only row 2 gets the stroked background and the selected label,
        // and every other row is reset to the plain ones.
        if(selectedPosition == null || selectedPosition!! != position){
            holder.itemLayout?.setBackgroundResource(R.drawable.hs_shape_white_corner_r10)
            holder.selectView?.text = context.resources.getString(R.string.hs_hp_switch_version_select_label)
        }else {
            holder.itemLayout?.setBackgroundResource(R.drawable.hs_shape_white_corner_r10_stroke_primary)
            holder.selectView?.text = context.resources.getString(R.string.hs_hp_switch_version_selected_label)
        }

        return convertViewFinal
    }

    /**
     * Caches the five child views of one inflated row. It is created once per inflation and reused
     * with that view.
     */
    inner class ViewHolder{
        var itemLayout:LinearLayout?= null
        var iconView: ImageView? = null
        var nameView: TextView? = null
        var tipView: TextView? = null
        var selectView: TextView? = null
    }
}
