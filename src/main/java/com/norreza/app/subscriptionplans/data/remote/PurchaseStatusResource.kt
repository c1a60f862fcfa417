package com.norreza.app.subscriptionplans.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Resource for /purchases/{trackingNumber}/status.
 */
@Serializable
@Resource("/purchases/{trackingNumber}/status")
internal class PurchaseStatusResource(
    val trackingNumber: String,
)
