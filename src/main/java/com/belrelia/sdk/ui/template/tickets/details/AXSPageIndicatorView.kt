/*
 * Row of page dots kept in step with a RecyclerView: one dot per adapter item, page-by-page
 * snapping, and reselection whenever scrolling stops.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class AXSPageIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun bind(list: RecyclerView, layout: Int, bind: (view: View, position: Int, selected: Boolean) -> Unit) {
        removeAllViews()
        repeat(list.adapter?.itemCount ?: 0) { inflate(context, layout, this) }
        // Marks only the dot at page as selected and lets the caller restyle each dot; with no
        // dots it does nothing.
        val select = { page: Int -> for (i in 0 until childCount) getChildAt(i).let { it.isSelected = i == page; bind(it, i, i == page) } }
        select(0)
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Assumes a LinearLayoutManager; with no fully visible item the position is -1 and
                // no dot is selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) select((list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
            }
        })
    }
}
