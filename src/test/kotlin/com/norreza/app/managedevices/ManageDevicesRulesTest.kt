/*
 * Checks the device rules under Robolectric with a plain Application: the add-device form's IMEI,
 * serial and SIM validators, buildInitCommandPlan's ordering and waits, InitSmsReplyDispatcher's
 * routing of replies to waiting steps, and DeviceInitViewModel's recovery after a failed catalogue
 * load. One fake SmsHandler serves both the dispatcher test and the view-model test. Every send
 * through it succeeds, and every number's incoming stream is the single shared flow that the
 * dispatcher test emits into.
 */
package com.norreza.app.managedevices

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.model.DeviceEntity
import com.norreza.app.data.model.GpsCommandDefinition
import com.norreza.app.data.model.GpsCommandStep
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.managedevices.data.domain.InitSequenceRunner
import com.norreza.app.managedevices.data.domain.InitSmsReplyDispatcher
import com.norreza.app.managedevices.data.domain.buildInitCommandPlan
import com.norreza.app.managedevices.data.repository.DeviceInitRepository
import com.norreza.app.managedevices.presentation.DeviceInitViewModel
import com.norreza.app.managedevices.presentation.InitRunPhase
import com.norreza.app.managedevices.presentation.ui.isValidDeviceSim
import com.norreza.app.managedevices.presentation.ui.isValidUniqueId
import com.norreza.app.managedevices.presentation.ui.uniqueIdMaxLength
import com.norreza.app.sms.SmsHandler
import com.norreza.app.sms.SmsMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/** The checks of the add-device form, the init plan and reply routing, and the init screen's retry after a failed load. */
// Under Robolectric: Dispatchers.setMain on a plain JVM loads android.os.Build from android-all and breaks the
// Robolectric tests that run after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageDevicesRulesTest {
    /**
     * Builds a step with one expected reply, matched by "contains". The plan test raises one
     * step's sortOrder to 2 to show that steps are ordered by it.
     */
    private fun step(reply: String, skippable: Boolean = false) = GpsCommandStep("default", "X#", listOf(reply), "contains", 1, skippable)

    /**
     * Has no replay, so a message emitted while nobody collects is lost; this is why the
     * dispatcher test waits for a subscriber first.
     */
    private val incoming = MutableSharedFlow<SmsMessage>()
    private val sms = object : SmsHandler {
        override fun sendSms(phoneNumber: String, message: String): Either<Unit> = Either.Success(Unit)
        override fun incomingSms(phoneNumber: String) = incoming
    }

    @Test
    fun uniqueIdIsAnImeiPassingLuhnOrAtLeastFourDigitsForOtherKinds() {
        // 490154203237518 passes the Luhn check. The same number ending in 7 fails, as do 14- and
        // 16-digit numbers, and the kind matches regardless of case.
        assertTrue(isValidUniqueId("490154203237518", "IMEI"))
        assertTrue(isValidUniqueId("490154203237518", "imei"))
        assertFalse(isValidUniqueId("490154203237517", "IMEI"))
        assertFalse(isValidUniqueId("49015420323751", "IMEI"))
        assertFalse(isValidUniqueId("4901542032375180", "IMEI"))
        assertEquals(15, uniqueIdMaxLength("IMEI"))

        // A serial skips the Luhn check and needs only four or more digits. So the IMEI that
        // failed above is accepted, 123 is too short, and 12a4 fails because it has a letter.
        assertTrue(isValidUniqueId("490154203237517", "SERIAL"))
        assertTrue(isValidUniqueId("1234", "SERIAL"))
        assertFalse(isValidUniqueId("123", "SERIAL"))
        assertFalse(isValidUniqueId("12a4", "SERIAL"))
        assertEquals(32, uniqueIdMaxLength("SERIAL"))
    }

    @Test
    fun trackerSimIsAnElevenDigitMobileOtherThanTheUsersOwn() {
        // An empty user phone does not block a SIM. A 10-digit number, a leading 08 and the user's
        // own number are refused.
        assertTrue(isValidDeviceSim("09351234567", "09121234567"))
        assertTrue(isValidDeviceSim("09351234567", ""))
        assertFalse(isValidDeviceSim("09351234567", "09351234567"))
        assertFalse(isValidDeviceSim("0935123456", ""))
        assertFalse(isValidDeviceSim("08351234567", ""))
    }

    @Test
    fun initPlanFollowsTheCatalogueOrderWithItsWaits() {
        // B comes first in the input with sortOrder 2 and A second with 1. The plan puts A at
        // index 0 and B at index 1, and labels B by its first field since its label is empty. B's
        // steps are ordered by sortOrder, so a comes before b.
        val plan = buildInitCommandPlan(listOf(
            GpsCommandDefinition("B", "", 2, steps = listOf(step("b").copy(sortOrder = 2), step("a"))),
            GpsCommandDefinition("A", "First", 1, waitAfterSeconds = 20),
        ))
        assertEquals(listOf(0 to "First", 1 to "B"), plan.map { it.commandIndex to it.label })
        // A keeps its waitAfterSeconds of 20; B sets none and waits 0.
        assertEquals(listOf(20, 0), plan.map { it.waitAfterSeconds })
        assertEquals(listOf("a", "b"), plan[1].steps.map { it.expectedResponses.single() })
    }

    @Test
    fun eachReplyCompletesTheEarliestWaiterItMatchesAndAMissingReplyTimesOut() = runBlocking {
        val dispatcher = InitSmsReplyDispatcher(sms)
        // The session is bound to this number, which is the sender every emitted message carries.
        dispatcher.startSession(this, "09351234567")
        val first = async { dispatcher.awaitReply("1-0", step("OK"), 5_000) }
        val second = async { dispatcher.awaitReply("2-0", step("OK"), 5_000) }
        val other = async { dispatcher.awaitReply("3-0", step("Success"), 5_000) }
        // This waiter gets only 300 ms and no "apn ok" reply is ever sent, so it times out while
        // the others have 5 seconds.
        val missing = async { dispatcher.awaitReply("4-0", step("apn ok"), 300) }
        // Waits until the dispatcher is collecting the shared flow, so the emits below are not
        // dropped.
        incoming.subscriptionCount.first { it > 0 }
        // Success completes only 3-0, and noise matches no waiter. The two OKs go to 1-0 and then
        // 2-0, the earliest OK waiter first.
        listOf("Success", "noise", "OK", "OK").forEach { incoming.emit(SmsMessage("09351234567", it, 0)) }
        assertEquals(List(3) { InitSequenceRunner.ReplyOutcome.Success }, listOf(first, second, other).map { it.await() })
        assertEquals(InitSequenceRunner.ReplyOutcome.Timeout, missing.await())
        dispatcher.stopSession()
    }

    @Test
    fun aFailedCatalogueLoadIsRetriedFromTheFailedScreen() {
        val scheduler = TestCoroutineScheduler()
        // A StandardTestDispatcher holds the view model's coroutines until the scheduler is
        // advanced, so each advanceUntilIdle runs a load to its end.
        Dispatchers.setMain(StandardTestDispatcher(scheduler))
        try {
            val repository = object : DeviceInitRepository {
                var catalogCalls = 0
                // The counter makes the first catalogue call fail with an offline message; every
                // later call succeeds with one INIT command.
                override suspend fun getGpsDeviceCatalog(slug: String) =
                    if (catalogCalls++ == 0) Either.Failure(ErrorModel.Message("offline"))
                    else Either.Success(GpsDeviceCatalogResponse(1, "GT06", slug, "123456", null, "127.0.0.1",
                        listOf(GpsCommandDefinition("INIT", "Init", 1, steps = listOf(step("OK"))))))
                override suspend fun getCachedDevice(deviceId: Int) = DeviceEntity(deviceId, "Car", "490154203237518", "09351234567", "gt06")
                override suspend fun getCachedUserPhone() = "09121234567"
                override suspend fun markInitCompleted(deviceId: Int): Either<Unit> = Either.Success(Unit)
                override suspend fun saveSelectedDeviceId(deviceId: Int) = Unit
            }
            val resolver = SmsTemplateResolver()
            val viewModel = DeviceInitViewModel(1, "gt06", repository, InitSequenceRunner(sms, resolver), InitSmsReplyDispatcher(sms), resolver)
            scheduler.advanceUntilIdle()
            // A failed catalogue load puts the whole run in FAILED, with the catalogue state
            // Failed.
            assertEquals(InitRunPhase.FAILED, viewModel.uiModel.value.phase)
            assertTrue(viewModel.uiModel.value.catalogState is UiState.Failed)

            // Retrying command 0 from this state loads the catalogue again. The second call
            // succeeds, so the run becomes READY with the catalogue's single command.
            viewModel.retryCommand(0)
            scheduler.advanceUntilIdle()
            assertEquals(InitRunPhase.READY, viewModel.uiModel.value.phase)
            assertEquals(listOf("Init"), viewModel.uiModel.value.commandItems.map { it.label })
        } finally {
            Dispatchers.resetMain()
        }
    }
}
