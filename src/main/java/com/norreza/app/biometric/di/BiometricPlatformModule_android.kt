/*
 * Registers the Android biometric singletons in Koin. The auth host is injected into the launcher,
 * and the launcher is also exposed as BiometricAuthLauncher so the common controller can resolve
 * it. The provider is built from the application context.
 */
package com.norreza.app.biometric.di

import com.norreza.app.biometric.AndroidBiometricAuthHost
import com.norreza.app.biometric.AndroidBiometricAuthLauncher
import com.norreza.app.biometric.AndroidBiometricProvider
import com.norreza.app.biometric.BiometricAuthLauncher
import com.norreza.app.biometric.BiometricProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Android biometric related dependencies
 */
val biometricPlatformModule =
    module {
        single { AndroidBiometricAuthHost() }
        // bind adds BiometricAuthLauncher as a second lookup type for this same single instance
        // rather than creating another one.
        single {
            AndroidBiometricAuthLauncher(
                authHost = get(),
            )
        }.bind(BiometricAuthLauncher::class)
        single<BiometricProvider> {
            AndroidBiometricProvider(
                context = androidApplication(),
            )
        }
    }
