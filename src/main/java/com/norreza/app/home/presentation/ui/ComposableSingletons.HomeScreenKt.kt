/*
 * Holds five fixed composable lambdas that render HomeScreenRoot for the Failed, Loading,
 * Uninitialized, pending-device and Success dashboard states. Each lambda builds a HomeUiModel,
 * then passes it with three false flags and fourteen callbacks that do nothing. Each instance is
 * created once, when the object is first accessed, and a matching getter hands out that same
 * instance. The Function2 type takes the Composer and the Int that Compose passes with it.
 */
package com.norreza.app.home.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.norreza.app.common.ErrorModel
import com.norreza.app.common.UiState
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.home.data.model.DeviceResponse
import com.norreza.app.home.data.model.HomeData
import com.norreza.app.home.presentation.HomeUiModel
import com.norreza.app.home.presentation.PendingDeviceInit
import kotlinx.serialization.json.JsonPrimitive

// Shared composable lambdas rendering HomeScreenRoot for each dashboard state with no-op callbacks.
object ComposableSingletonsHomeScreenKt {

    /**
     * The key passed to composableLambdaInstance identifies this lambda to Compose. Keys must stay
     * unique within this object. The false flag leaves the lambda untracked. The cast needs
     * suppressing because the instance returns Any? rather than Unit.
     */
    @Suppress("UNCHECKED_CAST")
    private val failedPreview = composableLambdaInstance(1085173140, false, @Composable {
        // Failed state carrying a message error.
        HomeScreenRoot(
            HomeUiModel(
                homeState = UiState.Failed(error = ErrorModel.Message(message = "خطا"))
            ),
            false,
            false,
            false,
            {},
            { _: Int, _: String -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Returns the stored instance rather than building a new one, so every caller gets the same
     * lambda object.
     */
    fun getFailedPreview(): Function2<Composer, Int, Unit> = failedPreview

    /**
     * Key -728312609 must differ from the other four keys in this object, or Compose could confuse
     * the lambdas.
     */
    @Suppress("UNCHECKED_CAST")
    private val loadingPreview = composableLambdaInstance(-728312609, false, @Composable {
        // Loading variant. Apart from homeState, its arguments match the Failed one.
        HomeScreenRoot(
            HomeUiModel(
                homeState = UiState.Loading
            ),
            false,
            false,
            false,
            {},
            { _: Int, _: String -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Same pattern as getFailedPreview: the lambda built at object initialization is returned
     * unchanged.
     */
    fun getLoadingPreview(): Function2<Composer, Int, Unit> = loadingPreview

    @Suppress("UNCHECKED_CAST")
    private val uninitializedPreview = composableLambdaInstance(-2087620402, false, @Composable {
        // The model sets homeState to Uninitialized and leaves every other HomeUiModel field at
        // its default, unlike the pending-device variant below.
        HomeScreenRoot(
            HomeUiModel(
                homeState = UiState.Uninitialized
            ),
            false,
            false,
            false,
            {},
            { _: Int, _: String -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Returns the single Uninitialized instance.
     */
    fun getUninitializedPreview(): Function2<Composer, Int, Unit> = uninitializedPreview

    @Suppress("UNCHECKED_CAST")
    private val pendingDeviceInitPreview = composableLambdaInstance(1008798296, false, @Composable {
        // The state stays Uninitialized, but selectedDeviceId is 1 and matches the first
        // PendingDeviceInit argument, also 1. This shows a device that is still being set up
        // rather than an empty screen.
        HomeScreenRoot(
            HomeUiModel(
                homeState = UiState.Uninitialized,
                selectedDeviceId = 1,
                pendingDeviceInit = PendingDeviceInit(
                    1,
                    "خودرو اصلی",
                    "hm02"
                )
            ),
            false,
            false,
            false,
            {},
            { _: Int, _: String -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Returns the pending-device instance built once with the object.
     */
    fun getPendingDeviceInitPreview(): Function2<Composer, Int, Unit> = pendingDeviceInitPreview

    @Suppress("UNCHECKED_CAST")
    private val successPreview = composableLambdaInstance(-703163546, false, @Composable {
        // This is the only variant that supplies data. The device has id 1 and the position has
        // deviceId 1, so the two refer to the same device. lastUpdate is null, and the single
        // attribute is a JsonPrimitive boolean under the ignition key.
        val state = HomeUiModel(
            homeState = UiState.Success(
                HomeData(
                    device = DeviceResponse(id = 1, name = "سامانه ردیاب ۱", status = "online", lastUpdate = null),
                    position = TraccarPositionResponse(
                        id = 1,
                        deviceId = 1,
                        latitude = 35.6892,
                        longitude = 51.3890,
                        attributes = mapOf("ignition" to JsonPrimitive(true)),
                    )
                )
            )
        )
        // Only the model differs from the other variants. The second callback accepts an Int and a
        // String and ignores both.
        HomeScreenRoot(
            state,
            false,
            false,
            false,
            {},
            { _: Int, _: String -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Returns the Success instance. Like the other getters, it never builds a new lambda.
     */
    fun getSuccessPreview(): Function2<Composer, Int, Unit> = successPreview
}
