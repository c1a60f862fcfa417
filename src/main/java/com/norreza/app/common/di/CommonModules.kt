/*
 * Registers the shared platform Koin module as a BaseFeature named after this object's simple
 * class name.
 */
package com.norreza.app.common.di

import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module

/**
 * Shared feature providing the common platform module.
 */
object CommonModules : BaseFeature(
    featureName = CommonModules::class.simpleName.toString()
) {
    /**
     * Contributes only commonPlatformModule.
     */
    override fun getKoinModules(): List<Module> {
        return listOf(
            commonPlatformModule
        )
    }

    override fun initialize() {
    }
}
