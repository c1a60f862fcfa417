/*
 * Draws a full-size, centred column: the device name, a title, a subtitle and a button that only
 * forwards the tap to onInitializeClick. All text except the device name comes from string
 * resources. There is 8 dp between the texts and 24 dp before the button.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.home_device_not_initialized_button
import com.norreza.app.home.generated.resources.home_device_not_initialized_subtitle
import com.norreza.app.home.generated.resources.home_device_not_initialized_title
import org.jetbrains.compose.resources.stringResource

/**
 * Shown when the selected device has not been initialized yet.
 * The user can tap the button to start the device init.
 */
@Composable
fun DeviceNotInitializedContent(
    deviceName: String,
    onInitializeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize with Arrangement.Center centres the whole group vertically in the space the
    // caller's modifier allows. The padding comes after fillMaxSize, so it insets the content by
    // 16 dp on every side.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The name is shown exactly as given. A long name wraps because overflow and maxLines keep
        // XText's defaults of Clip and no line limit.
        XText(
            text = deviceName,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Every text here passes an explicit colour, so XText's LocalContentAlpha fallback never
        // applies in this component.
        XText(
            text = stringResource(Res.string.home_device_not_initialized_title),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        XText(
            text = stringResource(Res.string.home_device_not_initialized_subtitle),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The gap before the action is larger than the 8 dp between the texts.
        Spacer(modifier = Modifier.height(24.dp))
        XButton(
            onClick = onInitializeClick,
        ) {
            // The button has no disabled or loading state: every tap calls onInitializeClick, so
            // the caller has to handle repeated taps.
            XText(text = stringResource(Res.string.home_device_not_initialized_button))
        }
    }
}
