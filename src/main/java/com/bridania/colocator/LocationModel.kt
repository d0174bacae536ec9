/*
 * Holds one location reading that Gson maps to and from JSON through the SerializedName keys. The
 * constructor defaults latitude, longitude and xMeters to 0.0 and every other field to null.
 */
package com.bridania.colocator

import com.google.gson.annotations.SerializedName

data class LocationModel(
    @SerializedName("latitude")
    val latitude: Double = 0.0,

    @SerializedName("longitude")
    val longitude: Double = 0.0,

    @SerializedName("xMeters")
    val xMeters: Double = 0.0,

    @SerializedName("yMeters")
    val yMeters: Double? = null,

    @SerializedName("floor")
    val floor: Int? = null,

    @SerializedName("surfaceID")
    val surfaceId: String? = null,

    @SerializedName("timestamp")
    val timestamp: Long? = null,

    @SerializedName("type")
    val type: String? = null,
)
