/*
 * Builds the localized "last updated" label for a time in epoch milliseconds, with date and time
 * formatted for the device locale. A missing time or context gives an empty string.
 */
package com.belrelia.sdk.ui.content.tickets.details

import android.content.Context
import android.text.format.DateUtils
import com.belrelia.sdk.ui.R

object Details {

    fun lastUpdateDescription(time: Long?, context: Context?): String {
        if (time == null || context == null) return ""
        val formatted = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        return context.getString(R.string.axs_tickets_last_updated_format, formatted)
    }
}
