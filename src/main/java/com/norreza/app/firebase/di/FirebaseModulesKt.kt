/*
 * Binds the platform-independent Firebase pieces as Koin singletons, so every resolver shares one
 * token store and one pending-action store.
 */
@file:JvmName("FirebaseModulesKt")

package com.norreza.app.firebase.di

import com.norreza.app.firebase.FcmTokenStore
import com.norreza.app.firebase.NoOpPushNotificationBadgeMarker
import com.norreza.app.firebase.PendingPushNotificationActionStore
import com.norreza.app.firebase.PushNotificationBadgeMarker
import org.koin.dsl.module

val firebaseCommonModule = module {
    single<FcmTokenStore> { FcmTokenStore() }
    single<PendingPushNotificationActionStore> { PendingPushNotificationActionStore() }
    // Resolves the badge-marker interface to the NoOp implementation in this module.
    single<PushNotificationBadgeMarker> { NoOpPushNotificationBadgeMarker() }
}
