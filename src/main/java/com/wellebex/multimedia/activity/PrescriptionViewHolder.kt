/*
 * Binds one prescription row with the patient name, the diagnoses joined by one separator, the
 * drug names joined by another, and the creation date. joinWithDelimiter builds each joined
 * string, and bindData puts a label in front of each value.
 */
package com.wellebex.multimedia.activity

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.wellebex.core.util.DateFields
import com.wellebex.multimedia.R
import com.wellebex.multimedia.databinding.HsItemMultPrescriptionRecordBinding
import com.wellebex.multimedia.entity.PharmacyPrescriptionRes
import com.wellebex.refreshloadview.RecyclerViewHolderBase

class PrescriptionViewHolder(viewGroup: ViewGroup) : RecyclerViewHolderBase<PharmacyPrescriptionRes>(viewGroup, R.layout.hs_item_mult_prescription_record) {
    private val binding = HsItemMultPrescriptionRecordBinding.bind(itemView)
    private val diagSeparator = "、"
    private val drugSeparator = "，"

    /**
     * Puts the delimiter between items but not after the last one, so ["A","B","C"] with "、" gives
     * "A、B、C". A null or empty list returns an empty string, a single item is returned without any
     * delimiter, and a null item is appended as the text null.
     */
    private fun joinWithDelimiter(stringList: List<String?>?, delimiter: String?): CharSequence? {
        if (stringList == null || stringList.isEmpty()) return ""
        val resMsg = StringBuilder()
        for (i in stringList.indices) {
            val item = stringList[i]
            resMsg.append(item)
            if (i != stringList.size - 1) {
                resMsg.append(delimiter)
            }
        }
        return resMsg
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(prescriptionRecord: PharmacyPrescriptionRes?, position: Int) {
        binding.patNameTV.text = prescriptionRecord?.patName
        val diagText = joinWithDelimiter(prescriptionRecord?.diagResults, diagSeparator)
        // With no diagnoses the label is shown with nothing after it, because the join returns an
        // empty string.
        binding.diagnosisTV.text = "诊断：$diagText"
        val rpText = joinWithDelimiter(prescriptionRecord?.drugNames, drugSeparator)
        // Drug names use the comma separator, while diagnoses use the enumeration mark.
        binding.rpTV.text = "rp：$rpText"
        // A null createTime is formatted as 0 milliseconds.
        binding.dateTV.text = "日期：" + DateFields.ofMillis(prescriptionRecord?.createTime ?: 0L)?.dateText()
    }

}
