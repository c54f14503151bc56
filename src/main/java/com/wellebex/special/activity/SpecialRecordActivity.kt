/*
 * Shows the VIP clinic records for one patient whose details arrive as route extras. initEvents
 * injects those extras into the autowired fields first, because bindPatientInfo and
 * setupRecyclerView both read them. The refresh view calls onLoad, which fetches the records for
 * patId and switches between the content, empty and fail states, hiding the patient header
 * whenever no records are shown. The activity is a user status listener until it is destroyed, and
 * a login event closes it.
 */
package com.wellebex.special.activity

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.app.AppManager
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.special.R
import com.wellebex.special.databinding.HsActivitySpecialRecordBinding
import com.wellebex.special.viewholder.SpecialRecordHolder
import com.wellebex.systemset.netbiz.request.ClinicRequests
import com.wellebex.systemset.netbiz.response.special.VipClinicInfo
import com.wellebex.systemset.netbiz.response.special.VipClinicItemInfo
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.refreshloadview.OnLoadListener

@Route(path = "/special/SpecialRecordActivity")
class SpecialRecordActivity : YtBindingBaseActivity<HsActivitySpecialRecordBinding>(), IUserStatusListener,
    OnLoadListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var patId: Long? = null

    @HsAutowired
    private var patName: String? = null

    @HsAutowired
    private var patPhone: String? = null

    @HsAutowired
    private var patientAccId: String? = null

    private var adapter = object : PagedRecyclerViewAdapter<VipClinicItemInfo>(100000) {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolderBase<VipClinicItemInfo> {
            return SpecialRecordHolder(viewGroup)
        }
    }


    private fun setupRecyclerView() {
        binding.refreshLoadView.setAdapter(adapter)
        // Both spacings read the same dimension, so side spacing and card spacing are always
        // equal.
        val mSpacing =
            AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        val mCardSpacing =
            AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        binding.refreshLoadView.recyclerView.addItemDecoration(
            DividerSpacingDecoration(mSpacing, mCardSpacing, mSpacing, 0, mCardSpacing)
        )
        binding.refreshLoadView.setOnLoadListener(this)

        // The loading state is shown before startAutoRefresh, which leads to onLoad and replaces
        // it with a result state.
        showLoadingState()
        binding.refreshLoadView.startAutoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_special_record
    }

    override fun createBinding(contentView: View): HsActivitySpecialRecordBinding {
        return HsActivitySpecialRecordBinding.bind(contentView)
    }

    override fun initEvents() {
        RouterFacade.injectWithBundle(this, intent.extras)
        // Injection must run first, since every later step uses patId, patName, patPhone or
        // patientAccId.
        showStateById(R.id.refreshLoadView)
        WellebexUserManager.getInstance().addStatusListener(this)
        setupToolbarBack(wellebexToolBar)
        bindPatientInfo()
        setupRecyclerView()
    }

    /**
     * The page arguments are not used: each load requests the records for patId alone.
     */
    override fun onLoad(startPageNo: Int, endPageNo: Int, isRefresh: Boolean) {
        ClinicRequests.fetchVipClinicInfo(this, patId, object : IHttpRequestListener<VipClinicInfo> {
            override fun onSuccess(body: VipClinicInfo?, rspBody: MutableList<VipClinicInfo>?, atomicServiceCode: String?) {
                showContent()
                val list: List<VipClinicItemInfo>? = body?.list

                // A null body and an empty list are handled alike, as the empty state with the
                // header hidden.
                if (list.isNullOrEmpty()) {
                    selectStateView(emptyIndex)
                    binding.patView.visibility = View.GONE
                } else {
                    selectStateView(contentIndex)
                    // At this point list is known non-null, so the count passed is its real size.
                    adapter.insertItems(list, list?.size ?: 0, true)
                    binding.patView.visibility = View.VISIBLE
                }
            }

            override fun onFail(rspCode: String?, rspMsg: String?) {
                showContent()
                // Passes no items so the failed state is not shown over rows from an earlier load.
                adapter.insertItems(null, 0, true)
                binding.patView.visibility = View.GONE
                // The retry handler shows loading again and triggers a refresh, which calls onLoad
                // once more.
                selectStateView(failIndex).setOnClickListener {
                    showLoadingState()
                    binding.refreshLoadView?.autoRefresh()
                }
            }
        })
    }

    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        super.onDestroy()
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

    override fun onBindingReady() {}

    /**
     * 绑定就诊人基本信息
     */
    private fun bindPatientInfo() {

        binding.patNameTV.setText(patName)

        binding.patIdTV?.let {
            it.setText(
                String.format(
                    getResources().getString(R.string.wellebex_inquiry_desc_pat_id),
                    patientAccId ?: ""
                )
            )
        }

        // The phone number is masked before display, so the full number is never shown here.
        val phone: String? = DataMaskUtil.maskPhone(patPhone)
        binding.phoneTV?.let {
            it.text = String.format(
                getResources().getString(R.string.wellebex_inquiry_desc_phone),
                phone
            )
        }
    }
}
