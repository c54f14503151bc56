/*
 * Shows a bottom sheet for picking a version type, where tapping a row only marks it and the
 * gotoHomePage button commits the choice. showWithVersions stores the list and callback,
 * showDialog keeps the activity and shows the sheet, and onViewCreated then wires the list and the
 * button from that state. On commit, the chosen versionCode is saved under "versionType", or
 * "standard" if no row was tapped. "versionTypeDialogShow" is set to true, the callback runs and
 * the sheet closes. The dismiss listener fires from onDestroy.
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
import com.wellebex.core.listener.DebouncedItemClickListener
import com.wellebex.homepage.R
import com.wellebex.homepage.adapter.VersionListAdapter
import com.wellebex.homepage.view.FixedListView
import com.wellebex.netbus.response.homepage.VersionInfoRes

/**
 * 版本类型选择弹框
 */
class VersionTypeDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    @InjectView
    private var gotoHomePageTV: TextView? = null

    @InjectView
    private var versionFLV: FixedListView? = null

    private lateinit var mParent: WellebexBaseActivity

    private var versionAdapter: VersionListAdapter? = null
    private var versions: MutableList<VersionInfoRes>? = null
    /**
     * Set by a row tap, or by onClick to a default entry when the button is pressed with no row
     * tapped.
     */
    private var selectedVersion: VersionInfoRes? = null
    private var onVersionSelected: ((VersionInfoRes?) -> Unit)? = null

    fun setupViews(view: View) {
    }

    private fun inflateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.hs_hp_dialog_version_type, parent, false)
    }

    private fun initViews() {
        // Unlike the switch dialog, no saved choice is preselected here; a row is highlighted only
        // after a tap.
        versionAdapter = VersionListAdapter(mParent, versions)
        versionFLV?.adapter = versionAdapter
        versionFLV?.onItemClickListener = object : DebouncedItemClickListener() {
            override fun onDebouncedItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A tap only moves the highlight and remembers the item; nothing is saved and the
                // sheet stays open until the button is pressed.
                if (parent?.getItemAtPosition(position) is VersionInfoRes) {
                    versionAdapter?.selectedPosition = position
                    selectedVersion = parent.getItemAtPosition(position) as VersionInfoRes
                    versionAdapter?.notifyDataSetChanged()
                }
            }
        }
        gotoHomePageTV?.setOnClickListener(this)
    }

    private fun setBottomSheetTransparent(dialog: BottomSheetDialog, di: DialogInterface) {
        dialog.window
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun showDialog(context: WellebexBaseActivity, tag: String?) {
        mParent = context
        show(context.supportFragmentManager, tag)
    }

    override fun onClick(v: View) {
        // Only the gotoHomePage view is handled; clicks from any other view do nothing.
        if (v == gotoHomePageTV) {
            (selectedVersion.takeIf {
                it != null
            } ?: run {
                selectedVersion = VersionInfoRes().apply {
                    versionCode = "standard"
                }
                selectedVersion
            }).let {
                PreferenceUtils.put("versionType", it?.versionCode)
                // This flag is written only on this button path, together with the chosen type.
                PreferenceUtils.put("versionTypeDialogShow", true)
                // The callback runs after both preferences are written.
                onVersionSelected?.invoke(it)
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Deferred to the show listener so the sheet container is looked up once the dialog is on
        // screen.
        dialog.setOnShowListener { setBottomSheetTransparent(dialog, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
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
     * Runs whichever way the sheet closes, including the dismissAllowingStateLoss in
     * onViewCreated.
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
        // versions and callback are gone, so the dialog closes and its page shows it again.
        if (!::mParent.isInitialized) return dismissAllowingStateLoss()
        // setCancelable(false) stops back presses and outside touches from closing the sheet, so a
        // user can leave it only through the button.
        setCancelable(false)
        setupViews(view)
        initViews()
    }

    /**
     * This is the entry point that sets the versions and the callback that initViews and onClick
     * rely on.
     */
    fun showWithVersions(
        context: WellebexBaseActivity,
        versions: MutableList<VersionInfoRes>?,
        onVersionSelected: ((VersionInfoRes?) -> Unit)?
    ) {
        this.versions = versions
        this.onVersionSelected = onVersionSelected
        showDialog(context, VersionTypeDialog::class.java.name)
    }

}
