/*
 * Lists a block's pushed articles inside articleLayout, with each row driven by its own
 * ArticleViewHolder, and shows a more button when the reported total exceeds the delivered list.
 * bindData reconciles rows with the data: addArticleItem creates missing rows, surplus rows are
 * hidden, and existing rows are rebound through the holder kept in their R.id.viewHolder tag. The
 * more button is created lazily, so its click listener is registered once, and its MoreEntity tag
 * is refreshed with the current block on each bind.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.databinding.HsHpTemplateDouyinArticleBinding
import com.wellebex.homepage.entity.MoreEntity
import com.wellebex.homepage.viewholder.ArticleViewHolder
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes

/**
 * 精准推送的资讯
 */
class DouyinArticleViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_douyin_article),
    UserInfoMarker {

    private val binding: HsHpTemplateDouyinArticleBinding =
        HsHpTemplateDouyinArticleBinding.bind(itemView)

    override fun bindData(blockRes: FunctionBlockRes?, position: Int) {
        val articles = blockRes?.customDataList
        val articleCount = articles?.size ?: 0
        val articleTotal = blockRes?.customDataTotal ?: 0
        val blockList = binding.articleLayout

        val childCount = blockList.childCount
        // The loop treats one child of articleLayout as not an article, hence childCount - 1 and
        // childCount - 2. With only that child present and 3 articles, indices 0 to 2 all take the
        // add branch. A later bind with 1 article rebinds index 0 and hides 1 and 2.
        for (index in 0 until articleCount.coerceAtLeast(childCount - 1)) {
            val article = blockList.getChildAt(index)
            when {
                /** item添加 */
                index > childCount - 2 -> {
                    (articles?.get(index) as? AccurateAdRes)?.let { addArticleItem(blockList,  it,index) }
                }
                /** item隐藏 */
                index > articleCount - 1 -> {
                    article.visibility = View.GONE
                }
                else -> {
                    (articles?.get(index) as? AccurateAdRes)?.let {
                        article.visibility = View.VISIBLE
                        /** 数据填充 */
                        bindArticle(
                            it,
                            article.getTag(R.id.viewHolder) as ArticleViewHolder
                        )
                    }
                }
            }
        }

        /** 更多按钮 */
        if (articleTotal > articleCount) {
            // The cast relies on setTagClickListener, run in the lazy initializer, having left
            // moreEntity as the button's tag. For example, a total of 10 with 3 delivered shows
            // the button.
            val tag = moreButton.tag
            (tag as MoreEntity).blockRes = blockRes
            moreButton.visibility = View.VISIBLE
        } else {
            moreButton.visibility = View.GONE
        }

    }

    private val moreButton: TextView by lazy {
        val moreEntity = MoreEntity(R.string.hs_check_more_hint, null)
        setTagClickListener(moreEntity, binding.moreBtn)
        binding.moreBtn
    }

    /**
     * 添加资讯item
     */
    private fun addArticleItem(blockList: LinearLayout, accurateAd: AccurateAdRes, index: Int) {
        /** 布局 */
        val viewHolder = ArticleViewHolder(blockList)
        viewHolder.injectViews()
        val itemArticle = viewHolder.itemView
        val holder = viewHolder
        itemArticle.setPadding(0, itemArticle.paddingTop, 0, holder.itemView.paddingBottom)
        holder.setMargins(HomepageConfig.horizontalMargin, HomepageConfig.horizontalMargin)
        holder.setImageOptions(getImageOptions())
        holder.setClickListener(getClickListener())
        holder.makeCompact()
        itemArticle.setTag(R.id.viewHolder, viewHolder)
        // Inserting at index rather than appending keeps the article rows ahead of the child
        // reserved after them.
        blockList.addView(
            itemArticle,
            index,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        /** 数据填充 */
        bindArticle(accurateAd, holder)
    }

    /**
     * 数据绑定
     */
    private fun bindArticle(accurateAd: AccurateAdRes, holder: ArticleViewHolder) {
        holder.bindData(accurateAd, 0)
    }

}
