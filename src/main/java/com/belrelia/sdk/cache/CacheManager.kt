/*
 * Keeps every SDK value as a string in one private preferences file: plain strings as they are,
 * and objects as Gson JSON that is parsed again on each read. Getters query the preferences on
 * every access, so there is no in-memory copy here to keep in step, and a setter's write is seen
 * by the next get in the same process.
 */
package com.belrelia.sdk.cache

import android.content.Context
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSUserProfile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The SDK's stored values, in SharedPreferences; objects are kept as JSON. Setting null removes a
 * value.
 */
class CacheManager internal constructor(context: Context) {

    companion object {
        private const val PREFERENCES = "axs_sdk_cache"
        private const val VERSION = "version"
        private const val AUTH_OTP_COOKIE = "auth_otp_cookie"
        private const val USER_PROFILE = "user_profile"
        private const val IDENTITY = "identity"
        private const val FEATURE_FLAGS = "feature_flags"
        private const val FORM_1099_STATUS = "form_1099_status"
        private const val ORDER_HISTORY = "order_history"
        private const val TICKETS = "tickets"
        /**
         * Internal, like the feature flags type, so code fetching from the back end parses into
         * exactly the type this cache stores and reads back.
         */
        internal val ORDER_HISTORY_TYPE: Type = object : TypeToken<List<AXSOrder>>() {}.type
        private val TICKETS_TYPE: Type = object : TypeToken<Map<String, List<AXSTicket>>>() {}.type
        internal val FEATURE_FLAGS_TYPE: Type = object : TypeToken<Map<String, Boolean>>() {}.type
    }

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    var version: String?
        get() = preferences.getString(VERSION, null)
        set(value) = put(VERSION, value)

    var authOtpCookie: String?
        get() = preferences.getString(AUTH_OTP_COOKIE, null)
        set(value) = put(AUTH_OTP_COOKIE, value)

    var form1099Status: String?
        get() = preferences.getString(FORM_1099_STATUS, null)
        set(value) = put(FORM_1099_STATUS, value)

    /**
     * The profile JSON includes its token field, so storing a profile also stores that token pair.
     */
    var userProfile: AXSUserProfile?
        get() = read(USER_PROFILE, AXSUserProfile::class.java)
        set(value) = put(USER_PROFILE, value?.let(gson::toJson))

    var identity: AXSIdentity?
        get() = read(IDENTITY, AXSIdentity::class.java)
        set(value) = put(IDENTITY, value?.let(gson::toJson))

    var featureFlags: Map<String, Boolean>?
        get() = read(FEATURE_FLAGS, FEATURE_FLAGS_TYPE)
        set(value) = put(FEATURE_FLAGS, value?.let(gson::toJson))

    var orderHistory: List<AXSOrder>?
        get() = read(ORDER_HISTORY, ORDER_HISTORY_TYPE)
        set(value) = put(ORDER_HISTORY, value?.let(gson::toJson))

    var tickets: Map<String, List<AXSTicket>>?
        get() = read(TICKETS, TICKETS_TYPE)
        set(value) = put(TICKETS, value?.let(gson::toJson))

    /**
     * Unchecked: T is whatever the calling property declares, so type must match it; a stored
     * string Gson can't parse throws from the getter instead of giving null.
     */
    private fun <T> read(key: String, type: Type): T? =
        preferences.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    /**
     * apply updates the in-memory values at once and writes them to disk in the background.
     */
    private fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
