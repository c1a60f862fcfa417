/*
 * Finds the AUTHORIZE_ADMIN command in a device catalog and decides how its remove variant
 * behaves. Catalog steps are checked first, and the slugs ranger707 and gt06 (case-insensitive)
 * fall back to built-in remove templates. The slot-related checks only look for placeholders in
 * SMS templates.
 */
package com.norreza.app.commands.data.domain

import com.norreza.app.data.model.GpsCommandDefinition
import com.norreza.app.data.model.GpsCommandStep
import com.norreza.app.data.model.GpsDeviceCatalogResponse

fun GpsDeviceCatalogResponse.authorizeAdminDefinition(): GpsCommandDefinition? =
    commands.find { it.code == "AUTHORIZE_ADMIN" }

fun GpsCommandDefinition.supportsAuthorizeAdminRemove(): Boolean =
    steps.any { it.variantKey == CommandVariantKeys.REMOVE }

/** Remove admin variant is present in the catalog or in a built-in device fallback. */
fun GpsDeviceCatalogResponse.supportsAuthorizeAdminRemove(): Boolean {
    // These known slugs count as supporting remove even without a catalog REMOVE step, which
    // matches the fallbacks in resolveAuthorizeAdminRemoveStep.
    if (slug.equals("ranger707", ignoreCase = true)) return true
    if (slug.equals("gt06", ignoreCase = true)) return true
    // A missing definition yields null, and comparing with true turns that into false.
    return authorizeAdminDefinition()?.supportsAuthorizeAdminRemove() == true
}

/** Whether AUTHORIZE_ADMIN uses slot-ordered first-admin placeholders. */
fun GpsDeviceCatalogResponse.authorizeAdminUsesSlotOrderedSms(): Boolean =
    authorizeAdminDefinition()
        ?.steps
        ?.firstOrNull { it.variantKey == CommandVariantKeys.DEFAULT }
        ?.smsTemplate
        ?.contains("{FirstUserMobileWith0}") == true

fun GpsCommandStep.usesAuthorizeAdminSlotIndexRemove(): Boolean =
    smsTemplate.contains("{slotIndex}")

fun GpsCommandDefinition.resolveAuthorizeAdminRemoveStep(
    catalog: GpsDeviceCatalogResponse,
): GpsCommandStep? {
    // A catalog REMOVE step takes precedence, so it overrides the built-in templates below even
    // for ranger707 or gt06.
    steps.find { it.variantKey == CommandVariantKeys.REMOVE }?.let { return it }
    if (catalog.slug.equals("ranger707", ignoreCase = true)) {
        return GpsCommandStep(
            variantKey = CommandVariantKeys.REMOVE,
            smsTemplate = "noadmin{password} 98{userMobileWithout0}",
            expectedResponses = listOf("noadmin ok"),
            matchType = "contains",
            1,
            false,
        )
    }
    if (catalog.slug.equals("gt06", ignoreCase = true)) {
        // This template contains {slotIndex}, so usesAuthorizeAdminSlotIndexRemove returns true
        // for this step.
        return GpsCommandStep(
            variantKey = CommandVariantKeys.REMOVE,
            smsTemplate = "SOS,D,{slotIndex}#",
            expectedResponses = listOf("OK!"),
            matchType = "contains",
            1,
            false,
        )
    }
    // No remove step exists when neither the catalog nor a known slug provides one.
    return null
}
