package com.wellebex.multimedia.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.multimedia.R
import com.wellebex.multimedia.adapter.ReceiptMemberLitAdapter
import com.wellebex.multimedia.entity.ReceiptMemberRes
import com.wellebex.multimedia.utils.ChatClassTypeUtils

/**
 * Shows read-receipt members on two pages. The header counts are set once in onCreate, so edits to
 * these lists after that do not update the labels.
 */
class MsgReceiptDialog(context: Context, var unreadList: ArrayList<ReceiptMemberRes>, var readList: ArrayList<ReceiptMemberRes>)
    : AlertDialog(context, R.style.WellebexStyleAlertDialog) {

    private var unreadLayout : RelativeLayout ?= null
    private var unreadTV : TextView ?= null
    private var unreadLineView : View ?= null
    private var readLayout : RelativeLayout ?= null
    private var readTV : TextView ?= null
    private var readLineView : View ?= null
    private var viewPager : ViewPager2 ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_dialog_msg_receipt)

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setWindowAnimations(R.style.DialogsShowAnim)

        window?.attributes?.width = ChatClassTypeUtils.getScreenWidth()
        // Integer arithmetic, so the sheet is three quarters of the screen height rounded down.
        // For example, a 2400 px screen gives an 1800 px tall sheet.
        window?.attributes?.height = ChatClassTypeUtils.getScreenHeight() * 3 / 4

        findViewById<TextView>(R.id.titleTV)?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
            }
        })
        unreadLayout = findViewById(R.id.unreadLayout)
        unreadTV = findViewById(R.id.unreadTV)
        unreadLineView = findViewById(R.id.unreadLineView)
        readLayout = findViewById(R.id.readLayout)
        readTV = findViewById(R.id.readTV)
        readLineView = findViewById(R.id.readLineView)
        viewPager = findViewById(R.id.viewPager)

        unreadTV?.text = context.resources.getString(R.string.hs_msg_receipt_unread_label, unreadList.size)
        readTV?.text = context.resources.getString(R.string.hs_msg_receipt_read_label, readList.size)

        // The order of these pages fixes the indexes that tabListener and selectTab rely on: 0 is
        // unread and 1 is read. Reordering them here means updating both.
        val dataList = ArrayList<ArrayList<ReceiptMemberRes>>()
        dataList.add(unreadList)
        dataList.add(readList)
        viewPager?.adapter = ReceiptMemberLitAdapter(dataList)
        // Both swipes and tab clicks end up here, so tab styling is applied only in selectTab.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        unreadTV?.setOnClickListener(tabListener)
        readLayout?.setOnClickListener(tabListener)
    }

    /**
     * Views are matched by identity, so this must compare against the same views it is registered
     * on in onCreate. Tabs only change the page, and the page callback then restyles them.
     */
    private val tabListener : DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v == unreadTV) {
                viewPager?.setCurrentItem(0)
            } else if (v == readLayout) {
                viewPager?.setCurrentItem(1)
            }
        }
    }

    /**
     * Any position other than 0 styles the read tab as selected.
     */
    private fun selectTab(position: Int) {
        if (position == 0) {
            unreadLayout?.setBackgroundResource(R.drawable.hs_shape_top_radius_10_solid_white)
            unreadTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_primary))
            unreadLineView?.visibility = View.VISIBLE
            readLayout?.setBackgroundResource(android.R.color.transparent)
            readTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
            readLineView?.visibility = View.INVISIBLE
        } else {
            unreadLayout?.setBackgroundResource(android.R.color.transparent)
            unreadTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
            unreadLineView?.visibility = View.INVISIBLE
            readLayout?.setBackgroundResource(R.drawable.hs_shape_top_radius_10_solid_white)
            readTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_primary))
            readLineView?.visibility = View.VISIBLE
        }
    }

}
