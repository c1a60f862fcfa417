/*
 * Contract for read-only settings: two base URLs, a version name and code, a market name and an
 * impersonation flag.
 */
package com.norreza.app.data.config

interface BuildOptionProvider {
    val traccarBaseUrl: String

    val appBaseUrl: String

    val appVersion: String

    val versionCode: Int

    val distributionMarket: String

    val impersonationEnabled: Boolean
}
