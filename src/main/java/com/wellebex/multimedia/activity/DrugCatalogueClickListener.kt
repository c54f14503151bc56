/*
 * On a debounced click, asks the activity's provider to query the drug directions for the bound
 * drug code and hands the response to a new DrugInstructionListener.
 */
package com.wellebex.multimedia.activity

import android.view.View
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.multimedia.entity.DrugCatalogueVo

class DrugCatalogueClickListener(private val activity: PatientInfoActivity, private val vo: DrugCatalogueVo) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        PatientInfoActivity.getProvider(activity)!!.queryDrugDirection(activity, vo.drugCode, DrugInstructionListener())
    }
}
