/*
 * Request body that carries only the chosen plan, serialized under the key plan_id.
 */
package com.norreza.app.subscriptionplans.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseInitRequest(
    @SerialName("plan_id")
    val planId: Int,
)
