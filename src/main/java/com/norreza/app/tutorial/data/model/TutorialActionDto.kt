package com.norreza.app.tutorial.data.model

import kotlinx.serialization.Serializable

/**
 * An action of a tutorial; for type "app_permission" the value names the permission
 * ("sms", "draw_overlay", "battery_optimization", "notifications", "location").
 */
@Serializable
data class TutorialActionDto(
    val label: String,
    val type: String,
    val value: String? = null,
)
