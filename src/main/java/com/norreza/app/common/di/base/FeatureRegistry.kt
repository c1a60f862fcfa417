/*
 * Collects features and flattens their Koin modules in registration order.
 */
package com.norreza.app.common.di.base

import org.koin.core.module.Module

/**
 * Features in the order they were created.
 */
object FeatureRegistry {
    private val features = mutableListOf<BaseFeature>()

    fun register(feature: BaseFeature) {
        // A feature equal to one already held is not added again.
        if (feature !in features) features.add(feature)
    }

    fun getAllKoinModules(): List<Module> = features.flatMap { it.koinModules }
}
