package com.belrelia.sdk.core.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The opt* readers give null when the key is absent or holds JSON null.
 */
private fun JsonObject.opt(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

fun JsonObject.optString(key: String): String? = opt(key)?.asString

fun JsonObject.optInt(key: String): Int? = opt(key)?.asInt

fun JsonObject.optBoolean(key: String): Boolean? = opt(key)?.asBoolean

fun JsonObject.optJsonObject(key: String): JsonObject? = opt(key)?.asJsonObject
