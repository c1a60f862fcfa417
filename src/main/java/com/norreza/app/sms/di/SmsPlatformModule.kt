/*
 * Declares the Koin bindings for SMS handling.
 */
package com.norreza.app.sms.di

import com.norreza.app.sms.AndroidSmsHandler
import com.norreza.app.sms.SmsHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module for SMS feature.
 */
val smsPlatformModule = module {
    // A single binding means one AndroidSmsHandler, built on first request with Koin's Android
    // context, serves every SmsHandler lookup.
    single<SmsHandler> { AndroidSmsHandler(androidContext()) }
}
