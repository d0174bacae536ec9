/*
 * Plain data carriers for country settings: a string-keyed map of countries, each holding policy,
 * terms and help strings, display flags, a set of e-ticket context ids and its own string-keyed
 * map of locales.
 */
package com.belrelia.sdk.api.models.locales

data class CountriesData(
    val countries: Map<String, CountryData>,
)

data class CountryData(
    val privacyPolicy: String,
    val termsConditions: String,
    val purchaseAgreement: String?,
    val helpSupport: String?,
    val optOutPersonalInfo: String?,
    val isMobile: Boolean,
    val eventRegistrationMessage: String?,
    val switchFromAXSUsersAPI: Boolean,
    val enableTrueUpgrades: Boolean,
    val shouldHideSell: Boolean,
    val eTicketContextIds: Set<String>,
    val locales: Map<String, LocaleData>,
)

/**
 * A locale repeats some of its country's string fields and may add a global header banner.
 */
data class LocaleData(
    val privacyPolicy: String,
    val termsConditions: String,
    val helpSupport: String?,
    val purchaseAgreement: String?,
    val globalHeader: GlobalHeaderData?,
)

data class GlobalHeaderData(
    val enabled: Boolean,
    val headerText: String,
    val description: String,
    val ctaText: String,
    val ctaHref: String,
    val mobileInterstitialEnabled: Boolean,
    val mobileInterstitialLink: String?,
)
