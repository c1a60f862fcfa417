/*
 * Supplies four button labels for the location-permission prompt, each a composable lambda that
 * draws XText with a string resource. The text is resolved by stringResource when the lambda
 * composes, so it follows the current locale. The RowScope receiver lets each lambda be passed
 * straight into a Row-based content slot. Each lambda is stored once and read through a getter.
 */
package com.norreza.app.map.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_location_permission_deny
import com.norreza.app.map.generated.resources.map_location_permission_denied_dismiss
import com.norreza.app.map.generated.resources.map_location_permission_denied_open_settings
import com.norreza.app.map.generated.resources.map_location_permission_grant
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsMeToCarClickActionAndroid {
    /**
     * Grant and deny labels are the choices when permission is first asked for.
     */
    private val grantLabelLambda: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_grant),
        )
    }

    private val denyLabelLambda: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_deny),
        )
    }

    /**
     * Open-settings and dismiss labels are the choices after permission has been denied.
     */
    private val openSettingsLabelLambda: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_denied_open_settings),
        )
    }

    private val dismissLabelLambda: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_denied_dismiss),
        )
    }

    /**
     * These getters return the stored lambdas, so callers get the same instance on every read.
     */
    internal val dismissLabel: @Composable RowScope.() -> Unit
        get() = dismissLabelLambda

    internal val openSettingsLabel: @Composable RowScope.() -> Unit
        get() = openSettingsLabelLambda

    internal val denyLabel: @Composable RowScope.() -> Unit
        get() = denyLabelLambda

    internal val grantLabel: @Composable RowScope.() -> Unit
        get() = grantLabelLambda
}
