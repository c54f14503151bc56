/*
 * Fills one prescription drug row: a name built from the chemical and trade names, the price, the
 * specification and the pack quantity. Optional manufacturer and usage rows are hidden when blank.
 */
package com.wellebex.multimedia.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.wellebex.core.util.StringUtils2
import com.wellebex.multimedia.R
import com.wellebex.multimedia.databinding.HsItemMultPrescriptionDrugBinding
import com.wellebex.multimedia.entity.PrescriptionMedDetailRes
import com.wellebex.refreshloadview.RecyclerViewHolderBase

class DrugViewHolder(viewGroup: ViewGroup): RecyclerViewHolderBase<PrescriptionMedDetailRes?>(viewGroup, R.layout.hs_item_mult_prescription_drug){

    private val binding: HsItemMultPrescriptionDrugBinding = HsItemMultPrescriptionDrugBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    override fun bindData(data: PrescriptionMedDetailRes?, position: Int) {
        val name = data?.medName
        val chemName = data?.medChemName
        val nameText = binding.nameTV
        // With both names this shows "chem（name）" using full-width brackets. With one name it
        // shows that name alone, and with neither it clears the text.
        nameText.text =
            if (!chemName.isNullOrBlank() && !name.isNullOrBlank()) {
                "$chemName（$name）"
            } else if (!chemName.isNullOrBlank()) {
                chemName
            } else if (!name.isNullOrBlank()) {
                name
            } else {
                null
            }
        // A missing price is treated as 0.0 and formatted to two decimals after the yuan sign.
        binding.priceTV.text = "¥" + StringUtils2.formatDecimal(data?.drugPrice ?: 0.0, 2)
        binding.drugSpecTV.text = data?.medSpecificaions
        // Missing parts become empty strings, so 10 and a unit show as "x10<unit>", and both
        // missing show just "x".
        binding.drugAmountTV.text = "x${data?.minPackNum ?: ""}${data?.minPackUnit ?: ""}"
        // Visibility is set in both branches because holders are reused, so a row that showed a
        // manufacturer earlier must be hidden again.
        if (!data?.dpName.isNullOrBlank()) {
            binding.drugManufaturerTV.visibility = View.VISIBLE
            binding.drugManufaturerTV.text = data?.dpName
        } else {
            binding.drugManufaturerTV.visibility = View.GONE
        }
        if (!data?.medUsage.isNullOrBlank()) {
            binding.usAgeTV.visibility = View.VISIBLE
            binding.usAgeTV.text = "用法用量：${data?.medUsage}"
        } else {
            binding.usAgeTV.visibility = View.GONE
        }
    }

}
