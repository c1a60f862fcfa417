/*
 * Checks that DeviceLocalDataSource.saveDevices replaces the cached set as a whole. After rows 1,
 * 2 and 3 are saved, a second save of 2 and 4 must leave only row 2, with its new name and phone,
 * and row 4. Row 1 and row 3 are deleted. Koin is started against fixed local URLs, and no server
 * is started for them.
 */
package com.norreza.app.data

import android.app.Application
import com.norreza.app.data.datasource.local.DeviceLocalDataSource
import com.norreza.app.data.model.DeviceEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room device cache behind DeviceLocalDataSource. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceCacheTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savingAListUpsertsItsRowsAndDeletesTheOthers() = runBlocking {
        // The cache comes from the real data modules, so the Room-backed binding is what gets
        // exercised.
        val cache = startDataKoin("http://127.0.0.1:8090/", "http://127.0.0.1:8082/").get<DeviceLocalDataSource>()
        cache.saveDevices(listOf(DeviceEntity(1, "Car"), DeviceEntity(2, "Van"), DeviceEntity(3, "Bike")))

        cache.saveDevices(listOf(DeviceEntity(2, "Van 2", phone = "09120000000"), DeviceEntity(4, "Truck")))

        // The flow's row order is not relied on; the rows are sorted by id before the comparison.
        assertEquals(
            listOf(DeviceEntity(2, "Van 2", phone = "09120000000"), DeviceEntity(4, "Truck")),
            cache.devicesFlow().first().sortedBy { it.id },
        )
    }
}
