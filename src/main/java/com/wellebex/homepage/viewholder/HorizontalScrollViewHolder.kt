/*
 * Binds a home-page block as a titled horizontal RecyclerView. It shows customDataList, or the
 * block's menus when that list is null or empty. The inner adapter takes this holder's own
 * itemViewType, so the outer type decides between poster and ranking items. A more button appears
 * only when the block reports more items than are shown.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateHorizontalScrollBinding
import com.wellebex.homepage.entity.MoreEntity
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import java.io.Serializable

/**
 * 首页-水平滚动卡片的类
 * 覆盖样式：
 *     信息Banner样式-水平滚动
 *     推荐医生样式-排行
 *
 * @param viewGroup
 * @param firstDivider 左分割线距离
 * @param lastDivider 右分割线距离
 */
class HorizontalScrollViewHolder(viewGroup: ViewGroup, firstDivider: Int, lastDivider: Int) :
    FuncBaseViewHolder<FunctionBlockRes>(
        viewGroup,
        R.layout.hs_hp_template_horizontal_scroll
    ) {
    private val binding = HsHpTemplateHorizontalScrollBinding.bind(itemView)
    val parent = viewGroup

    val adapter = HorizontalRecyclerAdapter<Serializable>()
    /**
     * One entity is reused for every bind; only its blockRes is swapped.
     */
    private val moreEntity = MoreEntity(R.string.hs_hp_more_hint, null)

    /**
     * Kept so the listener is added at most once per holder.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(viewGroup.context, LinearLayoutManager.HORIZONTAL, false)
        // The decoration is added in init rather than in bindData, so it does not stack up on
        // rebinds.
        binding.recyclerView.addItemDecoration(HorizontalDecoration(firstDivider, lastDivider, Companion2.dividerSpacing))
        binding.recyclerView.adapter = adapter

    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        val list: List<Serializable>? =
            if (res?.customDataList.isNullOrEmpty()) res?.menus else res?.customDataList

        // The != check uses equals, so rebinding with an equal list skips all work, including the
        // title and more-button updates.
        if (adapter.items != list) {
            updateMoreButton(res, list)

            setTextOrHide(binding.blockTitleTV, res?.blockTitle)

            adapter.imageOptions = getImageOptions()
            // A holder of type 1007, for example, gets ranking items in the inner list.
            adapter.viewType = itemViewType
            adapter.listener = getClickListener()
            adapter.items = list
            adapter.notifyDataSetChanged()

            attachScrollListener()
        }
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

    // 排行样式：滚动停止后刷新列表
    private fun attachScrollListener() {
        if (this.itemViewType == 1007 && scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The whole list is rebound each time a scroll comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }.also {
                binding.recyclerView.addOnScrollListener(it)
            }
        }
    }

    private fun updateMoreButton(res: FunctionBlockRes?, list: List<Serializable>?) {
        moreEntity.blockRes = res
        // The button is hidden unless customDataTotal is above the shown count. A total of 10 with
        // 6 shown makes it visible, and a null total counts as 0 and hides it.
        binding.moreBtn.visibility =
            if ((res?.customDataTotal ?: 0) <= (list?.size ?: 0)) View.GONE else View.VISIBLE
        setTagClickListener(moreEntity, binding.moreBtn)
    }

}
