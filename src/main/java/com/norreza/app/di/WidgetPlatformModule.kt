package com.norreza.app.di

import com.norreza.app.common.widget.WidgetBackgroundScheduler
import com.norreza.app.common.widget.WidgetRefreshTrigger
import com.norreza.app.widget.AndroidWidgetBackgroundScheduler
import com.norreza.app.widget.AndroidWidgetRefreshTrigger
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * The Android widget's refresh trigger and background scheduler, both on the Application context.
 */
val widgetPlatformModule = module {
    single<WidgetRefreshTrigger> { AndroidWidgetRefreshTrigger(androidApplication()) }
    single<WidgetBackgroundScheduler> { AndroidWidgetBackgroundScheduler(androidApplication()) }
}
