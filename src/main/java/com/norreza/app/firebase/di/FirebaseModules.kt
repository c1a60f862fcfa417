/*
 * Registers the Firebase feature with the shared feature base by supplying its common and platform
 * Koin modules; initialize does nothing else.
 */
package com.norreza.app.firebase.di

import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module

object FirebaseModules : BaseFeature(FirebaseModules::class.simpleName.toString()) {
    override val koinModules: List<Module>
        get() = listOf(
            firebaseCommonModule,
            firebasePlatformModule
        )

    override fun initialize() = Unit
}
