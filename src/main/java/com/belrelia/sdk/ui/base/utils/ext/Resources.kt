/*
 * Formats a plural string resource for a quantity, spreading the extra format arguments into
 * Resources.getQuantityString.
 */
package com.belrelia.sdk.ui.base.utils.ext

import android.content.Context
import androidx.annotation.PluralsRes

fun getQuantityString(context: Context, @PluralsRes id: Int, quantity: Int, vararg args: Any): String =
    context.resources.getQuantityString(id, quantity, *args)
