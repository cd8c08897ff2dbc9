/*
 * Fills the tutorial pager: BaseAdapter inflates layout_item_view for each page, and
 * GuideViewHolder copies the matching GuideItem's picture, title and text into it.
 */
package com.solvatra.heartmonitor.mytracker.ui.tutorial

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.LayoutItemViewBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseAdapter

/**
 * The tutorial's pages, in the order of guideItems.
 */
class TutorialPagerAdapter(guideItems: ArrayList<GuideItem>, context: Context) :
    BaseAdapter<LayoutItemViewBinding, GuideItem>(guideItems) {

    override fun getLayoutId(): Int {
        return R.layout.layout_item_view
    }

    override fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder {
        // The cast only holds for bindings made from the layout that getLayoutId returns.
        return GuideViewHolder(binding as LayoutItemViewBinding)
    }

    inner class GuideViewHolder(binding: LayoutItemViewBinding) : ViewHolder<GuideItem>(binding) {

        override fun bindItem(data: GuideItem) {
            // Every field is set on each bind, so a reused holder never shows any of its previous
            // page.
            binding.ivGuide.setImageResource(data.image)
            binding.tvTitle.text = data.title
            binding.tvContent.text = data.content
        }

        override fun unbindItem(data: GuideItem) {
        }
    }
}
