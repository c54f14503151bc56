/*
 * Binds one face-authentication record to a list row. The init block fills the annotated TextView
 * fields from itemView, then bindData writes the name, a masked card number, a formatted time
 * label and the status description into them. Every view access uses a safe call, so a view the
 * injector leaves null is simply skipped.
 */
package com.wellebex.patient.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.app.AppManager
import com.wellebex.patient.R
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes

class FaceAuthFailListViewHolder(parent: ViewGroup?) : RecyclerViewHolderBase<FaceAuthFailListRes>(parent, R.layout.hs_item_face_auth_fail_list) {
    @InjectView
    private var authTimeTV: TextView? = null

    // 姓名
    @InjectView
    private var nameTV: TextView? = null

    @InjectView
    private var idTV: TextView? = null

    @InjectView
    private var statusTV: TextView? = null

    init {
        // Injection has to run here, before any bindData call; until then every field is null and
        // binding writes nothing.
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
    }

    /**
     * A null item or null authTime is passed to the label format as an empty string, so the format
     * always gets its argument.
     */
    override fun bindData(item: FaceAuthFailListRes?, position: Int) {
        // 姓名
        nameTV?.text = item?.patName
        // 证件号
        idTV?.text = DataMaskUtil.maskCardNo(item?.cardNo)
        // 时间
        authTimeTV?.text = AppManager.getInstance().application.resources
                .getString(R.string.hs_patient_face_auth_fail_time_label, item?.authTime ?: "")
        // 状态
        statusTV?.text = item?.authStatusDesc
    }
}
