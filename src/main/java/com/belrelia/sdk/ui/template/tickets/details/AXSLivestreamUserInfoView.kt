/*
 * Vertical stack of an image, a title, a user name and a help button, built in code; the labels
 * and the image stay empty until init fills them.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.belrelia.sdk.ui.R

class AXSLivestreamUserInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val title = TextView(context)
    private val userName = TextView(context)
    private val help = Button(context).apply { setText(R.string.axs_mobile_id_help) }

    init {
        orientation = VERTICAL
        listOf(image, title, userName, help).forEach(::addView)
    }

    /**
     * darkText picks black over white for the title and the user name but not the help button;
     * calling init again replaces the earlier help listener.
     */
    fun init(title: String, userName: String, @DrawableRes image: Int, darkText: Boolean, onHelp: () -> Unit) {
        this.title.text = title
        this.userName.text = userName
        listOf(this.title, this.userName).forEach { it.setTextColor(if (darkText) Color.BLACK else Color.WHITE) }
        this.image.setImageResource(image)
        help.setOnClickListener { onHelp() }
    }
}
