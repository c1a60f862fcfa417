/*
 * Contract for checking for an app update and for choosing one download URL from a list of offered
 * links.
 */
package com.norreza.app.appupdate.data.repository

import com.norreza.app.appupdate.data.model.AppUpdateData
import com.norreza.app.appupdate.data.model.DownloadLink
import com.norreza.app.common.Either

interface AppUpdateRepository {
    suspend fun checkForUpdate(): Either<AppUpdateData?>
    fun resolveDownloadUrl(links: List<DownloadLink>): String?
}
