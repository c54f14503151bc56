/*
 * Base class for homepage block view holders. bindData tags itemView with the data and calls the
 * subclass's bindItem, while clicks on views registered through setTagClickListener are filtered
 * for rapid repeats before reaching the listener set by setClickListener. It also holds per-holder
 * margins, image options and configuration that subclasses read while binding, plus shared sizes
 * loaded from app resources. Margins set through setConfiguration or setMargins only affect a
 * subclass if they are set before that subclass reads them.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.nostra13.universalimageloader.core.DisplayImageOptions

abstract class FuncBaseViewHolder<T> : RecyclerViewHolderBase<T>, View.OnClickListener {

    private var leftMargin = 0
    private var rightMargin = 0
    private var configuration: Configuration? = null
    private var imageOptions: DisplayImageOptions? = null
    // 是否已经展开，每个模块展开的方式不一样，需要业务自己处理，（需要点击功能）
    var isExpanded = false
    private var lastClickTime = 0L
    private var clickListener: ((Any?) -> Unit)? = null

    override fun onClick(v: View?) {
        if (isRapidClick()) {
            return
        }
        // The view's plain tag, set by setTagClickListener, takes precedence; otherwise the data
        // that bindData stored under R.id.functionItem is passed.
        clickListener?.invoke(v?.tag ?: v?.getTag(R.id.functionItem))
    }

    constructor(viewGroup: ViewGroup, itemResId: Int) : super(viewGroup, itemResId)

    /**
     * Inflating with a null parent means the layout root's layout_ attributes are not applied.
     */
    constructor(context: Context, itemResId: Int) : super(
        LayoutInflater.from(context).inflate(
            itemResId,
            null,
            false
        )
    )

    constructor(itemView: View) : super(itemView)

    open fun bindItem(res: T?, position: Int) {
    }

    open fun isClickable(): Boolean = true

    /**
     * 是否展示subTitle
     */
    open fun shouldShowTitle(): Boolean {
        return true
    }

    // 一行展示的数量（如果需要）
    open fun getSpanCount(): Int = 0

    // 一列个展示的数量（如果需要）
    open fun getItemSpacing(): Int = 0

    // 首部空间（如果需要）
    open fun getLeadingSpacing(): Int = 0

    // 底部空间（如果需要）
    open fun getBottomSpacing(): Int = 0

    open fun isFoldFunction(): Boolean {
        return true
    }

    /**
     * Defaults to itemView, and the tag set here is what onClick passes to the listener.
     */
    fun setTagClickListener(tag: Any?, view: View? = itemView) {
        view?.setTag(tag)
        view?.setOnClickListener(this)
    }

    fun setTextOrHide(view: TextView?, sequence: CharSequence?) {
        if (sequence.isNullOrBlank()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            view?.text = sequence
        }
    }

    override fun bindData(res: T?, position: Int) {
        itemView.setTag(R.id.functionItem, res)
        // Any Throwable from bindItem is printed and swallowed, so a failing bind leaves the item
        // partly filled instead of crashing the list.
        try {
            bindItem(res, position)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun injectViews() {
        ViewInjector.inject(
            this, RecyclerViewHolderBase::class.java, itemView
        )
    }

    // 两次点击间隔小于500毫秒视为连点
    private fun isRapidClick(): Boolean {
        // lastClickTime is updated even for rejected clicks. Example: taps at 1000, 1300 and 1900
        // ms give gaps of 300 (rejected) and 600 (accepted), and a gap of 0 ms is not counted as
        // rapid.
        val time = System.currentTimeMillis()
        val diff = time - lastClickTime
        lastClickTime = time
        return diff in 1L..499L
    }

    fun setMargins(left: Int, right: Int) {
        leftMargin = left
        rightMargin = right
    }

    protected fun getLeftMargin(): Int = leftMargin

    protected fun getRightMargin(): Int = rightMargin

    fun getConfiguration(): Configuration? = configuration

    protected fun setLeftMargin(leftMargin: Int) {
        this.leftMargin = leftMargin
    }

    protected fun setRightMargin(rightMargin: Int) {
        this.rightMargin = rightMargin
    }

    fun setConfiguration(configuration: Configuration?) {
        this.configuration = configuration
        // A null configuration resets both margins to 0.
        val leftMargin: Int = configuration?.leftMargin ?: 0
        val rightMargin: Int = configuration?.rightMargin ?: 0
        setMargins(leftMargin, rightMargin)
    }

    fun setClickListener(listener: ((Any?) -> Unit)?) {
        this.clickListener = listener
    }

    /**
     * Writes the same field as setClickListener.
     */
    protected fun resetClickListener(listener: ((Any?) -> Unit)?) {
        this.clickListener = listener
    }

    protected fun getClickListener(): ((Any?) -> Unit)? {
        return clickListener
    }

    fun setImageOptions(imageOptions: DisplayImageOptions?){
        this.imageOptions = imageOptions
    }

    protected fun resetImageOptions(imageOptions: DisplayImageOptions?) {
        this.imageOptions = imageOptions
    }

    protected fun getImageOptions(): DisplayImageOptions? {
        return imageOptions
    }

    companion object {
        // 尺寸配置
        const val widthRatio = 0.41333333f
        const val heightRatio = 1.2129033F
        /**
         * These resources and the sizes below are read from the application once, when the
         * companion is first loaded.
         */
        val resources: Resources = AppManager.getInstance().application.resources
        val smallSpacing = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_spacing)
        val middleSpacing = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        val largeSpacing = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
        val twoDp = ScreenUtils.dpToPx(2f)
        // 导航按钮水平与竖直间距
        val innerGap = twoDp
        val horizontalPadding = largeSpacing
        val sourceNumsMargin = middleSpacing
        val cardBottomSpacing = smallSpacing
        fun getPageSpacing() = largeSpacing
        fun getShadowSpacing() = smallSpacing
    }

    /**
     * Exposes two of the companion's values under another object.
     */
    object Companion2 {
        val twoDp = FuncBaseViewHolder.twoDp
        val dividerSpacing = middleSpacing
    }
}
