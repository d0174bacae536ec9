package com.belrelia.sdk.ui.template

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A message line at the top of a screen, hidden until shown.
 */
class AXSBanner(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    init {
        visibility = GONE
    }

    fun show(message: CharSequence) {
        text = message
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
