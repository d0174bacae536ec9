/*
 * Tests the Gson adapter for CountriesData: which country and locale entries it keeps, how it
 * converts flags and id lists, and which missing fields make parsing throw.
 */
package com.belrelia.sdk.api.deserializers.locales

import com.belrelia.sdk.api.models.locales.CountriesData
import com.belrelia.sdk.api.models.locales.GlobalHeaderData
import com.google.gson.GsonBuilder
import org.junit.Assert.*
import org.junit.Test

class LocalesDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(CountriesData::class.java, LocalesDeserializer()).create()

    private fun parse(json: String): CountriesData = gson.fromJson(json, CountriesData::class.java)

    @Test
    fun readsCountriesWithTheirLocales() {
        val countries = parse(
            """{"supported_locales": {
                "US": {"privacy_policy": "p", "terms_conditions": "t",
                    "isMobile": 1, "switchFromAXSUsersAPI": 2,
                    "eTicketContextIds": "a, b,a",
                    "en-US": {"privacy_policy": "pe", "terms_conditions": "te",
                        "global_header": {"enabled": true, "header_text": "h"}},
                    "es-US": "not an object",
                    "en-USA": {"privacy_policy": "x", "terms_conditions": "x"}},
                "CA": {"privacy_policy": "p", "terms_conditions": "t"}}}"""
        ).countries
        val us = countries.getValue("US")
        assertEquals("p", us.privacyPolicy)
        // The number 1 reads as true and 2 as false, and an absent flag defaults to false.
        assertEquals(listOf(true, false, false), listOf(us.isMobile, us.switchFromAXSUsersAPI, us.shouldHideSell))
        // The comma-separated string is split, trimmed and de-duplicated, so "a, b,a" gives {a,
        // b}.
        assertEquals(setOf("a", "b"), us.eTicketContextIds)
        // Only en-US survives. The string value of es-US and the key en-USA are dropped even
        // though en-USA holds an object, and so are the country's own scalar fields.
        assertEquals(setOf("en-US"), us.locales.keys)
        // Header fields absent from the JSON fall back to empty strings, false and null.
        assertEquals(GlobalHeaderData(true, "h", "", "", "", false, null), us.locales.getValue("en-US").globalHeader)
        // A country without eTicketContextIds gets an empty set.
        assertEquals(emptySet<String>(), countries.getValue("CA").eTicketContextIds)
    }

    @Test
    fun missingRequiredFieldsThrow() {
        // Each input must throw: the wrong root key, a country without privacy_policy, and a
        // locale without terms_conditions.
        listOf(
            """{"locales": {}}""",
            """{"supported_locales": {"US": {"terms_conditions": "t"}}}""",
            """{"supported_locales": {"US": {"privacy_policy": "p", "terms_conditions": "t", "en-US": {"privacy_policy": "p"}}}}""",
        ).forEach { assertThrows(Exception::class.java) { parse(it) } }
    }
}
