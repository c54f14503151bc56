/*
 * Turns a list of strings into tags and arranges them either in wrapping rows or on a single row.
 * Each tag is a horizontal LinearLayout holding a weighted text view and a fixed-size delete view.
 * setTags builds these children, and onMeasure both measures them and assigns their positions
 * through layoutRows or layoutSingleLine, which is why onLayout is empty. Styling comes from
 * TagCloudDeleteView attributes read once in the constructor. Text taps are throttled to one per
 * second across all tags, while delete taps are not; both report the tag's index and its string
 * from the stored list.
 */
package com.wellebex.ui.tagview

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.tagview.R
import java.util.ArrayList
import java.util.Calendar

/**
 * 功能简述:Tag Cloud View With Click Delete Btn
 * <br>功能详细描述:设置tag可以被点击的以及Tag中可以有删除图标的云标签
 * <br>传入数据由[List] 最终由内部的 [TextView] 进行展示. 自动折行
 */
class TagCloudDeleteClickView : ViewGroup {
    private lateinit var context: Context

    /**
     * Set to 1 in the constructor and not changed elsewhere. It is stamped on every built tag, and
     * layoutSingleLine places only children carrying it.
     */
    private var selectedTag: Int = 0
    /**
     * [List] 格式的数据源
     */
    private var tags: List<String>? = null

    var mInflater: LayoutInflater? = null

    /**
     * Tag点击响应事件
     */
    private var tagClickListener: OnTagClickListener? = null
    /**
     * 显示tag的删除点击
     */
    private var deleteClickListener: OnDeleteClickListener? = null
    /** 记录按钮上次点击时间  */
    private var lastClickTime: Long = 0

    /**
     * ViewGroup的宽度
     */
    var sizeWidth: Int = 0
    /**
     * ViewGroup的高度
     */
    var sizeHeight: Int = 0

    /*****************************属性变量 START */
    /** TextView 属性  */
    private var textSize: Float = 0.toFloat()
    private var textColor: Int = 0

    /** 背景  */
    private var backgroundRes: Int = 0

    /** 每 Tag 的Border  */
    private var border: Int = 0

    /** 每Tag之间的(横向&纵向)距离  */
    private var itemBorderHorizontal: Int = 0
    /**
     * itemBorderVertical is the gap added between wrapped rows. itemBorderHorizontal shifts every
     * tag to the right, while the gap between neighbouring tags equals border.
     */
    private var itemBorderVertical: Int = 0

    /** 单行显示Tag  */
    private var singleLine: Boolean = false
    /** 一行TextView中仅显示一行。 */
    private var textSingleLine: Boolean = false
    /**
     * 每一Tag TextView Text字符串最长长度.<br></br>
     * <li>默认不设置最长长度
     */
    private var singleLineMaxSize: Int = 0

    /** 每个Tag左右上下调单个以及分别设置  */
    private var padding: Int = 0
    /**
     * The side paddings default to 0. setViewPadding uses them only if at least one is non-zero.
     */
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private var paddingRight: Int = 0
    private var paddingBottom: Int = 0

    /** 每个Tag上下左右距离 以及分别设置  */
    private var margin: Int = 0
    /**
     * These are set as margins on each tag's LayoutParams, but measureChildren and the layout
     * arithmetic here do not read them.
     */
    private var marginLeft: Int = 0
    private var marginTop: Int = 0
    private var marginRight: Int = 0
    private var marginBottom: Int = 0

    /*****************************属性变量 E N D */

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
        this.context = context
    }

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        this.context = mContext

        this.selectedTag = 1
        this.tags = ArrayList()

        val type = context.theme.obtainStyledAttributes(attrs, R.styleable.TagCloudDeleteView, defStyleAttr, defStyleAttr)

        run {
            // The default of 14 is converted from sp to pixels, so an unset tcdvTextSize follows
            // the font scale. A set value comes back from getDimension already in pixels.
            val dm = resources.displayMetrics
            //未识别到px单位的属性默认使用 sp
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    TagCloudDeleteClickView.DEFAULT_TEXT_SIZE.toFloat(),
                    dm)
            textSize = type.getDimension(R.styleable.TagCloudDeleteView_tcdvTextSize, textSize)
            textColor = type.getColor(R.styleable.TagCloudDeleteView_tcdvTextColor, TagCloudDeleteClickView.DEFAULT_TEXT_COLOR)
            backgroundRes = type.getResourceId(R.styleable.TagCloudDeleteView_tcdvBackground,
                    TagCloudDeleteClickView.DEFAULT_BACKGROUND)

            border = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvBorder, TagCloudDeleteClickView.DEFAULT_BORDER)
            itemBorderHorizontal = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvItemBorderHorizontal,
                    TagCloudDeleteClickView.DEFAULT_ITEM_BORDER_HORIZONTAL)
            itemBorderVertical = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvItemBorderVertical,
                    TagCloudDeleteClickView.DEFAULT_ITEM_BORDER_VERTICAL)
            singleLine = type.getBoolean(R.styleable.TagCloudDeleteView_tcdvSingleLine, TagCloudDeleteClickView.DEFAULT_SINGLE_LINE)
            textSingleLine = type.getBoolean(R.styleable.TagCloudDeleteView_tcdvtextSingleLine, false)
            // Defaults to -1 when unset. setTags truncates only when this is above 0.
            singleLineMaxSize = type.getInteger(R.styleable.TagCloudDeleteView_tcdvSignleLineMaxSize, -1)

            padding = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvPadding,
                    TagCloudDeleteClickView.DEFAULT_PADDING)
            paddingLeft = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvPaddingLeft,
                    TagCloudDeleteClickView.DEFAULT_PADDING)
            paddingTop = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvPaddingTop,
                    TagCloudDeleteClickView.DEFAULT_PADDING)
            paddingRight = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvPaddingRight,
                    TagCloudDeleteClickView.DEFAULT_PADDING)
            paddingBottom = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvPaddingBottom,
                    TagCloudDeleteClickView.DEFAULT_PADDING)
            margin = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvMargin,
                    TagCloudDeleteClickView.DEFAULT_MARGIN)
            marginLeft = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvMarginLeft,
                    TagCloudDeleteClickView.DEFAULT_MARGIN)
            marginTop = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvMarginTop,
                    TagCloudDeleteClickView.DEFAULT_MARGIN)
            marginRight = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvMarginRight,
                    TagCloudDeleteClickView.DEFAULT_MARGIN)
            marginBottom = type.getDimensionPixelSize(R.styleable.TagCloudDeleteView_tcdvMarginBottom,
                    TagCloudDeleteClickView.DEFAULT_MARGIN)
        }
        type.recycle()
    }

    /**
     * 排列行(逐行排列)
     */
    private fun layoutRows(startLeft: Int, startTop: Int): Int {
        // tmpLeft is the running right edge before the horizontal offset. tmpTop is the bottom of
        // the current row, so each child spans tmpTop - height to tmpTop.
        var tmpLeft = startLeft
        var tmpTop = startTop

        val count = childCount
        if (count > 0) {
            var i = 0
            while (i < count) {
                val child = getChildAt(i)

                val width = child.measuredWidth
                val height = child.measuredHeight

                tmpLeft += width + border
                if (i == 0) {
                    // This replaces startTop, so once any child exists the first row's bottom is
                    // its height plus border.
                    tmpTop = height + border
                }

                // With sizeWidth 300, border 6, offset 8, row gap 5 and tags of 100x40, the first
                // tag goes to 14..114 with bottom 46 and the second to 120..220. The third reaches
                // 318, so it wraps to 14..114 with bottom 46+40+5 = 91, and the method returns 97.
                if (tmpLeft + itemBorderHorizontal + border > sizeWidth) {
                    tmpLeft = width + border
                    if (i != 0) {
                        // The row advance uses the wrapping child's own height, not the tallest
                        // tag in the row above. The first child never advances, even when it is
                        // wider than sizeWidth.
                        tmpTop += height + itemBorderVertical
                    }
                    child.layout(border + itemBorderHorizontal,
                            tmpTop - height,
                            tmpLeft + itemBorderHorizontal,
                            tmpTop)
                } else {
                    child.layout(tmpLeft - width + itemBorderHorizontal,
                            tmpTop - height,
                            tmpLeft + itemBorderHorizontal,
                            tmpTop)
                }

                i++
            }
        }
        // With no children the result is startTop + border, which is 11 with the defaults.
        tmpTop += border

        return tmpTop
    }

    /**
     * 排列行(单行逐个排列,由于每个Child可能拥有不同的宽度.超过View的最大宽度后不再绘制).
     */
    private fun layoutSingleLine(startLeft: Int, startTop: Int): Int {
        // Every child shares the first child's row, and the height comes from that first child
        // alone. After the first child, each step also adds itemBorderHorizontal.
        var tmpLeft = startLeft + border
        var tmpTop = startTop

        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)

                val width = child.measuredWidth
                val height = child.measuredHeight

                if (i == 0) {
                    tmpLeft += width
                    tmpTop = height + border
                } else {
                    tmpLeft += width + itemBorderHorizontal
                }

                // A child with a null tag is skipped but still uses up width. A non-null tag must
                // parse as an integer, or parseInt throws.
                if (child.tag != null && Integer.parseInt(child.tag.toString()) == selectedTag) {
                    // With border 6, offset 8 and 100-wide tags, the tags land at 14..114 and
                    // 122..222. The third reaches 322, and 322+8+12 ≥ 300, so the loop stops and
                    // it and every later tag get no new position.
                    if (tmpLeft + itemBorderHorizontal + border + border >= sizeWidth) {
                        break
                    }
                    child.layout(tmpLeft - width + itemBorderHorizontal,
                            tmpTop - height,
                            tmpLeft + itemBorderHorizontal,
                            tmpTop)
                }
            }
        }
        // The height is the first child's height plus two borders, for example 40 + 12 = 52.
        tmpTop += border

        return tmpTop
    }

    private fun setViewPadding(view: View) {
        // The single padding applies only when all four sides are 0, and if it is also 0 a fixed
        // 30/15 px is used. For example, padding 10 alone gives 10 on every side, while
        // paddingLeft 4 alone gives 4, 0, 0, 0.
        if (paddingLeft == 0 &&
                paddingTop == 0 &&
                paddingRight == 0 &&
                paddingBottom == 0
        ) {
            if (padding != 0)
                view.setPadding(padding, padding, padding, padding)
            else
                view.setPadding(30, 15, 30, 15)
        } else {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }


    /**
     * 重置tag
     *
     * @param tag
     */
    fun replaceTags(tag: List<String>?) {
        this.tags = tag
        this.removeAllViews()
        setTags(tags)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams? {
        return super.generateLayoutParams(attrs)
    }


    /**
     * 拦截点击事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // In single-line mode this view takes every touch, so the tags' text and delete listeners
        // receive no taps.
        return singleLine || super.onInterceptTouchEvent(ev)
    }

    /**
     * 测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeHeight = View.MeasureSpec.getMode(heightMeasureSpec)
        // The spec size is used as the wrap width in every mode, so an UNSPECIFIED spec of 0 sends
        // each tag after the first to a new row.
        sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        sizeHeight= View.MeasureSpec.getSize(heightMeasureSpec)

        measureChildren(widthMeasureSpec, heightMeasureSpec)
        onHeightMeasured(heightMeasureSpec)

        var height: Int

        if (singleLine) {
            // Children are positioned here, during measurement, and the returned bottom becomes
            // the wanted height.
            height = layoutSingleLine(0, itemBorderVertical)
        } else {
            height = layoutRows(0, itemBorderVertical)
        }

        // Only an exact spec overrides the computed height. Under AT_MOST the computed height is
        // reported even when it exceeds the spec size.
        if (modeHeight == View.MeasureSpec.EXACTLY) {
            height = sizeHeight
        }

        setMeasuredDimension(sizeWidth, height)
    }

    /**
     * 设置点击删除事件
     */
    fun setOnDeleteClickListener(onClickListener: OnDeleteClickListener) {
        this.deleteClickListener = onClickListener
    }

    /**
     * 设置点击事件
     */
    fun setOnTagClickListener(tagClickListener: OnTagClickListener?) {
        this.tagClickListener = tagClickListener
    }

    open fun onHeightMeasured(heightMeasureSpec: Int) {

    }

    /**
     * 设置tagview的数据集合
     */
    fun setTags(tags: List<String>?) {
        // The list is stored by reference, not copied. All previous children and their listeners
        // are removed before the new tags are built.
        this.tags = tags
        this.removeAllViews()
        if (tags != null && tags.size > 0) {
            for (i in tags.indices) {
                val ll = LinearLayout(context)
                setViewPadding(ll)
                ll.gravity = Gravity.CENTER_VERTICAL
                ll.setBackgroundResource(backgroundRes)
                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
                ll.layoutParams = layoutParams
                ll.orientation = LinearLayout.HORIZONTAL

                val textLayoutParams = LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                textLayoutParams.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.hs_dimens_middle_space), 0)
                val textView = TextView(context)
                textView.layoutParams = textLayoutParams
                if (textSingleLine) {
                    textView.setSingleLine()
                    textView.ellipsize = TextUtils.TruncateAt.END
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                textView.setTextColor(textColor)

                // Truncation keeps the first singleLineMaxSize characters and adds no ellipsis, so
                // a limit of 4 turns abcdefg into abcd.
                if (singleLineMaxSize > 0) {
                    if (tags[i].length > singleLineMaxSize) {
                        textView.text = tags[i].substring(0, singleLineMaxSize)
                    } else {
                        textView.text = tags[i]
                    }
                } else {
                    textView.text = tags[i]
                }

                val delView = TextView(context)
                delView.width = resources.getDimensionPixelSize(R.dimen.delete_icon_width)
                delView.height = resources.getDimensionPixelSize(R.dimen.delete_icon_width)
                delView.setBackgroundResource(R.drawable.wellebex_app_edittext_clear)

                // layoutSingleLine reads the LinearLayout's tag, because those layouts are the
                // direct children.
                textView.tag = selectedTag
                ll.tag = selectedTag
                // Tag点击事件, 1秒内只响应一次
                textView.setOnClickListener {
                    // lastClickTime is shared by every tag, so any tap within 1000 ms of the last
                    // accepted tap is dropped, even on a different tag.
                    val currentTime = Calendar.getInstance().timeInMillis
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime
                        // The index is captured when the tag is built, but the string is read from
                        // the stored list at tap time. That list must still hold index i then, or
                        // get throws.
                        tagClickListener?.onTagClick(i, this.tags?.get(i))
                    }
                }
                delView.setOnClickListener {
                    deleteClickListener?.onDeleteClick(i, this.tags?.get(i))
                }

                ll.addView(textView)
                ll.addView(delView)
                addView(ll)
            }
        }
        postInvalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    open fun onTagsUpdated() {}

    interface OnTagClickListener {
        /**
         * Tag点击事件
         *
         * @param position 当前位置
         * @param tag      点击的Tag.
         */
        fun onTagClick(position: Int, tag: String?)
    }

    interface OnDeleteClickListener {
        /**
         * Delete 点击事件
         *
         * @param position 当前位置
         * @param tag      当前Tag.
         */
        fun onDeleteClick(position: Int, tag: String?)
    }

    /**
     * These are fallbacks for unset attributes. The dimension defaults stay raw pixels, because
     * getDimensionPixelSize returns a default unchanged; only the text size is converted from sp.
     */
    companion object TagCloudCompanion {
        /** 默认字体颜色 黑色  */
        private const val DEFAULT_TEXT_COLOR = Color.BLACK
        /** 默认字体大小  */
        private const val DEFAULT_TEXT_SIZE = 14
        /** 默认背景透明  */
        private const val DEFAULT_BACKGROUND = android.R.color.transparent

        /** Tag Border 6 px  */
        private const val DEFAULT_BORDER = 6
        /** Tag与Tag横向间隔 8px  */
        private const val DEFAULT_ITEM_BORDER_HORIZONTAL = 8
        /** Tag与tag纵向间隔 5px  */
        private const val DEFAULT_ITEM_BORDER_VERTICAL = 5
        /** 默认padding左右(单个padding属性) 上下  */
        private const val DEFAULT_PADDING = 0
        /** Tag外部四个方向间隔  */
        private const val DEFAULT_MARGIN = 0

        /** 默认是否单行排列  */
        private const val DEFAULT_SINGLE_LINE = false
    }

}
