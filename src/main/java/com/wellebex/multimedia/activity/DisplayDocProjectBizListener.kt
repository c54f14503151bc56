/*
 * Shows or hides the refuse button in the patient-info bottom bar: true makes it visible, false
 * sets it to GONE so it takes no layout space.
 */
package com.wellebex.multimedia.activity

import android.view.View
import com.wellebex.multimedia.databinding.HsIncludePatInfoBottomBinding

class DisplayDocProjectBizListener(private val bottomBinding: HsIncludePatInfoBottomBinding) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        bottomBinding.refuseBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
