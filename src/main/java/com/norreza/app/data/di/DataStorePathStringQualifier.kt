/*
 * Koin qualifier whose value is the object's own simple class name.
 */
package com.norreza.app.data.di

import org.koin.core.qualifier.Qualifier

object DataStorePathStringQualifier : Qualifier {
    override val value: String
        get() = DataStorePathStringQualifier::class.simpleName.toString()
}
