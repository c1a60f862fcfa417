/*
 * Registers the report feature with the shared feature base; it contributes one empty Koin module
 * and does nothing on initialize.
 */
package com.norreza.app.report.di

import com.norreza.app.common.di.base.BaseFeature
import org.koin.core.module.Module
import org.koin.dsl.module

object ReportModules : BaseFeature(ReportModules::class.simpleName.toString()) {
    override fun getKoinModules(): List<Module> = listOf(
        module {
        }
    )

    override fun initialize() {
    }
}
