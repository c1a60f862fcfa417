/*
 * Tests two update rules against a real AppUpdateRepositoryImpl. The repository is built over an
 * in-memory remote source and a build-option provider whose distribution market is overridden. The
 * first test feeds lists of download links to resolveDownloadUrl. The second runs
 * AppUpdateViewModel.checkForUpdate and reads the feedback it leaves in uiModel.
 */
package com.norreza.app.appupdate

import android.app.Application
import com.norreza.app.BuildOptionProviderImpl
import com.norreza.app.appupdate.data.datasource.AppUpdateRemoteDataSource
import com.norreza.app.appupdate.data.model.AppUpdateData
import com.norreza.app.appupdate.data.model.DownloadLink
import com.norreza.app.appupdate.data.repository.AppUpdateRepositoryImpl
import com.norreza.app.appupdate.presentation.AppUpdateFeedback
import com.norreza.app.appupdate.presentation.AppUpdateViewModel
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.util.LinkHandler
import com.norreza.app.data.config.BuildOptionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric (without the app) for the main dispatcher the view models run on: touching it on the plain JVM
// breaks android.os.Build for the Robolectric tests that follow in the same JVM.
/** Which download link an update opens, and which check reports its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateRulesTest {
    /**
     * Builds the repository from an anonymous remote source that returns result for any version
     * code, and a provider that delegates everything to BuildOptionProviderImpl except
     * distributionMarket. The default result is a success with no update available.
     */
    private fun repository(market: String, result: Either<AppUpdateData> = Either.Success(AppUpdateData(false))) =
        AppUpdateRepositoryImpl(
            object : AppUpdateRemoteDataSource { override suspend fun checkAppUpdate(versionCode: Int) = result },
            object : BuildOptionProvider by BuildOptionProviderImpl() { override val distributionMarket = market },
        )

    @Test
    fun opensThisBuildsMarketElseTheDirectLink() {
        val repository = repository("bazaar")
        val direct = DownloadLink("direct", "direct-url")
        val bazaar = DownloadLink("bazaar", "bazaar-url")
        val myket = DownloadLink("myket", "myket-url")
        // With market bazaar, the bazaar link is chosen even though it comes last in the list.
        assertEquals("bazaar-url", repository.resolveDownloadUrl(listOf(direct, myket, bazaar)))
        // With no bazaar link, the one named direct is used as the fallback and myket is passed
        // over.
        assertEquals("direct-url", repository.resolveDownloadUrl(listOf(myket, direct)))
        // Neither this build's market nor direct is present, so no URL is resolved.
        assertNull(repository.resolveDownloadUrl(listOf(myket)))
    }

    @Test
    fun onlyAManualCheckReportsUpToDateOrFailed() {
        // Each case makes a fresh view model with a link handler that does nothing, so feedback
        // from one case cannot carry over to the next.
        fun feedback(result: Either<AppUpdateData>, manual: Boolean): AppUpdateFeedback? {
            val viewModel = AppUpdateViewModel(repository("direct", result), object : LinkHandler { override fun openLink(url: String) = Unit })
            // showErrors is what makes the check manual here.
            viewModel.checkForUpdate(showErrors = manual)
            // The feedback is read straight after the call, so the check must already have
            // finished on the main dispatcher that Robolectric drives.
            return viewModel.uiModel.value.feedback
        }
        val failed = Either.Failure(ErrorModel.Message("no network"))
        val upToDate = Either.Success(AppUpdateData(updateAvailable = false))
        assertEquals(AppUpdateFeedback.CheckFailed, feedback(failed, manual = true))
        assertEquals(AppUpdateFeedback.UpToDate, feedback(upToDate, manual = true))
        // The check at launch stays silent.
        assertNull(feedback(failed, manual = false))
        assertNull(feedback(upToDate, manual = false))
    }
}
