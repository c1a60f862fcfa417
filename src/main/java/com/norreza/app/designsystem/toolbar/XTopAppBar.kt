/*
 * Wraps the Material 3 top app bars in a design-system bar in which an alignment value picks the
 * start-aligned or centre-aligned Material variant. XTopAppBar wraps each slot lambda in a
 * CompositionLocalProvider, setting a fixed text style and content alpha, and then passes it to
 * Material. XModalTopAppBar builds on XTopAppBar by swapping its leading and trailing slots, and
 * XTopLogo draws the app logo on its own.
 */
package com.norreza.app.designsystem.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.util.LocalContentAlpha
import org.jetbrains.compose.resources.painterResource
import norreza.core.designsystem.generated.resources.Res
import norreza.core.designsystem.generated.resources.app_logo_type

/**
 * The contentColor default is worked out from backgroundColor by contentColorFor, so changing only
 * the background still gives a matching foreground unless the caller overrides it.
 */
@Composable
fun XTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    alignment: XTopAppBarAlignment = XTopAppBarAlignment.Center
) {
    // The title gets headlineSmall in SemiBold at full alpha; LocalContentColor is re-provided
    // from whatever colour is in scope where the slot is composed.
    val internalTitle: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.headlineSmall.copy(
                fontWeight = FontWeight.SemiBold
            ),
            LocalContentColor provides LocalContentColor.current,
            LocalContentAlpha provides 1f
        ) {
            title()
        }
    }
    // When navigationIcon is null this wrapper is still passed to Material, but it composes
    // nothing, so the leading slot stays empty.
    val internalNavigationIconIcon: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalContentColor provides LocalContentColor.current,
            LocalContentAlpha provides 1f
        ) {
            navigationIcon?.invoke()
        }
    }
    // Actions are given alpha 0.6, against 1 for the title and navigation icon, so they look
    // dimmer than the rest of the bar.
    val internalActions: @Composable RowScope.() -> Unit = {
        CompositionLocalProvider(
            LocalContentColor provides LocalContentColor.current,
            LocalContentAlpha provides 0.6f
        ) {
            actions()
        }
    }

    // Both branches pass the same arguments and differ only in the Material composable. Zero
    // window insets mean neither bar pads itself for system bars, so callers must handle insets.
    when (alignment) {
        XTopAppBarAlignment.Start -> {
            TopAppBar(
                title = internalTitle,
                modifier = modifier,
                navigationIcon = internalNavigationIconIcon,
                actions = internalActions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundColor,
                    scrolledContainerColor = contentColor,
                    navigationIconContentColor = contentColor,
                    titleContentColor = contentColor,
                    actionIconContentColor = contentColor
                )
            )
        }

        XTopAppBarAlignment.Center -> {
            CenterAlignedTopAppBar(
                title = internalTitle,
                modifier = modifier,
                navigationIcon = internalNavigationIconIcon,
                actions = internalActions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundColor,
                    scrolledContainerColor = contentColor,
                    navigationIconContentColor = contentColor,
                    titleContentColor = contentColor,
                    actionIconContentColor = contentColor
                )
            )
        }
    }
}

/**
 * This delegates to XTopAppBar, so the slot wrappers there apply after the swap. The actions end
 * up at alpha 1 in the navigation slot, and the navigation icon ends up at 0.6 in the actions
 * slot.
 */
@Composable
fun XModalTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = contentColorFor(backgroundColor),
) {
    // Actions go into the leading slot and the navigation icon into the trailing slot
    XTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Row supplies the RowScope receiver that actions needs, fills the bar height
                // and centres the actions vertically from the start edge.
                actions()
            }
        },
        actions = {
            navigationIcon?.invoke()
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}

@Composable
fun XTopLogo(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is a fixed 44dp square. A null contentDescription leaves it out for
        // accessibility services.
        Image(
            painter = painterResource(Res.drawable.app_logo_type),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
    }

}
