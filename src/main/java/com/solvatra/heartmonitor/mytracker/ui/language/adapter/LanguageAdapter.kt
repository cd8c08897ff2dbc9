/*
 * Adapts the list of LanguageModel entries into layout_item_language rows through BaseAdapter,
 * using the layout id and the holder factory below. Each row shows whatever isCheck holds. A tap
 * only passes that row's model to the listener, and the adapter never changes isCheck itself.
 */
package com.solvatra.heartmonitor.mytracker.ui.language.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.AppUtils.setOnClickAction
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.LanguageModel
import com.solvatra.heartmonitor.mytracker.databinding.LayoutItemLanguageBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseAdapter
import com.solvatra.heartmonitor.mytracker.ui.language.LanguageSelectListener

/**
 * One row per language: flag, name and a check mark on the checked one. A tap reports the row's
 * language to the listener.
 */
class LanguageAdapter(
    private val context: Context,
    val languages: ArrayList<LanguageModel>,
    private val listener: LanguageSelectListener
) : BaseAdapter<LayoutItemLanguageBinding, LanguageModel>(languages) {

    /**
     * BaseAdapter inflates this layout for every row, and createViewHolder relies on it producing
     * a LayoutItemLanguageBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_item_language
    }

    override fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder {
        // The cast throws ClassCastException if the binding came from any layout other than the
        // one getLayoutId returns.
        return LanguageViewHolder(binding as LayoutItemLanguageBinding)
    }

    inner class LanguageViewHolder(binding: LayoutItemLanguageBinding) :
        ViewHolder<LanguageModel>(binding) {

        override fun bindItem(data: LanguageModel) {
            // A model with no image gets resource 0, so the row shows no flag instead of keeping
            // the flag of the row that used this view before.
            binding.ivFlag.setImageResource(data.image ?: 0)
            binding.tvLanguage.text = data.languageName
            // Both states set a drawable, so a recycled row never keeps the previous row's check
            // mark.
            binding.ivCheck.setImageResource(
                if (data.isCheck) R.drawable.ic_check_language_on else R.drawable.ic_check_language_off
            )
            // The lambda captures this row's data, so each bind replaces the handler with one for
            // the new item.
            binding.layoutItem.setOnClickAction { listener.onLanguageSelected(data) }
        }

        override fun unbindItem(data: LanguageModel) {
        }
    }
}
