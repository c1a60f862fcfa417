/*
 * Supplies fixed sample data for previewing the commands screen: one function builds a list of
 * nine command items, each pairing a code string with a Persian label and an icon. Nothing is
 * cached or shared between calls, so there is no call order to respect.
 */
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
 * Being an object with no fields, it needs no instance and keeps no state, so every caller gets
 * identical samples.
 */
object CommandsPreviewSamples {
    /**
     * Builds a new list on every call. Two items set an Active badge, one sets Inactive, and six
     * leave activationBadge unset and take the model's default, so a preview shows all three
     * cases. Icons mix the feature's own Res drawables with shared DesignSystemResources ones.
     */
    fun commandGridItems(): List<CommandItemUiModel> =
        listOf(
            CommandItemUiModel(
                code = "SENSOR_SHOCK_ALARM",
                label = "هشدار حساسیت ضربه",
                iconRes = Res.drawable.vibration,
                activationBadge = CommandActivationBadge.Active,
            ),
            CommandItemUiModel(
                code = "ACC_ALERT",
                label = "هشدار ACC",
                iconRes = Res.drawable.key,
                activationBadge = CommandActivationBadge.Inactive,
            ),
            CommandItemUiModel(
                code = "SPEED_ALARM",
                label = "هشدار سرعت غیرمجاز",
                iconRes = DesignSystemResources.drawable.speed,
            ),
            CommandItemUiModel(
                code = "TRACK_MODE",
                label = "حالت شنیدن صدای خودرو",
                iconRes = Res.drawable.mic,
                activationBadge = CommandActivationBadge.Active,
            ),
            CommandItemUiModel(
                code = "GEOFENCE",
                label = "هشدار خروج از محدوده",
                iconRes = Res.drawable.geofence,
            ),
            CommandItemUiModel(
                code = "REQUEST_LOCATION",
                label = "دریافت موقعیت فعلی",
                iconRes = DesignSystemResources.drawable.location_on,
            ),
            CommandItemUiModel(
                code = "ARM_ALARM",
                label = "مسلح",
                iconRes = Res.drawable.lock,
            ),
            CommandItemUiModel(
                code = "SMART_ANGLE",
                label = "تنظیم زاویه چرخش خودرو",
                iconRes = DesignSystemResources.drawable.settings,
            ),
            CommandItemUiModel(
                code = "LOW_BATTERY_ALARM",
                label = "هشدار باتری ضعیف ردیاب",
                iconRes = Res.drawable.bedtime,
            ),
        )
}
