package com.norreza.app

import com.norreza.app.data.config.BuildOptionProvider

/**
 * The base URLs come from the system properties norreza.appBaseUrl and norreza.traccarBaseUrl,
 * defaulting to the servers on this machine.
 */
class BuildOptionProviderImpl : BuildOptionProvider {
    override val appBaseUrl: String = System.getProperty("norreza.appBaseUrl") ?: "http://127.0.0.1:8090/"

    override val traccarBaseUrl: String = System.getProperty("norreza.traccarBaseUrl") ?: "http://127.0.0.1:8082/"

    override val appVersion: String = "1.0.0"

    override val versionCode: Int = 1

    /**
     * "direct" is the market whose download link the update check falls back to.
     */
    override val distributionMarket: String = "direct"

    override val impersonationEnabled: Boolean = true
}
