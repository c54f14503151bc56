/*
 * Merges two sources into one RecyclerView list: the homepage blocks and other Serializable
 * entries held in items, and the paged entries kept by the parent PagedRecyclerViewAdapter, which
 * are placed right after the block whose material code the configuration marks as page-loading.
 * setItems fills items, and a full data-change notification then runs recomputePositions to find
 * the page-load, service-pack and video-poster offsets. getItem uses those offsets to map each
 * adapter position to a block or a paged entry. getItemViewType turns each entry into a numeric
 * type, onCreateViewHolder builds the matching holder and hands it shared settings, and
 * onBindViewHolder sets span and offsets before binding.
 */
package com.wellebex.homepage.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.entity.MoreEntity
import com.wellebex.homepage.enums.CommonMaterialCode
import com.wellebex.homepage.enums.FunctionViewType
import com.wellebex.homepage.enums.getBlockViewType
import com.wellebex.homepage.enums.getParentViewType
import com.wellebex.homepage.enums.isInGroup1
import com.wellebex.homepage.enums.isInGroup13
import com.wellebex.homepage.enums.isInGroup16
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.view.ImageSizeType
import com.wellebex.homepage.view.LayoutType
import com.wellebex.homepage.viewholder.ArticleViewHolder
import com.wellebex.homepage.viewholder.BannerViewHolder
import com.wellebex.homepage.viewholder.BigGoIconTemplateViewHolder
import com.wellebex.homepage.viewholder.BigGoIconViewHolder
import com.wellebex.homepage.viewholder.BlockEmptyViewHolder
import com.wellebex.homepage.viewholder.BlockTitleViewHolder
import com.wellebex.homepage.viewholder.CaringFuncGridViewHolder
import com.wellebex.homepage.viewholder.DHImgGridViewHolder
import com.wellebex.homepage.viewholder.DividerBlockViewHolder
import com.wellebex.homepage.viewholder.DocViewHolder
import com.wellebex.homepage.viewholder.FeaturedSpecialtiesViewHolder
import com.wellebex.homepage.viewholder.FoldingExpansionViewHolder
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.FuncGridRoundViewHolder
import com.wellebex.homepage.viewholder.FuncGridViewHolder
import com.wellebex.homepage.viewholder.HealthFileViewHolder
import com.wellebex.homepage.viewholder.HealthHelperDocRegViewHolder
import com.wellebex.homepage.viewholder.HealthHelperOrderViewHolder
import com.wellebex.homepage.viewholder.HealthHelperViewHolderv2
import com.wellebex.homepage.viewholder.HealthRecordViewHolder
import com.wellebex.homepage.viewholder.HorizontalScrollViewHolder
import com.wellebex.homepage.viewholder.HosViewHolder
import com.wellebex.homepage.viewholder.Icon3VarietyViewHolder
import com.wellebex.homepage.viewholder.Image3VarietyViewHolder
import com.wellebex.homepage.viewholder.ImageGridViewHolder
import com.wellebex.homepage.viewholder.ImageShadowGridViewHolder
import com.wellebex.homepage.viewholder.ImageTemplateViewHolder
import com.wellebex.homepage.viewholder.ImageTitleGridViewHolder
import com.wellebex.homepage.viewholder.ImageViewHolder
import com.wellebex.homepage.viewholder.LeftIconRightTitleViewHolder
import com.wellebex.homepage.viewholder.MainPatCardViewHolder
import com.wellebex.homepage.viewholder.MarqueeNoticeViewHolder
import com.wellebex.homepage.viewholder.MoreButtonViewHolder
import com.wellebex.homepage.viewholder.NotBuildViewHolder
import com.wellebex.homepage.viewholder.PairImgGridViewHolder
import com.wellebex.homepage.viewholder.PatientCardViewHolder
import com.wellebex.homepage.viewholder.SearchBarViewHolder
import com.wellebex.homepage.viewholder.ServicePackOrderViewHolder
import com.wellebex.homepage.viewholder.ServicePackViewHolder
import com.wellebex.homepage.viewholder.UserInfoFuncGridViewHolder
import com.wellebex.homepage.viewholder.UserInfoViewHolder
import com.wellebex.homepage.viewholder.VideoPosterViewHolder
import com.wellebex.homepage.viewholder.WaterfallsViewHolder
import com.wellebex.homepage.viewholder.douyin.BlockListViewHolder
import com.wellebex.homepage.viewholder.douyin.CaringBlockListViewHolder
import com.wellebex.homepage.viewholder.douyin.CommonFunctionViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinArticleViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinBannerViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinBlockTitleViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinFuncGridViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinHealthHelperDocRegViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinHealthHelperOrderViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinImage3VarietyViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinImageGridViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinImageTemplateViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinImageViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinMarqueeNoticeViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinSearchBarViewHolder
import com.wellebex.homepage.viewholder.douyin.HosHomeViewHolder
import com.wellebex.homepage.viewholder.douyin.MultipleTabsViewHolder
import com.wellebex.homepage.viewholder.douyin.SwitchVersionViewHolder
import com.wellebex.homepage.viewholder.douyin.TitleGridViewHolder
import com.wellebex.homepage.viewholder.douyin.TwoImageViewHolder
import com.wellebex.homepage.viewholder.douyin.UserInfoV2ViewHolder
import com.wellebex.homepage.viewholder.douyin.UserInfoV3ViewHolder
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.netbus.response.homepage.HosRes
import com.wellebex.netbus.response.homepage.ServicePackOrderRes
import com.wellebex.netbus.response.homepage.ServicePackRes
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.io.Serializable

/**
 * The parent adapter is built with configuration.pageSize and owns the paged entries; this class
 * adds items around them and overrides position lookup, count and view creation to interleave the
 * two.
 */
class HomepageAdapter(private val configuration: Configuration, var context: Context) : PagedRecyclerViewAdapter<Any?>(configuration.pageSize) {
    /**
     * Offsets are recomputed only in onChanged, which notifyDataSetChanged triggers; range
     * notifications such as notifyItemInserted leave them as they were. The callback reads items,
     * declared further down, and that works because registering an observer does not invoke it.
     */
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                recomputePositions()
            }
        })
    }

    /**
     * Holds the blocks and any other entries shown around the paged data, after setItems has
     * dropped the filtered blocks.
     */
    private val items: MutableList<Serializable?> = ArrayList()

    /**
     * Returns the live list itself, so entries added through it skip setItems' filtering and need
     * a notifyDataSetChanged before the offsets match them.
     */
    fun getItems2(): MutableList<Serializable?> {
        return items
    }

    /**
     * Each option set is built lazily on first use by a holder and then shared by every holder of
     * that kind; they differ only in the placeholder resource.
     */
    private val defaultOptions: DisplayImageOptions by lazy {
        createDisplayOptions(R.color.wellebex_app_color_divide_deeper)
    }

    private val hosOptions: DisplayImageOptions by lazy {
        createDisplayOptions(R.drawable.hs_hos_default)
    }
    private val docOptions: DisplayImageOptions by lazy {
        createDisplayOptions(R.drawable.hs_doc_logo_default)
    }
    private val articleOptions: DisplayImageOptions by lazy {
        createDisplayOptions(R.drawable.hs_article_default_img)
    }

    /**
     * Each holder receives this value once, when it is created in onCreateViewHolder.
     */
    private var itemClickListener: ((Any?) -> Unit)? = null

    /**
     * 开始分页加载的位置
     */
    private var pageLoadOffset: Int = -1
    /**
     * 展示服务包的位置
     */
    private var servicePackOffset: Int = -1
    /**
     * 展示视频的位置
     */
    private var videoPosterOffset: Int = -1

    /**
     * Pixel values of 5dp and 8dp, used as row and column gaps for the grid holders.
     */
    private val smallSpacing = ScreenUtils.dpToPx(5f)
    private val largeSpacing = ScreenUtils.dpToPx(8f)

    /**
     * Passes 0 as the first argument and the same resource for both remaining arguments of
     * ImageOptionsUtil.createDisplayOptions.
     */
    private fun createDisplayOptions(resId: Int): DisplayImageOptions {
        return ImageOptionsUtil.createDisplayOptions(0, resId, resId)
    }

    /**
     * A code in group 13 sets servicePackOffset and one in group 16 sets videoPosterOffset, while
     * any other code changes neither. If several blocks match the same group, the last one scanned
     * wins.
     */
    private fun recordMaterialPosition(materialCode: String?, pos: Int) {
        if (materialCode.isInGroup13()) {
            servicePackOffset = pos
        } else if (materialCode.isInGroup16()) {
            videoPosterOffset = pos
        }
    }

    /**
     * Walks items in order with a running adapter position. Only FunctionBlockRes entries advance
     * it, so other entry types do not shift later offsets. All three offsets fall back to -1 when
     * no matching block is found.
     */
    private fun recomputePositions() {
        pageLoadOffset = -1
        servicePackOffset = -1
        videoPosterOffset = -1
        val count = items.size
        if (count > 0) {
            var pos = 0
            for (i in 0 until count) {
                val item = items[i]
                if (item is FunctionBlockRes) {
                    val materialCode = item.materialCode
                    // The page-load block gets its own position as pageLoadOffset, and the paged
                    // entries follow directly after it.
                    if (configuration.isPageLoadMaterial(materialCode)) {
                        pageLoadOffset = pos
                        // Both branches record the service-pack and video-poster positions in the
                        // same way; only the page-load branch also reserves room for the paged
                        // entries.
                        recordMaterialPosition(materialCode, pos)
                        // Skips past every paged entry. Example: with the page-load block at 2 and
                        // 3 paged entries, the next block lands at 2 + 3 + 1 = 6.
                        pos += super.getItemCount()
                    } else {
                        recordMaterialPosition(materialCode, pos)
                    }
                    // Blocks bound to the main list also reserve customDataTotal positions, with
                    // null counted as 0; getItemCount does not include these.
                    if (item.isBindToMainList) {
                        pos += item.customDataTotal ?: 0
                    }
                    // Counts the block's own row.
                    pos++
                }
            }
        }
    }


    /**
     * Positions up to pageLoadOffset map to items, the next run of positions maps to paged
     * entries, and the rest map back into items. Example: with 5 items, pageLoadOffset 2 and 3
     * paged entries, positions 0–2 give items[0..2], 3–5 give paged 0–2, and 6–7 give items[3..4].
     */
    override fun getItem(position: Int): Any? {
        val itemCount = items.size
        return when {
            // Applies only when a page-load block was found, because with pageLoadOffset at -1 no
            // position satisfies position <= -1.
            position >= 0 && position <= pageLoadOffset && itemCount > position -> items[position]
            // With pageLoadOffset at -1 this branch covers positions 0 up to pagedCount − 1, so
            // the paged entries come before all items.
            position <= pageLoadOffset + super.getItemCount() && pageLoadOffset + 1 <= position -> super.getItem(position - pageLoadOffset - 1)
            else -> {
                // Removes the paged entries from the position; a negative index clamps to 0 and
                // one past the end clamps to the last item.
                val index = position - super.getItemCount()
                items[if (index >= 0) minOf(index, itemCount - 1) else 0]
            }
        }
    }

    /**
     * The total is the paged count plus the item count.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + items.size
    }

    /**
     * Blocks and functions take their type from the enum helpers, and the other entry classes map
     * to fixed codes that onCreateViewHolder recognises. Any unknown entry gets 2000, which has no
     * case there and so yields NotBuildViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FunctionBlockRes -> item.getBlockViewType(configuration.isSupportMC) // 功能模块块
            is FunctionRes -> item.getParentViewType() //功能模块
            is HosRes -> 1001 // 院区
            is DocRes -> 1005 // 医生简洁信息
            is AccurateAdRes -> if (item.parentMaterialCode.isInGroup1()) 1000 else 1008
            is ServicePackRes -> 1003 // 服务包
            is ServicePackOrderRes -> 1002 // 服务包订单
            is MoreEntity -> 1004 // 更多按钮
            else -> 2000
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderBase<Any?> {
         // Each view type picks a holder class, and several types share one class with different
         // layouts, column counts, spacings or ratios.
         val holder: FuncBaseViewHolder<*> = when (viewType) {
            1 -> BigGoIconTemplateViewHolder(parent)
            2 -> ImageTemplateViewHolder(parent)
            3 -> BigGoIconViewHolder(parent)
            4 -> ImageViewHolder(parent)
            5 -> FuncGridViewHolder(parent, FunctionViewType.HorizontalBig, 2, columnSpacing = smallSpacing)
            6 -> createImageGridViewHolder(parent, 2, 0.4373178f)
            7 -> FuncGridViewHolder(parent, FunctionViewType.HorizontalSmall, 2)
            8 -> FuncGridViewHolder(parent, FunctionViewType.VerticalBig, 3)
            9 -> Image3VarietyViewHolder(parent)
            10 -> createImageGridViewHolder(parent, 3, 1.3215859f)
            11 -> FuncGridViewHolder(parent, FunctionViewType.VerticalSmall, 3)
            // Types 12 and 13 share one grid and differ only in which cells show a subtitle.
            12, 13 -> createMixingSmallViewHolder(parent, viewType)
            14 -> Icon3VarietyViewHolder(parent)
            15 -> FuncGridViewHolder(parent, FunctionViewType.VerticalBig, 4)
            16 -> ImageShadowGridViewHolder(parent)
            // Uses the same 5dp gap as smallSpacing, computed inline.
            17 -> FuncGridViewHolder(parent, FunctionViewType.VerticalWee, 5, columnSpacing = ScreenUtils.dpToPx(5f))
            18 -> FuncGridViewHolder(parent, FunctionViewType.VerticalSmall, 4)
            19 -> FuncGridViewHolder(parent, FunctionViewType.MixingWee, 5, rowSpacing = smallSpacing, columnSpacing = smallSpacing)

            /**Banner**/
            41 -> BannerViewHolder(parent, itemResId = R.layout.hs_hp_template_banner_green_top)
            42 -> BannerViewHolder(parent)
            43 -> BannerViewHolder(parent, itemResId = R.layout.hs_hp_template_banner_square, isMaxBanner = true)
            // Uses the square layout like type 43, but sets a heightScale of 0.4 where 43 sets the
            // isMaxBanner flag.
            44 -> BannerViewHolder(parent, itemResId = R.layout.hs_hp_template_banner_square, heightScale = 0.4f)

            51 -> DividerBlockViewHolder(parent)
            52 -> SearchBarViewHolder(parent)
            53 -> HealthFileViewHolder(parent)
            54 -> UserInfoFuncGridViewHolder(parent)
            55 -> FoldingExpansionViewHolder(parent)
            56 -> HealthHelperViewHolderv2(parent)
            57 -> HealthHelperOrderViewHolder(parent)
            58 -> HealthHelperDocRegViewHolder(parent)
            59 -> FeaturedSpecialtiesViewHolder(parent)
            60 -> MarqueeNoticeViewHolder(parent)
            61 -> MarqueeNoticeViewHolder(parent, isSourceNums = true)
            62 -> CommonFunctionViewHolder(parent, FunctionViewType.VerticalLarge, 4)

            100 -> UserInfoViewHolder(parent)
            101 -> PatientCardViewHolder(parent)
            102 -> HosHomeViewHolder(parent)
            103 -> DouyinImageViewHolder(parent)
            104 -> DouyinHealthHelperOrderViewHolder(parent)
            105 -> DouyinHealthHelperDocRegViewHolder(parent)
            106 -> DouyinFuncGridViewHolder(parent, ImageSizeType.Middle, LayoutType.VerticalImageBottom, isShowSubTitle = true, columnCount = 3, columnSpacing = largeSpacing, rowSpacing = largeSpacing, itemResId = R.layout.hs_hp_template_gridlayout)
            107 -> DouyinImage3VarietyViewHolder(parent)
            108 -> DouyinFuncGridViewHolder(parent, ImageSizeType.Small, LayoutType.HorizontalImageRight, isShowSubTitle = true, columnCount = 2, columnSpacing = largeSpacing, rowSpacing = largeSpacing, itemResId = R.layout.hs_hp_template_gridlayout)
            109 -> DouyinFuncGridViewHolder(parent, ImageSizeType.Small, LayoutType.VerticalImageTop, isShowSubTitle = false, columnCount = 4)
            110 -> DouyinArticleViewHolder(parent)
            111 -> MultipleTabsViewHolder(parent)
            112 -> DouyinFuncGridViewHolder(parent, ImageSizeType.Wee, LayoutType.VerticalImageTop, isShowSubTitle = false, columnCount = 4)
            113 -> DouyinBannerViewHolder(parent, 0.32933334f)
            114 -> BlockListViewHolder(parent)
            115 -> UserInfoV2ViewHolder(parent, false)
            116 -> DouyinBannerViewHolder(parent, 0.23733333f)
            117 -> MainPatCardViewHolder(parent, context)

            900 -> BlockTitleViewHolder(parent)
            901 -> BlockTitleViewHolder(parent, true)
            902 -> BlockEmptyViewHolder(parent)

            903 -> DouyinBlockTitleViewHolder(parent)
            904 -> DouyinSearchBarViewHolder(parent)
            905 -> DouyinMarqueeNoticeViewHolder(parent)
            906 -> DouyinImageGridViewHolder(parent)
            907 -> TwoImageViewHolder(parent)
            908 -> DouyinImageTemplateViewHolder(parent)
            909 -> TitleGridViewHolder(parent)

            1000 -> ArticleViewHolder(parent)
            1001 -> HosViewHolder(parent)
            1002 -> ServicePackOrderViewHolder(parent)
            1003 -> ServicePackViewHolder(parent)

            1004 -> MoreButtonViewHolder(parent)
            1005 -> DocViewHolder(parent)
            // Types 1006 and 1007 build the same holder with the configuration's side margins;
            // only 1007 is given the doctor placeholder options below.
            1006 -> HorizontalScrollViewHolder(parent, configuration.leftMargin, configuration.rightMargin)
            1007 -> HorizontalScrollViewHolder(parent, configuration.leftMargin, configuration.rightMargin)
            1008 -> VideoPosterViewHolder(parent)
            1009 -> LeftIconRightTitleViewHolder(parent)
            1010 -> DHImgGridViewHolder(parent)
            1011 -> DHImgGridViewHolder(parent, 3, 0.6086956f)
            1012 -> ImageTitleGridViewHolder(parent)
            1013 -> ImageTitleGridViewHolder(parent, 3, 0.6086956f)
            1014 -> PairImgGridViewHolder(parent, true)
            1015 -> PairImgGridViewHolder(parent)
            1016 -> HealthRecordViewHolder(parent)
            1017 -> FuncGridRoundViewHolder(parent, FunctionViewType.VerticalLarge, 4)
            // Types 1018 and 1019 differ only in LayoutType, VerticalImageTop versus NoImage.
            1018 -> CaringFuncGridViewHolder(parent, ImageSizeType.Middle, LayoutType.VerticalImageTop, isShowSubTitle = false, columnCount = 2, columnSpacing = largeSpacing, rowSpacing = largeSpacing)
            1019 -> CaringFuncGridViewHolder(parent, ImageSizeType.Middle, LayoutType.NoImage, isShowSubTitle = false, columnCount = 2, columnSpacing = largeSpacing, rowSpacing = largeSpacing)
            1020 -> UserInfoV2ViewHolder(parent, true)
            1021 -> CaringBlockListViewHolder(parent)
            1022 -> SwitchVersionViewHolder(parent)
            // Types 2000, 0 and any other code not listed here fall through to NotBuildViewHolder.
            1023 -> UserInfoV3ViewHolder(parent, true)
            else -> NotBuildViewHolder(parent)
        }
        // Every holder gets the configuration, an image option set and the click listener before
        // injectViews runs, which is the last call in this block.
        holder.apply {
            this.setConfiguration(this@HomepageAdapter.configuration)
            // Hospital and patient-card holders use the hospital placeholder, doctor-related
            // holders use the doctor one, article holders use the article one, and all others use
            // the divider-colour default.
            setImageOptions(
                when (holder) {
                    is HosViewHolder, is PatientCardViewHolder, is MainPatCardViewHolder, is HosHomeViewHolder -> hosOptions
                    is DocViewHolder, is HealthHelperViewHolderv2, is HealthHelperDocRegViewHolder, is DouyinHealthHelperDocRegViewHolder -> docOptions
                    is HorizontalScrollViewHolder -> if (viewType == 1007) docOptions else defaultOptions
                    is ArticleViewHolder,is DouyinArticleViewHolder -> articleOptions
                    else -> defaultOptions
                }
            )
            // The listener is copied into the holder now, so calling setItemClickListener after
            // holders exist does not reach those holders.
            this.setClickListener(this@HomepageAdapter.itemClickListener)
            injectViews()
        }
        // An unchecked cast is needed because the when expression yields FuncBaseViewHolder<*>,
        // while the parent API expects RecyclerViewHolderBase<Any?>.
        return holder as RecyclerViewHolderBase<Any?>
    }


    /**
     * Uses the corner grid layout with a 2dp gap for both spacing arguments; spanCount and ratio
     * come from the caller.
     */
    private fun createImageGridViewHolder(parent: ViewGroup, spanCount: Int, ratio: Float): ImageGridViewHolder {
        val imgGap = ScreenUtils.dpToPx(2.0f)
        return ImageGridViewHolder(parent, R.layout.hs_hp_template_gridlayout_corner, imgGap, imgGap, spanCount, ratio)
    }

    /**
     * 创建混合多列的ViewHolder
     */
    private fun createMixingSmallViewHolder(parent: ViewGroup, viewType: Int): FuncGridViewHolder {
        // For type 12 only the first cell of each row shows a subtitle. Example: with 3 columns,
        // positions 0, 3 and 6 give position % 3 == 0. Type 13 never shows one.
        val subTitleShow: (Int, Int) -> Boolean = when (viewType) {
            12 -> { position, spanCount -> position % spanCount == 0 }
            else -> { _, _ -> false }
        }
        // Both variants use three columns with the corner grid layout.
        return FuncGridViewHolder(parent, FunctionViewType.MixingSmall, 3, R.layout.hs_hp_template_gridlayout_corner, subTitleShow = subTitleShow)
    }

    /**
     * Replaces the whole list, and a null argument leaves it empty. It sends no notification, so
     * callers must call notifyDataSetChanged for recomputePositions to run.
     */
    fun setItems(items: List<Serializable?>?) {
        this.items.clear()
        items?.forEach {
            // Drops blocks flagged isNeedFilter and blocks with the MT_00031 code, while entries
            // that are not FunctionBlockRes are always kept.
            if (it is FunctionBlockRes && (it.isNeedFilter || it.materialCode == CommonMaterialCode.MT_00031.code)) {
                // 1.隐藏模块不显示
                // 2.MT_00031 模块不显示
            } else {
                // Adds to the same list that was cleared above.
                getItems2().add(it)
            }
        }
    }

    /**
     * Should be set before the first holders are created, since each holder stores the value at
     * creation.
     */
    fun setItemClickListener(itemClickListener: (Any?) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Under a StaggeredGridLayoutManager every holder spans the full width except
     * WaterfallsViewHolder; under any other layout manager the safe cast returns null and span is
     * left alone.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolderBase<*>, position: Int) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = holder !is WaterfallsViewHolder
        // Service-pack and video-poster holders receive the adapter position of their block, or -1
        // when recomputePositions found none.
        when (holder) {
            is ServicePackViewHolder -> holder.itemPosition = servicePackOffset
            is VideoPosterViewHolder -> holder.itemPosition = videoPosterOffset
        }
        (holder as RecyclerViewHolderBase<Any?>).bindData(getItem(position), position)
    }

}
