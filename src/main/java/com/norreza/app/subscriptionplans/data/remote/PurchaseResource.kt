package com.norreza.app.subscriptionplans.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Resource for /devices/{traccarDeviceId}/purchases.
 */
@Serializable
@Resource("/devices/{traccarDeviceId}/purchases")
internal class PurchaseResource(
    val traccarDeviceId: Int,
)
