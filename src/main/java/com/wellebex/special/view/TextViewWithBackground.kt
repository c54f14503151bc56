/*
 * A LinearLayout that inflates one layout into itself and puts a single string into the TextView
 * inside it. When built from XML, a constructor reads the custom text attribute first, and the
 * layout is added later in onFinishInflate, so the stored text is ready when the TextView is
 * filled. The WellebexBaseActivity constructor inflates at once and never sets text, so its
 * TextView text stays null.
 */
package com.wellebex.special.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.special.R

/**
 * @description: 带背景的TextView
 */
class TextViewWithBackground : LinearLayout {

    private var text: String? = null
    private var textView: TextView? = null
    private var inflatedView: View? = null

    constructor(context: WellebexBaseActivity) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        parseAttributes(attrs)
    }

    /**
     * parseAttributes parses the specific styled attributes
     * into member variable text
     * 参数形式:
     * <com.wellebex.special.view.TextViewWithBackground
     * android:layout_width="wrap_content"
     * android:layout_height="wrap_content"
     * custom:text="HELLO"/>
     */
    private fun parseAttributes(attrs: AttributeSet?) {
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithBackground)
        text = attrArray.getString(R.styleable.TextViewWithBackground_text)
        attrArray.recycle()
    }

    /**
     * inflateLayout inflates the hs_view_textview_with_background layout,
     * sets its text, and adds it to root view (this)
     */
    private fun inflateLayout() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this as root, the layout is attached to this view and the call returns this, so the
        // lookup below searches the whole view.
        inflatedView = layoutInflater.inflate(R.layout.hs_view_textview_with_background, this)
        textView = inflatedView?.findViewById<View>(R.id.textView) as TextView?
        textView?.text = text
    }


    /**
     * Android calls this after inflating from XML, not for the code-only constructor, which
     * inflates on its own.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflateLayout()
    }

    fun reset() {

    }
}
