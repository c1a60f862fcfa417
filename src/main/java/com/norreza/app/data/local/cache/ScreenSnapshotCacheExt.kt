package com.norreza.app.data.local.cache

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

val screenCacheJson: Json =
    Json {
        // Stored snapshots with extra fields still decode instead of failing.
        ignoreUnknownKeys = true
        // Fields equal to their defaults are still written.
        encodeDefaults = true
    }

/**
 * Convenience helpers for snapshot storage that use kotlinx.serialization.
 *
 * The cache itself stores only a serialized string payload.
 */
suspend fun <T : Any> ScreenSnapshotCache.getTyped(
    key: String,
    serializer: KSerializer<T>,
): T? =
    get(key) { raw ->
        screenCacheJson.decodeFromString(serializer, raw)
    }

suspend fun <T : Any> ScreenSnapshotCache.putTyped(
    key: String,
    value: T,
    serializer: KSerializer<T>,
) {
    // The value comes back to the lambda as persisted and is encoded with the same lenient Json.
    put(key, value) { persisted ->
        screenCacheJson.encodeToString(serializer, persisted)
    }
}
