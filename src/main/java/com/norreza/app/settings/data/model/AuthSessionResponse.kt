/*
 * Holds one login session decoded from a serialized response, with its three timestamps parsed by
 * InstantSerializer, and builds a label for showing it.
 */
package com.norreza.app.settings.data.model

import com.norreza.app.data.remote.network.adapters.InstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class AuthSessionResponse(
    val id: Int,
    val platform: String,
    val appVersion: String,
    val deviceName: String? = null,
    val deviceId: String,
    val ipAddress: String? = null,
    val isCurrent: Boolean = false,
    @Serializable(with = InstantSerializer::class) val createdAt: Instant,
    @Serializable(with = InstantSerializer::class) val lastAccessedAt: Instant,
    @Serializable(with = InstantSerializer::class) val expiresAt: Instant,
) {
    /**
     * Uses deviceName unless it is null or blank, else joins the non-blank platform and appVersion
     * with a space: platform "android", appVersion "2.1" gives "android 2.1"; if all are blank,
     * the label is empty.
     */
    fun displayName(): String =
        deviceName?.takeIf { it.isNotBlank() }
            ?: listOf(platform, appVersion)
                .filter { it.isNotBlank() }
                .joinToString(separator = " ")
}
