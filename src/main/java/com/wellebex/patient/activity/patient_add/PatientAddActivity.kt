/*
 * Shows the add-patient form: a relation picker, a name field and a card number field, with texts
 * chosen by language. The relation picker is a bottom dialog whose selection goes through
 * typeListener. Picking relation 0 may first need confirmation of a notice built from a JSON
 * config value parsed in initEvents. The chosen relation, name and card number are kept in
 * extraData, and the submit button hands off to the presenter. The screen registers with EventBus
 * in initEvents, unregisters in onDestroy, and closes on any SignalEvent or ErrorEvent.
 */
package com.wellebex.patient.activity.patient_add

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleType
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.event.SignalEvent
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.patient.R
import com.wellebex.patient.databinding.HsActivityPatientAddBinding
import com.wellebex.patient.utils.PatientUtils
import com.wellebex.systemset.netbiz.response.InfoSuppleContentRes
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.systemset.utils.SystemSetUtils
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import de.greenrobot.event.EventBus
import org.json.JSONArray
import org.json.JSONException

@Route(path = "/patient/PatientAddActivity")
class PatientAddActivity : YtMvpBindingActivity<PatientAddModel, PatientAddView, PatientAddPresenter, PatientAddData, HsActivityPatientAddBinding>(), PatientAddView {
    override fun getLayoutId(): Int {
        return R.layout.hs_activity_patient_add
    }

    @InjectView
    private var wellebexToolBar: Toolbar? = null
    /**
     * Created on the first tap of the relation field and reused afterwards, so its list, listener
     * and title are set only once.
     */
    private var dialog: BottomSingleStyleDialog? = null

    /**
     * Each label, hint, title and button text is picked by LanguageUtils.pickByLanguage from a
     * pair of string resources.
     */
    private fun initTexts() {
        setTitle(LanguageUtils.pickByLanguage(R.string.hs_patient_add_title, R.string.hs_patient_add_title_en))
        binding.selectTitle.text = getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_relation_text, R.string.hs_patient_add_relation_text_en))
        binding.selectText.setHint(getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_relation_hint, R.string.hs_patient_add_relation_hint_en)))
        binding.nameInputTitle.text = getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_name_text, R.string.hs_patient_add_name_text_en))
        binding.nameInputEditText.setHint(getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_name_hint, R.string.hs_patient_add_name_hint_en)))
        binding.cardInputTitle.text = getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_card_text, R.string.hs_patient_add_card_text_en))
        binding.cardInputEditText.setHint(getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_card_hint, R.string.hs_patient_add_card_hint_en)))
        binding.submitButton.setButtonText(getString(LanguageUtils.pickByLanguage(R.string.hs_patient_add_next_btn, R.string.hs_patient_add_next_btn_en)))
    }

    /**
     * Copies the current name and card number text into extraData. The relation is not set here
     * because applyRelation stores it as soon as it is picked.
     */
    override fun resetFormState() {
        extraData?.patName = binding.nameInputEditText.text.toString()
        extraData?.cardNo = binding.cardInputEditText.text.toString()
    }

    /**
     * -1 is treated as no selection and ignored, so extraData.relation and the shown name keep
     * their previous values.
     */
    private fun applyRelation(relation: Int) {
        if (relation == -1) return
        extraData?.relation = relation
        binding.selectText.text = PatientUtils.getRelationName(relation)
    }

    /**
     * Turns a dialog pick into a relation code by parsing the item's access row id as an Int. A
     * non-numeric id throws, which the catch below logs, and the previous relation stays in place.
     */
    private val typeListener = BottomSingleStyleDialog.OnItemSelectListener { type: BottomSingleType?, i: Int, che: CaseHistoryEnum? ->
        try {
            val str = che?.getAccessRowId()
            val relation = str?.toInt()
            if (relation != null) {
                // Relation 0 is gated by the first parsed supplement entry. With no entries, the
                // pick is dropped. With showStatu "1", a confirm dialog shows that entry's
                // content; otherwise the relation applies at once. For example, a first entry of
                // {showStatu:"1"} opens the dialog, while {showStatu:"0"} applies 0 directly.
                if (relation == 0) {
                    if (extraData?.suppleContents.isNullOrEmpty()) {
                        return@OnItemSelectListener
                    }
                    var infoSuppleContentRes: InfoSuppleContentRes? = null
                    val list: List<InfoSuppleContentRes>? = extraData?.suppleContents
                    if (list != null) {
                        infoSuppleContentRes = list[0]
                    }
                    if (infoSuppleContentRes == null || "1" != infoSuppleContentRes.getShowStatu()) {
                        applyRelation(relation)
                    } else {
                        MaterialDialog.Builder(this@PatientAddActivity)
                            .theme(Theme.LIGHT)
                            .content(infoSuppleContentRes.getContent())
                            .contentColor(
                                ContextCompat.getColor(
                                    this@PatientAddActivity,
                                    R.color.wellebex_app_color_87_black
                                )
                            )
                            .negativeText(
                                this@PatientAddActivity.getString(
                                    LanguageUtils.pickByLanguage(
                                        R.string.wellebex_common_cancel_hint,
                                        R.string.wellebex_common_cancel_hint_en
                                    )
                                )
                            )
                            .positiveText(
                                this@PatientAddActivity.getString(
                                    LanguageUtils.pickByLanguage(
                                        R.string.wellebex_common_sure_hint,
                                        R.string.wellebex_common_sure_hint_en
                                    )
                                )
                            )
                            .positiveColor(
                                ContextCompat.getColor(
                                    this@PatientAddActivity,
                                    R.color.wellebex_app_color_dialog_positive
                                )
                            )
                            .negativeColor(
                                ContextCompat.getColor(
                                    this@PatientAddActivity,
                                    R.color.wellebex_app_color_dialog_negative
                                )
                            )
                            .callback(object : MaterialDialog.ButtonCallback() {
                                // Only the positive button applies the relation; cancelling or
                                // dismissing keeps the previous relation.
                                override fun onPositive(dialog: MaterialDialog) {
                                    applyRelation(relation)
                                }
                            })
                            .show()
                    }
                } else {
                    // Any non-zero relation code is applied without a prompt.
                    applyRelation(relation)
                }
            }
        } catch (e: Exception) {
            AppManager.getInstance().logger.error(e)
        }
    }
    /**
     * 初始化事件
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        // Paired with the unregister in onDestroy; without this call, the onEventMainThread
        // handlers below receive no events.
        EventBus.getDefault().register(this)
        initTexts()
        binding.noticeView.setContent(DynamicConfigEnum.PATIENT_MANAGER_ADD_HINT)
        // The config value is expected to be a JSON array of objects, each with string fields
        // showStatu and content. Only the first parsed entry is consulted when relation 0 is
        // picked.
        val suppleHint = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_HINT)
        if (suppleHint != null && suppleHint.length != 0) {
            try {
                val jsonArray = JSONArray(suppleHint)
                // If an object lacks either key, getString throws JSONException and parsing stops.
                // Entries added before that point stay in the list.
                for (i in 0 until jsonArray.length()) {
                    val content = InfoSuppleContentRes()
                    val jsonObject = jsonArray.getJSONObject(i)
                    val showStatu = jsonObject.getString("showStatu")
                    val contentStatu = jsonObject.getString("content")

                    content.setShowStatu(showStatu)
                    content.setContent(contentStatu)

                    // If suppleContents is null, the ?. call skips the add and no entries are
                    // kept.
                    val list = extraData?.suppleContents
                    list?.add(content)
                }
            } catch (e: JSONException) {
                AppManager.getInstance().logger.error(e)
            }
        }
        binding.selectText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Only the first tap builds and configures the dialog; later taps reuse it.
                if (dialog == null) {
                    dialog = BottomSingleStyleDialog(this@PatientAddActivity)
                    // The current relation, or -1 when extraData is null, is turned into a name
                    // that the dialog matches against the relation list.
                    dialog?.setDataMatchingText(
                        BottomSingleType.FOREIGNRE_LATION_TYPE,
                        PatientUtils.getRelationList(), -1,
                        PatientUtils.getRelationName(
                            extraData?.relation ?: -1
                        )
                    )
                    dialog?.setSelectListener(typeListener)
                    dialog?.setDialogTitle(
                        getString(
                            LanguageUtils.pickByLanguage(
                                R.string.hs_patient_add_relation_text,
                                R.string.hs_patient_add_relation_text_en
                            )
                        )
                    )
                }
                // Runs on every open, not just the first, so the highlighted item follows the
                // latest relation stored by applyRelation.
                dialog?.selectItemByText(
                    PatientUtils.getRelationName(
                        extraData?.relation ?: -1
                    )
                )
                dialog?.show()
            }
        })
        binding.submitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Hides the keyboard, then leaves the submit work to the presenter.
                SystemSetUtils.hideKeyboard(getContext())
                presenter?.onSubmit()
            }
        })
    }

    override fun onDestroy() {
        // Unregisters after super.onDestroy, matching the register call in initEvents.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBindingReady() {

    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. Any
     * SignalEvent closes the screen, whatever it carries.
     */
    fun onEventMainThread(event: SignalEvent?) {
        finish()
    }

    /**
     * An ErrorEvent closes the screen the same way.
     */
    fun onEventMainThread(event: ErrorEvent) {
        finish()
    }

    /**
     * 创建数据
     */
    override fun createExtraData(): PatientAddData {
        return PatientAddData()
    }

    /**
     * 创建交互模型
     */
    override fun createModel(): PatientAddModel {
        return PatientAddModel()
    }

    /**
     * 创建逻辑控制器
     */
    override fun createPresenter(): PatientAddPresenter {
        return PatientAddPresenter()
    }

    override fun createBinding(contentView: View): HsActivityPatientAddBinding {
        return HsActivityPatientAddBinding.bind(contentView)

    }
}
