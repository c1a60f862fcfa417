/*
 * Renders a small permission status banner for the tutorial. TutorialPermissionActionStatus
 * decides whether to show a banner, and which one, from the nullable Boolean that
 * rememberTutorialAppPermissionGranted returns. Both public callouts pass a string resource, a
 * color pair and an icon into the one private TutorialPermissionBanner layout. The two previews
 * render each callout inside XTheme.
 */
package com.norreza.app.tutorial.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.norreza.app.common.util.isOnAndroid
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.tutorial.generated.resources.Res
import com.norreza.app.tutorial.generated.resources.tutorial_list_action_granted
import com.norreza.app.tutorial.generated.resources.tutorial_list_action_note
import com.norreza.app.tutorial.presentation.util.rememberTutorialAppPermissionGranted
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun TutorialPermissionActionStatus(
    permissionValue: String?,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn when isOnAndroid() is false or the value is null, empty or only whitespace,
    // such as "  "; such values never reach the permission lookup.
    if (!isOnAndroid() || permissionValue.isNullOrBlank()) return

    // The lookup has three outcomes: true shows the granted banner, false shows the note banner,
    // and null shows nothing.
    when (rememberTutorialAppPermissionGranted(permissionValue)) {
        true -> TutorialActionGrantedCallout(modifier = modifier)
        false -> TutorialActionCallout(modifier = modifier)
        null -> Unit
    }
}

@Composable
fun TutorialActionCallout(
    modifier: Modifier = Modifier,
) {
    // Tertiary container colors and the info icon set this note banner apart from the
    // primary-colored granted banner below.
    TutorialPermissionBanner(
        message = stringResource(Res.string.tutorial_list_action_note),
        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
        contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
        icon = Icons.Outlined.Info,
        modifier = modifier,
    )
}

@Composable
fun TutorialActionGrantedCallout(
    modifier: Modifier = Modifier,
) {
    TutorialPermissionBanner(
        message = stringResource(Res.string.tutorial_list_action_granted),
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        icon = Icons.Outlined.CheckCircle,
        modifier = modifier,
    )
}

@Composable
private fun TutorialPermissionBanner(
    message: String,
    containerColor: Color,
    contentColor: Color,
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the first padding lies outside the background as an 8 dp top
    // gap, while the second lies inside the rounded fill and insets the icon and text.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(
                    color = containerColor,
                    shape = RoundedCornerShape(8.dp),
                ).padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so the message text carries the
        // meaning; icon and text share contentColor to match the container.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = contentColor,
        )
        XText(
            text = message,
            color = contentColor,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Preview
@Composable
private fun TutorialActionCalloutPreview() {
    XTheme {
        TutorialActionCallout()
    }
}

@Preview
@Composable
private fun TutorialActionGrantedCalloutPreview() {
    XTheme {
        TutorialActionGrantedCallout()
    }
}
