/*
 * Shows the first entry of the block's data as a summary text that collapses to five lines, with
 * an expand/collapse button, when it runs longer. bindItem sets the text, measures it after layout
 * through a posted call, and installs a click handler that toggles between five lines and no
 * limit.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateFoldingExpansionBinding
import com.wellebex.netbus.response.homepage.FunctionBlockRes

/**
 * 长文折行展开用
 */
class FoldingExpansionViewHolder (
    context: ViewGroup
) : FuncBaseViewHolder<FunctionBlockRes>(
    context,
    R.layout.hs_hp_template_folding_expansion
) {
    private val binding = HsHpTemplateFoldingExpansionBinding.bind(
        itemView
    )

    override fun bindItem(res: FunctionBlockRes?, position: Int) {

        val summaryTV = binding.summaryTV
        // An empty customDataList gives null content, and the text is cleared.
        val content = res?.customDataList?.firstOrNull() as? String
        summaryTV.text = content
        // 布局完成后才能拿到行数，再决定是否折叠
        summaryTV.post {
            updateSummaryLines(summaryTV,this)
        }
        // The button label doubles as the state: "收起" means the text is expanded, so a click
        // collapses it, and any other label makes the click expand.
        binding.blockLlBtn.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                if (binding.blockTvExpansion.text == "收起") {
                    binding.blockTvExpansion.text = "展开"
                    summaryTV.maxLines = 5
                    binding.blockIvArrow.setImageResource(R.drawable.wellebex_arrow_down)
                } else {
                    summaryTV.maxLines = Int.MAX_VALUE
                    binding.blockTvExpansion.text = "收起"
                    binding.blockIvArrow.setImageResource(R.drawable.wellebex_arrow_up)
                }
                summaryTV.postInvalidate()
            }
        })
    }

    companion object{
        private fun updateSummaryLines(
            summaryTV: TextView,
            holder: FoldingExpansionViewHolder
        ){
            // Every bind passes through here, so a holder that was expanded shows five lines again
            // after rebinding.
            summaryTV.maxLines = summaryTV.lineCount
            if (summaryTV.lineCount > 5) {
                holder.binding.blockLlBtn.visibility = View.VISIBLE
                summaryTV.maxLines = 5
                holder.binding.blockTvExpansion.text = "展开"
                holder.binding.blockIvArrow.setImageResource(R.drawable.wellebex_arrow_down)
            } else {
                holder.binding.blockLlBtn.visibility = View.GONE
            }
            summaryTV.postInvalidate()
        }
    }
}
