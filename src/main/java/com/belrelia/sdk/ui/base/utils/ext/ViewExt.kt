/*
 * View helpers that switch between VISIBLE and GONE, so hidden views take no layout space, and
 * that render an HTML string into a TextView in legacy mode.
 */
package com.belrelia.sdk.ui.base.utils.ext

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
