/*
 * Shows the current patient card on the home page. bindItem takes the first custom data entry as
 * the patient and shows their name, ID card and patient ID when a user is logged in and an access
 * patient ID exists. Otherwise it shows the action buttons. All four buttons share one debounced
 * listener that forwards a type string and the current patient to a provider looked up by router
 * path.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpMainPatViewholderBinding
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.HpPatientRes
import com.wellebex.router.RouterFacade
import com.wellebex.udb.manager.WellebexUserManager

class MainPatCardViewHolder(parent: ViewGroup, context:Context) : FuncBaseViewHolder<FunctionBlockRes>(parent, R.layout.hs_hp_main_pat_viewholder) {
	private val binding:HsHpMainPatViewholderBinding
	val provider: IHomePageProvider?
	private var patientAdapter: PatientCardAdapter? = null
    var patient: HpPatientRes? = null

	init {
		binding = HsHpMainPatViewholderBinding.bind(itemView)
		// When the routed object is not an IHomePageProvider, provider stays null and button
		// clicks do nothing.
		val homePageProvider = RouterFacade.build("/bizbridge/article/provider")
			.navigate()
		provider = homePageProvider as? IHomePageProvider
	}

    init {
        // Placeholder patient, so clicks before the first bind still pass a non-null value.
        patient = HpPatientRes("","",
            null,"","","",
            "",
            null,true)
    }
    /**
     * Maps the clicked button's id to a type string; any other id sends an empty string.
     */
    var clickListener2: DebouncedClickListener = object :DebouncedClickListener(){
        override fun onDebouncedClick(v: View?) {
            var typeStr = ""
            if (v?.id == R.id.jzCardBtn) {
                typeStr = "jzCardBtn"
            } else if (v?.id == R.id.changePatBtn) {
                typeStr = "changePatBtn"
            } else if (v?.id == R.id.loginBtn) {
                typeStr = "loginBtn"
            } else if (v?.id == R.id.registerBtn) {
                typeStr = "registerBtn"
            }
            // The context given to the constructor must be a WellebexBaseActivity, or this cast
            // throws.
            provider?.onBlockClick(context as WellebexBaseActivity, typeStr, patient)
        }
    }

	override fun bindItem(block: FunctionBlockRes?, position: Int) {
        // A null block or null list returns early, leaving the previous views and listeners as
        // they were.
        val data = block?.customDataList?: return
        // A first entry that is not an HpPatientRes sets patient to null, which leads to the
        // button layout.
        patient = data.firstOrNull() as? HpPatientRes
        if (WellebexUserManager.isLoggedIn()) {//已经登录
            if (patient?.accessPatId != null) {
                //展示数据
                binding.patNameLayout.visibility = View.VISIBLE
                binding.patBtnLayout.visibility = View.GONE
                binding.patNameTV.text = patient?.patName
                binding.patCardNOTV.text = patient?.idCardNo
                // Prefixes the access patient ID with a fixed label.
                binding.patIdTV.text = "患者ID  "+patient?.accessPatId
            }else{
                //登录页面空状态
                binding.patNameLayout.visibility = View.GONE
                binding.patBtnLayout.visibility = View.VISIBLE
            }

        } else {
            //登录页面空状态
            binding.patNameLayout.visibility = View.GONE
            binding.patBtnLayout.visibility = View.VISIBLE
        }

        //点击事件
        binding.jzCardBtn.setOnClickListener(clickListener2)
        binding.changePatBtn.setOnClickListener(clickListener2)
        binding.loginBtn.setOnClickListener(clickListener2)
        binding.registerBtn.setOnClickListener(clickListener2)

	}
}
