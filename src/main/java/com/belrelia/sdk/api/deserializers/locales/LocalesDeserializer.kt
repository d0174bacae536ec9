/*
 * Converts a JSON object holding a "supported_locales" map into CountriesData, keyed by each
 * country entry's name. Each country's CountryData is read from required privacy and terms
 * strings, optional strings, integer flags and a comma-separated ID list. Its locale-shaped keys
 * become nested LocaleData entries, and a locale's optional "global_header" object becomes
 * GlobalHeaderData. Gson invokes deserialize once this class is registered as the deserializer for
 * CountriesData.
 */
package com.belrelia.sdk.api.deserializers.locales

import com.belrelia.sdk.api.models.locales.CountriesData
import com.belrelia.sdk.api.models.locales.CountryData
import com.belrelia.sdk.api.models.locales.GlobalHeaderData
import com.belrelia.sdk.api.models.locales.LocaleData
import com.belrelia.sdk.core.api.optBoolean
import com.belrelia.sdk.core.api.optInt
import com.belrelia.sdk.core.api.optJsonObject
import com.belrelia.sdk.core.api.optString
import com.belrelia.sdk.core.utils.tryOrNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LocalesDeserializer: JsonDeserializer<CountriesData> {
    companion object {
        /**
         * The key must match in full, so "en-US" is a locale key, while "en-us", "EN-US" and
         * "en-US-x" are not.
         */
        private val LOCALE_REGEX = "[a-z]{2}-[A-Z]{2}".toRegex()
    }

    /**
     * A missing or non-object "supported_locales" throws, and so does a country that is not an
     * object. A missing "privacy_policy" or "terms_conditions" also throws, whether at country or
     * locale level. A missing "enabled" in a global header throws as well.
     */
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): CountriesData {
        val jsonObject = root.asJsonObject

        // Each flag is true only when optInt yields exactly 1, so 0 or 2 give false.
        // "eTicketContextIds" of "a, b ,a" becomes the set {"a","b"}, and an absent value gives an
        // empty set. A locale key whose conversion to an object fails inside tryOrNull is dropped
        // by mapNotNull rather than failing the country.
        val countries = jsonObject["supported_locales"]
            .asJsonObject
            .entrySet()
            .map { entry -> entry.key to entry.value.asJsonObject }
            .associate { (country, dto) ->
                country to CountryData(
                    dto["privacy_policy"].asString,
                    dto["terms_conditions"].asString,
                    dto.optString("purchase_agreement"),
                    dto.optString("help_support"),
                    dto.optString("opt_out_personal_info"),
                    dto.optInt("isMobile") == 1,
                    dto.optString("eventRegistrationMessage"),
                    dto.optInt("switchFromAXSUsersAPI") == 1,
                    dto.optInt("enableTrueUpgrades") == 1,
                    dto.optInt("shouldHideSell") == 1,
                    dto.optString("eTicketContextIds")
                        ?.split(",")
                        ?.map { it.trim() }
                        ?.toSet()
                        .orEmpty(),
                    dto.keySet()
                        .filter { it.matches(LOCALE_REGEX) }
                        .mapNotNull { localeKey -> tryOrNull { localeKey to dto[localeKey].asJsonObject } }
                        .associate { (locale, dto) ->
                            locale to LocaleData(
                                dto["privacy_policy"].asString,
                                dto["terms_conditions"].asString,
                                dto.optString("help_support"),
                                dto.optString("purchase_agreement"),
                                dto.optJsonObject("global_header")?.let { globalHeader ->
                                    GlobalHeaderData(
                                        globalHeader["enabled"].asBoolean,
                                        globalHeader.optString("header_text").orEmpty(),
                                        globalHeader.optString("description").orEmpty(),
                                        globalHeader.optString("cta_text").orEmpty(),
                                        globalHeader.optString("cta_href").orEmpty(),
                                        globalHeader.optBoolean("mobile_interstitial_enabled") ?: false,
                                        globalHeader.optString("mobile_interstitial_link")
                                    )
                                }
                            )
                        }
                )
            }

        // The result holds only the country map; other top-level fields of root are ignored.
        return CountriesData(
            countries
        )
    }
}
