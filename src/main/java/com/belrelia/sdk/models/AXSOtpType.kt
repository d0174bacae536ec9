/*
 * Kinds of one-time passcode; AuthAction is the only value.
 */
package com.belrelia.sdk.models

enum class AXSOtpType {
    AuthAction
}
