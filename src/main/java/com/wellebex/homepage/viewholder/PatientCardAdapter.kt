/*
 * Adapter for a pager of patient cards. Assigning items replaces the whole list and redraws every
 * row. Each row shows the card name and number, then picks the status text, colours and trailing
 * icons from psvFlag. "Y" shows the authorised state with a QR-code icon. "E" and "N" show a gray
 * point and a go-to-auth prompt. Any other value, including null, clears the status and shows the
 * QR-code icon. A click passes the row's bound PatientCardListRes, stored as the view tag, to the
 * optional listener.
 */
package com.wellebex.homepage.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemPatientCardBinding
import com.wellebex.netbus.response.homepage.PatientCardListRes

class PatientCardAdapter(private val itemClickListener: ((Any?) -> Unit)?) :
    RecyclerView.Adapter<PatientCardAdapter.ViewHolder>() {

    /**
     * Setting items is a full replacement: notifyDataSetChanged skips any diffing, so every
     * visible row rebinds after an assignment.
     */
    var items: List<PatientCardListRes>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // items can be null here only if getItemCount was 0, and then no row is bound.
        holder.bindCard(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent, itemClickListener)
    }

    override fun getItemCount() = items?.size ?: 0

    inner class ViewHolder(parent: ViewGroup, val itemClickListener: ((Any?) -> Unit)?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hs_hp_item_patient_card, parent, false)
        ), View.OnClickListener {
        private val binding = HsHpItemPatientCardBinding.bind(itemView)

        init {
            // The listener is set at creation so the row reacts before its first bind; bindCard
            // sets it again together with the tag.
            itemView.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bindCard(res: PatientCardListRes?) {
            binding.patCardNameTV.text = res?.patCardName
            binding.cardNumTV.text = res?.patCardNo
            val resources = itemView.resources
            // Putting the literal first keeps a null res or a null flag out of the authorised
            // branch.
            if ("Y" == res?.psvFlag) {
                binding.psvFlagTV.run {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_orange_point, 0, 0, 0)
                    setTextColor(resources.getColor(R.color.hs_color_orange))
                    setText(R.string.hs_hp_psv_flag_auth)
                }
                binding.goArrowTV.run {
                    // The text is cleared so only the QR-code and arrow icons show, separated by
                    // the small spacing.
                    text = null
                    compoundDrawablePadding = resources.getDimensionPixelSize(
                        R.dimen.wellebex_dimen_small_spacing
                    )
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hs_hp_patcard_qrcode, 0, R.drawable.wellebex_arrow_go, 0
                    )
                }
            } else {
                // This is shared setup for every non-"Y" flag; the when below then sets the status
                // text or clears it.
                binding.psvFlagTV.run {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_gray_point, 0, 0, 0)
                    setTextColor(resources.getColor(R.color.wellebex_app_color_54_black))
                }
                binding.goArrowTV.run {
                    setText(R.string.hs_hp_goto_auth)
                    compoundDrawablePadding = resources.getDimensionPixelSize(
                        R.dimen.wellebex_dimen_middle_spacing
                    )
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_arrow_go, 0)
                }

                when (res?.psvFlag) {
                    "E" -> binding.psvFlagTV.setText(R.string.hs_hp_auth_out_of_date)
                    "N" -> binding.psvFlagTV.setText(R.string.hs_hp_psv_flag_no_auth)
                    else -> {
                        binding.psvFlagTV.run {
                            text = null
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                        binding.goArrowTV.run {
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.hs_hp_patcard_qrcode, 0, R.drawable.wellebex_arrow_go, 0
                            )
                            text = null
                        }
                    }
                }
            }

            // The tag is reset on every bind, so a recycled row reports its current card rather
            // than the one it showed before.
            setTagAndListener(itemView, res)
        }

        private fun setTagAndListener(view: View, dmn: Any?) {
            view.tag = dmn
            view.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The tag can be null when the row was bound with a null card.
            itemClickListener?.invoke(view?.tag)
        }
    }
}
