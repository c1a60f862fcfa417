/*
 * Shows a dialog for picking one map engine, with each engine drawn as a radio-button row.
 * MapEngineSelectionDialog wraps the content in XDialog and sends dismiss requests to onDismiss.
 * The content draws a title and then one row per engine, with labels from mapEngineLabel using
 * providerConfig. The dialog holds no selection state: the marked row is the one equal to
 * selectedEngine, and a click only reports the engine through onEngineSelected. When
 * isSelectionLocked is true, every row is disabled.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XRadioButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.data.model.MapProviderConfig
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.map_select_provider
import com.norreza.app.map.presentation.MapEngineType

import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Nothing here calls onDismiss after a selection, so the caller decides whether choosing an engine
 * also closes the dialog.
 */
@Composable
fun MapEngineSelectionDialog(
    selectedEngine: MapEngineType,
    availableEngines: List<MapEngineType>,
    isSelectionLocked: Boolean,
    providerConfig: MapProviderConfig,
    onEngineSelected: (MapEngineType) -> Unit,
    onDismiss: () -> Unit,
) {
    XDialog(onDismissRequest = onDismiss) {
        MapEngineSelectionDialogContent(
            selectedEngine = selectedEngine,
            availableEngines = availableEngines,
            isSelectionLocked = isSelectionLocked,
            providerConfig = providerConfig,
            onEngineSelected = onEngineSelected,
        )
    }
}

/**
 * Holds the dialog's body without the XDialog wrapper, so the previews below can render it
 * directly.
 */
@Composable
internal fun MapEngineSelectionDialogContent(
    selectedEngine: MapEngineType,
    availableEngines: List<MapEngineType>,
    isSelectionLocked: Boolean,
    providerConfig: MapProviderConfig,
    onEngineSelected: (MapEngineType) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        XText(
            text = stringResource(Res.string.map_select_provider),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Rows follow the order of availableEngines. An empty list shows only the title. If
        // selectedEngine is not in the list, no row is marked.
        availableEngines.forEach { engine ->
            val engineName = mapEngineLabel(engine, providerConfig)
            val isSelected = engine == selectedEngine
            // The lock applies to every row alike, including the selected one.
            val isEnabled = !isSelectionLocked
            // The click lambda checks the lock again, so onEngineSelected is skipped while locked
            // even if this callback is reached.
            MapEngineOptionRow(
                label = engineName,
                selected = isSelected,
                enabled = isEnabled,
                onClick = { if (!isSelectionLocked) onEngineSelected(engine) },
            )
        }
    }
}

@Composable
private fun MapEngineOptionRow(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The selected option stays fully opaque even when disabled; other disabled options are dimmed.
    val contentAlpha = if (enabled || selected) 1f else 0.38f

    // Alpha covers the whole row, both radio and label. For example, when locked and unselected,
    // the row has enabled=false and selected=false, giving 0.38. When locked and selected, it
    // gives 1.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .alpha(contentAlpha)
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                )
                .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Zeroing the minimum interactive size stops the radio button from adding its own touch
        // padding. The whole row is the touch target, so its height comes from the 8dp vertical
        // padding plus the button.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // Passing null when disabled leaves the radio button without its own click handler, so
            // clicks go only through the row.
            XRadioButton(
                selected = selected,
                onClick = if (enabled) onClick else null,
                enabled = enabled,
            )
        }
        XText(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Unlocked case: MAPIR is selected and both rows are enabled at full opacity.
 */
@Preview
@Composable
private fun MapEngineSelectionDialogPreview() {
    XTheme {
        MapEngineSelectionDialogContent(
            selectedEngine = MapEngineType.MAPIR,
            availableEngines =
                listOf(
                    MapEngineType.OSM,
                    MapEngineType.MAPIR,
                ),
            isSelectionLocked = false,
            providerConfig = MapProviderConfig.default(),
            onEngineSelected = {},
        )
    }
}

/**
 * With the lock on, OSM stays fully opaque as the selected option while the other one is drawn
 * at 0.38 alpha.
 */
@Preview
@Composable
private fun MapEngineSelectionDialogLockedPreview() {
    XTheme {
        MapEngineSelectionDialogContent(
            selectedEngine = MapEngineType.OSM,
            availableEngines =
                listOf(
                    MapEngineType.OSM,
                    MapEngineType.MAPIR,
                ),
            isSelectionLocked = true,
            providerConfig = MapProviderConfig.default(),
            onEngineSelected = {},
        )
    }
}
