/*
 * Shows a bottom sheet that lets the user switch to another version type and stores the choice.
 * showWithVersions stores the list and callback, then showDialog keeps the activity and shows the
 * sheet through its fragment manager. After the view is created, initViews builds the list from
 * that stored state. A tap on a row saves its versionCode under "versionType", calls the callback
 * and closes the sheet, while a tap on the title closes it without saving. The dismiss listener is
 * called from onDestroy rather than from a dismiss event.
 */
package com.wellebex.homepage.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.listener.DebouncedItemClickListener
import com.wellebex.homepage.R
import com.wellebex.homepage.adapter.SwitchVersionTypeListAdapter
import com.wellebex.homepage.view.FixedListView
import com.wellebex.netbus.response.homepage.VersionInfoRes

/**
 * 切换版本类型弹框
 */
class SwitchVersionTypeDialog : BottomSheetDialogFragment() {
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    @InjectView
    private var titleTV: TextView? = null

    @InjectView
    private var versionFLV: FixedListView? = null
    /**
     * Set only in showDialog, so the dialog must be opened through showWithVersions before
     * initViews runs; a dialog the system recreates has none and closes in onViewCreated.
     */
    private lateinit var mParent: WellebexBaseActivity
    private var versionAdapter: SwitchVersionTypeListAdapter? = null
    private var versions: List<VersionInfoRes>? = null
    private var selectedVersion: VersionInfoRes? = null
    /**
     * Receives the tapped row's VersionInfoRes, and only after the choice is already written to
     * preferences.
     */
    private var onVersionSelected: ((VersionInfoRes?) -> Unit)? = null

    private fun inflateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.hs_hp_dialog_switch_version_type, parent, false)
    }

    private fun initViews() {
        // The adapter gets the list as given, possibly null, while the index lookups below treat
        // null as an empty list.
        versionAdapter = SwitchVersionTypeListAdapter(mParent, versions)
        PreferenceUtils.getString("versionType").let { v ->
            var index = versions.orEmpty().indexOfFirst { it.versionCode == v }
            if (index >= 0) {
                versionAdapter?.selectedPosition = index
            }
        }
        // If no position has been set at this point, the row with code "standard" is preselected;
        // if that row is missing too, nothing is highlighted.
        if (versionAdapter?.selectedPosition == null) {
            var index =
                versions.orEmpty().indexOfFirst { it.versionCode == "standard" }
            if (index >= 0) {
                versionAdapter?.selectedPosition = index
            }
        }
        versionFLV?.adapter = versionAdapter
        versionFLV?.onItemClickListener =
            object : DebouncedItemClickListener() {
                override fun onDebouncedItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Rows whose item is not a VersionInfoRes are ignored, so tapping them saves
                    // nothing and leaves the sheet open.
                    if (parent?.getItemAtPosition(position) is VersionInfoRes) {
                        versionAdapter?.selectedPosition = position
                        selectedVersion = parent.getItemAtPosition(position) as VersionInfoRes
                        versionAdapter?.notifyDataSetChanged()
                        // The preference is written before the callback runs, so the callback can
                        // already read the new "versionType".
                        PreferenceUtils.put("versionType", selectedVersion?.versionCode)
                        onVersionSelected?.invoke(selectedVersion)
                        dismiss()
                    }
                }
            }
        titleTV?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                this@SwitchVersionTypeDialog.dismiss()
            }
        })
    }

    /**
     * Clears the background of the sheet's container so that only the inflated layout's own
     * background shows.
     */
    private fun setBottomSheetTransparent(dialog: BottomSheetDialog, di: DialogInterface) {
        dialog.window
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT) // 将背景设置为透明
    }

    private fun showDialog(context: WellebexBaseActivity, tag: String?) {
        mParent = context
        show(context.getSupportFragmentManager(), tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Deferred to the show listener so the container is looked up once the dialog is on
        // screen.
        dialog.setOnShowListener { setBottomSheetTransparent(dialog, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflateView(inflater, container)
        val minHeight = minHeight
        if (minHeight > 0) {
            view?.minimumHeight = minHeight
        }
        // Must run before onViewCreated, because initViews reads the @InjectView fields.
        ViewInjector.inject(this, DialogFragment::class.java, view)
        return view
    }

    override fun isCancelable(): Boolean {
        return false
    }

    val dimAmount: Float
        get() = 0.74f
    val minHeight: Int
        get() = -1

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    /**
     * Runs on every path that ends the fragment: a row tap, a title tap, or the
     * dismissAllowingStateLoss in onViewCreated.
     */
    override fun onDestroy() {
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss(dialog)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (a rotation, a restored process) without showWithVersions: the
        // versions and callback are gone, so the dialog closes and the user opens it again.
        if (!::mParent.isInitialized) return dismissAllowingStateLoss()
        initViews()
    }

    /**
     * This is the entry point that sets the versions and the callback; showing the fragment any
     * other way leaves mParent unset.
     */
    fun showWithVersions(
        context: WellebexBaseActivity,
        versions: List<VersionInfoRes>?,
        onVersionSelected: ((VersionInfoRes?) -> Unit)?
    ) {
        this.versions = versions
        this.onVersionSelected = onVersionSelected
        showDialog(context, SwitchVersionTypeDialog::class.java.name)
    }
}
