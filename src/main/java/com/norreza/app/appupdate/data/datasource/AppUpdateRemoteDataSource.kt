/*
 * Remote update check for a given versionCode, returning data or an error as Either.
 */
package com.norreza.app.appupdate.data.datasource

import com.norreza.app.appupdate.data.model.AppUpdateData
import com.norreza.app.common.Either

/**
 * سورس داده‌ی Remote.
 */
interface AppUpdateRemoteDataSource {
    suspend fun checkAppUpdate(versionCode: Int): Either<AppUpdateData>
}
