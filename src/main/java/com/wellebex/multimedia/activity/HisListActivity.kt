/*
 * Lists the inspection sheets or the prescriptions passed in the launch extras, in a list that
 * cannot be pulled to refresh. initEvents first injects the autowired fields from the extras and
 * then fills the adapter. Sheets take precedence when both lists are present. If both are empty,
 * the list stays empty and no title is set. Tapping a row sends the item to the patient-info
 * provider found through the router, together with orderId and consType.
 */
package com.wellebex.multimedia.activity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.multimedia.R
import com.wellebex.multimedia.databinding.HsActivityHisListBinding
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.multimedia.entity.RecipeDtoRes
import com.wellebex.multimedia.entity.SheetDtoRes
import com.wellebex.multimedia.provider.IPatientInfoProvider
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

@Route(path = "/multimedia/his/list")
class HisListActivity : YtBindingBaseActivity<HsActivityHisListBinding>() {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var consType: String? = null
    @HsAutowired
    private var orderId: Long? = null
    @HsAutowired
    private var sheets: List<SheetDtoRes>? = null //检验检查单（报告）
    @HsAutowired
    private var recipes: List<RecipeDtoRes>? = null //电子处方笺
    /**
     * Typed as Any so sheets and prescriptions share one adapter. Every row uses HisViewHolder,
     * with taps routed to openItemDetail.
     */
    private val adapter by lazy {
        object :PagedRecyclerViewAdapter<Any>(Int.MAX_VALUE){
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): RecyclerViewHolderBase<Any> {
                return HisViewHolder(viewGroup){openItemDetail(it)}
            }
        }
    }

    /**
     * Dispatches on the item's runtime type. Null, other types or a missing provider do nothing.
     */
    private fun openItemDetail(data:Any?){
        if(data is SheetDtoRes){
            patientInfoProvider?.run {
                openSheetDetail(this@HisListActivity,orderId, consType, data)
            }
        }else if(data is RecipeDtoRes){
            patientInfoProvider?.run {
                openRecipeDetail(this@HisListActivity, orderId, consType, data)
            }
        }
    }

    override fun getLayoutId() = R.layout.hs_activity_his_list

    /**
     * Looked up once when the activity is constructed. If the route resolves to nothing or to
     * another type, as? yields null and taps are ignored.
     */
    private val patientInfoProvider = RouterFacade.build("/onlinetreat/patinfo/provider").navigation() as? IPatientInfoProvider

    override fun createBinding(contentView: View): HsActivityHisListBinding {
        return HsActivityHisListBinding.bind(contentView)
    }

    override fun onBindingReady() {

    }

    override fun initEvents() {
        // Must come before any read of sheets, recipes, orderId or consType, which stay null until
        // injected.
        RouterFacade.injectWithBundle(this,intent.extras)
        setupToolbarBack(wellebexToolBar)
        if (!sheets.isNullOrEmpty()) {
            setTitle(R.string.hs_im_report)
            adapter.insertItems(sheets, sheets?.size?:0, true)
        } else if (!recipes.isNullOrEmpty()) {
            setTitle(R.string.hs_im_prescription)
            adapter.insertItems(recipes, recipes?.size?:0, true)
        }
        val refreshView = binding.historyRefreshView
        // 禁用下拉刷新
        refreshView.isEnabled = false
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        // Passes the middle-spacing dimension for every argument except the fourth, which is 0.
        refreshView.recyclerView.addItemDecoration(DividerSpacingDecoration(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 0,dimensionPixelSize))
        refreshView.setAdapter(adapter)
    }

}
