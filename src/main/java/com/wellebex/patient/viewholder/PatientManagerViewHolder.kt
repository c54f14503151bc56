/*
 * Renders one patient row with a name, an ID line whose prefix resource is picked by
 * LanguageUtils, and a passed or unpassed status badge. Views are injected once in init, and
 * bindData refills them each time the row is bound.
 */
package com.wellebex.patient.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.utils.ViewInjector
import com.wellebex.patient.R
import com.wellebex.patient.enums.AuthStatus
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.systemset.utils.LanguageUtils

/**
 * parent is kept as a property so bindData can reach its resources for the prefix string lookup.
 */
class PatientManagerViewHolder(var parent: ViewGroup) : RecyclerViewHolderBase<Patient>(parent, R.layout.hs_item_patient_manager) {

    @InjectView
    private var patientNameTV: TextView? = null
    @InjectView
    private var patientIdTV: TextView? = null
    @InjectView
    private var statusView: LinearLayout? = null
    @InjectView
    private var statusIconIV: ImageView? = null
    @InjectView
    private var statusTV: TextView? = null

    init {
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
    }

    override fun bindData(patient: Patient?, position: Int) {
        super.bindData(patient, position)
        patientNameTV?.text = patient?.patName
        patientIdTV?.let {
            // pickByLanguage chooses one of the two prefix string resources, and the chosen string
            // is used as a format with accessPatId as its argument.
            it.text = String.format(parent.resources.getString(LanguageUtils.pickByLanguage(
                    R.string.wellebex_patient_list_patient_id_prefix, R.string.wellebex_patient_list_patient_id_prefix_en)), patient?.accessPatId)
        }
        // Only an exact match with CODE_5 gets the passed background and icon. Any other value,
        // including a null authStatus or a null patient, falls through to the unpassed drawables.
        if (patient?.authStatus == AuthStatus.CODE_5) {
            statusView?.setBackgroundResource(R.drawable.hs_shape_patient_item_face_passed)
            statusIconIV?.setImageResource(R.drawable.hs_patient_face_passed)
        } else {
            statusView?.setBackgroundResource(R.drawable.hs_shape_patient_item_face_unpass)
            statusIconIV?.setImageResource(R.drawable.hs_patient_face_unpass)
        }
        // The status text comes from authStatusDesc, independently of the badge choice above.
        statusTV?.text = patient?.authStatusDesc
    }
}
