/*
 * Tests building the SDK config, parsing its client id, and editing it into a new config.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.core.base.AXSEnvironment
import org.junit.Assert.*
import org.junit.Test

class AXSSDKConfigTest {

    @Test
    fun builderAndEditSetEachFieldOnACopy() {
        val config = AXSSDK.Config.Builder("123_abc", "secret").build()
        // The digits before the underscore of the client id become shortClientId.
        assertEquals(123, config.shortClientId)
        val edited = config.edit().setEnvironment(AXSEnvironment.QA5).setPartnerClientId("7").setAxsMobileIdMarketPlaceEnabled(false)
            .setLiveSupportEnabled(false).setFanclubMembershipEnabled(true).setAxsLogoVisible(true).setOrderHistoryTimeout(1).setTransferTimeout(2).build()
        // setLiveSupportEnabled(false) shows up as isTicketFAQEnabled = false. The other setters
        // each fill the field of the same name.
        assertEquals(config.copy(environment = AXSEnvironment.QA5, partnerClientId = "7", axsMobileIdMarketPlaceEnabled = false, isTicketFAQEnabled = false,
            fanclubMembershipEnabled = true, axsLogoVisible = true, orderHistoryRequestTimeout = 1, transferRequestTimeout = 2), edited)
        // The original still has its default PRODUCTION environment, so edit builds a new config
        // and leaves the original unchanged.
        assertEquals(AXSEnvironment.PRODUCTION, config.environment)
    }

    @Test
    fun clientIdWithoutLeadingDigitsThrows() {
        assertThrows(NumberFormatException::class.java) { AXSSDK.Config.Builder("abc_1", "secret").build() }
    }
}
