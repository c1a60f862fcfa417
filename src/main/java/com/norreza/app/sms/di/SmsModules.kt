/*
 * Groups the SMS feature's Koin modules under a BaseFeature named after this object, holding only
 * smsPlatformModule.
 */
package com.norreza.app.sms.di

import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module

/**
 * Aggregated Koin modules for SMS feature.
 */
object SmsModules : BaseFeature(SmsModules::class.simpleName.toString()) {
    override fun getKoinModules(): List<Module> = listOf(
        smsPlatformModule
    )

    override fun initialize() {
    }
}
