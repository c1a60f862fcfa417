/*
 * Checks for updates by sending this build's version code to the remote data source, and picks a
 * download URL by matching each link's market against this build's distribution market. If no link
 * matches, it falls back to the link marked as direct.
 */
package com.norreza.app.appupdate.data.repository

import com.norreza.app.appupdate.data.datasource.AppUpdateRemoteDataSource
import com.norreza.app.appupdate.data.model.AppUpdateData
import com.norreza.app.appupdate.data.model.DownloadLink
import com.norreza.app.common.Either
import com.norreza.app.data.config.BuildOptionProvider

class AppUpdateRepositoryImpl(
    private val remoteDataSource: AppUpdateRemoteDataSource,
    private val buildOptionProvider: BuildOptionProvider,
) : AppUpdateRepository {
    override suspend fun checkForUpdate(): Either<AppUpdateData?> {
        return remoteDataSource.checkAppUpdate(buildOptionProvider.versionCode)
    }

    override fun resolveDownloadUrl(links: List<DownloadLink>): String? {
        val distributionMarket = buildOptionProvider.distributionMarket
        // The first match wins when markets repeat. Example: for market "x" with links [direct,
        // x], x's URL is returned. With only [direct], the direct URL is returned. With neither
        // link, or an empty list, null is returned.
        return links.firstOrNull { it.market == distributionMarket }?.url
            ?: links.firstOrNull { it.market == MARKET_DIRECT }?.url
    }

    companion object {
        private const val MARKET_DIRECT = "direct"
    }
}
