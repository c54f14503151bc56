/*
 * Shows a health-helper block with a doctor-consultation list and a registration list, each in its
 * own RecyclerView. bindData reads the first custom data entry as a HealthHelperBlockRes and hides
 * each list that has no items. It passes non-empty lists to lazily built adapters and gives the
 * registration list a top margin only when the doctor list is shown above it.
 */
package com.wellebex.homepage.viewholder.douyin

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.databinding.HsHpTemplateHealthHelperDocRegBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.HealthHelperBlockRes
import com.wellebex.netbus.response.homepage.healthhelper.RegisterListRes
import util.CollectionUtils

internal class DouyinHealthHelperDocRegViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_health_helper_doc_reg),
    UserInfoMarker {

    private var binding = HsHpTemplateHealthHelperDocRegBinding.bind(itemView)

    /**
     * Both spans are built once per holder and passed only to the adapter that runs in docMode.
     */
    private val sizeSpan by lazy { AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_text)) }
    private val styleSpan by lazy { StyleSpan(Typeface.BOLD) }

    /**
     * The lazy block runs at most once per holder, so rebinding never adds a second decoration or
     * adapter. The adapter is built only when a doctor list first has items.
     */
    private val docAdapter by lazy {
        binding.docRV.addItemDecoration(HealthHelperDecoration())
        val docAdapter =
            HealthHelperAdapter<DocRes>(docMode = true,
                itemClickListener = getClickListener(),
                displayOptions = getImageOptions(),
                styleSpan = styleSpan,
                sizeSpan = sizeSpan)
        binding.docRV.adapter = docAdapter
        docAdapter
    }

    private val regAdapter by lazy {
        binding.regRV.addItemDecoration(HealthHelperDecoration())
        val regAdapter = HealthHelperAdapter<RegisterListRes>(docMode = false,
            itemClickListener = getClickListener(),
            displayOptions = getImageOptions())
        binding.regRV.adapter = regAdapter
        regAdapter
    }

    /**
     * The block as a whole takes no clicks; item clicks go through the listener each adapter
     * receives.
     */
    override fun isClickable(): Boolean = false

    override fun bindData(res: FunctionBlockRes?, platform: Int) {
        // This is null when the data list or its first entry is missing, or when that entry has
        // another type, and in that case both lists are hidden.
        val healthHelperBlockRes = res?.customDataList?.let { arrayList ->
            CollectionUtils.getItem(arrayList, 0)
        } as? HealthHelperBlockRes

        val healthHelperDocRes = healthHelperBlockRes?.HealthHelperDocList?.list
        if (healthHelperDocRes.isNullOrEmpty()) {
            binding.docRV.visibility = View.GONE
        } else {
            //有医生咨询
            binding.docRV.visibility = View.VISIBLE
            docAdapter.items = healthHelperDocRes
        }

        val registerListRes = healthHelperBlockRes?.RegisterPageList?.list

        if (registerListRes.isNullOrEmpty()) {
            binding.regRV.visibility = View.GONE
        } else {
            //有预约挂号列表
            binding.regRV.visibility = View.VISIBLE

            val layoutParams = binding.regRV.layoutParams as ViewGroup.MarginLayoutParams
            // With no doctor list shown, the registration list sits at the top with no margin.
            layoutParams.topMargin =
                if (healthHelperDocRes.isNullOrEmpty()) {
                    0
                } else {
                    //有医生咨询时预约挂号才需要上边距
                    HomepageConfig.innerHorizontalMargin
                }
            // Setting the params again makes the changed margin take effect in layout.
            binding.regRV.layoutParams = layoutParams
            regAdapter.items = registerListRes
        }
    }
}
