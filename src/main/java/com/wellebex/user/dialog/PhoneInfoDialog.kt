/*
 * Shows a list of hotline entries in a dialog anchored to the bottom of the screen. The content
 * view is inflated once when the instance is built. showDialog creates and shows a second, themed
 * AlertDialog, puts that content into its window, sizes it and adds one row per entry. The close
 * button dismisses that second dialog, not this instance. Each call appends rows to the same
 * content layout, since the container belongs to the instance.
 */
package com.wellebex.user.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.PixValue
import com.wellebex.multimedia.utils.ChatClassTypeUtils
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes
import com.wellebex.user.R

class PhoneInfoDialog(context: Context, private val dataList: List<SystemSetVoiceHotLineRes>) : AlertDialog(context) {
    private val container: LinearLayout
    private val contentLayout: LinearLayout
    private val closeBtn: ImageView?

    private var headerTV: TextView? = null
    private var footerTV: TextView? = null

    /**
     * The close button is looked up by the exitTV id and may be null, which is why it is wired
     * with a safe call later.
     */
    init {
        container = LayoutInflater.from(context).inflate(R.layout.wellebex_dialog_phone_info, null) as LinearLayout
        contentLayout = container.findViewById(R.id.content)
        closeBtn = container.findViewById(R.id.exitTV)
    }
    /**
     * Type must be "1" or "2", because the lookups below need a layout to have been inflated. Both
     * layouts must contain the three ids from the systemset resources. Each id gets one field:
     * cateTxt for the type, cateValue for the number and meno for the remark.
     */
    private fun createItemView(type: String, itemData: SystemSetVoiceHotLineRes): LinearLayout {
        var rootView: LinearLayout? = null
        var menuPhoneTypeTV: TextView
        var menuPhoneRemarkTV: TextView
        var menuPhoneNumTV: TextView
        when (type) {
            "1" -> {
                // 配置特殊的 itemView
                rootView = LayoutInflater.from(context).inflate(R.layout.wellebex_item_phone_special, null) as LinearLayout?
            }
            "2" -> {
                // 配置 item 样式
                rootView = LayoutInflater.from(context).inflate(R.layout.wellebex_item_phone_normal, null) as LinearLayout?
            }
        }
        menuPhoneTypeTV = rootView?.findViewById<View>(com.wellebex.systemset.R.id.menuPhoneType) as TextView
        menuPhoneNumTV = rootView!!.findViewById<View>(com.wellebex.systemset.R.id.menuPhoneNum) as TextView
        menuPhoneRemarkTV = rootView.findViewById<View>(com.wellebex.systemset.R.id.menuPhoneRemark) as TextView
        menuPhoneTypeTV.text = itemData.cateTxt
        menuPhoneNumTV.text = itemData.cateValue
        menuPhoneRemarkTV.text = itemData.meno
        return rootView
    }

    fun showDialog() {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.ThemeDialog)).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Showing first lets AlertDialog build its own layout, so the setContentView below
        // replaces it instead of being overwritten by it.
        dialog.show()
        val window = dialog.window!!
        // Clearing these flags lets the window take focus and work with the soft keyboard. The
        // input mode asks for the keyboard to appear when the window gains focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        window.setContentView(container)
        val params = window.attributes
        // The dim level only applies once FLAG_DIM_BEHIND is added below. The height is half of
        // PixValue.height(), so a value of 1920 gives 960.
        params.dimAmount = 0.3f
        //设置ALERT_DIALOG 显示的宽度
        params.width = ChatClassTypeUtils.getScreenWidth()
        //设置dialog 的高度比例
        params.height = PixValue.height() / 2
        window.attributes = params
        // Zero padding and transparent backgrounds let the container's own layout and background
        // reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setWindowAnimations(R.style.DialogsShowAnim)
        window.setGravity(Gravity.BOTTOM)
        window.setTitle(null)
        for (i in dataList.indices) {
            val cateType = dataList[i].cateType // cateType: 1=>特殊样式，2=>常规样式
            val itemView = createItemView(cateType, dataList[i])
            contentLayout.addView(itemView)

            if ("2" == dataList[i].cateType) {//只有 cateType为2的item中的子项需要设置条目间的间隔
                // The margin is set only after addView. The row was inflated without a parent, so
                // its LinearLayout params exist only once contentLayout has added it.
                val itemParams = itemView.layoutParams as LinearLayout.LayoutParams
                itemParams.topMargin = (context.resources.getDimension(R.dimen.wellebex_dimen_middle_spacing)).toInt()
                itemView.layoutParams = itemParams
            }
        }
        //关闭取消
        closeBtn?.setOnClickListener(DismissClickListener(dialog))
    }


    fun getDataList(): List<SystemSetVoiceHotLineRes> {
        return dataList
    }


    /**
     * Closes whichever dialog it was given when built.
     */
    class DismissClickListener(private val dialog: AlertDialog) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            dialog.dismiss()
        }
    }
}
