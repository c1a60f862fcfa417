/*
 * Registers the biometric feature under its class's simple name and supplies the common and
 * Android platform Koin modules for loading; initialize does nothing.
 */
package com.norreza.app.biometric.di

import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module

/**
 * Biometric feature Koin-level Object entry point
 */
object BiometricModules : BaseFeature(BiometricModules::class.simpleName.toString()) {
    override fun initialize() {}

    override fun getKoinModules(): List<Module> =
        listOf(
            biometricCommonModule,
            biometricPlatformModule,
        )
}
