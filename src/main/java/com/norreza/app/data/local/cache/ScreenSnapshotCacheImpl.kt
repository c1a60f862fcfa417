/*
 * Keeps every screen snapshot as one string-to-string map, JSON-encoded into a single string
 * preference under STORE_KEY. Each call loads the whole map; put, remove and clearAll run their
 * load-change-save steps under one mutex, while get reads without it and may see the map from
 * before a pending write.
 */
package com.norreza.app.data.local.cache

import com.norreza.app.data.local.pref.PreferencesManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Screen snapshot cache.
 *
 * Persists serialized snapshots in [PreferencesManager] as one JSON-encoded map under [STORE_KEY].
 * Callers provide deserializer/serializer for the individual snapshot payloads.
 */
class ScreenSnapshotCacheImpl(
    private val preferencesManager: PreferencesManager,
) : ScreenSnapshotCache {
    private val json: Json =
        Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

    override suspend fun <T> get(
        key: String,
        deserializer: (String) -> T,
    ): T? {
        val store = loadStore()
        val raw = store.snapshots[key] ?: return null
        // A payload the deserializer rejects yields null, the same as a missing key, and stays in
        // the store until it is overwritten or removed.
        return runCatching {
            deserializer(raw)
        }.getOrNull()
    }

    override suspend fun <T> put(
        key: String,
        value: T,
        serializer: (T) -> String,
    ) = writeLock.withLock {
        val store = loadStore()
        // Map plus replaces any earlier payload under the same key; the serializer runs while the
        // lock is held.
        val updated = store.copy(snapshots = store.snapshots + (key to serializer(value)))
        saveStore(updated)
    }

    override suspend fun remove(key: String) = writeLock.withLock {
        val store = loadStore()
        // Skips the preference write when there is nothing to drop.
        if (!store.snapshots.containsKey(key)) return@withLock
        val updated = store.copy(snapshots = store.snapshots - key)
        saveStore(updated)
    }

    override suspend fun clearAll() = writeLock.withLock {
        saveStore(ScreenSnapshotStore())
    }

    // Puts from several screens at once would each rewrite the map read before the other's write.
    private val writeLock = Mutex()

    private suspend fun loadStore(): ScreenSnapshotStore {
        val raw = preferencesManager.getString(STORE_KEY).first()
        // A missing, blank or undecodable store reads as empty, so the next put saves a fresh map
        // over the unreadable value.
        if (raw.isNullOrBlank()) return ScreenSnapshotStore()
        return runCatching {
            json.decodeFromString(ScreenSnapshotStore.serializer(), raw)
        }.getOrElse { ScreenSnapshotStore() }
    }

    private suspend fun saveStore(store: ScreenSnapshotStore) {
        preferencesManager.putString(
            STORE_KEY,
            json.encodeToString(ScreenSnapshotStore.serializer(), store),
        )
    }

    @Serializable
    private data class ScreenSnapshotStore(
        val snapshots: Map<String, String> = emptyMap(),
    )

    companion object {
        const val STORE_KEY = "screen_snapshots"
    }
}
