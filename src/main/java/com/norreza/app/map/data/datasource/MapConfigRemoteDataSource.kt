package com.norreza.app.map.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.map.data.model.MapProviderConfig

/**
 * Fetches the map provider configuration from the server.
 */
interface MapConfigRemoteDataSource {
    /**
     * Success carries the config; every error comes back as Failure.
     */
    suspend fun fetchMapProviderConfig(): Either<MapProviderConfig>
}
