/*
 * The two ways an order's tickets can be delivered.
 */
package com.belrelia.sdk.models

enum class AXSMethodOfDelivery {
    AXSMobileId,
    ETicket
}
