/*
 * Draws a profile header with a circular avatar showing one initial, the user's name and phone
 * stacked beside it, and a close button at the far end, with a thin divider underneath. It keeps
 * no state of its own: each recomposition is built only from the three parameters, and its only
 * behavior is calling onClose when the button is clicked. An empty name or phone hides that line,
 * and an empty name also swaps the avatar initial for a fixed character. The preview renders the
 * filled and the empty case together.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIconButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont

/**
 * Avatar diameter in dp; it is turned into a Dp only where the size modifier applies it, giving a
 * 48.dp square that is then clipped to a circle.
 */
private const val AVATAR_SIZE = 48

/**
 * The caller's modifier goes only to the outer Column, so width or padding given by the caller
 * wraps both the 100.dp header row and the divider below it.
 */
@Composable
fun DrawerProfileHeader(
    userName: String,
    userPhone: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: avatar, name and phone, then the close button
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Avatar, name and phone
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The emptiness check must come first, because first() throws on an empty string.
                // For a name such as "Ann" the initial is "A", and for "" it is the fixed fallback
                // character.
                val initial = if (userName.isNotEmpty()) userName.first().toString() else "م"
                val avatarShape = CircleShape
                // Clip is applied before background so the primary color fills only the circle;
                // with the order reversed, the fill would paint the full square.
                Box(
                    modifier =
                        Modifier
                            .size(AVATAR_SIZE.dp)
                            .clip(avatarShape)
                            .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    XText(
                        text = initial,
                        color = MaterialTheme.colorScheme.onPrimary,
                        style =
                            MaterialTheme.typography.titleLarge.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                    )
                }
                // spacedBy puts its 2.dp gap only between children that are actually emitted, so
                // with one line hidden there is no stray gap, and with both hidden the column is
                // empty and the avatar stands alone.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The name line and the phone line are each dropped on their own, so a phone
                    // with no name still shows under the fallback avatar.
                    if (userName.isNotEmpty()) {
                        XText(
                            text = userName,
                            color = MaterialTheme.colorScheme.onSurface,
                            style =
                                MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold,
                                ),
                        )
                    }
                    if (userPhone.isNotEmpty()) {
                        // Phone digits use numberFont in place of the font that labelLarge would
                        // otherwise bring, while keeping that style's size.
                        XText(
                            text = userPhone,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontFamily = numberFont,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }

            // Close button
            XIconButton(
                onClick = onClose,
                modifier = Modifier.size(40.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
            ) {
                // The close glyph is drawn as text tinted like the button's content color, so it
                // stays visible over the transparent container.
                XText(
                    text = "✕",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        // The divider is placed inside the outer Column after the row, so it spans the same width
        // as the header.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}

/**
 * widthDp of 320 keeps the preview narrow, which shows how SpaceBetween pushes the close button to
 * the far end.
 */
@Preview(
    name = "DrawerHeader - Light",
    showBackground = true,
    widthDp = 320,
)
@Composable
private fun DrawerProfileHeaderPreview() {
    XTheme(
        darkTheme = false,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Filled case, where both text lines and the name's first letter appear.
            DrawerProfileHeader(
                userName = "کاربر نمونه",
                userPhone = "۰۹۱۲۳۴۵۶۷۸۹",
                onClose = {},
            )
            // Empty case, where both lines are hidden and the avatar shows the fallback character.
            DrawerProfileHeader(
                userName = "",
                userPhone = "",
                onClose = {},
            )
        }
    }
}
