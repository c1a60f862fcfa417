/*
 * A serializable route object with no arguments that identifies the report destination in
 * type-safe navigation.
 */
package com.norreza.app.report.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object ReportRoute
