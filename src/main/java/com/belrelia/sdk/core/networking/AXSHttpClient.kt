package com.belrelia.sdk.core.networking

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.usecases.user.auth.ObtainNewAccessToken
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The SDK's requests to the back end of the configured environment: a GET, or a POST of body as
 * JSON, answered with JSON read as type. Blocking; throws IOException when the answer is not 2xx.
 */
class AXSHttpClient {

    companion object {
        private val JSON = "application/json".toMediaType()
        private const val BLOCKED_HEADER = "X-Blocked"
    }

    private val http = OkHttpClient()
    private val gson = Gson()
    private val delegate
        get() = AXSSDK.apiDelegate

    /**
     * As the signed-in user, if any. A 401 renews the user's token once and repeats the request;
     * when the renewal fails, the user is signed out.
     */
    fun <T> call(path: String, type: Type, body: Any? = null): T {
        val token = delegate.userAccessToken
        val response = send(path, body, token)
        if (response.code != 401 || token == null) return read(response, type)
        response.close()
        return read(send(path, body, renew(token)), type)
    }

    /**
     * With the given token, or none; no renewal.
     */
    fun <T> callAs(token: AXSAccessToken?, path: String, type: Type, body: Any? = null): T =
        read(send(path, body, token), type)

    @Synchronized
    private fun renew(expired: AXSAccessToken): AXSAccessToken {
        delegate.userAccessToken?.takeIf { it != expired }?.let { return it }
        val token = delegate.obtainNewAccessToken(ObtainNewAccessToken.Request(expired.refreshToken)).data?.token
        if (token == null) {
            delegate.signOut()
            throw IOException("Session expired")
        }
        delegate.getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile?.let {
            delegate.storeUserProfile(StoreUserProfile.Request(it.copy(token = token)))
        }
        return token
    }

    private fun send(path: String, body: Any?, token: AXSAccessToken?): Response {
        val url = delegate.getHostResolver().baseUrl(delegate.getEnv()) + path
        val request = Request.Builder().url(url)
            .header("User-Agent", "AXSSDK/${delegate.version} (Android ${delegate.device.osVersion}; ${delegate.device.model})")
            .header("X-Client-Id", delegate.getClientId())
            .header("X-Client-Secret", delegate.getClientSecret())
            .header("X-SDK-Token", delegate.getSdkToken())
            .header("X-App-Id", delegate.getAppId())
            .header("X-Region-Id", delegate.getRegionId())
        token?.let { request.header("Authorization", "Bearer ${it.accessToken}") }
        delegate.getUrlProtectionToken(url)?.let { request.header("X-URL-Protection-Token", it) }
        body?.let { request.post(gson.toJson(it).toRequestBody(JSON)) }
        return http.newCall(request.build()).execute()
    }

    private fun <T> read(response: Response, type: Type): T = response.use {
        val url = it.request.url.toString()
        if (it.code == 403 && it.header(BLOCKED_HEADER) != null) delegate.notifyIpBlocked(url)
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} from $url")
        gson.fromJson(it.body!!.charStream(), type)
    }
}
