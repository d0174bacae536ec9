package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.ui.R

/**
 * An event's title, venue and start.
 */
class AXSEventView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.axs_tickets_event_view, this, true)
    }

    fun setupWithEvent(event: AXSEvent) {
        val start = DateUtils.formatDateTime(context, event.startTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        listOf(event.title, event.venue, start).forEachIndexed { i, text -> (getChildAt(i) as TextView).text = text }
    }
}
