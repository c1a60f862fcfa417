package com.norreza.app.map.presentation

enum class MapEngineType {
    OSM,
    MAPIR;

    val storageKey: String
        get() = name

    companion object {
        val selectable = entries

        /**
         * Unknown, stale or missing keys fall back to OSM; renaming a constant changes its stored key.
         */
        fun fromStorageKey(key: String?): MapEngineType = selectable.firstOrNull { it.storageKey == key } ?: OSM
    }
}
