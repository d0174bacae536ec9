/*
 * Text banner that starts gone; show sets the message and makes it visible, and hide makes it gone
 * again but keeps the text.
 */
package com.belrelia.sdk.ui.template

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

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
