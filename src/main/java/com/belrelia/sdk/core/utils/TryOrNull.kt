/*
 * Runs block and gives null for any Exception; Errors still propagate.
 */
package com.belrelia.sdk.core.utils

inline fun <T> tryOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}
