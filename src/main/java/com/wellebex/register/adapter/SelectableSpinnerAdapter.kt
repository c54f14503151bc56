package com.wellebex.register.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellebex.register.R

/**
 * Spinner adapter over a list of strings that marks one position as selected: that row gets the
 * primary color and the selected icon on its right, every other row the 87-black color and no
 * icon. selPosition defaults to -1, which matches no row, so nothing is marked until
 * setSelectedPositionAndRefresh sets a position. Rows are reused through a ViewHolder kept in each
 * view's tag.
 */
class SelectableSpinnerAdapter(context: Context, dataList: List<String>?, selPosition: Int = -1) : BaseAdapter() {


    var context: Context
    var dataList: List<String>?
    var selectedPosition: Int

    init {
        this.context = context
        this.dataList = dataList
        this.selectedPosition = selPosition
    }

    /**
     *  设置图片
     *
     *  @param drawableId 某个drawable资源id
     */

    private fun setCompoundDrawable(textView: TextView?, drawableId: Int?) {
        // A null id clears all four compound drawables, so a reused row that was selected loses
        // its icon.
        if (drawableId == null) {
            textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //这里一定要调用这个方法否则不会显示
        // The drawable goes in the right-hand slot only; the other three are cleared.
        textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }


    override fun getItem(position: Int): String? {
        return dataList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0
    }

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var vh: ViewHolder
        // Shadows the parameter so a newly inflated view can be assigned here and returned at the
        // end.
        var convertView = convertView
        if (convertView == null) {
            vh = ViewHolder()
            // The layout's root is cast to TextView; the holder keeps it and the tag ties view and
            // holder together for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.hs_item_doc_common_spinner, null) as TextView
            vh.textView = convertView
            convertView.tag = vh

        } else {
            // A reused view must carry the ViewHolder tag set above, or this cast throws.
            vh = convertView.tag as ViewHolder
        }
        val itemInfo = getItem(position)
        vh.textView?.setText(itemInfo)
        // Both branches set color and drawable, because a recycled view may still hold the other
        // state.
        if (position == selectedPosition) {
            vh.textView?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_primary))
            setCompoundDrawable(vh.textView, R.drawable.hs_icon_common_spinner_selected)
        } else {
            vh.textView?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
            setCompoundDrawable(vh.textView, null)

        }

        // Never null here: it was either passed in or inflated above.
        return convertView!!
    }

    /**
     * 直接更新
     */
    fun setSelectedPositionAndRefresh(position: Int) {
        // No range check: -1 or any position past the end leaves every row unmarked after the
        // refresh.
        this.selectedPosition = position
        notifyDataSetChanged()
    }


    inner class ViewHolder {
        var textView: TextView? = null
    }
}
