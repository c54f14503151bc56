/*
 * Shows a vertical list of key/value pairs, with one inflated row per pair and each row holding a
 * key TextView and a value TextView. Colours, text sizes and the gap below each row come from app
 * resources and can be overridden by XML attributes in the constructor. setData reuses existing
 * rows, adds rows when the list grows and hides surplus rows when it shrinks, so rows are never
 * removed. keyTextView and valueTextView are set to the current row's cells on each loop pass,
 * just before bindCell reads them.
 */
package com.wellebex.multimedia.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R

class KeyValueListView : LinearLayout {
    private var textColor = AppManager.getInstance().application.resources.getColor(R.color.wellebex_app_color_87_black)
    private var keyColor = textColor
    private var textSize = AppManager.getInstance().application.resources.getDimension(R.dimen.wellebex_dimen_middle_text)
    private var keyTextSize = textSize
    /**
     * Applied only as the bottom margin of newly inflated rows, so changing it later leaves
     * existing rows as they are.
     */
    var dividerHeight = AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private var keyTextView: TextView? = null
    private var valueTextView: TextView? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL

        // Without XML attributes, all the resource defaults above stay in effect.
        if (attrs == null) {
            return
        }
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.KeyValueListView)
        dividerHeight = a.getDimensionPixelSize(R.styleable.KeyValueListView_kvlv_dividerHeight, dividerHeight)
        textColor = a.getColor(R.styleable.KeyValueListView_kvlv_textColor, textColor)
        textSize = a.getDimension(R.styleable.KeyValueListView_kvlv_textSize, textSize)
        // The fallback is the textColor already read from attributes, so setting only
        // kvlv_textColor also colours the keys.
        keyColor = a.getColor(R.styleable.KeyValueListView_kvlv_keyColor, textColor)
        // Likewise, keys follow kvlv_textSize unless kvlv_keyTextSize is given.
        keyTextSize = a.getDimension(R.styleable.KeyValueListView_kvlv_keyTextSize, textSize)
        a.recycle()
    }

    /**
     * A String is shown as is, null clears the text, an Int is used as a string resource id, and
     * any other type leaves the previous text in place.
     */
    private fun bindText(textView: TextView?, text: Any?) {
        // The nullable type check also matches null, which is why null clears the text.
        if (text is String?) {
            textView?.text = text
        } else if (text is Int && textView != null) {
            textView.setText(text)
        }
    }

    private fun bindCell(cell: TextView?, data: Pair<Any, Any?>, isKey: Boolean) {
        cell?.setTextColor(if (isKey) keyColor else textColor)
        // getDimension yields pixels, so the size is applied in PX to avoid scaling it a second
        // time.
        cell?.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isKey) keyTextSize else textSize)
        bindText(cell, if (isKey) data.first else data.second)
    }

    fun reset() {
    }

    @SuppressLint("CutPasteId")
    fun setData(dataList: List<Pair<Any, Any?>>?) {
        // A null or empty list hides the whole view and leaves its rows untouched.
        if (dataList == null || dataList.isEmpty()) {
            visibility = GONE
            return
        }

        if (visibility == GONE) {
            visibility = VISIBLE
        }

        val oldSize = childCount
        val size = dataList.size

        // The loop covers whichever is larger, old rows or new pairs. For example, with 3 rows and
        // 5 pairs, indexes 0–2 are reused and 3–4 are inflated; with 5 rows and 2 pairs, indexes
        // 0–1 are reused and 2–4 are hidden.
        val count = oldSize.coerceAtLeast(size)

        if (count <= 0) return
        for (i in 0 until count) {
            val itemView: View?
            if (i > oldSize - 1) {
                // Inflated without a parent, so the layout params are built and passed to addView
                // here.
                itemView = inflater.inflate(R.layout.hs_view_key_value_item, null, false)
                keyTextView = itemView!!.findViewById<TextView>(R.id.keyTV)
                valueTextView = itemView.findViewById<TextView>(R.id.valueTV)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.bottomMargin = dividerHeight
                addView(itemView, layoutParams)
            } else if (i > size - 1) {
                // A null itemView makes the binding step below skip this hidden row.
                itemView = null
                getChildAt(i)?.visibility = View.GONE
            } else {
                itemView = getChildAt(i)
                // This shows a reused row again if an earlier, shorter list had hidden it.
                itemView?.visibility = View.VISIBLE
                keyTextView = itemView?.findViewById(R.id.keyTV)
                valueTextView = itemView?.findViewById(R.id.valueTV)
            }

            if (itemView != null) {
                val dateItem = dataList[i]
                bindCell(keyTextView, dateItem, true)
                bindCell(valueTextView, dateItem, false)
            }
        }

    }
}
