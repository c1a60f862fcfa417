/*
 * Registers Koin singletons that bind the map controller, user location provider and map app
 * navigator interfaces to their implementations. The navigator's link handler comes from get(), so
 * a matching definition must exist elsewhere in the Koin graph.
 */
package com.norreza.app.map.di

import com.norreza.app.map.data.datasource.AndroidUserLocationProvider
import com.norreza.app.map.data.datasource.UserLocationProvider
import com.norreza.app.map.platform.MapController
import com.norreza.app.map.platform.OsmMapsController
import com.norreza.app.map.presentation.MapEngineType
import com.norreza.app.map.presentation.ui.navigation.AndroidMapAppNavigator
import com.norreza.app.map.presentation.ui.navigation.MapAppNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

fun mapProviderModule() = module {
    // bind makes MapController a second lookup type for this same OsmMapsController instance, so
    // requests for either type get one object.
    single { OsmMapsController(MapEngineType.OSM) } bind MapController::class

    single<UserLocationProvider> {
        AndroidUserLocationProvider(androidContext())
    }

    single<MapAppNavigator> {
        AndroidMapAppNavigator(
            context = androidContext(),
            linkHandler = get(),
        )
    }
}
