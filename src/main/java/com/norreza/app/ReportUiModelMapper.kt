/*
 * Builds the report screen's display model from the home and commands states. Text fields that are
 * missing fall back to the dash placeholder, and alert flags are read by key from the
 * active-commands map. The turn-off state has three values.
 */
package com.norreza.app

import com.norreza.app.commands.data.model.CommandsState
import com.norreza.app.commands.data.model.DeviceCommandSnapshot
import com.norreza.app.common.UiState
import com.norreza.app.home.presentation.HomeUiModel
import com.norreza.app.report.presentation.formatReportCoordinate
import com.norreza.app.report.presentation.formatReportJalaliDate
import com.norreza.app.report.presentation.formatReportTehranTimeHms
import com.norreza.app.report.presentation.ReportUiModel

object ReportUiModelMapper {
    private const val UNAVAILABLE = "—"

    /**
     * Any exception thrown during mapping is caught here, so callers always get a model; on
     * failure every text field is the placeholder and every flag is false or null.
     */
    fun map(
        homeUiModel: HomeUiModel,
        commandsState: CommandsState,
    ): ReportUiModel = runCatching {
        mapOrThrow(homeUiModel, commandsState)
    }.getOrElse { unavailableReportUiModel() }

    private fun mapOrThrow(
        homeUiModel: HomeUiModel,
        commandsState: CommandsState,
    ): ReportUiModel {
        val device = resolveSelectedDevice(homeUiModel)
        val homeData = (homeUiModel.homeState as? UiState.Success)?.value
        val position = homeData?.position
        val fixTime = position?.fixTime.orEmpty()
        val latitude = position?.latitude ?: 0.0
        val longitude = position?.longitude ?: 0.0
        val latText = formatReportCoordinate(latitude)
        val lonText = formatReportCoordinate(longitude)
        // Coordinates are shown only when both formatted parts are non-empty; otherwise the whole
        // field becomes the placeholder.
        val coordinates = if (latText.isNotEmpty() && lonText.isNotEmpty()) {
            "$latText، $lonText"
        } else {
            UNAVAILABLE
        }
        val activeCommands = commandsState.activeCommands
        // A command flag is true only when its key maps to true, so absent keys read as false. The
        // shock sensor counts as active whenever any sensor level is set.
        return ReportUiModel(
            carName = device?.name?.takeIf(String::isNotBlank) ?: UNAVAILABLE,
            imei = device?.uniqueId?.takeIf(String::isNotBlank) ?: UNAVAILABLE,
            coordinates = coordinates,
            gpsDateShamsi = formatReportJalaliDate(fixTime) ?: UNAVAILABLE,
            gpsTimeHms = formatReportTehranTimeHms(fixTime) ?: UNAVAILABLE,
            movementAlertActive = activeCommands["MOVEMENT_ALARM"] == true,
            speedAlertActive = activeCommands["SPEED_ALARM"] == true,
            shockSensorActive = commandsState.sensorLevel != null,
            accAlertActive = activeCommands["ACC_ALERT"] == true,
            micActive = activeCommands["TRACK_MODE"] == true,
            turnOffActive = resolveTurnOffActive(commandsState),
        )
    }

    private fun unavailableReportUiModel(): ReportUiModel = ReportUiModel(
        carName = UNAVAILABLE,
        imei = UNAVAILABLE,
        coordinates = UNAVAILABLE,
        gpsDateShamsi = UNAVAILABLE,
        gpsTimeHms = UNAVAILABLE,
        movementAlertActive = false,
        speedAlertActive = false,
        shockSensorActive = false,
        accAlertActive = false,
        micActive = false,
        turnOffActive = null,
    )

    /** null = مطمئناً ناشناخته (فقط وقتی برای STOP مدل واقعاً مطمئنیم یعنی capture کاتالوگ STOP را داشته) */
    private fun resolveTurnOffActive(commandsState: CommandsState): Boolean? = runCatching {
        // The early return exits the whole function with null while the command catalog has not
        // loaded successfully.
        val catalog = (commandsState.catalogState as? UiState.Success)?.value ?: return null
        // The result is unknown (null) unless the loaded catalog lists a STOP command.
        if (catalog.commands.isEmpty() || catalog.commands.none { it.code == "STOP" }) null
        else DeviceCommandSnapshot.isStopActive(commandsState.activeCommands)
    }.getOrNull()

    /**
     * Yields null when nothing is selected, devices are not loaded, or no device has the selected
     * id.
     */
    private fun resolveSelectedDevice(homeUiModel: HomeUiModel) =
        homeUiModel.selectedDeviceId
            ?.let { selectedDeviceId ->
                (homeUiModel.devicesState as? UiState.Success)?.value
                    ?.firstOrNull { it.id == selectedDeviceId }
            }
}
