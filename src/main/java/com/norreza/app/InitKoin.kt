/*
 * Builds and starts the process-wide Koin container. initKoin first runs every feature's
 * initialize call, then starts Koin with the modules gathered by getAllModules, and finally
 * applies the caller's declaration. The feature calls must finish before getAllModules asks
 * FeatureRegistry for its modules, which is why they run first.
 */
package com.norreza.app

import com.norreza.app.appupdate.di.AppUpdateModules
import com.norreza.app.biometric.di.BiometricModules
import com.norreza.app.commands.di.CommandsModules
import com.norreza.app.common.di.CommonModules
import com.norreza.app.common.di.base.FeatureRegistry
import com.norreza.app.data.config.BuildOptionProvider
import com.norreza.app.data.di.DataModules
import com.norreza.app.firebase.PushNotificationBadgeMarker
import com.norreza.app.firebase.di.FirebaseModules
import com.norreza.app.home.di.HomeModules
import com.norreza.app.impersonation.di.ImpersonationModules
import com.norreza.app.login.di.LoginModules
import com.norreza.app.managedevices.di.ManageDevicesModules
import com.norreza.app.map.di.MapModules
import com.norreza.app.notifications.di.NotificationsModules
import com.norreza.app.report.di.ReportModules
import com.norreza.app.screenmessage.di.ScreenMessageModules
import com.norreza.app.settings.di.SettingsModules
import com.norreza.app.sms.di.SmsModules
import com.norreza.app.subscriptionplans.di.SubscriptionPlansModules
import com.norreza.app.tutorial.di.TutorialModules

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * App-level bindings. Through bind, the single BuildOptionProviderImpl resolves both as its own
 * type and as BuildOptionProvider, and both lookups share one instance.
 */
private val appModule = module {
    single { BuildOptionProviderImpl() } bind BuildOptionProvider::class

    // Push notification badge
    single<PushNotificationBadgeMarker> { PreferencesPushNotificationBadgeMarker(get()) }
}

/**
 * Calls each feature's initialize in a fixed sequence, once per initKoin call; it returns nothing
 * and leaves its effects to those objects.
 */
private fun initializeFeatures() {
    CommonModules.initialize()
    DataModules.initialize()
    LoginModules.initialize()
    HomeModules.initialize()
    ImpersonationModules.initialize()
    MapModules.initialize()
    CommandsModules.initialize()
    SettingsModules.initialize()
    ManageDevicesModules.initialize()
    NotificationsModules.initialize()
    ReportModules.initialize()
    SubscriptionPlansModules.initialize()
    SmsModules.initialize()
    BiometricModules.initialize()
    FirebaseModules.initialize()
    AppUpdateModules.initialize()
    ScreenMessageModules.initialize()
    TutorialModules.initialize()
}

/**
 * startKoin uses the global context, so a second call in the same process throws instead of
 * starting a new container.
 */
fun initKoin(appDeclaration: KoinAppDeclaration = {}): KoinApplication {
    initializeFeatures()
    return startKoin {
        modules(getAllModules())
        // Runs after modules(...), so caller settings such as androidContext are added to an
        // application that already holds the full module list.
        appDeclaration()
    }
}

/**
 * The list order is the registry's modules in the order the registry returns them, then appModule,
 * so appModule's bindings (the badge marker) override a feature's default binding.
 */
private fun getAllModules(): List<Module> {
    val allModules = mutableListOf<Module>()

    // Add all feature modules from FeatureRegistry
    allModules.addAll(FeatureRegistry.getAllKoinModules())

    // Add core app module
    allModules.add(appModule)

    return allModules
}
