/*
 * Defines the Koin module that binds LinkHandler to one shared AndroidLinkHandler.
 */
package com.norreza.app.common.di

import com.norreza.app.common.util.AndroidLinkHandler
import com.norreza.app.common.util.LinkHandler
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every LinkHandler injection resolves to this single instance.
 */
val commonPlatformModule = module {
    // دستیار باز کردن لینک در اندروید
    singleOf(::AndroidLinkHandler) bind LinkHandler::class
}
