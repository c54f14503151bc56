/*
 * Builds a fixed-width, non-cancelable dialog that shows a title, a list of permission rows and
 * two buttons, and reports button taps to a PermissionDialogListener. The setters only store
 * values, so they must be called before initView, which copies the title and button texts into the
 * bound views. setPermissions is the exception: once the adapter exists it also reloads the rows
 * and re-sizes the list. The list grows with its content until it would push the dialog past 70%
 * of the screen height; after that it gets a fixed height and scrolls.
 */
package com.wellebex.base.permission

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import androidx.annotation.StringRes
import com.wellebex.base.R
import com.wellebex.base.databinding.HsDialogPermissionBinding
import com.wellebex.base.dialog.BaseDialog
import com.wellebex.base.util.DensityConverter
import com.wellebex.core.listener.DebouncedClickListener

class PermissionDialog(context: Context) : BaseDialog(context) {
    private var binding: HsDialogPermissionBinding? = null
    private var headerHeight = 0
    private var title: String? = null
    private var permissions: List<PermissionBean>? = null
    private var content: CharSequence? = null
    private var callback: PermissionDialogListener? = null
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var listView: ListView? = null
    private var adapter: PermissionAdapter? = null
    /**
     * Scales the screen width by 540/750; for example, a 1080 px screen gives 1080 * 540 / 750 =
     * 777.6, truncated to 777 px. applyLayoutParams uses it as the window width, and
     * calculateListHeight and the title height are derived from it.
     */
    private val dialogWidth = (DensityConverter.getScreenWidth() * 540f / 750f).toInt()
    /**
     * 计算listview所有条目及分割线的总高度
     *
     * @param listView
     */
    private fun calculateListHeight(listView: ListView?): Int {
        val listAdapter: ListAdapter = listView?.adapter ?: return 0
        var totalHeight = 0
        // A single scratch container is reused for every row, so each adapter view has
        // LinearLayout params at dialog width before it is measured. Each row is removed from the
        // container again before the next one is added.
        val listLayout = LinearLayout(context)
        val linearParams = LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        var i = 0
        val length = listAdapter.count
        while (i < length) {
            val listItem = listAdapter.getView(i, null, listView)
            listLayout.removeAllViews()
            listLayout.addView(listItem, linearParams)
            totalHeight += measureHeight(listLayout)
            i++
        }
        // Adds the dividers between rows: three rows add two divider heights, and a single row
        // still adds one.
        totalHeight += if (listAdapter.count == 1) {
            listView.dividerHeight
        } else listView.dividerHeight * (listAdapter.count - 1)
        return totalHeight
    }

    private fun setupListView(contentView: View) {
        // Runs before the adapter is attached, so the measured height covers the title, buttons
        // and empty list, not the rows. updateListLayout subtracts it from the height limit.
        headerHeight = measureHeight(contentView)
        adapter = PermissionAdapter()
        adapter?.setItems(permissions)
        listView?.adapter = adapter
        updateListLayout()
    }

    private fun updateListLayout() {
        val params: ViewGroup.MarginLayoutParams? = listView?.layoutParams as? ViewGroup.MarginLayoutParams
        // For example, a 2000 px screen with a 400 px header gives 1400 - 400 = 1000 px. A list
        // measured at 1000 px or less keeps WRAP_CONTENT; a taller list is pinned to 1000 px and
        // scrolls.
        val maxHeight = (DensityConverter.getScreenHeight() * 0.7f).toInt() - headerHeight
        val listHeight = calculateListHeight(listView)
        params?.height = if (listHeight <= maxHeight) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            maxHeight
        }
        listView?.layoutParams = params
    }

    private fun measureHeight(contentView: View?): Int {
        if (contentView == null) {
            return 0
        }
        // MeasureSpec.UNSPECIFIED is 0, so passing it directly is the same as makeMeasureSpec(0,
        // UNSPECIFIED): the view reports its natural size with no width or height limit.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return contentView.measuredHeight
    }

    override fun createContentView(): View {
        var rootView = View.inflate(context, getLayoutId(), null)
        binding = HsDialogPermissionBinding.bind(rootView)

        // Uses the binding's root when the bind succeeded and otherwise keeps the inflated view.
        rootView = binding?.root?:rootView
        return rootView
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_dialog_permission
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView(contentView: View) {
        val titleParams = binding?.titleLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        // Keeps the title at a 540:150 ratio to the dialog width; a 777 px dialog gets 777 * 150 /
        // 540 = 215 px through integer division.
        val titleHeight = dialogWidth * 150 / 540
        titleParams?.height = titleHeight
        binding?.titleLayout?.layoutParams = titleParams
        binding?.titleTV?.text = title

        listView = binding?.listView
        // listView must be assigned first, because setupListView and updateListLayout reach the
        // list only through that field.
        setupListView(contentView)

        binding?.cancelButton?.text = negativeText
        binding?.okButton?.text = positiveText


        binding?.cancelButton?.setOnClickListener(clickListener)
        binding?.okButton?.setOnClickListener(clickListener)
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            // Only the OK button maps to the positive callback; any other view that uses this
            // listener, including the cancel button, counts as negative. Neither branch dismisses
            // the dialog; the listener has to do that itself.
            if (R.id.okButton == view.id) {
                callback?.onPositiveClick(this@PermissionDialog)
            } else {
                callback?.onNegativeClick(this@PermissionDialog)
            }
        }
    }

    override fun applyLayoutParams(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = dialogWidth
    }

    fun setClickCallback(clickCallback: PermissionDialogListener): PermissionDialog {
        callback = clickCallback
        return this
    }

    fun setContent(content: CharSequence?): PermissionDialog {
        this.content = content
        return this
    }

    fun setNegativeButton(@StringRes negativeRes: Int): PermissionDialog {
        val name: CharSequence = context.getText(negativeRes)
        return setNegativeText(name)
    }

    fun setNegativeText(message: CharSequence): PermissionDialog {
        this.negativeText = message
        return this
    }

    fun setPermissions(permissions: List<PermissionBean>): PermissionDialog {
        this.permissions = permissions
        // The adapter is null until initView runs, so before that point only the field is stored
        // and setupListView picks it up later.
        adapter?.apply {
            setItems(permissions)
            updateListLayout()
        }
        return this
    }

    fun setPositiveButton(@StringRes postiveRes: Int): PermissionDialog {
        val name = context.getText(postiveRes)
        return setPositiveText(name)
    }

    fun setPositiveText(message: CharSequence): PermissionDialog {
        this.positiveText = message
        return this
    }

    fun setTitle(title: String): PermissionDialog {
        this.title = title
        return this
    }
}
