package com.norreza.app.commands.presentation

import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.bedtime
import com.norreza.app.commands.generated.resources.geofence
import com.norreza.app.commands.generated.resources.key
import com.norreza.app.commands.generated.resources.lock
import com.norreza.app.commands.generated.resources.mic
import com.norreza.app.commands.generated.resources.vibration
import com.norreza.app.designsystem.DesignSystemResources

/**
 * Fixed sample data built only from literals and bundled drawables, so nothing here depends on a
 * device or network call.
 */
object CommandsPreviewSamples {
    /**
     * Builds a fresh list on every call. The items mix Active, Inactive and omitted badges so each
     * badge case is covered. Icons come from both this module's Res and the shared
     * DesignSystemResources. Each command is an uppercase identifier kept apart from its Persian
     * title.
     */
    fun commandGridItems(): List<CommandItemUiModel> =
        listOf(
            CommandItemUiModel(
                command = "SENSOR_SHOCK_ALARM",
                title = "هشدار حساسیت ضربه",
                iconRes = Res.drawable.vibration,
                badge = CommandActivationBadge.Active,
            ),
            CommandItemUiModel(
                command = "ACC_ALERT",
                title = "هشدار ACC",
                iconRes = Res.drawable.key,
                badge = CommandActivationBadge.Inactive,
            ),
            CommandItemUiModel(
                command = "SPEED_ALARM",
                title = "هشدار سرعت غیرمجاز",
                iconRes = DesignSystemResources.drawable.speed,
            ),
            CommandItemUiModel(
                command = "TRACK_MODE",
                title = "حالت شنیدن صدای خودرو",
                iconRes = Res.drawable.mic,
                badge = CommandActivationBadge.Active,
            ),
            CommandItemUiModel(
                command = "GEOFENCE",
                title = "هشدار خروج از محدوده",
                iconRes = Res.drawable.geofence,
            ),
            CommandItemUiModel(
                command = "REQUEST_LOCATION",
                title = "دریافت موقعیت فعلی",
                iconRes = DesignSystemResources.drawable.location_on,
            ),
            CommandItemUiModel(
                command = "ARM_ALARM",
                title = "مسلح",
                iconRes = Res.drawable.lock,
            ),
            CommandItemUiModel(
                command = "SMART_ANGLE",
                title = "تنظیم زاویه چرخش خودرو",
                iconRes = DesignSystemResources.drawable.settings,
            ),
            CommandItemUiModel(
                command = "LOW_BATTERY_ALARM",
                title = "هشدار باتری ضعیف ردیاب",
                iconRes = Res.drawable.bedtime,
            ),
        )
}
