/*
 * Bundles the data layer's six Koin modules into one feature with a no-op initialize.
 */
package com.norreza.app.data.di

import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module

object DataModules : BaseFeature(DataModules::class.simpleName.toString()) {
    override fun initialize() = Unit

    /**
     * A getter, so each read builds a new list holding the same modules.
     */
    override val koinModules: List<Module>
        get() =
            listOf(
                binder,
                RemoteDataSourceModule,
                platformRemoteDataSourceModule,
                localDataSourceModule,
                platformLocalDataSourceModule,
                widgetSnapshotCacheModule,
            )
}
