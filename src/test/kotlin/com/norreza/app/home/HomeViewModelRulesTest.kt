package com.norreza.app.home

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.local.pref.PreferencesManager
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.home.data.model.AuthMeResponse
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.model.HomeData
import com.norreza.app.home.data.repository.HomeRepository
import com.norreza.app.home.presentation.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/** The rules the home dashboard rests on: which device is selected after a sync, and the stale cache when offline. */
// Under Robolectric: Dispatchers.setMain on a plain JVM loads android.os.Build from android-all and breaks the
// Robolectric tests that run after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelRulesTest {
    private val scheduler = TestCoroutineScheduler()
    private val prefs = PreferencesManager(MemoryDataStore())
    private val repository = FakeHomeRepository(prefs)

    @Before fun setMain() = Dispatchers.setMain(StandardTestDispatcher(scheduler))

    @After fun resetMain() = Dispatchers.resetMain()

    private fun device(id: Int) = DeviceResponse(id = id, name = "Car $id", model = "gt06", initCompletedAt = "2026-01-01T00:00:00Z")

    private fun bootstrap(): HomeViewModel =
        HomeViewModel(repository, prefs).also { it.bootstrapSession(forceRemoteSync = false); scheduler.runCurrent() }

    private fun selectedInPrefs() = runBlocking { prefs.getSelectedDeviceId() }

    @Test
    fun selectionFallsBackToTheFirstDeviceAndIsClearedWithoutDevices() {
        // A stored selection that vanished on the server falls back to the first remaining device.
        runBlocking { prefs.setSelectedDeviceId(2) }
        repository.local = listOf(device(1), device(2))
        repository.remote = listOf(device(1), device(3))
        bootstrap().uiModel.value.let { ui ->
            assertEquals(1, ui.selectedDeviceId)
            assertEquals(1, (ui.homeState as UiState.Success).value.device.id)
        }
        assertEquals(1, selectedInPrefs())

        // With no selection and no local devices, the first device of the server is selected.
        runBlocking { prefs.clearSelectedDeviceId() }
        repository.local = emptyList()
        repository.remote = listOf(device(4), device(5))
        assertEquals(4, bootstrap().uiModel.value.selectedDeviceId)
        assertEquals(4, selectedInPrefs())

        // When the server has no devices left, the selection is cleared and the add-device prompt shows.
        repository.remote = emptyList()
        bootstrap().uiModel.value.let { ui ->
            assertNull(ui.selectedDeviceId)
            assertEquals(UiState.Uninitialized, ui.homeState)
            assertNull(ui.pendingDeviceInit)
        }
        assertNull(selectedInPrefs())
    }

    @Test
    fun offlineRefreshKeepsTheCachedDashboardMarkedStale() {
        repository.local = listOf(device(1), device(2))
        repository.remote = repository.local
        runBlocking { prefs.setSelectedDeviceId(1) }
        val viewModel = bootstrap()
        assertFalse(viewModel.uiModel.value.isOfflineStale)

        // The refresh every 30 s fails offline: the cached dashboard stays, marked stale.
        repository.online = false
        scheduler.advanceTimeBy(30_000); scheduler.runCurrent()
        viewModel.uiModel.value.let { ui ->
            assertTrue(ui.isOfflineStale)
            assertEquals(1, (ui.homeState as UiState.Success).value.device.id)
        }

        // Online again, the next refresh clears the mark.
        repository.online = true
        scheduler.advanceTimeBy(30_000); scheduler.runCurrent()
        assertFalse(viewModel.uiModel.value.isOfflineStale)

        // A device with nothing cached fails offline instead (the retry prompt).
        repository.online = false
        viewModel.selectDevice(2); scheduler.runCurrent()
        viewModel.uiModel.value.let { ui ->
            assertTrue(ui.homeState is UiState.Failed)
            assertFalse(ui.isOfflineStale)
        }
    }
}

/** Preferences kept in memory. */
private class MemoryDataStore : DataStore<Preferences> {
    override val data = MutableStateFlow(emptyPreferences())
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        transform(data.value).also { data.value = it }
}

/** A repository over lists: the remote list replaces the local one when fetched, as the real one does. */
private class FakeHomeRepository(private val prefs: PreferencesManager) : HomeRepository {
    var local = emptyList<DeviceResponse>()
    var remote = emptyList<DeviceResponse>()
    var online = true
    private val cache = mutableMapOf<Int, HomeData>()
    private val offline = Either.Failure(ErrorModel.Message("offline"))

    override suspend fun getMe(): Either<AuthMeResponse> = offline
    override suspend fun getCachedUser(): AuthMeResponse? = null
    override suspend fun clearLocalDeviceCache() { local = emptyList(); prefs.clearSelectedDeviceId() }
    override suspend fun getHomeData(): Either<HomeData> = offline
    override fun devicesFlow() = emptyFlow<List<DeviceResponse>>()
    override suspend fun getDevice(deviceId: Int) = local.find { it.id == deviceId }
    override suspend fun getHomeData(deviceId: Int): Either<HomeData> {
        if (!online) return offline
        return Either.Success(HomeData(getDevice(deviceId)!!, TraccarPositionResponse(1, deviceId)).also { cache[deviceId] = it })
    }
    override suspend fun getCachedHomeData(deviceId: Int) = cache[deviceId]
    override suspend fun getSelectedDeviceId() = prefs.getSelectedDeviceId()
    override suspend fun saveSelectedDeviceId(deviceId: Int) = prefs.setSelectedDeviceId(deviceId)
    override suspend fun fetchAndSaveTraccarToken(force: Boolean): Either<Unit> = Either.Success(Unit)
    override suspend fun getLocalDevices(): Either<List<DeviceResponse>> = Either.Success(local)
    override suspend fun getRemoteDevices(): Either<List<DeviceResponse>> = Either.Success(remote).also { local = remote }
}
