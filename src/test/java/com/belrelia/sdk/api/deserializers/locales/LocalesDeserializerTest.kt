package com.belrelia.sdk.api.deserializers.locales

import com.belrelia.sdk.api.models.locales.CountriesData
import com.belrelia.sdk.api.models.locales.GlobalHeaderData
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class LocalesDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(CountriesData::class.java, LocalesDeserializer()).create()

    private fun parse(json: String): CountriesData = gson.fromJson(json, CountriesData::class.java)

    @Test
    fun readsCountriesWithTheirLocales() {
        val countries = parse(
            """{"supported_locales": {
                "US": {"privacy_policy": "p", "terms_conditions": "t", "help_support": null,
                    "isMobile": 1, "switchFromAXSUsersAPI": 2, "enableTrueUpgrades": 0,
                    "eTicketContextIds": "a, b,a",
                    "en-US": {"privacy_policy": "pe", "terms_conditions": "te",
                        "global_header": {"enabled": true, "header_text": "h"}},
                    "es-US": "not an object",
                    "en-USA": {"privacy_policy": "x", "terms_conditions": "x"},
                    "en": {"privacy_policy": "x", "terms_conditions": "x"}},
                "CA": {"privacy_policy": "p", "terms_conditions": "t"}}}"""
        ).countries
        val us = countries.getValue("US")
        assertEquals("p", us.privacyPolicy)
        assertNull(us.helpSupport)
        assertEquals(listOf(true, false, false, false), listOf(us.isMobile, us.switchFromAXSUsersAPI, us.enableTrueUpgrades, us.shouldHideSell))
        assertEquals(setOf("a", "b"), us.eTicketContextIds)
        assertEquals(setOf("en-US"), us.locales.keys)
        assertEquals(GlobalHeaderData(true, "h", "", "", "", false, null), us.locales.getValue("en-US").globalHeader)
        assertEquals(emptySet<String>(), countries.getValue("CA").eTicketContextIds)
    }

    @Test
    fun missingRequiredFieldsThrow() {
        assertThrows(Exception::class.java) { parse("""{"locales": {}}""") }
        assertThrows(Exception::class.java) { parse("""{"supported_locales": {"US": {"terms_conditions": "t"}}}""") }
        assertThrows(Exception::class.java) {
            parse("""{"supported_locales": {"US": {"privacy_policy": "p", "terms_conditions": "t", "en-US": {"privacy_policy": "p"}}}}""")
        }
    }
}
