/*
 * Re-exports chosen generated drawables and strings through a public object, so other modules can
 * reference them. Each property is a getter that forwards to Res on every read rather than storing
 * a value. The names here must match the generated accessors, and a resource left off this list
 * cannot be reached from outside the module.
 */
package com.norreza.app.designsystem

import norreza.core.designsystem.generated.resources.Res
import norreza.core.designsystem.generated.resources.add
import norreza.core.designsystem.generated.resources.chevron_left
import norreza.core.designsystem.generated.resources.directions_car
import norreza.core.designsystem.generated.resources.location_on
import norreza.core.designsystem.generated.resources.logout
import norreza.core.designsystem.generated.resources.placeholder_background
import norreza.core.designsystem.generated.resources.power_settings_new
import norreza.core.designsystem.generated.resources.retry_label
import norreza.core.designsystem.generated.resources.settings
import norreza.core.designsystem.generated.resources.sos
import norreza.core.designsystem.generated.resources.speed
import norreza.core.designsystem.generated.resources.warning
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * The design-system resources other modules use; the design-system Res itself is internal.
 */
object DesignSystemResources {
    /**
     * Lower-case nested objects mirror Res.drawable and Res.string, so outside call sites read
     * like calls inside the module, e.g. DesignSystemResources.drawable.sos.
     */
    object drawable {
        val add: DrawableResource get() = Res.drawable.add
        val chevron_left: DrawableResource get() = Res.drawable.chevron_left
        val directions_car: DrawableResource get() = Res.drawable.directions_car
        val location_on: DrawableResource get() = Res.drawable.location_on
        val logout: DrawableResource get() = Res.drawable.logout
        val placeholder_background: DrawableResource get() = Res.drawable.placeholder_background
        val power_settings_new: DrawableResource get() = Res.drawable.power_settings_new
        val settings: DrawableResource get() = Res.drawable.settings
        val sos: DrawableResource get() = Res.drawable.sos
        val speed: DrawableResource get() = Res.drawable.speed
        val warning: DrawableResource get() = Res.drawable.warning
    }

    /**
     * Only retry_label is exposed; strings such as the no-device title and button label are used
     * directly from Res inside this module.
     */
    object string {
        val retry_label: StringResource get() = Res.string.retry_label
    }
}
