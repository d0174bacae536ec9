/*
 * Shows an event as three stacked text lines, the first larger and bold; setupWithEvent fills them
 * with the title, the venue and a formatted start date and time.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.belrelia.sdk.models.AXSEvent

class AXSEventView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Each line is added to this layout as it is created, so list order is display order.
     */
    private val lines = List(3) { TextView(context).also(::addView) }

    init {
        orientation = VERTICAL
        lines[0].textSize = 20f
        lines[0].setTypeface(null, Typeface.BOLD)
    }

    fun setupWithEvent(event: AXSEvent) {
        val start = DateUtils.formatDateTime(context, event.startTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        listOf(event.title, event.venue, start).forEachIndexed { i, text -> lines[i].text = text }
    }
}
