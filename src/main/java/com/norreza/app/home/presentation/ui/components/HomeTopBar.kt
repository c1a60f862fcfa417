/*
 * Draws the home screen's top app bar, with a menu button as the navigation icon and, as actions,
 * an optional "G" text button, a report button and a notifications button that can carry an unread
 * dot. The caller owns all state: flags and callbacks arrive as parameters, and each click is
 * handed straight back through its lambda. Each enabled flag both gates clicks and picks a dimmed
 * colour that the button and its icon tint share. The private previews wrap the bar in XTheme and
 * render it in light and dark.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.toolbar.XTopAppBar
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.assignment
import com.norreza.app.home.generated.resources.notifications
import org.jetbrains.compose.resources.painterResource

/**
 * Only hasUnreadNotifications, onMenuClick and onNotificationsClick are required. With the
 * defaults, the report and notification buttons are enabled and the G button is hidden. The
 * modifier goes to the bar itself, not to any of its buttons.
 */
@Composable
fun HomeTopBar(
    hasUnreadNotifications: Boolean,
    onMenuClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onReportClick: () -> Unit = {},
    notificationsEnabled: Boolean = true,
    reportEnabled: Boolean = true,
    godModeEnabled: Boolean = false,
    onGodModeClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Disabled state is onSurface at 0.38 alpha. For example, notificationsEnabled = false gives a
    // dimmed bell and, by the check further down, no badge.
    val notificationIconColor = if (notificationsEnabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }
    val reportIconColor = if (reportEnabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }
    // The title is a fixed composable, and none of the parameters change it.
    XTopAppBar(
        title = ComposableSingletonsHomeTopBarKt.titleText,
        modifier = modifier,
        navigationIcon = {
            XIconButton(
                onClick = onMenuClick,
                modifier = Modifier.size(40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                // No tint is passed, so the icon takes the button's content colour, onSurface. It
                // has no contentDescription.
                Icon(
                    imageVector = Icons.Filled.Menu,
                    contentDescription = null,
                )
            }
        },
        actions = {
            if (godModeEnabled) {
                // Composed only when godModeEnabled is true, ahead of the report button. It shows
                // text instead of an icon and has no enabled flag, so it is always clickable.
                XIconButton(
                    onClick = onGodModeClick,
                    modifier = Modifier.size(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    ),
                ) {
                    Text(
                        text = "G",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }

            XIconButton(
                onClick = onReportClick,
                modifier = Modifier.size(40.dp),
                enabled = reportEnabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = reportIconColor,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = reportIconColor,
                ),
            ) {
                // The tint matches the button's enabled and disabled content colours, so the icon
                // always uses reportIconColor. The only visible change when disabled is that
                // alpha. The disabled container stays transparent so no grey fill appears.
                XIcon(
                    painter = painterResource(Res.drawable.assignment),
                    contentDescription = null,
                    tint = reportIconColor,
                )
            }

            Box {
                // Wrapped in a Box so the badge below can align to this 40dp button's corner. The
                // badge is declared after the button, so it draws on top of it.
                XIconButton(
                    onClick = onNotificationsClick,
                    modifier = Modifier.size(40.dp),
                    enabled = notificationsEnabled,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = notificationIconColor,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = notificationIconColor,
                    ),
                ) {
                    XIcon(
                        painter = painterResource(Res.drawable.notifications),
                        contentDescription = null,
                        tint = notificationIconColor,
                    )
                }
                // Unread badge is only shown while notifications are enabled
                if (hasUnreadNotifications && notificationsEnabled) {
                    // An 8dp error-coloured circle. Because the enclosing Box is sized by the 40dp
                    // button, TopEnd places it over the bell's top-right corner.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(MaterialTheme.colorScheme.error, CircleShape)
                            .align(Alignment.TopEnd),
                    )
                }
            }
        },
    )
}

/**
 * Shows the badge with every optional flag at its default: report and notifications enabled, G
 * hidden.
 */
@PreviewLightDark
@Composable
private fun HomeTopBarPreview() {
    XTheme {
        HomeTopBar(hasUnreadNotifications = true, onMenuClick = {}, onNotificationsClick = {})
    }
}

@PreviewLightDark
@Composable
private fun HomeTopBarNoUnreadPreview() {
    XTheme {
        // Same defaults with no unread state, so the bell renders without a dot.
        HomeTopBar(hasUnreadNotifications = false, onMenuClick = {}, onNotificationsClick = {})
    }
}

@PreviewLightDark
@Composable
private fun HomeTopBarNoDevicePreview() {
    XTheme {
        // Passes unread = true with every other flag at its default.
        HomeTopBar(hasUnreadNotifications = true, onMenuClick = {}, onNotificationsClick = {})
    }
}
