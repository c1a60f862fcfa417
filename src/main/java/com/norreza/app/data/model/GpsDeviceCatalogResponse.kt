/*
 * Serializable model of one GPS device catalog entry, holding its default password, DNS server
 * address and two command lists.
 */
package com.norreza.app.data.model

import kotlinx.serialization.Serializable

/**
 * Input may omit fields that have defaults; all other fields are required when decoding.
 */
@Serializable
data class GpsDeviceCatalogResponse(
    val id: Int,
    val name: String,
    val slug: String,
    val defaultPassword: String,
    val imageUrl: String? = null,
    val dnsServerAddress: String,
    val initCommands: List<GpsCommandDefinition> = emptyList(),
    val commands: List<GpsCommandDefinition> = emptyList(),
)
