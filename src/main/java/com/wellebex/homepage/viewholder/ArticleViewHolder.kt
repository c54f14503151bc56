/*
 * Binds an article advert record to a list row, switching its cover, title, subtitle and source
 * views among three layouts. bindData picks a mode from the cover URL and the show type, and
 * applyLayout swaps in the constraint parameters for that mode. bindData then sets visibility,
 * loads the cover and fills in the texts. The inflated layout's parameter objects are saved in
 * fields so that normal mode can restore them, and layoutMode stores the last mode applied.
 */
package com.wellebex.homepage.viewholder

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemHealthArticleBinding
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.nostra13.universalimageloader.core.ImageLoader

class ArticleViewHolder(var viewGroup: ViewGroup) : FuncBaseViewHolder<AccurateAdRes>(viewGroup, R.layout.hs_hp_item_health_article) {
    /**
     * These mode values are compared with layoutMode, whose initial value of 0 equals MODE_NORMAL,
     * so a new holder already counts as being in normal mode.
     */
    companion object {
        const val MODE_NORMAL = 0 // 普通模式，使用布局中的原始样式
        const val MODE_BIG_COVER = 1 // 大图模式，封面铺满宽度
        const val MODE_SIDE_COVER = 2 // 无封面模式，隐藏封面图
    }

    /**
     * Set only by makeCompact and read on each side-cover bind, where it hides the arrow icon.
     */
    private var compact = false
    private val binding = HsHpItemHealthArticleBinding.bind(itemView)
    /**
     * Cover height in pixels for big-cover mode, converted once from 150 dp when the holder is
     * built.
     */
    private val itemBarHeight = DensityConverter.dpToPx(150f)
    /**
     * 当前布局模式
     */
    private var layoutMode = 0

    var isFlagged = false

    /**
     * These four saved parameter objects are captured before any mode swap, so the normal branch
     * can put them back after another mode has replaced them.
     */
    private val imageParams = binding.artImage.layoutParams as ConstraintLayout.LayoutParams

    private val titleParams = binding.artTitleText.layoutParams as ConstraintLayout.LayoutParams

    private val subTitleParams = binding.artSubTitleText.layoutParams as ConstraintLayout.LayoutParams

    private val infoParams = binding.artSourceText.layoutParams as ConstraintLayout.LayoutParams

    /**
     * 应用布局，根据模式刷新各组件的样式
     * @param mode Int -> 布局的模式
     */
    private fun applyLayout(mode: Int) {
        // Skipping an unchanged mode avoids rebuilding the parameters on every bind, and the first
        // normal-mode bind leaves the inflated parameters untouched.
        if (layoutMode == mode) return
        when(mode) {
            // The cover parameters are left alone here because bindData hides the cover in this
            // mode. The title ends at the arrow icon, and the subtitle and source end where the
            // title ends.
            MODE_SIDE_COVER -> {
                binding.artTitleText.layoutParams = (ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = binding.goArrowIcon.id
                    rightMargin = middleSpacing
                }
                binding.artSubTitleText.layoutParams = (ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
                    topToBottom = binding.artTitleText.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = binding.artTitleText.id
                    topMargin = smallSpacing
                }
                binding.artSourceText.layoutParams = (ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
                    topToBottom = binding.artSubTitleText.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = binding.artTitleText.id
                    topMargin = smallSpacing
                }
            }
            MODE_BIG_COVER -> {
                binding.artImage.layoutParams = (ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, itemBarHeight)).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }
                binding.artTitleText.layoutParams = (ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
                    topToBottom = binding.artImage.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = middleSpacing
                }
                binding.artSubTitleText.layoutParams = (ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
                    topToBottom = binding.artTitleText.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = smallSpacing
                }
                binding.artSourceText.layoutParams = (ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
                    topToBottom = binding.artSubTitleText.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = smallSpacing
                }
            }
            else -> {
                // 普通模式
                binding.artImage.layoutParams = imageParams
                binding.artTitleText.layoutParams = titleParams
                binding.artSubTitleText.layoutParams = subTitleParams
                binding.artSourceText.layoutParams = infoParams
            }
        }
        layoutMode = mode
    }

    override fun bindData(res: AccurateAdRes?, position: Int) {
        val showType = res?.articleShowType
        val cover = res?.adCoverUrl
        // A blank or null cover, or show type 3, gives side cover. Show type 2 with a cover gives
        // normal. Any other type with a cover, null included, gives big cover. A null record has
        // no cover, so it lands in side cover.
        val mode = when{
            cover.isNullOrBlank() || showType == 3 -> MODE_SIDE_COVER
            showType == 2 -> MODE_NORMAL
            else -> MODE_BIG_COVER
        }
        applyLayout(mode)
        if (mode == MODE_SIDE_COVER) {
            binding.artImage.visibility = View.GONE
            // compact is read here, so makeCompact must run before the bind for the arrow to be
            // hidden.
            binding.goArrowIcon.visibility = if(compact) View.GONE else View.VISIBLE
        } else {
            binding.artImage.visibility = View.VISIBLE
            binding.goArrowIcon.visibility = View.GONE
            ImageLoader.getInstance().displayImage(cover, binding.artImage, getImageOptions())
        }

        binding.artTitleText.text = res?.getTitle()

        val titleSub = res?.secondTitle
        if (titleSub.isNullOrEmpty()) {
            binding.artSubTitleText.visibility = View.GONE
        } else {
            binding.artSubTitleText.visibility = View.VISIBLE
            binding.artSubTitleText.text = titleSub
        }

        val infoFrom = res?.adFrom
        val infoTime = res?.adReleaseTime
        val infoVolume = res?.showReadVolume?.let { "阅读量：$it" }
        // When both are empty, the view is hidden and info is null. Otherwise info is the source,
        // three spaces, the time and a trailing space, or just the time when there is no source.
        val info = if (infoFrom.isNullOrEmpty() && infoTime.isNullOrEmpty()) {
            // 如果都是空
            binding.artSourceText.visibility = View.GONE
            null
        } else {
            binding.artSourceText.visibility = View.VISIBLE
            // 展示来源和发布时间
            if (infoFrom.isNullOrEmpty()) infoTime else "$infoFrom   ${if (infoTime == null) "" else infoTime} "
        }
        // The read-volume text follows after seven spaces even when info is empty, and the text is
        // set even when the view was hidden above.
        binding.artSourceText.text = "${if (info.isNullOrEmpty()) "" else info}       ${infoVolume ?: ""}"
        setTagClickListener(res)
    }

    /**
     * 使用紧凑版样式展示
     */
    fun makeCompact() {
        compact = true
        binding.artTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.wellebex_dimen_middle_text))
        binding.artSubTitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_87_black))
        // These change the saved object that normal mode uses, so the 80 by 60 dp cover applies
        // only in normal mode; big-cover mode builds its own parameters.
        imageParams.width = DensityConverter.dpToPx(80f)
        imageParams.height = DensityConverter.dpToPx(60f)
    }

    override fun isFoldFunction(): Boolean {
        return false
    }
}
