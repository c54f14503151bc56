/*
 * Shows one of two lists on the same route, chosen by whether a PharmacyPrescriptionRes was passed
 * in. Without one it pages through the prescriptions for a visit, and with one it lists that
 * prescription's drug details. The refresh view calls onLoad, which sends the request to the list
 * or the detail query, and both callbacks fill the one shared adapter. Tapping a list row opens
 * this same route again with that row as its argument.
 */
package com.wellebex.multimedia.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R
import com.wellebex.multimedia.databinding.HsActivityPrescriptionRecordBinding
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.multimedia.entity.PharmacyPrescriptionListRes
import com.wellebex.multimedia.entity.PharmacyPrescriptionRes
import com.wellebex.multimedia.entity.PrescriptionMedDetailRes
import com.wellebex.multimedia.manager.PrescriptionApi
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

@Route(path = "/multimedia/activity/prescription")
class PrescriptionRecordActivity : YtBindingBaseActivity<HsActivityPrescriptionRecordBinding>(), OnLoadListener, SwipeRefreshLoadView.OnItemClickListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var pharmacyPrescriptionRes: PharmacyPrescriptionRes? = null

    @HsAutowired
    private var accessVisitId: String? = null
    @HsAutowired
    private var isFromDocApp = false

    /**
     * Read by both the page key and the toolbar title, so the two modes show and record different
     * titles.
     */
    private val titleText: String get() = if (pharmacyPrescriptionRes != null) getString(R.string.hs_prescription_drug_detail) else getString(R.string.hs_prescription_record)


    override fun getLayoutId(): Int = R.layout.hs_activity_prescription_record

    @SuppressLint("SetTextI18n")
    override fun getPageKey(): String {
        // Appending the title gives the list mode and the detail mode different page keys.
        return super.getPageKey() + titleText
    }

    private val adapter: PagedRecyclerViewAdapter<Any> by lazy {
        object : PagedRecyclerViewAdapter<Any>(15) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderBase<Any> {
                // The holder type depends only on the mode, so viewType is ignored; the cast lets
                // both typed holders live in an adapter of Any.
                return (if (pharmacyPrescriptionRes != null) DrugViewHolder(parent) else PrescriptionViewHolder(parent)) as RecyclerViewHolderBase<Any>
            }
        }
    }

    override fun createBinding(contentView: View) = HsActivityPrescriptionRecordBinding.bind(contentView)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the mode fields are already set when the base class starts
        // its setup.
        RouterFacade.injectWithBundle(this, intent.extras)
        super.onCreate(savedInstanceState)
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        setTitleText(titleText)
        binding.refreshLoadView.setEmptyView(layoutInflater.inflate(R.layout.wellebex_fragment_emptyview, null))
        binding.refreshLoadView.setAdapter(adapter)
        val spacing = AppManager.getInstance().application.resources.getDimensionPixelOffset(R.dimen.wellebex_dimen_middle_spacing)
        binding.refreshLoadView.recyclerView?.addItemDecoration(DividerSpacingDecoration(spacing, spacing, spacing, 0, spacing))
        binding.refreshLoadView.setOnLoadListener(this)
        // Detail rows get no click handler; only list mode registers onItemClick.
        if (pharmacyPrescriptionRes == null) {
            binding.refreshLoadView.setOnItemClickListener(this)
        }
        binding.refreshLoadView.startAutoRefresh()
    }

    override fun onBindingReady() {}

    override fun onLoad(pageIndex: Int, pageSize: Int, refresh: Boolean) {
        // In detail mode, pageIndex and pageSize are ignored and the full detail list is requested
        // each time.
        if (pharmacyPrescriptionRes != null) {
            loadPrescriptionDetail()
        } else {
            loadPrescriptionList(pageIndex, pageSize, refresh)
        }
    }

    private fun loadPrescriptionList(pageIndex: Int, pageSize: Int, refresh: Boolean) {
        PrescriptionApi.queryPharmacyPrescriptionList(this, isFromDocApp, accessVisitId, pageSize, pageIndex, object : IHttpRequestListener<PharmacyPrescriptionListRes> {
            // This parameter shadows the activity field of the same name; inside the callback it
            // is the list response.
            override fun onSuccess(pharmacyPrescriptionRes: PharmacyPrescriptionListRes?, list: List<PharmacyPrescriptionListRes>?, content: String?) {
                // A null response inserts a null list with total 0, and refresh is passed through
                // unchanged from onLoad.
                adapter.insertItems(pharmacyPrescriptionRes?.list, pharmacyPrescriptionRes?.total ?: 0, refresh)
            }

            override fun onFail(errorCode: String?, errorMsg: String?) {
                // A failure still inserts an empty result with total 0 before the server message
                // is toasted.
                adapter.insertItems(null, 0, refresh)
                ToastHelper.showToast(this@PrescriptionRecordActivity, errorMsg)
            }
        })
    }

    private fun loadPrescriptionDetail() {
        PrescriptionApi.queryPrescriptionMedDetail(this, isFromDocApp, pharmacyPrescriptionRes?.pscriptId, object : IHttpRequestListener<PrescriptionMedDetailRes> {
            override fun onSuccess(prescriptionMedDetailRes: PrescriptionMedDetailRes?, list: List<PrescriptionMedDetailRes>?, content: String?) {
                // The rows come from the list parameter, not the single object; total is the list
                // size (4 drugs gives total 4), and refresh is always true.
                adapter.insertItems(list, list?.size ?: 0, true)
            }

            override fun onFail(errorCode: String?, errorMessage: String?) {
                // As in list mode, a failure inserts an empty result before showing the message.
                adapter.insertItems(null, 0, true)
                ToastHelper.showToast(this@PrescriptionRecordActivity, errorMessage)
            }
        })
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int, id: Long ) {
        val item = adapter.getItem(position)
        // Only PharmacyPrescriptionRes rows navigate, and in list mode every row is one.
        if (item is PharmacyPrescriptionRes) {
            // Reopens this activity's own route with the tapped row, keyed by its class simple
            // name, and carries isFromDocApp; accessVisitId is not forwarded.
            RouterFacade.build("/multimedia/activity/prescription").withObject(PharmacyPrescriptionRes::class.java.simpleName, item).withBoolean("isFromDocApp", isFromDocApp).navigate()
        }
    }

}
