/*
 * Builds a composable lambda that renders CommandsScreenRoot from a fixed CommandsUiModel, so the
 * screen can be shown without live data. The model pairs a UiState.Success(Unit) screen state with
 * three CommandItemUiModel samples. Each sample has a code, a label and an icon taken from either
 * the commands resources or DesignSystemResources.
 */
package com.norreza.app.commands.presentation.ui

import androidx.compose.runtime.Composable
import com.norreza.app.commands.generated.resources.Res
import com.norreza.app.commands.generated.resources.key
import com.norreza.app.commands.generated.resources.vibration
import com.norreza.app.commands.presentation.CommandActivationBadge
import com.norreza.app.commands.presentation.CommandItemUiModel
import com.norreza.app.commands.presentation.CommandsUiModel
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.DesignSystemResources

/**
 * As an object, its lambda is created once and shared by every caller. The three empty lambdas
 * passed to CommandsScreenRoot turn every interaction into a no-op. Only the first sample sets
 * activationBadge; the other two leave it unset.
 */
internal object ComposableSingletonsCommandsScreen {
    // Preview content for the commands screen with a few sample commands.
    internal val preview: @Composable (() -> Unit) = {
        val commands = listOf(
            CommandItemUiModel(
                code = "SENSOR_SHOCK_ALARM",
                label = "هشدار حساسیت ضربه",
                iconRes = Res.drawable.vibration,
                activationBadge = CommandActivationBadge.Active
            ),
            CommandItemUiModel(
                code = "ACC_ALERT",
                label = "هشدار ACC",
                iconRes = Res.drawable.key
            ),
            CommandItemUiModel(
                code = "SPEED_ALARM",
                label = "هشدار سرعت غیرمجاز",
                iconRes = DesignSystemResources.drawable.speed
            )
        )
        CommandsScreenRoot(
            CommandsUiModel(
                screenState = UiState.Success(value = Unit),
                commands = commands
            ),
            { },
            { },
            { }
        )
    }
}
