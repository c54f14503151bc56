/*
 * Draws the home-page patient block: the hospital logo and name, a refresh button, then one of
 * three states. A logged-out user gets login and register buttons. A user with no chosen patient
 * gets a choose-patient or add-patient button. A user with a patient sees the name and a change
 * button, plus either a bind-card prompt or a paged card list with an indicator. Each bind first
 * resets the layouts to the button row and the hint, so each state only switches on what it needs.
 * Buttons carry the block and a button id as tags for the base click listener.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplatePatientCardBinding
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.HpPatientRes
import com.wellebex.udb.manager.WellebexUserManager
import com.nostra13.universalimageloader.core.ImageLoader

class PatientCardViewHolder(parent: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(parent, R.layout.hs_hp_template_patient_card) {
    private val binding = HsHpTemplatePatientCardBinding.bind(itemView)

    override fun getBottomSpacing(): Int = FuncBaseViewHolder.cardBottomSpacing

    private lateinit var adapter: PatientCardAdapter

    /**
     * Creates the adapter once per holder and wires it to the pager; later binds reuse it, so the
     * page callback is registered only once.
     */
    private fun ensureAdapter(): PatientCardAdapter {
        if (!::adapter.isInitialized) {
            adapter =
                PatientCardAdapter(getClickListener())

            binding.viewPager.adapter = adapter
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The indicator follows the selected page index, and the card rows are redrawn
                    // on every page change.
                    binding.indicatorView.setCurrentIndex(position)
                    adapter.notifyDataSetChanged()
                }
            })
        }
        return adapter
    }

    private fun setupButton(
        button: TextView,
        textResId: Int?,
        blockRes: FunctionBlockRes?,
        buttonId: Int
    ) {
        // A null text resource hides the button; this clears patBtn2 in states that have a single
        // action.
        if (textResId == null) {
            button.visibility = View.GONE
        } else {
            button.run {
                visibility = View.VISIBLE
                setText(textResId)
                setTag(R.id.blockRes, blockRes)
                setTag(R.id.buttonId, buttonId)
            }

            setTagClickListener(button, button)
        }
    }

    override fun bindData(blockRes: FunctionBlockRes?, i: Int) {
        // A null block or null customDataList returns before anything is drawn. If the first entry
        // is not an HpPatientRes, hpPatientRes is null and a logged-in user falls into the
        // add-patient state. For the logo, a String is loaded as an image URL, an Int is used as a
        // resource, and any other type leaves the previous image.
        val hpPatientRes =
            (blockRes?.customDataList ?: return).firstOrNull() as? HpPatientRes

        // 医院
        when (val hosLogo = hpPatientRes?.hosLogo) {
            is String -> ImageLoader.getInstance()
                .displayImage(hosLogo, binding.hosLogoIV, getImageOptions())
            is Int -> binding.hosLogoIV.setImageResource(hosLogo)
        }
        binding.hosNameTV.text = hpPatientRes?.hosName

        // tag
        val button1 = binding.patRefreshBtn
        setupButton(
            binding.patRefreshBtn, R.string.hs_hp_refresh,
            blockRes, button1.id
        )

        // These defaults are restored on every bind because the holder is recycled; the branches
        // below then override them.
        binding.patBtnLayout.visibility = View.VISIBLE
        binding.addPatHintTV.visibility = View.VISIBLE
        binding.patCardLayout.visibility = View.GONE

        // The item stays disabled unless the patient-with-id branch enables it.
        itemView.isEnabled = false
        when {
            !WellebexUserManager.isLoggedIn() -> {
                setupButton(
                    binding.patBtn1, R.string.hs_hp_login,
                    blockRes, R.id.loginBtn
                )
                setupButton(
                    binding.patBtn2, R.string.hs_hp_register,
                    blockRes, R.id.registerBtn
                )
                binding.patNameLayout.visibility = View.GONE
                binding.addPatHintTV.setText(R.string.hs_hp_login_hint)
            }
            // The login check comes first, so a logged-out user sees the login buttons even if
            // patient data is present.
            hpPatientRes?.patId == null -> {
                if (hpPatientRes?.isHasPatient == true) {
                    setupButton(
                        binding.patBtn1, R.string.hs_hp_choose_patient,
                        blockRes, R.id.choosePatBtn
                    )
                    binding.addPatHintTV.setText(R.string.hs_hp_sel_patient_hint)
                } else {
                    setupButton(
                        binding.patBtn1,
                        R.string.hs_hp_add_patient, blockRes, R.id.addPatBtn
                    )
                    binding.addPatHintTV.setText(R.string.hs_hp_add_patient_hint)
                }
                // Null text hides the second button, leaving a single action.
                setupButton(binding.patBtn2, null, blockRes, binding.patBtn2.id)
                binding.patNameLayout.visibility = View.GONE
            }
            else -> {
                itemView.isEnabled = true
                binding.patNameLayout.visibility = View.VISIBLE
                binding.patNameTV.text = hpPatientRes?.patName
                setupButton(
                    binding.changePatBtn, R.string.hs_hp_change_patient,
                    blockRes, binding.changePatBtn.id
                )

                val cardList = hpPatientRes?.cardList
                // A null list and an empty list are both treated as having no cards.
                if (cardList == null || cardList.isEmpty()) {
                    binding.addPatHintTV.setText(R.string.hs_hp_bind_card_hint)
                    setupButton(
                        binding.patBtn1, R.string.hs_hp_goto_bind_card, blockRes, R.id.bindCardBtn
                    )
                    setupButton(binding.patBtn2, null, blockRes, binding.patBtn2.id)
                } else {
                    binding.addPatHintTV.visibility = View.GONE
                    binding.patBtnLayout.visibility = View.GONE
                    binding.patCardLayout.visibility = View.VISIBLE
                    ensureAdapter().items = cardList
                    val size = cardList.size
                    // Example: with 3 cards the indicator shows 3 dots and the pager returns to
                    // page 0. With 1 card the indicator is INVISIBLE, which keeps its space in the
                    // layout.
                    if (size > 1) {
                        binding.indicatorView.visibility = View.VISIBLE
                        binding.indicatorView.indicatorCount = size
                        binding.viewPager.setCurrentItem(0)
                        binding.viewPager.adapter?.notifyDataSetChanged()
                    } else {
                        binding.indicatorView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
