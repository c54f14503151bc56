/*
 * Shows a list of health file entries, each as a card with patient info, height, weight and blood
 * type. Assigning items redraws the whole list. Each ViewHolder is handed the adapter's click
 * listener when it is created, and a click passes the bound item, possibly null, to that listener.
 * An entry without a patient id is drawn as an add-patient prompt instead of the patient's name,
 * age and sex.
 */
package com.wellebex.homepage.viewholder

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemHealthFileBinding
import com.wellebex.netbus.response.homepage.HealthFileRes

class HealthFileAdapter : RecyclerView.Adapter<HealthFileAdapter.ViewHolder>() {
    var itemClickListener: ((Any?) -> Unit)? = null
    var items: List<HealthFileRes>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The listener is captured at creation time, so assigning itemClickListener later does not
        // reach holders already created.
        return ViewHolder(parent, itemClickListener)
    }

    /**
     * A null value shows a dash and hides the unit label; any other value is shown with its unit.
     */
    private fun bindValue(textView: TextView, unitView: TextView, value: String?) {
        if (value == null) {
            textView.text = "-"
            unitView.visibility = View.GONE
        } else {
            textView.text = value
            unitView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items?.get(position))
    }

    inner class ViewHolder(parent: ViewGroup, val itemClickListener: ((Any?) -> Unit)?)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hs_hp_item_health_file, parent, false)),
            View.OnClickListener {
        private val binding = HsHpItemHealthFileBinding.bind(itemView)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Both branches set every property, because recycled holders can move between the
         * add-patient and patient styles.
         */
        private fun setAddPatientStyle(addPatient: Boolean) {
            if (addPatient) {
                binding.patInfoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_hp_add_patient_icon, 0, 0, 0)
                binding.patInfoText.compoundDrawablePadding = itemView.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_text)
                binding.patInfoText.setTextColor(itemView.resources.getColor(R.color.hs_color_health_file))
                binding.patInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.wellebex_dimen_middle_text))
            } else {
                binding.patInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.patInfoText.compoundDrawablePadding = 0
                binding.patInfoText.setTextColor(itemView.resources.getColor(R.color.wellebex_app_color_87_black))
                binding.patInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.wellebex_dimen_small_text))
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: HealthFileRes?) {
            // The tag is what onClick hands to the listener, so an add-patient card reports its
            // item or null.
            itemView.tag = item
            if (item?.patId == null) {
                setAddPatientStyle(true)
                binding.patInfoText.setText(R.string.hs_hp_add_patient)
            } else {
                setAddPatientStyle(false)
                // Sex code 0 picks the first label; any other code, or none, picks the second.
                val sex = if (item.sex != null && item.sex == 0) "女" else "男"
                val name = item.patName ?: ""
                val age = item.age ?: ""
                // Example: name "AB" and age 30 give "AB  30  " plus the sex label, with the big
                // text size on characters 0 to 2 only; an empty name gets an empty span.
                val builder = SpannableString("$name  $age  $sex")
                builder.setSpan(AbsoluteSizeSpan(itemView.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_big_text)), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.patInfoText.setText(builder)
            }
            // Height and weight go through bindValue so a missing value hides its unit, while
            // blood type has no unit and just falls back to a dash.
            bindValue(binding.heightText, binding.heightUnitText, item?.height?.toString())
            bindValue(binding.weightText, binding.weightUnitText, item?.weight?.toString())
            binding.bloodText.text = item?.bloodType ?: "-"
        }

        override fun onClick(v: View?) {
            itemClickListener?.invoke(v?.tag)
        }

    }
}
