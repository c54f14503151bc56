/*
 * Fills a list with one row per read-receipt member, showing an avatar and the member's name
 * followed by a role word. getView either reuses a recycled row through the ViewHolder kept in its
 * tag or inflates a new one. It then maps memberMarkType to a role word and a placeholder option
 * set, and passes the photo URL to the shared ImageLoader. The five option sets are built once per
 * adapter and shared by all rows.
 */
package com.wellebex.multimedia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.wellebex.core.app.AppManager
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.ReceiptMemberRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 已读回执id列表 Adapter
 */
class ReceiptMemberAdapter(list: List<ReceiptMemberRes>) : BaseAdapter() {
    /**
     * Backing list read by getCount and getItem, so positions must stay below its size. After
     * replacing it, the caller must notify the adapter for the list to redraw.
     */
    var receiptMembers = list

    /**
     * Built once here rather than in getView, so scrolling does not rebuild options for every row.
     */
    private val doctorOptions = ImageOptionsUtil.getImageOptions(R.drawable.hs_doc_logo_square)
    private val pharmacistOptions = ImageOptionsUtil.getImageOptions(R.drawable.hs_pha_logo_square)
    private val nurseOptions = ImageOptionsUtil.getImageOptions(R.drawable.hs_nurse_logo_square)
    private val patientOptions = ImageOptionsUtil.getImageOptions(R.drawable.hs_pat_logo_square)
    private val otherOptions = ImageOptionsUtil.getImageOptions(R.drawable.hs_other_logo_square)

    override fun getItem(position: Int): ReceiptMemberRes {
        return receiptMembers[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the position itself, so ids do not follow an item when the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return receiptMembers.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Stays null when the mark type is not 1 to 5.
        var amigoImageOptions: DisplayImageOptions? = null
        val holder: ViewHolder
        val contentView: View

        if (convertView == null) {
            holder = ViewHolder()
            contentView = LayoutInflater.from(AppManager.getInstance().application)
                .inflate(R.layout.hs_item_receipt_member_list, null)
            holder.photoView = contentView.findViewById(R.id.photoIV)
            holder.nameView = contentView.findViewById(R.id.nameTV)
            // The holder is kept in the tag so the reuse branch below gets it back without looking
            // up the views again.
            contentView.tag = holder
        } else {
            contentView = convertView
            holder = contentView.tag as ViewHolder
        }

        val receiptMember = getItem(position)

        var role = ""
        // A null mark type becomes 0, which falls into the empty else branch: role stays empty and
        // the options stay null, so a member named "A" is labelled "A " with a trailing space.
        val markType = receiptMember.memberMarkType ?: 0
        // 按成员类型选择角色名称和默认头像
        when (markType) {
            1 -> {
                role = "患者"
                amigoImageOptions = patientOptions
            }
            2 -> {
                role = "医生"
                amigoImageOptions = doctorOptions
            }
            3 -> {
                role = "药师"
                amigoImageOptions = pharmacistOptions
            }
            4 -> {
                role = "护士"
                amigoImageOptions = nurseOptions
            }
            5 -> {
                role = "另外"
                amigoImageOptions = otherOptions
            }
            else -> {
            }
        }

        // 加载对方头像
        ImageLoader.getInstance().displayImage(receiptMember.headPhoto, holder.photoView, amigoImageOptions)

        // 设置医患端联系人姓名
        holder.nameView?.text = "${receiptMember.memberName ?: ""} $role"

        return contentView
    }

    /**
     * 列表item
     */
    internal inner class ViewHolder {
        /**
         * 头像 [ImageView]
         */
        var photoView: ImageView? = null
        /**
         * 姓名 [TextView]
         */
        var nameView: TextView? = null
    }
}
