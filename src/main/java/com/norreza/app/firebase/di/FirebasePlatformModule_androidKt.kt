/*
 * Binds the Android-side Firebase services as Koin singletons: two are built from the Android
 * Application, and the provider is built from the shared token store.
 */
@file:JvmName("FirebasePlatformModule_androidKt")

package com.norreza.app.firebase.di

import com.norreza.app.firebase.AndroidAppNotificationSender
import com.norreza.app.firebase.AndroidExternalUrlOpener
import com.norreza.app.firebase.AndroidFirebaseProvider
import com.norreza.app.firebase.AppNotificationSender
import com.norreza.app.firebase.ExternalUrlOpener
import com.norreza.app.firebase.FcmTokenStore
import com.norreza.app.firebase.FirebaseProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val firebasePlatformModule = module {
    single<AppNotificationSender> { AndroidAppNotificationSender(androidApplication()) }
    single<ExternalUrlOpener> { AndroidExternalUrlOpener(androidApplication()) }
    // This needs FcmTokenStore from the graph, so firebaseCommonModule must be loaded too, or
    // resolution fails when the provider is first requested.
    single<FirebaseProvider> { AndroidFirebaseProvider(get<FcmTokenStore>()) }
}
