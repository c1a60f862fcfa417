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

/**
 * Button labels for the location-permission prompts. Each lambda only renders one string resource
 * inside a RowScope slot.
 */
internal object ComposableSingletonsMeToCarClickActionAndroid {
    /**
     * Label for granting the location permission.
     */
    private val `lambda-63326368`: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_grant),
        )
    }

    private val `lambda-1068670370`: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_deny),
        )
    }

    /**
     * Labels for the denied case: open settings or dismiss.
     */
    private val `lambda-1689733744`: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_denied_open_settings),
        )
    }

    private val `lambda--649534290`: @Composable RowScope.() -> Unit = {
        XText(
            text = stringResource(Res.string.map_location_permission_denied_dismiss),
        )
    }

    /**
     * Each getter returns the stored lambda, so repeated reads share one instance.
     */
    internal val `lambda$_649534290`: @Composable RowScope.() -> Unit
        get() = `lambda--649534290`

    internal val openSettingsLabel: @Composable RowScope.() -> Unit
        get() = `lambda-1689733744`

    internal val denyLabel: @Composable RowScope.() -> Unit
        get() = `lambda-1068670370`

    internal val grantLabel: @Composable RowScope.() -> Unit
        get() = `lambda-63326368`
}
