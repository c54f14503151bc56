/*
 * Shows a doctor's departments in a list, with one row per DocDeptInfo giving its name, price,
 * selection mark and a status badge driven by showState. getView inflates each row and points the
 * statusTextView field at that row's badge before updateStatusView styles it. updateStatusView
 * therefore only makes sense when called from inside getView, after that lookup.
 * setSectIdAndRefresh moves the selection mark and redraws the rows.
 */
package com.wellebex.doctor.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.wellebex.doctor.R
import com.wellebex.systemset.enums.OnlineChatEnums
import com.wellebex.systemset.netbiz.response.inquiry.DocDeptInfo

class DeptSectionAdapter(mContext: Context?, var sectId: Long?, private var depts: List<DocDeptInfo>?) :
    BaseAdapter() {
    private var context: Context? = null
    private var statusTextView: TextView? = null

    init {
        context = mContext
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        // A null list gives zero rows, so getView is never asked for a position.
        return if (depts == null) 0 else depts!!.size
    }

    override fun getItem(position: Int): Any? {
        return if (depts == null) null else depts?.get(position)!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is not reused, so every call inflates a fresh row.
        val view: View = View.inflate(context, R.layout.hs_item_service_sect, null)
        val selectedIcon: ImageView? = view.findViewById(R.id.selectedIV)
        val sectNameView: TextView? = view.findViewById(R.id.sectNameTV)
        statusTextView = view.findViewById(R.id.docTvItemStatus)
        val priceView: TextView? = view.findViewById(R.id.priceTV)
        val item: DocDeptInfo? = depts?.get(position)
        sectNameView?.text = item?.deptName
        if (item?.price?.toDouble() == 0.0) {
            var hint: String? = null
            val res: Resources? = context?.resources
            if (context != null && res != null) {
                hint = res.getString(R.string.wellebex_common_no_price_hint)
            }
            priceView?.text = hint
        } else {
            priceView?.text = "¥ " + item?.price
        }
        // The mark shows only on the row whose deptId equals sectId, and only when there is more
        // than one department and that row is in the Normal state. With one department, no row is
        // marked.
        selectedIcon?.visibility =
            if (sectId == item?.deptId && this.depts?.size!! > 1 && OnlineChatEnums.InternetTreatmentShowState.Normal.status == item?.showState) View.VISIBLE else View.GONE
        // Normal gives an enabled badge with the treating text and Full gives a disabled one with
        // the full text; any other state, null included, hides the badge.
        when (item?.showState) {
            OnlineChatEnums.InternetTreatmentShowState.Normal.status ->
                updateStatusView(true, R.string.wellebex_inquiry_treating)
            OnlineChatEnums.InternetTreatmentShowState.Full.status ->
                updateStatusView(false, R.string.wellebex_inquiry_full)
            else -> statusTextView?.visibility = View.GONE
        }
        return view
    }

    /**
     * Acts on whatever view statusTextView holds at the moment. Both isEnabled and the background
     * drawable switch with enabled, so the two states look different.
     */
    private fun updateStatusView(enabled: Boolean, textId: Int) {
        statusTextView?.isEnabled = enabled
        statusTextView?.setText(textId)
        statusTextView?.visibility = View.VISIBLE
        statusTextView?.setBackgroundDrawable(
            if (enabled) this.context?.resources?.getDrawable(R.drawable.wellebex_shape_dcb_status)
            else this.context?.resources?.getDrawable(R.drawable.wellebex_shape_dcb_status_full)
        )
    }

    /**
     * Only the selected id changes; depts stays the same, and every visible row is rebuilt with
     * the new mark.
     */
    fun setSectIdAndRefresh(sectId: Long) {
        this.sectId = sectId
        notifyDataSetChanged()
    }
}
