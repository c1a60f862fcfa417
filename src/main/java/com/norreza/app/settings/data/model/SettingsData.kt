/*
 * Serializable settings model that carries only the number of subscription days remaining.
 */
package com.norreza.app.settings.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SettingsData(
    val subscriptionDaysRemaining: Int
)
