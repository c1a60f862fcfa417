/*
 * Declares a string-keyed snapshot store whose callers supply the conversion between their values
 * and the stored strings.
 */
package com.norreza.app.data.local.cache

/**
 * Screen snapshot cache.
 */
interface ScreenSnapshotCache {
    suspend fun <T> get(
        key: String,
        deserializer: (String) -> T,
    ): T?

    suspend fun <T> put(
        key: String,
        value: T,
        serializer: (T) -> String,
    )

    suspend fun remove(key: String)

    suspend fun clearAll()
}
