package com.belrelia.sdk.migrations

import com.belrelia.sdk.cache.CacheManager

class MigrationManager internal constructor(
    private val cache: CacheManager,
) {

    /**
     * Each step brings the cache to the layout of the SDK version it names, in ascending order.
     * None so far.
     */
    private val steps: List<Pair<String, CacheManager.() -> Unit>> = emptyList()

    /**
     * Runs the steps of the versions after oldVersion up to and including newVersion.
     */
    fun runMigrations(oldVersion: String, newVersion: String) {
        steps.filter { (version, _) -> compare(version, oldVersion) > 0 && compare(version, newVersion) <= 0 }
            .forEach { (_, step) -> cache.step() }
    }

    private fun compare(a: String, b: String): Int {
        val (x, y) = listOf(a, b).map { version -> version.split(".").map { it.toIntOrNull() ?: 0 } }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0
    }
}
