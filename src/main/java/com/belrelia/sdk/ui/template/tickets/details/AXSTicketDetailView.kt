/*
 * Single text line showing a ticket's section, row and seat through the same seat format string
 * the mobile ID ticket items use.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R

class AXSTicketDetailView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun fromTicket(ticket: AXSTicket) {
        text = context.getString(R.string.axs_tickets_seat_format, ticket.section, ticket.row, ticket.seat)
    }
}
