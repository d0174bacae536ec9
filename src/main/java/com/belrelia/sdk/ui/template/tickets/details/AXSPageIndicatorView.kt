package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * One indicator, inflated from layout, per page of a list shown page by page; the current page's
 * indicator is selected.
 */
class AXSPageIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun bind(list: RecyclerView, layout: Int, bind: (view: View, position: Int, selected: Boolean) -> Unit) {
        removeAllViews()
        repeat(list.adapter?.itemCount ?: 0) { LayoutInflater.from(context).inflate(layout, this, true) }
        select(0, bind)
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != RecyclerView.NO_POSITION) select(page, bind)
            }
        })
    }

    private fun select(page: Int, bind: (View, Int, Boolean) -> Unit) {
        for (position in 0 until childCount) {
            getChildAt(position).isSelected = position == page
            bind(getChildAt(position), position, position == page)
        }
    }
}
