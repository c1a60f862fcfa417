package com.norreza.app.common.di.base

import org.koin.core.module.Module

/**
 * One feature of the app: a name, a start-up hook and the Koin modules it contributes. Creating
 * the feature object registers it with [FeatureRegistry], so the registry keeps the order in
 * which the features are first touched.
 *
 * A feature overrides either the [koinModules] property or the [getKoinModules] function; each
 * defaults to the other. Their declared types differ (Collection / Iterable), so the property
 * getter and the function keep distinct JVM signatures and can both be overridden.
 */
abstract class BaseFeature(
    moduleName: String = "",
    val featureName: String = moduleName,
) {
    open val koinModules: Collection<Module>
        get() = getKoinModules().toList()

    open fun getKoinModules(): Iterable<Module> = koinModules

    abstract fun initialize()

    init {
        FeatureRegistry.register(this)
    }
}
