/*
 * Declares the Koin module holding one shared BiometricAuthController, whose launcher comes from
 * the BiometricAuthLauncher binding.
 */
@file:JvmName("BiometricModulesKt")

package com.norreza.app.biometric.di

import com.norreza.app.biometric.BiometricAuthController
import org.koin.dsl.module

/**
 * Common biometric related dependencies
 */
val biometricCommonModule =
    module {
        single { BiometricAuthController(launcher = get()) }
    }
