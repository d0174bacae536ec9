/*
 * The three social login providers offered as options.
 */
package com.belrelia.sdk.models

enum class AXSSocialLoginOption {
    FACEBOOK,
    BLIZZARD,
    APPLE
}
