package com.belrelia.sdk.analytics

import android.util.Log
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSUserProfile
import org.koin.dsl.module
import java.util.Collections

/**
 * A plain stand-in for the analytics service: events are kept in memory and logged, nothing is
 * sent. Each event carries the values given to init.
 */
class AnalyticsProvider {

    data class Event(val name: String, val values: Map<String, Any?>)

    private val common = mutableMapOf<String, Any?>()
    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    fun init(
        partnerShortClientId: String,
        appVersion: String,
        identity: AXSIdentity,
        userProfile: AXSUserProfile?,
        communicationEnabled: Boolean,
    ) {
        common += mapOf(
            "partnerShortClientId" to partnerShortClientId,
            "appVersion" to appVersion,
            "axsAppId" to identity.axsAppId,
            "userId" to userProfile?.id,
            "communicationEnabled" to communicationEnabled,
        )
    }

    fun trackEventWithValue(name: String, values: Map<String, Any?>) {
        val event = Event(name, common + values)
        events += event
        Log.d("AnalyticsProvider", event.toString())
    }
}

val analyticsModule = module {
    single { AnalyticsProvider() }
}
