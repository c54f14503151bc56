/*
 * Provides the base for RecyclerView item decorators. Subclasses supply item drawing, over-drawing
 * and offsets, while this class owns a bold title paint and a title drawer that ellipsizes text.
 * The title size is fixed when the object is built. A common decorator uses a resource dimension.
 * Otherwise the stored version-type preference chooses 22sp for caring and 17sp for anything else,
 * so a version switch only affects decorators created afterwards. The divider color, stroke and
 * paint live in the companion and are shared by all instances.
 */
package com.wellebex.homepage.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.base.util.DensityConverter
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.utils.TextImageUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder

/**
 * RecyclerView 基类修饰符
 */
abstract class BaseDecorator( isCommonDecorator: Boolean) {
    /**
     * HomepageDecoration passes index and count as the child's slot among the currently attached
     * children, not as adapter positions.
     */
    abstract fun drawItem(canvas: Canvas,
                 parent: RecyclerView,
                 view: View,
                 holder: FuncBaseViewHolder<*>,
                 index: Int,
                 count: Int,
                 showDivider: Boolean)
    /**
     * This is called from onDrawOver, so whatever it draws appears above the children.
     */
    abstract fun drawOverItem(canvas: Canvas,
                              parent: RecyclerView,
                              view: View,
                              holder: FuncBaseViewHolder<*>,
                              showDivider: Boolean)
    /**
     * Fills outRect for one child. HomepageDecoration calls it after outRect has been reset to
     * zero.
     */
    abstract fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView, holder: FuncBaseViewHolder<*>, showDivider: Boolean)

    val textPaint: TextPaint
    /**
     * Measured once in init from the final paint settings, so later changes to textPaint are not
     * reflected here.
     */
    val textHeight:Int
    init {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.setAntiAlias(true)
        textPaint.setColor(textColor)

        val versionType = PreferenceUtils.getString(HomepageConfig.KEY_VERSION_TYPE)
        if(isCommonDecorator){
            textPaint.textSize = resources.getDimension(R.dimen.wellebex_dimen_large_text)
        }else{
            if(HomepageConfig.VERSION_TYPE_CARING == versionType){
                textPaint.textSize = DensityConverter.spToPx(22f).toFloat()
            }else{
                textPaint.textSize = DensityConverter.spToPx(17f).toFloat()
            }

        }
        // The typeface is set before textHeight is measured, so the height matches the paint that
        // drawTitle uses.
        textPaint.setTypeface(Typeface.DEFAULT_BOLD)
        textHeight = TextImageUtils.getTextHeight(textPaint).toInt()
    }

    companion object {
        val resources: Resources = AppManager.getInstance().application.resources
        val textColor: Int = ContextCompat.getColor(AppManager.getInstance().application, R.color.wellebex_app_color_87_black)
        /**
         * One 750th of the screen width, which keeps the line at one unit of a 750-wide design.
         * For example, a width of 1080 gives a stroke of 1.44.
         */
        val dividerStroke = DensityConverter.getScreenWidth() * (1.0f / 750.0f)
        val dividerColor: Int = ContextCompat.getColor(AppManager.getInstance().application,
            R.color.hs_hp_color_divider_line)
        /**
         * Half of dividerStroke, for example 0.72 for a 1.44 stroke.
         */
        val halfDividerStroke = dividerStroke / 2
        val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.isAntiAlias = true
            this.color = dividerColor
            this.strokeWidth = dividerStroke
        }
    }


    // 标题超出可用宽度时逐字截短并追加省略号
    private fun ellipsize(parent: RecyclerView, text: String, textLength: Int, needDots: Boolean, leftMargin: Int): String {
        // Measures only the first textLength characters against the parent width minus leftMargin
        // on both sides. It removes one character per recursive call, and once anything is cut the
        // dots must fit as well. Example with 10 px per character, 15 px for the dots and 50 px
        // available: 7 characters overflow, and so does 6. At 5 characters the text fits, but 50 +
        // 15 does not, and 4 gives 40 + 15, which still does not. At 3 characters 30 + 15 fits, so
        // the result is "ABC...".
        val width = textPaint.measureText(text, 0, textLength)
        val availableWidth = parent.width - leftMargin * 2

        if (width > availableWidth) {
            return ellipsize(parent, text, textLength - 1, true, leftMargin)
        }

        if (needDots) {
            val dotWidth = textPaint.measureText("...", 0, "...".length)
            if (width + dotWidth > availableWidth) {
                return ellipsize(parent, text, textLength - 1, true, leftMargin)
            }

            val textBuilder = StringBuilder(text.substring(0, textLength))
            textBuilder.append("...")
            return textBuilder.toString()
        }

        // This is reached only when the untruncated title fits, so the title comes back unchanged.
        return text
    }

    /**
     * Draws the title at leftMargin, shortened with dots if needed. top is turned into a text
     * baseline through TextImageUtils.
     */
    fun drawTitle(canvas: Canvas, parent: RecyclerView, title: String, top: Float, leftMargin: Int) {
        // Starts from the whole title without dots, so a title that fits is drawn as is.
        val text = ellipsize(parent, title, title.length,false, leftMargin)
        canvas.drawText(text,
            leftMargin.toFloat(),
            TextImageUtils.getTextBaselineY(textPaint, top),
            textPaint)
    }
}
