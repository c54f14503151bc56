/*
 * Lists take-no records and runs the take-no flow through an MVP presenter. initEvents wires the
 * adapter and the load listener, then starts an automatic refresh. That refresh calls onLoad,
 * which asks the presenter for the list, and the presenter answers with showTakeNoList or
 * showLoadListFailed. Tapping a row sends its record through RefundClickListener to MIPreTakeNo,
 * and the answer opens a confirmation dialog in showPreRegResult. Confirming calls MITakeNo with
 * the record's mregId, and success shows a toast and reloads the list.
 */
package com.wellebex.register.activity.medical_insurance_take_no

import android.view.View
import app.callback2.ConfirmCallback
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.bridge.dialog.TakeNoMIDetailDialog
import com.wellebex.core.app.AppManager
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.register.R
import com.wellebex.register.databinding.HsActivityMedicalInsuranceTakeNoBinding
import com.wellebex.register.viewholder.MedicalInsuranceTakeNoViewHolder
import com.wellebex.systemset.netbiz.response.register.MedInsuRegPreRes
import com.wellebex.systemset.netbiz.response.register.MedicalChangeRegisterRes

/**
 * 医保挂号取号
 */
@Route(path = "/register/MedicalInsuranceTakeNoActivity")
class MedicalInsuranceTakeNoActivity : YtMvpBindingActivity<TakeNoModel, TakeNoView, MedicalInsuranceTakeNoPresenter, TakeNoParams, HsActivityMedicalInsuranceTakeNoBinding>(), TakeNoView, OnLoadListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    private var detailDialog: TakeNoMIDetailDialog? = null

    /**
     * A page size of Int.MAX_VALUE treats the whole list as one page. Each row gets a
     * RefundClickListener bound to this activity.
     */
    private val adapter = object : PagedRecyclerViewAdapter<MedicalChangeRegisterRes>(Int.MAX_VALUE) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderBase<MedicalChangeRegisterRes> =
            MedicalInsuranceTakeNoViewHolder(parent, RefundClickListener(this@MedicalInsuranceTakeNoActivity))
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_medical_insurance_take_no
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        // Selects the swipe view state before the first load.
        showStateById(R.id.swipeRefreshLoadView)
        setTitleText("医保取号")
        binding.swipeRefreshLoadView.setAdapter(adapter)
        val appContext = AppManager.getInstance().application
        // The spacings are read from application resources once, when the decoration is added.
        val spacingXlarge =
            appContext.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
        val spacingLevel2 = appContext.getResources()
            .getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        binding.swipeRefreshLoadView.recyclerView.addItemDecoration(
            DividerSpacingDecoration(
                spacingXlarge,
                spacingLevel2,
                spacingXlarge,
                0,
                spacingLevel2
            )
        )
        //设置加载监听并开始加载
        binding.swipeRefreshLoadView.setOnLoadListener(this)
        // Must follow setOnLoadListener, because the refresh reaches presenter loading only
        // through onLoad.
        binding.swipeRefreshLoadView.startAutoRefresh()
    }

    override fun showPreRegResult(res: MedInsuRegPreRes?) {
        // Each call builds a new dialog and replaces the previous one in detailDialog. The last
        // amount shows medicalFee with a minus sign, since the system refunds it.
        detailDialog = TakeNoMIDetailDialog(
            this,
            "系统将自动退还￥${res?.medicalFee},请确认是否取号",
            "¥${res?.selfFee}",
            "¥${res?.totalFee}",
            "-¥${res?.medicalFee}",
            object : ConfirmCallback() { override fun onConfirm(dialog: Boolean) {
                val date = res
                // Only a confirmation (true) calls MITakeNo. Cancelling does nothing.
                if (dialog) {
                    presenter?.MITakeNo(date?.mregId)
                }
            } }
        )

        detailDialog?.show()
    }

    override fun showTakeNoList(list: List<MedicalChangeRegisterRes>?) {
        // A null or empty list selects the empty state, but the adapter is still updated below.
        if (list.isNullOrEmpty()) {
            selectStateView(WellebexBaseActivity.emptyIndex)
        } else {
            selectStateView(WellebexBaseActivity.contentIndex)
        }
        val store = adapter.pageStore
        // A list of 3 gives total 3. A null list keeps the store's current count as the total.
        val total = list?.size ?: store.getItemCount()
        adapter.insertItems(list, total, true)
    }

    override fun showMregSuccess() {
        ToastHelper.showToast("取号成功")
        // Reloads the list after a successful take so the rows show the new state.
        presenter?.getMedicalInsuranceTakeNoList()
    }

    override fun onLoad(page: Int, pageSize: Int, refresh: Boolean) {
        // page, pageSize and refresh are ignored, and every load requests the full list.
        presenter?.getMedicalInsuranceTakeNoList()
    }

    override fun showLoadListFailed() {
        // Clears the adapter before showing the fail view.
        adapter.insertItems(null, 0, true)
        val failView = selectStateView(WellebexBaseActivity.failIndex)
        // Tapping the fail view starts autoRefresh, which runs onLoad again.
        failView.setOnClickListener { onRefreshClick(it) }
    }

    /** 列表项取号事件处理 */
    inner class RefundClickListener(private val activity: MedicalInsuranceTakeNoActivity) : MedicalInsuranceTakeNoViewHolder.TakeClickListener {
        override fun onTake(res: MedicalChangeRegisterRes?) {
            // Only forwards the row's record. The result comes back through showPreRegResult.
            activity.presenter?.MIPreTakeNo(res)
        }
    }

    private fun onRefreshClick(view: View) = binding.swipeRefreshLoadView.autoRefresh()

    override fun createModel() = TakeNoModel()

    override fun createBinding(contentView: View) = HsActivityMedicalInsuranceTakeNoBinding.bind(contentView)

    /**
     * An empty TakeNoParams is created as the extra data.
     */
    override fun createExtraData(): TakeNoParams? = TakeNoParams()

    override fun onBindingReady() {
    }

    override fun createPresenter(): MedicalInsuranceTakeNoPresenter = MedicalInsuranceTakeNoPresenter()
}
