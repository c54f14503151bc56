/*
 * On a debounced click, asks the activity's provider to open the bound prescription by id; nothing
 * happens if the provider is null, and a null vo passes a null id.
 */
package com.wellebex.multimedia.activity

import android.view.View
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.multimedia.entity.PaidPrescriptionVo

class PaidPrescriptionClickListener(private val activity: PatientInfoActivity, private val vo: PaidPrescriptionVo?) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        PatientInfoActivity.getProvider(activity)?.openPrescription(activity, vo?.pscriptId)
    }
}
