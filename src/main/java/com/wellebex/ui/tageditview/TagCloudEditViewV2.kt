/*
 * Shows a list of TagViewBean labels as text chips that wrap across rows or stay on one clipped
 * row, with an optional inline edit box after them for typing a new tag. setTags is the entry
 * point. It discards every child and builds one LinearLayout wrapper per bean, each holding a
 * TextView, then a wrapper holding the EditText when editing is on and the tag limit allows.
 * onMeasure measures those wrappers and also places them, so onLayout does nothing. Taps and long
 * presses go through selectTag, which highlights the touched chip and, when deletion is enabled,
 * opens a bubble popup whose button removes the bean and rebuilds the children; the matching
 * listener is told after each of these steps.
 */
package com.wellebex.ui.tageditview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.tageditview.R
import com.wellebex.ui.bubbleview.BubblePopupWindow
import com.wellebex.ui.edittext.EmojiInputWatcher
import com.wellebex.ui.tageditview.bean.TagViewBean

/**
 * Every direct child is a LinearLayout wrapper whose child at index 0 is a TextView or an
 * EditText. selectTag and layoutTagsSingleLine read getChildAt(0) of each child and cast it, so a
 * child added in another shape makes those casts fail.
 */
public class TagCloudEditViewV2 : ViewGroup {

    /**
     * Receives the edit box text when the keyboard's done action fires. The view does not add a
     * tag itself, so the listener must change the list and call setTags or refreshTags.
     */
    interface OnEditDoneListener {
        fun onEditDone(view: View?, text: String?)
    }

    /**
     * Called after selectTag has highlighted the tapped chip. Clicks are only wired when
     * canTagClick is true at the moment setTags builds the chips.
     */
    interface OnTagClickListener {
        fun onTagClick(view: View?, bean: TagViewBean)
    }

    /**
     * Called after the long-pressed chip is highlighted. Long presses are only wired when
     * canDelete is true.
     */
    interface OnTagLongClickListener {
        fun onTagLongClick(view: View?, bean: TagViewBean?)
    }

    /**
     * Called after the bean has been removed from the held list and the chips rebuilt, so the bean
     * is no longer shown when this runs.
     */
    interface OnDeleteClickListener {
        fun onDeleteClick(view: View?, bean: TagViewBean?)
    }

    companion object {

        /**
         * Default for itemBorderHorizontal. The layout methods add it to both the left and right
         * edge of every chip, which shifts the whole row right, and they also include it in the
         * row-width check.
         */
        private const val DEFAULT_ITEM_BORDER_HORIZONTAL = 8
        private const val DEFAULT_ITEM_BORDER_VERTICAL = 5
        private const val DEFAULT_TAG_PADDING = 0
        private const val DEFAULT_TAG_MARGIN = 0
        private const val DEFAULT_MAX_LENGTH = Int.MAX_VALUE
        private const val FLAG_SINGLE_CHOICE = false
        private const val FLAG_ALWAYS_SHOW_EDIT = false
        /**
         * Stored as View.tag on chip TextViews. layoutTagsSingleLine compares it against
         * TAG_OVERFLOW to find the chip that already shows the overflow marker.
         */
        private const val TAG_NORMAL = 1
        private const val FLAG_SHOW_COUNT = false
        private const val TAG_OVERFLOW = -1
        private const val FLAG_ANIMATE = false
        private const val NO_VALUE = -1
        private const val FLAG_AUTO_WRAP = false
        private const val DEFAULT_TEXT_SIZE = 14
        private const val TRANSPARENT = android.R.color.transparent
        /**
         * Default pixel gap placed after each chip, above the first row and below the last.
         */
        private const val DEFAULT_BORDER = 6
        private val DEFAULT_ITEM_LAYOUT = R.layout.wellebex_popup_view
    }


    /**
     * This is the very list instance passed to setTags, not a copy. removeTag deletes from it in
     * place, so the caller's list changes too.
     */
    private var tags // 标签数据集合
            : ArrayList<out TagViewBean>? = null
    private var itemLayout = 0 // 长按删除布局

    /**
     * Both values are written in onMeasure from the spec sizes. availableWidth is the row limit
     * used by both layout methods.
     */
    private var availableHeight = 0 // 设置高度，测量用
    private var availableWidth = 0 // 设置宽度，测量用
    private var editDoneListener: OnEditDoneListener? = null
    private var canDelete = false // 是否可以删除


    private var canEdit = false // 是否可编辑
    private var canTagClick = false // 标签可点击
    private var tagClickListener: OnTagClickListener? = null // 标签点击事件监听
    private var tagLongClickListener: OnTagLongClickListener? = null // 标签长按点击监听
    private var deleteClickListener: OnDeleteClickListener? = null // 删除按钮点击事件监听

    private var border = 0 // tcevBorder 标签边框
    private var padding = 0 // tcevPadding 标签内边距
    private var paddingLeft = 0 // tcevPaddingLeft 标签左边距
    private var paddingRight = 0 // tcevPaddingRight 标签右边距
    private var paddingTop = 0 // tcevPaddingTop 标签上边距
    private var paddingBottom = 0 // tcevPaddingBottom 标签下边距

    private var margin = 0 // tcevMargin 标签外边距
    private var marginLeft = 0 // tcevMarginLeft 标签左外边距
    private var marginRight = 0 // tcevMarginRight 标签右外边距
    private var marginTop = 0 // tcevMarginTop 标签上外边距
    private var marginBottom = 0 // tcevMarginBottom 标签下外边距

    private var maxTagLength = 0 // 标签数量达到该值后不再添加编辑框，0为不限制
    /**
     * Passed to an InputFilter.LengthFilter. The default of Int.MAX_VALUE sets no practical limit.
     */
    private var maxLength = 0 // 编辑框的最大长度

    private var textColor // 标签字体颜色
            = 0
    private var editTextColor = 0
    private var textSize = 0f // 标签字体大小  textSize
    private var textCheckedColor // 选中状态标签字体颜色 textCheckedColor
            = 0
    private var normalBackground // 标签默认背景 background
            = 0
    private var selectedBackground // 标签选中背景 selectedBackground
            = 0
    private var editBackground // 编辑框获得焦点时的背景 editBackground
            = 0
    private var checkedBackground // 标签选中背景 checkBackground
            = 0
    private var singleLine // 所有item是否为单行模式，单行即不换行，超出宽度的标签被隐藏
            = false
    private var itemSingleLine // item是否为单行模式，多出的省略
            = false
    private var itemBorderHorizontal // item之间水平距离
            = 0
    private var itemBorderVertical // item之间竖直距离
            = 0

    /**
     * Keyed by chip position and only written by toggleTagState.
     */
    private var tagStates // 标签状态保存
            : SparseArray<Boolean>? = null

    /**
     * Points at the most recently built edit box. Each rebuild creates a new one through
     * addEditText, so typed text is not carried over.
     */
    private var editText //编辑框
            : EditText? = null
    private var editHint //编辑框占位提示文本
            : String? = null

    /**
     * A new popup is created on every showDeletePopup call, and handleDeleteClick dismisses
     * whichever one was created last.
     */
    private var popupWindow //删除提示窗
            : BubblePopupWindow? = null
    private var showDeleteDraw = false // 是否显示删除叉叉

    /**
     * Assigned in every constructor before any view is built, because setTags and addEditText
     * create child views with it.
     */
    private lateinit var context: Context

    @SuppressLint("ResourceAsColor")
    private fun addEditText() {
        if (!canEdit) {
            return
        }
        try {
            val sll = LinearLayout(context)
            sll.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            editText = EditText(context)
            val textParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setViewMargin(textParams)
            editText!!.layoutParams = textParams
            editText!!.setSingleLine()
            setViewPadding(editText!!)
            editText!!.setBackgroundColor(Color.TRANSPARENT)
            editText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            editText!!.setTextColor(textColor)
            editText!!.addTextChangedListener(EmojiInputWatcher(editText))
            // The length cap applies to typed input only.
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            // The hint gets editTextColor only when a non-empty hint is configured; otherwise the
            // box has an empty hint.
            if (editHint != null && editHint != "") {
                editText!!.hint = editHint
                editText!!.setHintTextColor(editTextColor)
            } else {
                editText!!.hint = ""
            }
            // The done action is the only one that handleEditorAction reacts to.
            editText!!.imeOptions  = EditorInfo.IME_ACTION_DONE
            editText!!.setOnEditorActionListener(editorListener)

            // 获得焦点时显示编辑框背景
            editText!!.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    editText!!.setBackgroundResource(editBackground)
                } else {
                    editText!!.setBackgroundResource(android.R.color.transparent)
                }
            }
            sll.addView(editText)
            addView(sll)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Assigned in the three-argument constructor, which every constructor reaches. It is therefore
     * set before addEditText attaches it to an edit box.
     */
    lateinit var editorListener: TextView.OnEditorActionListener

    /**
     * Handles only the done action. Any other action returns false, so the default editor
     * behaviour still runs.
     */
    private fun handleEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The text has to be read before refreshTags, because that call rebuilds every child
            // and replaces editText with a new, empty box.
            val str: String = editText!!.text.toString()
            refreshTags(tags)
            // 键盘隐藏
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // The listener receives the trimmed text, which may be empty.
            editDoneListener?.onEditDone(this, str.trim())

            //在完成(DONE)时候做的动作
            return true
        }
        return false
    }

    /**
     * Removes the first element equal to bean from the held list, then rebuilds all children. A
     * bean that is not in the list leaves the list unchanged, but the rebuild still happens.
     */
    private fun removeTag(bean: TagViewBean) {
        tags!!.remove(bean)
        refreshTags(tags)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        val lp = super.generateLayoutParams(attrs)
        return lp
    }

    fun reset() {
    }

    /**
     * 刷新tag
     */
    fun refreshTags(newTags: ArrayList<out TagViewBean>?) {
        tags = newTags
        removeAllViews()
        setTags(tags)

    }

    /**
     * 设置标签，会移除所有的子View
     */
    fun setTags(newTags: ArrayList<out TagViewBean>?) {
        tags = newTags
        isFocusable = true
        isFocusableInTouchMode = true
        removeAllViews()
        if (tags != null) {
            if (tags!!.size > 0) {
                for (tag in tags!!) {
                    val sll = LinearLayout(context)
                    sll.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val item = TextView(context)
                    val textParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setViewMargin(textParams)
                    item.layoutParams = textParams
                    // With itemSingleLine, each chip keeps to one line and long text ends in an
                    // ellipsis.
                    if (itemSingleLine) {
                        item.setSingleLine()
                        item.ellipsize = TextUtils.TruncateAt.END
                    }
                    setViewPadding(item)
                    // The background treats a null isSelected as unselected. The text colour below
                    // unwraps isSelected with !!, though, so beans passed here need a non-null
                    // value.
                    updateTagBackground(item, tag.isSelected)
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    if (tag.isSelected!!) {
                        item.setTextColor(textCheckedColor)
                    } else {
                        item.setTextColor(textColor)
                    }
                    item.text = tag.text
                    // Marks the chip as normal. Single-line layout later overwrites this with
                    // TAG_OVERFLOW on the chip that shows the overflow marker.
                    item.tag = TAG_NORMAL
                    if (showDeleteDraw) {
                        // setCompoundDrawables uses the drawable's existing bounds, so they are
                        // set to its minimum size first. The icon sits at the chip's right end.
                        val drawable = resources.getDrawable(R.drawable.wellebex_app_edittext_clear)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        item.compoundDrawablePadding = 5
                        item.setCompoundDrawables(null, null, drawable, null)
                    }
                    // Listeners are attached here at build time. Changing canDelete or canTagClick
                    // through the setters only takes effect on the next setTags or refreshTags.
                    if (canDelete) {
                        item.setOnLongClickListener { v -> handleTagLongClick(tag, v) }
                    }
                    // 处理点击事件分发
                    if (canTagClick) {
                        item.setOnClickListener { v -> handleTagClick(tag, v) }
                    }
                    sll.addView(item)
                    addView(sll)
                }
            }
        }
        // The edit box is added when the limit is 0 or the list holds fewer beans than
        // maxTagLength. With a limit of 5, four beans get a box and five do not. A null list with
        // a non-zero limit gets no box.
        if (maxTagLength != 0) {
            if (tags != null) {
                if (tags!!.size < maxTagLength) {
                    addEditText()
                }
            }
        } else {
            addEditText()
        }
        postInvalidate()
    }

    /**
     * Highlights the chip first, then notifies the listener.
     */
    private fun handleTagClick(
        tag: TagViewBean,
        v: View
    ) {
        selectTag(v, tag)
        this.tagClickListener?.onTagClick(this, tag)

    }

    /**
     * The EditText branch must come before the TextView branch, because an EditText is a TextView
     * and would otherwise be treated as a chip. The touched chip is matched by identity. The other
     * chips are reset to their bean state only when canDelete is set, so with deletion off,
     * earlier highlights stay.
     */
    private fun selectTag(view: View, tag: TagViewBean) {
        if (childCount > 0) {
            var i = 0
            while (i < childCount) {
                val sll = getChildAt(i)
                if (sll is LinearLayout) {
                    when (val itemView = sll.getChildAt(0)) {
                        is EditText -> {
                            // 确保按下标签之后编辑框背景颜色设置正确
                            if (editText!!.isFocused) {
                                editText!!.setBackgroundResource(editBackground)
                            } else {
                                editText!!.setBackgroundResource(android.R.color.transparent)
                            }
                        }
                        is TextView -> {
                            if (itemView === view) {
                                itemView.setBackgroundResource(checkedBackground)
                                itemView.setTextColor(textCheckedColor)
                                if (canDelete) {
                                    showDeletePopup(itemView, tag)
                                }
                            } else {
                                if (canDelete) {
                                    // Uses the child index i as the tags index, which holds
                                    // because chips come before the edit box in the same order as
                                    // tags. getOrNull returns null, treated as unselected, when i
                                    // is out of range.
                                    updateTagBackground(itemView, tags?.getOrNull(i)?.isSelected)
                                    itemView.setTextColor(textColor)
                                }
                            }
                        }
                    }
                }
                i++
            }
        }
    }

    /**
     * Only attached when canDelete is true, so the selectTag call here always opens the delete
     * popup for the pressed chip.
     */
    private fun handleTagLongClick(tag: TagViewBean, v: View): Boolean {
        selectTag(v, tag)
        tagLongClickListener?.onTagLongClick(this, tag)
        // Returning true consumes the long press, so no click follows on release.
        return true
    }

    /**
     * 显示提示删除框
     *
     * @param item 点击的item
     * @param bean Item bean
     */
    @SuppressLint("ResourceAsColor")
    private fun showDeletePopup(
        item: TextView,
        bean: TagViewBean
    ) {
        popupWindow = BubblePopupWindow(context)
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.setBackgroundColor(Color.TRANSPARENT)
        tv.text = "删除"
        tv.setTextColor(Color.WHITE)
        tv.gravity = Gravity.CENTER
        tv.setOnClickListener { v -> handleDeleteClick(bean, v) }
        setDeleteViewPadding(tv)
        popupWindow!!.isOutsideTouchable = true
        // Dismissing the popup, whether by an outside touch or by handleDeleteClick, puts the chip
        // back to its bean background and the normal text colour.
        popupWindow!!.setOnDismissListener { resetTagView(item, bean) }

        val xOffSet: Int
        // Both views are measured unconstrained so their natural widths can be compared before the
        // popup is placed.
        tv.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        item.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val distance = (item.measuredWidth - tv.measuredWidth) / 2
        var left = item.measuredWidth / 2
        val location = IntArray(2)
        item.getLocationOnScreen(location)
        // Example with a tag 200 px wide at screen x 20 and popup content 80 px wide: 220 >= 80,
        // so xOffSet is (200-80)/2 = 60 and left is 40. A tag 40 px wide at x 10 gives 50 < 80, so
        // xOffSet is 0 and left stays at 20.
        if (location[0] + item.measuredWidth >= tv.measuredWidth) {
            xOffSet = distance
            // xOffset x轴坐标应该等于（tag.getMeasureWidth()-tv.getMeasureWidth())/2
            left = tv.measuredWidth / 2
        } else {
            xOffSet = 0 // 如果tag在父视图最左边，弹出框也应该在最左
        }
        // itemLayout comes from the tcevItemLayout attribute, or DEFAULT_ITEM_LAYOUT when that
        // attribute is missing.
        popupWindow!!.setBubbleContent(tv, left, itemLayout)
        popupWindow!!.showWithGravity(item, Gravity.TOP, xOffSet)
    }

    /**
     * Dismissing first runs resetTagView on the chip that is about to be removed. removeTag then
     * changes the list and rebuilds, and the listener is told last, once the bean is gone.
     */
    private fun handleDeleteClick(bean: TagViewBean, v: View) {
        popupWindow!!.dismiss()
        removeTag(bean)
        deleteClickListener?.onDeleteClick(this, bean)
    }

    @SuppressLint("UseSparseArrays")
    private fun toggleTagState(view: View, position: Int) {
        if (canEdit) {
            return
        }

        if (tagStates == null) {
            tagStates = SparseArray<Boolean>()
        }
        // A missing entry counts as unselected and falls through to selecting.
        if (tagStates!![position] != null) {
            if (tagStates!![position]!!) {
                tagStates!!.put(position, false)
                view.setBackgroundResource(normalBackground)
                return
            }
        }
        tagStates!!.put(position, true)
        view.setBackgroundResource(selectedBackground)
        if (view is TextView) {
            view.setTextColor(selectedBackground)
        }
    }

    /**
     * 更新tag显示状态
     *
     * @param tag      TextView
     * @param selected 选中状态
     */
    private fun updateTagBackground(
        tag: TextView,
        selected: Boolean?
    ) {
        if (selected != null && selected) {
            tag.setBackgroundResource(selectedBackground)
        } else {
            tag.setBackgroundResource(normalBackground)
        }
    }

    /**
     * Used as the popup's dismiss action. It restores the background from the bean's isSelected.
     */
    private fun resetTagView(tagView: TextView, bean: TagViewBean) {
        updateTagBackground(tagView, bean.isSelected)
        tagView.setTextColor(textColor)
    }

    /**
     * 显示编辑框
     */
    fun showEditView() {
        // Changes visibility only. When no edit box exists, nothing happens.
        setEditView(true)
    }

    /**
     * 隐藏编辑框
     */
    fun hideEditView() {
        setEditView(false)
    }

    fun isCanDelete(): Boolean {
        return canDelete
    }

    fun isCanTagClick(): Boolean {
        return canTagClick
    }

    /**
     * Takes effect on the next setTags or refreshTags; existing children are left as they are.
     */
    fun setMaxTagLength(maxTagLength: Int) {
        this.maxTagLength = maxTagLength
    }

    fun setOnDeleteClickListener(listener: OnDeleteClickListener?) {
        deleteClickListener = listener
    }

    fun setOnEditDoneListener(listener: OnEditDoneListener?) {
        editDoneListener = listener
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        tagClickListener = listener
    }

    fun setOnTagLongClickListener(listener: OnTagLongClickListener?) {
        tagLongClickListener = listener
    }

    /**
     * Affects only chips built afterwards, because listeners are attached inside setTags.
     */
    fun setmCanDelete(canDelete: Boolean) {
        this.canDelete = canDelete
    }

    fun setmCanTagClick(canTagClick: Boolean) {
        this.canTagClick = canTagClick
    }

    constructor(context: Context): this(context, null) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0) {
        this.context = context
    }

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        context = mContext
        tags = ArrayList<TagViewBean>()
        // Must be set before any edit box is built, because addEditText reads this lateinit field.
        editorListener = TextView.OnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
        // 定义一个TypedArray数组，用来存储所有的属性
        val ta = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.TagCloudEditView, defStyleAttr, defStyleAttr
        )
        // 属性的单位为px

        val defaultTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            DEFAULT_TEXT_SIZE.toFloat(),
            resources.displayMetrics
        )
        // Text size is in pixels. The attribute is read as a dimension, and the 14 sp default is
        // converted to px to match the COMPLEX_UNIT_PX used when chips are styled.
        textSize = defaultTextSize
        textSize = ta.getDimension(R.styleable.TagCloudEditView_tcevTextSize, textSize)
        textColor = ta.getColor(R.styleable.TagCloudEditView_tcevTextColor, Color.WHITE)
        editTextColor = ta.getColor(R.styleable.TagCloudEditView_tcevEditTextColor, Color.WHITE)
        textCheckedColor = ta.getColor(
            R.styleable.TagCloudEditView_tcevTextCheckedColor,
            Color.WHITE
        )
        // Background attributes are resource ids that default to the transparent colour resource.
        // They are applied later with setBackgroundResource.
        normalBackground =
            ta.getResourceId(R.styleable.TagCloudEditView_tcevBackground, TRANSPARENT)
        selectedBackground = ta.getResourceId(
            R.styleable.TagCloudEditView_tcevSelectedBackground,
            TRANSPARENT
        )
        editBackground = ta.getResourceId(
            R.styleable.TagCloudEditView_tcevEditBackground,
            TRANSPARENT
        )
        checkedBackground = ta.getResourceId(
            R.styleable.TagCloudEditView_tcevCheckedBackground,
            TRANSPARENT
        )

        border = ta.getDimensionPixelSize(R.styleable.TagCloudEditView_tcevBorder, DEFAULT_BORDER)

        itemBorderHorizontal = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevItemBorderHorizontal,
            DEFAULT_ITEM_BORDER_HORIZONTAL
        )
        itemBorderVertical = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevItemBorderVertical,
            DEFAULT_ITEM_BORDER_VERTICAL
        )
        canTagClick =
            ta.getBoolean(R.styleable.TagCloudEditView_tcevCanTagClick, FLAG_SINGLE_CHOICE)
        singleLine =
            ta.getBoolean(R.styleable.TagCloudEditView_tcevSingleLine, FLAG_ALWAYS_SHOW_EDIT)
        itemSingleLine =
            ta.getBoolean(R.styleable.TagCloudEditView_tcevItemSingleLine, false)

        padding = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevPadding,
            DEFAULT_TAG_PADDING
        )
        paddingLeft = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevPaddingLeft,
            DEFAULT_TAG_PADDING
        )
        paddingTop = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevPaddingTop,
            DEFAULT_TAG_PADDING
        )
        paddingRight = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevPaddingRight,
            DEFAULT_TAG_PADDING
        )
        paddingBottom = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevPaddingBottom,
            DEFAULT_TAG_PADDING
        )

        margin = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevMargin,
            DEFAULT_TAG_MARGIN
        )
        marginLeft = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevMarginLeft,
            DEFAULT_TAG_MARGIN
        )
        marginTop = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevMarginTop,
            DEFAULT_TAG_MARGIN
        )
        marginRight = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevMarginRight,
            DEFAULT_TAG_MARGIN
        )
        marginBottom = ta.getDimensionPixelSize(
            R.styleable.TagCloudEditView_tcevMarginBottom,
            DEFAULT_TAG_MARGIN
        )

        canEdit = ta.getBoolean(R.styleable.TagCloudEditView_tcevCanEdit, FLAG_SHOW_COUNT)
        editHint = ta.getString(R.styleable.TagCloudEditView_tcevEditHint)
        itemLayout = ta.getResourceId(
            R.styleable.TagCloudEditView_tcevItemLayout,
            DEFAULT_ITEM_LAYOUT
        )
        canDelete =
            ta.getBoolean(R.styleable.TagCloudEditView_tcevCanDelete, FLAG_ANIMATE)
        maxLength = ta.getInteger(
            R.styleable.TagCloudEditView_tcevEditMaxLength,
            DEFAULT_MAX_LENGTH
        )
        showDeleteDraw =
            ta.getBoolean(R.styleable.TagCloudEditView_tcevShowDeleteDraw, FLAG_AUTO_WRAP)
        // The TypedArray is recycled once, after the last attribute read.
        ta.recycle()
    }

    private fun measureExtra(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    }

    /**
     * 设置编辑框状态
     *
     * @param show -> true，显示编辑框，false则反之
     */
    private fun setEditView(show: Boolean) {
        if (editText == null) { // 若没有编辑框（即设置默认不显示编辑框），则直接返回
            return
        }

        if (show) {
            editText!!.visibility = View.VISIBLE
        } else {
            editText!!.visibility = View.INVISIBLE
        }
    }

    /**
     * If any of the four per-side margins is non-zero, all four are used, and sides left at 0 stay
     * 0. Otherwise the uniform margin is used, and if that is 0 too, a fixed 10 px top and bottom
     * is applied. For example, marginLeft 4 with the other sides at 0 gives (4, 0, 0, 0) even when
     * margin is 12.
     */
    private fun setViewMargin(params: LinearLayout.LayoutParams) {
        if (marginLeft == 0 && marginTop == 0 && marginRight == 0 && marginBottom == 0) {
            if (margin != 0) {
                params.setMargins(margin, margin, margin, margin)
            } else {
                params.setMargins(0, 10, 0, 10)
            }
        } else {
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        }
    }

    /**
     * Same precedence as setViewMargin. The fallback is 30 px horizontally and 15 px vertically.
     */
    private fun setViewPadding(view: View) {
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            if (padding != 0) {
                view.setPadding(padding, padding, padding, padding)
            } else {
                view.setPadding(30, 15, 30, 15)
            }
        } else {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Same precedence again, but the fallback is taller, with 45 px vertically, for the popup's
     * delete button.
     */
    private fun setDeleteViewPadding(view: View) {
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            if (padding != 0) {
                view.setPadding(padding, padding, padding, padding)
            } else {
                view.setPadding(30, 45, 30, 45)
            }
        } else {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Returning true sends every touch to this view itself, so in this mode neither the chips nor
     * the edit box receive touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 单行且标签不可点击时拦截子view的触摸事件
        return if (!canTagClick && singleLine) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    /**
     * Measures the children with this view's own specs, then positions them through a layout
     * method that returns the content height. Width always equals the spec size. Height is the
     * spec size under EXACTLY and otherwise the computed content height, even when that exceeds an
     * AT_MOST bound.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        availableHeight = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        measureExtra(widthMeasureSpec, heightMeasureSpec)

        var measure = 0
        measure =
            if (singleLine) layoutTagsSingleLine(0, itemBorderVertical) else layoutTagsInFlow(
                0,
                itemBorderVertical
            )

        setMeasuredDimension(
            availableWidth,
            if (heightMode == MeasureSpec.EXACTLY) availableHeight else measure
        )
    }

    // 子View已在onMeasure中完成布局
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }


    /**
     * 在流式布局的排列下标签的测量和布局
     *
     * @return 测量后整个TagCloudEditView的高度
     */
    private fun layoutTagsInFlow(startW: Int, startH: Int): Int {
        var mStartW = startW
        var mStartH = startH
        if (childCount > 0) {
            var childHeight = 0
            var i = 0
            while (i < childCount) {
                val tag = getChildAt(i)
                val childWidth = tag.measuredWidth
                childHeight = tag.measuredHeight

                // 横坐标累加到当前View的右边
                mStartW += childWidth + border

                // 保持在第一行
                if (i == 0) {
                    // The first child sets the first row's bottom to its height plus border, which
                    // overrides startH.
                    mStartH = childHeight + border
                }
                // 判断单行宽度是否足够
                if (mStartW + itemBorderHorizontal + border > availableWidth) {
                    // 容纳不下就换行，行首的View不换行
                    if (mStartW != childWidth + border) {
                        // 纵坐标在上一行下面
                        mStartH += itemBorderVertical + childHeight
                        // 横坐标恢复
                        mStartW = childWidth + border
                        tag.layout(
                            border + itemBorderHorizontal,
                            mStartH - childHeight,
                            mStartW + itemBorderHorizontal,
                            mStartH
                        )
                        i++
                        continue
                    }
                }
                // Chips in a row share the same bottom edge, so shorter chips are bottom-aligned.
                tag.layout(
                    mStartW - childWidth + itemBorderHorizontal,
                    mStartH - childHeight,
                    mStartW + itemBorderHorizontal,
                    mStartH
                )
                i++
            }
        }
        // Adds a border below the last row.
        mStartH += border
        return mStartH
    }

    /**
     * 单行模式下标签的测量和布局，超出宽度的标签被隐藏，并以“···”标记
     *
     * @param startW 起始横坐标
     * @param startH 起始纵坐标
     * @return 测量后整个TagCloudEditView的高度
     */
    private fun layoutTagsSingleLine(startW: Int, startH: Int): Int {
        var mStartW = startW
        var mStartH = startH
        // 初始化默认值
        mStartW += border
        if (childCount > 0) { // 子view存在
            var childWidth: Int
            var childHeight = 0
            var i = 0
            var hideIndex = 0
            while (i < childCount) {
                val tag = getChildAt(i)
                childWidth = tag.measuredWidth
                childHeight = tag.measuredHeight
                // 横坐标累加到当前View的右边
                mStartW += childWidth + border

                // 保持在第一行
                if (i == 0) {
                    mStartH = childHeight + border
                }
                // On a later measure pass, the chip already marked TAG_OVERFLOW is found here, and
                // every child after it is hidden at 823. The edit box wrapper passes the cast
                // because EditText is a TextView, and its null tag skips the check.
                if (hideIndex == 0 && i > 0 && (((tag as LinearLayout).getChildAt(0)) as TextView).tag != null
                    && (((tag as LinearLayout).getChildAt(0)) as TextView).tag.toString().toInt() == TAG_OVERFLOW
                ) {
                    hideIndex = i
                }
                // 判断单行宽度是否足够
                if (availableWidth != 0) {
                    if (mStartW + itemBorderHorizontal + border > availableWidth) {
                        // 容纳不下就隐藏该View，行首的View除外
                        if (i > 0) {
                            // 不用换行，将前一个位置置为“...”
                            val overFlowIndex = i - 1
                            val linearLayout = getChildAt(overFlowIndex) as LinearLayout
                            val overFlowView = linearLayout.getChildAt(0) as TextView
                            overFlowView.text = "···"
                            overFlowView.tag = TAG_OVERFLOW
                            // 隐藏当前View
                            tag.visibility = GONE
                            i++
                            continue
                        }
                    }
                }
                if (hideIndex != 0 && i > hideIndex) {
                    tag.visibility = GONE
                } else {
                    tag.layout(
                        mStartW - childWidth + itemBorderHorizontal,
                        mStartH - childHeight,
                        mStartW + itemBorderHorizontal,
                        mStartH
                    )
                }
                i++
            }
        }
        // The height is the first child's height plus two borders, or startH plus border when
        // there are no children.
        return mStartH + border
    }

}
