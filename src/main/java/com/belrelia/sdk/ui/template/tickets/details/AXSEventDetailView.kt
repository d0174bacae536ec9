/*
 * Stacks an event summary above a ticket-count line; callers fill the event through the public
 * event view.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.belrelia.sdk.ui.R

class AXSEventDetailView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val event = AXSEventView(context, null)
    private val ticketsCount = TextView(context)

    init {
        orientation = VERTICAL
        addView(event)
        addView(ticketsCount)
    }

    fun setTicketsCount(count: Int) {
        // count is passed twice: once to pick the plural form and once as the format argument.
        ticketsCount.text = resources.getQuantityString(R.plurals.axs_branding_mobile_id_tickets_count_format, count, count)
    }
}
