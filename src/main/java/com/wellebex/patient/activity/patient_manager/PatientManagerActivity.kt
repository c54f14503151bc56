/*
 * Shows the user's patients in a SwipeRefreshLoadView, fetching the whole list through the
 * presenter whenever the view asks to load. The presenter stores the list, recomputes surplusCount
 * in extraData and calls showPatients, which refreshes the remaining-count label and add-card
 * handler before filling the adapter. EventBus events only set extraData.needRefresh; onResume
 * turns that flag into an automatic refresh. Since the flag starts true, the first onResume
 * triggers the first load. Tapping a row either switches the current patient and closes the
 * screen, or opens that patient's info screen, depending on isChangePat.
 */
package com.wellebex.patient.activity.patient_manager

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.event.SignalEvent
import com.wellebex.bridge.view.CustomNoticeView
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.patient.R
import com.wellebex.patient.databinding.HsActivityPatientManagerBinding
import com.wellebex.patient.viewholder.PatientManagerViewHolder
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import de.greenrobot.event.EventBus
import event.PatientCardEvent
import patientlist.PatientListChangedEvent

/**
 * 就诊人管理列表
 *
 */
@Route(path = "/patient/PatientManagerActivity")
class PatientManagerActivity :
    YtMvpBindingActivity<PatientManagerModel, PatientManagerView, PatientManagerPresenter, PatientManagerData, HsActivityPatientManagerBinding>(),
    PatientManagerView,
    OnLoadListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Built lazily on first use, so the item click listener and initRecyclerView share one
     * instance.
     */
    private val adapter: PagedRecyclerViewAdapter<Patient> by lazy {
        object : PagedRecyclerViewAdapter<Patient>(Int.MAX_VALUE) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderBase<Patient> {
                return PatientManagerViewHolder(parent)
            }
        }
    }

    /**
     * In change-patient mode, the tapped patId is written to the "patId" preference before
     * PatientCardEvent is posted and the screen finishes. Otherwise the info screen opens for that
     * patient.
     */
    private val onItemClickListener = SwipeRefreshLoadView.OnItemClickListener { parent, view, position, id ->
        val patientItem = adapter.getItem(position)
        if (extraData?.isChangePat == true) {
            PreferenceUtils.putLong(
                "patId",
                patientItem?.patId!!
            )
            // The preference is written before the event is posted, so a subscriber that reads
            // "patId" on receipt sees the newly chosen patient.
            EventBus.getDefault().post(PatientCardEvent())
            finish()
        } else {
            RouterFacade.build("/patient/PatientInfoActivity")
                .withLong("patId", patientItem?.patId).navigate()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_patient_manager
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        // Needed for the onEventMainThread handlers below; unregistered in onDestroy.
        EventBus.getDefault().register(this)
        setTitle(
            LanguageUtils.pickByLanguage(
                R.string.hs_patient_manager_title,
                R.string.hs_patient_manager_title_en
            )
        )
        // pickByLanguage returns one of the two resource ids depending on the language, which
        // getString then resolves.
        binding.unpassRecordText.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_patient_unpass_face_two_weeks,
                R.string.hs_patient_unpass_face_two_weeks_en
            )
        )

        binding.addPatientLabelText.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.wellebex_patient_list_add_patient_btn,
                R.string.wellebex_patient_list_add_patient_btn_en
            )
        )
        initRecyclerView()
        addNoticeView()
        binding.unpassRecordLayout.setOnClickListener {
            // 失败记录页面
            RouterFacade.build("/patient/FaceAuthFailListActivity").navigate()
        }
    }

    private fun initRecyclerView() {
        val space = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        binding.swipeRefreshLoadView.recyclerView
            .addItemDecoration(
                DividerSpacingDecoration(
                    space, 0, space, space, 0
                )
            )
        binding.swipeRefreshLoadView.setOnLoadListener(this)
        binding.swipeRefreshLoadView.setAdapter(adapter)
        // Row taps go to onItemClickListener, which looks up the tapped patient by position in the
        // same adapter.
        binding.swipeRefreshLoadView.setOnItemClickListener(onItemClickListener)

    }


    /**
     * Runs on every successful load, after the presenter has updated surplusCount. The add card's
     * click handler is set only here, so it does nothing before the first successful load.
     */
    private fun updateSurplusCount() {
        binding.canAddPatientCountText.text = getString(
            LanguageUtils.pickByLanguage(
                R.string.hs_patient_list_surplus_num_label,
                R.string.hs_patient_list_surplus_num_label_en
            ), extraData?.surplusCount.toString()
        )
        binding.addPatientCard.setOnClickListener(View.OnClickListener {
            // 还有剩余名额才能添加就诊人
            if ((extraData?.surplusCount ?: 0) > 0) {
                // surplusCount is read at click time, so the check uses the value from the latest
                // load; missing extraData counts as 0 and shows the limit dialog.
                RouterFacade.build("/patient/PatientAddActivity").navigate()
            } else {
                var selectListener: MaterialDialog.ButtonCallback = object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(dialog: MaterialDialog) {}
                }
                // With no places left, only a notice dialog with a single confirm button is shown.
                MaterialDialog.Builder(this).theme(Theme.LIGHT)
                    .content(
                        LanguageUtils.pickByLanguage(
                            R.string.wellebex_patient_list_add_tip,
                            R.string.wellebex_patient_list_add_tip_en
                        )
                    )
                    .positiveText(
                        LanguageUtils.pickByLanguage(
                            R.string.wellebex_common_sure_hint,
                            R.string.wellebex_common_sure_hint_en
                        )
                    )
                    .positiveColor(
                        ContextCompat.getColor(
                            this,
                            R.color.wellebex_app_color_dialog_positive
                        )
                    )
                    .callback(selectListener)
                    .show()

            }
        })

    }

    private fun addNoticeView() {
        // hint is read from config when the data object is created, and the footer is added once
        // here; an empty or null hint adds no footer.
        if (!extraData?.hint.isNullOrEmpty()) {
            val noticeView = CustomNoticeView(this)
            noticeView.setContent(extraData?.hint)
            binding.swipeRefreshLoadView.addFooterView(noticeView)
        }
    }

    /**
     * pageIndex, pageSize and isRefresh are ignored; every load, first or refresh, fetches the
     * full list.
     */
    override fun onLoad(pageIndex: Int, pageSize: Int, isRefresh: Boolean) {
        presenter?.loadPatientList()
    }

    override fun showLoadFailure() {
        // Reports the failure through the same insertItems call used for success, with null items
        // and a count of 0.
        adapter.insertItems(null, 0, true)

    }

    /**
     * A fresh PatientManagerData starts with needRefresh true, which drives the first refresh in
     * onResume.
     */
    override fun createExtraData(): PatientManagerData? {
        return PatientManagerData();
    }

    override fun createModel(): PatientManagerModel {
        return PatientManagerModel();
    }

    override fun createPresenter(): PatientManagerPresenter {
        return PatientManagerPresenter();
    }

    override fun onBindingReady() {

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * 收到事件后在onResume时刷新列表
     */
    fun onEventMainThread(empty: PatientListChangedEvent) {
        // The reload is deferred to onResume, so the list is not refetched while the screen is in
        // the background.
        extraData?.needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag after starting the refresh merges events: three events while away give
        // one refresh on return.
        if (extraData?.needRefresh == true) {
            binding.swipeRefreshLoadView.startAutoRefresh()
            extraData?.needRefresh = false
        }
    }


    /**
     * SignalEvent and ErrorEvent are handled the same way as a list change: they only mark the
     * list for refresh.
     */
    fun onEventMainThread(empty: SignalEvent?) {
        extraData?.needRefresh = true
    }

    fun onEventMainThread(empty: ErrorEvent) {
        extraData?.needRefresh = true
    }

    override fun showPatients(patients: List<Patient>?) {
        updateSurplusCount()
        // A null list is inserted with a count of 0.
        adapter.insertItems(patients, patients?.size ?: 0, true)
    }

    override fun createBinding(contentView: View): HsActivityPatientManagerBinding {
        return HsActivityPatientManagerBinding.bind(contentView)
    }
}
