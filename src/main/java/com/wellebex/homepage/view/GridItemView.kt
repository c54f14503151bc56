/*
 * Builds a list or grid cell in code from a single-line title, an optional subtitle and, unless
 * the layout type is NoImage, an image, all placed as RelativeLayout children. Every constructor
 * stores the size type, layout type, subtitle flag and caring flag, from arguments or XML
 * attributes, before initViews runs, because initViews reads them only once. initViews creates the
 * child views and lets applySizeStyle set text sizes and compute the image size. It then attaches
 * the children with rules that refer to each other by id. Afterwards only the title text, the
 * subtitle text and the subtitle's visibility change, through setTitle, setSubTitle and
 * updateSubTitle.
 */
package com.wellebex.homepage.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R

class GridItemView : RelativeLayout{
    /**
     * Image size in pixels, worked out by applySizeStyle and read only when initViews builds the
     * image layout params; changing it later has no effect.
     */
    private var imageWidth:Int = 0
    private var imageHeight:Int = 0
    /**
     * These defaults, together with hasSubTitle and isCaring, are also the fallbacks for missing
     * XML attributes.
     */
    private var imageSizeType:ImageSizeType = ImageSizeType.Middle
    private var layoutType:LayoutType = LayoutType.VerticalImageBottom
    private lateinit var titleTV:TextView
    /**
     * When false, no subtitle view is created, so updateSubTitle and setSubTitle do nothing.
     */
    private var hasSubTitle:Boolean = true
    private var subTitleView:TextView? = null
    /**
     * Null for LayoutType.NoImage; it is the only child view exposed outside the class.
     */
    var imageView:ImageView? = null
    /**
     * When true, every size type ends with a 22 dp title, replacing the size chosen for that type.
     */
    private var isCaring:Boolean = false

    constructor(context:Context?, imageSizeType:ImageSizeType, layoutType:LayoutType, isHasSubTitle:Boolean) : super(context) {
        this.imageSizeType = imageSizeType
        this.layoutType = layoutType
        hasSubTitle = isHasSubTitle
        // Children are built only for a non-null context; with null, titleTV stays uninitialised
        // and setTitle would throw.
        if (context != null) {
            initViews(context)
        }
    }

    constructor(context:Context?, imageSizeType:ImageSizeType, layoutType:LayoutType, isHasSubTitle:Boolean, isCaring:Boolean) : super(context) {
        this.imageSizeType = imageSizeType
        this.layoutType = layoutType
        hasSubTitle = isHasSubTitle
        this.isCaring = isCaring
        if (context != null) {
            initViews(context)
        }
    }

    /**
     * Passes defStyleAttr 0, so no theme default style is looked up for the XML attributes.
     */
    constructor(context:Context?, attrs:AttributeSet?) : this(context, attrs, 0)

    constructor(context:Context?, attrs:AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.GridItemView)
        if (array != null) {
            // Each attribute falls back to the field's current value, so a missing imageSizeType
            // stays Middle and a missing layoutType stays VerticalImageBottom.
            imageSizeType = ImageSizeType.fromCode(array.getInt(R.styleable.GridItemView_imageSizeType, imageSizeType.code))
            layoutType = LayoutType.fromCode(array.getInt(R.styleable.GridItemView_layoutType, layoutType.code))
            hasSubTitle = array.getBoolean(R.styleable.GridItemView_isHasSubTitle, hasSubTitle)
            isCaring = array.getBoolean(R.styleable.GridItemView_isCaring, isCaring)
            array.recycle()
        }
        if (context != null) {
            this.initViews(context)
        }
    }

    /**
     * Needs titleTV to exist already; the subtitle is styled only when present, and all text sizes
     * are set in pixels converted from dp.
     */
    private fun applySizeStyle() {
        val subLabel = subTitleView
        when (imageSizeType) {
            ImageSizeType.Big -> {
                // On a screen width of 1080, 287 and 196 design units give 413 by 282 pixels, a
                // wide image rather than the square image used by the other types.
                imageWidth = this.scaleWidth(287.0f)
                imageHeight = this.scaleWidth(196.0f)
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(20.0f))
                titleTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                subLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(13.0f))
                // The caring check comes last in each branch, so its 22 dp title overrides the
                // size set just above.
                if (isCaring) {
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(22.0f))
                }
            }
            ImageSizeType.Middle -> {
                imageWidth = this.scaleWidth(120.0f)
                imageHeight = imageWidth
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(17.0f))
                titleTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                subLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(11.0f))
                if (isCaring) {
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(22.0f))
                }
            }
            ImageSizeType.Mid -> {
                imageWidth = this.scaleWidth(88.0f)
                imageHeight = imageWidth
                // Mid keeps the default typeface and never resizes the subtitle.
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(13.0f))
                if (isCaring) {
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(22.0f))
                }
            }
            ImageSizeType.Small -> {
                imageWidth = this.scaleWidth(72.0f)
                imageHeight = imageWidth
                // Only a Small image picks its title style by layout: bold 16 dp beside the image
                // in the two HorizontalImage layouts, plain 13 dp otherwise.
                when (layoutType) {
                    LayoutType.HorizontalImageRight, LayoutType.HorizontalImageLeft -> {
                        titleTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(16.0f))
                    }
                    else -> {
                        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(13.0f))
                    }
                }
                subLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(11.0f))
                if (isCaring) {
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(22.0f))
                }
            }
            ImageSizeType.Wee -> {
                imageWidth = this.scaleWidth(60.0f)
                imageHeight = imageWidth
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(13.0f))
                subLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(11.0f))
                if (isCaring) {
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dpToPx(22.0f))
                }
            }
            else -> {
            }
        }
    }

    fun onInitialized() {

    }

    /**
     * Called once from the constructors; the three ids set here are the targets of the
     * RelativeLayout rules below.
     */
    private fun initViews(context:Context) {
        val tLabel = TextView(context)
        tLabel.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
        tLabel.setId(R.id.titleTV)
        tLabel.setSingleLine()
        tLabel.setEllipsize(TextUtils.TruncateAt.END)
        this.titleTV = tLabel
        if (this.hasSubTitle) {
            val subLabel = TextView(context)
            subLabel.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_54_black))
            subLabel.setId(R.id.subTitleTV)
            subLabel.setSingleLine()
            subLabel.setEllipsize(TextUtils.TruncateAt.END)
            this.subTitleView = subLabel
        }

        // Every layout branch other than NoImage dereferences imageView with !!, and this check is
        // what makes it non-null there.
        if (this.layoutType != LayoutType.NoImage) {
            val ivImageView = ImageView(context)
            ivImageView.setId(R.id.FunctionViewImageId)
            // FIT_XY stretches the picture to exactly imageWidth by imageHeight, ignoring its
            // aspect ratio.
            ivImageView.scaleType = ImageView.ScaleType.FIT_XY
            this.imageView = ivImageView
        }
        // Must come after the title and subtitle exist and before the layout params below read
        // imageWidth and imageHeight.
        this.applySizeStyle()

        val tLayoutType = this.layoutType
        val labelLayout = this.subTitleView
        val ivLayout = this.imageView
        when (tLayoutType) {
            LayoutType.VerticalImageBottom -> {
                // Gravity on the RelativeLayout centres the title, subtitle and image as one block
                // within the cell.
                this.gravity = Gravity.CENTER

                var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                tLabel.layoutParams = layoutParams
                this.addView(tLabel)

                if (labelLayout != null) {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.BELOW, tLabel.id)
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    layoutParams.topMargin = this.dpToPxInt(2.0f)
                    labelLayout.layoutParams = layoutParams
                    this.addView(labelLayout)
                }

                layoutParams = RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.topMargin = this.dpToPxInt(10.0f)
                // The image hangs 10 dp below the lowest text view, which is the subtitle when
                // there is one and otherwise the title.
                layoutParams.addRule(RelativeLayout.BELOW, if (labelLayout != null) R.id.subTitleTV else R.id.titleTV)
                ivLayout!!.layoutParams = layoutParams
                this.addView(ivLayout)
            }
            LayoutType.VerticalImageTop -> {
                var layoutParams = RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                ivLayout!!.layoutParams = layoutParams
                this.addView(ivLayout)

                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.BELOW, R.id.FunctionViewImageId)
                // Mid images get a tighter 4 dp gap under the image; every other size gets 8 dp.
                layoutParams.topMargin = if (this.imageSizeType == ImageSizeType.Mid) this.dpToPxInt(4.0f) else this.dpToPxInt(8.0f)
                tLabel.layoutParams = layoutParams
                this.addView(tLabel)

                if (labelLayout != null) {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    layoutParams.addRule(RelativeLayout.BELOW, tLabel.id)
                    layoutParams.topMargin = this.dpToPxInt(2.0f)
                    labelLayout.layoutParams = layoutParams
                    this.addView(labelLayout)
                }
            }
            LayoutType.HorizontalImageLeft -> {
                this.gravity = Gravity.CENTER_VERTICAL

                var layoutParams = RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight)

                ivLayout!!.layoutParams = layoutParams
                this.addView(ivLayout)

                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The title sits 10 dp right of the image; the subtitle then aligns its left edge
                // with the title rather than with the image.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.FunctionViewImageId)
                layoutParams.leftMargin = this.dpToPxInt(10.0f)
                tLabel.layoutParams = layoutParams
                this.addView(tLabel)

                if (labelLayout != null) {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, tLabel.id)
                    layoutParams.addRule(RelativeLayout.BELOW, tLabel.id)
                    layoutParams.topMargin = this.dpToPxInt(2.0f)
                    labelLayout.layoutParams = layoutParams
                    this.addView(labelLayout)
                }
            }
            LayoutType.HorizontalImageRight -> {
                this.gravity = Gravity.CENTER_VERTICAL

                var layoutParams = RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight)

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                ivLayout!!.layoutParams = layoutParams
                this.addView(ivLayout)

                // MATCH_PARENT combined with LEFT_OF fills the width left of the right-aligned
                // image, so long titles ellipsize before reaching it.
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.FunctionViewImageId)
                tLabel.layoutParams = layoutParams
                this.addView(tLabel)

                if (labelLayout != null) {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.FunctionViewImageId)
                    layoutParams.addRule(RelativeLayout.BELOW, tLabel.id)
                    layoutParams.topMargin = this.dpToPxInt(2.0f)
                    labelLayout.layoutParams = layoutParams
                    this.addView(labelLayout)
                }
            }
            LayoutType.MixingImageRight -> {
                // The image is pinned to the bottom-right corner, while the title and subtitle
                // span the full width from the top with no rule keeping them clear of it.
                var layoutParams = RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight)

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                ivLayout!!.layoutParams = layoutParams
                this.addView(ivLayout)

                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tLabel.layoutParams = layoutParams
                this.addView(tLabel)

                if (labelLayout != null) {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.BELOW, tLabel.id)
                    // This layout leaves a 5 dp gap before the subtitle; the others use 2 dp.
                    layoutParams.topMargin = this.dpToPxInt(5.0f)
                    labelLayout.layoutParams = layoutParams
                    this.addView(labelLayout)
                }
            }
            LayoutType.NoImage -> {
                this.gravity = Gravity.CENTER

                var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                tLabel.layoutParams = layoutParams
                this.addView(tLabel)

                if (labelLayout != null) {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.BELOW, tLabel.id)
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    layoutParams.topMargin = this.dpToPxInt(2.0f)
                    labelLayout.layoutParams = layoutParams
                    this.addView(labelLayout)
                }
            }
            else -> {
            }
        }
    }

    // Scales a size given in 750-unit design coordinates.
    private fun scaleWidth(px:Float):Int {
        // For example, 120 design units on a 1080 wide screen give 120 / 750 * 1080 = 172.8,
        // truncated to 172.
        return (px / 750.0f * DensityConverter.getScreenWidth()).toInt()
    }

    // The sign factor makes the result non-negative.
    private fun dpToPx(dp:Float):Float {
        // At density 3.0, 20 dp gives 60.0 px.
        return context.resources.displayMetrics.density * dp.toFloat() * if (dp >= 0.0f) 1.0f else -1.0f
    }

    private fun dpToPxInt(dp:Float):Int {
        // Truncates toward zero: 2 dp at density 2.625 is 5.25 px, which becomes 5.
        return this.dpToPx(dp).toInt()
    }

    /**
     * Sets the subtitle text. With autoHide, it hides the subtitle when the text is null or empty
     * and shows it again once text returns; with autoHide false, empty text leaves visibility
     * unchanged.
     */
    fun updateSubTitle(subTitle:CharSequence?, autoHide:Boolean) {
        val tLabel = this.subTitleView
        if (tLabel != null) {
            tLabel.text = subTitle
            val isEmpty = subTitle == null||subTitle.isEmpty()
            // The visibility checks make repeated calls in the same state skip the layout changes
            // below.
            if (autoHide && isEmpty && tLabel.visibility != View.GONE) {
                tLabel.visibility = View.GONE
                if (LayoutType.isHorizontal(this.layoutType)) {
                    // In layouts that LayoutType.isHorizontal accepts, a lone title drops the
                    // parent gravity and centres itself vertically with a rule instead.
                    this.gravity = 0
                    // Reassigning the modified params makes the title request a new layout.
                    val layoutParams = titleTV.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    titleTV.layoutParams = layoutParams
                }
            } else if (!isEmpty && tLabel.visibility != View.VISIBLE) {
                tLabel.visibility = View.VISIBLE
                if (LayoutType.isHorizontal(this.layoutType)) {
                    // Puts back the CENTER_VERTICAL gravity that initViews sets for both
                    // HorizontalImage layouts, and removes the title's centring rule.
                    this.gravity = Gravity.CENTER_VERTICAL
                    val layoutParams = titleTV.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    titleTV.layoutParams = layoutParams
                }
            }
        }

    }

    fun setSubTitle(sequence:CharSequence?) {
        // Always auto-hides, so a null or empty subtitle is set to GONE and takes no space in the
        // layout.
        updateSubTitle(sequence, true)
    }

    fun setTitle(sequence:CharSequence?) {
        titleTV.text = sequence
    }

}
