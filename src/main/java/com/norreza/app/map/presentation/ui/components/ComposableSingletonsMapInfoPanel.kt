/*
 * Holds composable lambdas kept as single shared instances for the map info panel. Two of them are
 * RowScope contents for its buttons, each laying out a 20 dp icon, an 8 dp gap and a bodyMedium
 * label from the generated resources. The other two render MapInfoPanel with a fixed text and
 * empty callbacks, differing only in the trailing arguments they pass.
 */
package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XIcon
import com.norreza.app.designsystem.XText
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.history
import com.norreza.app.map.generated.resources.map_me_to_car
import com.norreza.app.map.generated.resources.map_track_history
import com.norreza.app.map.generated.resources.near_me_fill

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Shared composable contents of the map info panel's buttons and its previews.
internal object ComposableSingletonsMapInfoPanelKt {
    /**
     * Wraps everything in its own full-width Row, so icon and label sit at the start even when the
     * calling row arranges its children otherwise.
     */
    val meToCarButtonContent: @Composable RowScope.() -> Unit =
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val painter = painterResource(Res.drawable.near_me_fill)
                // A null description marks the icon as decorative; the label next to it carries
                // the meaning for accessibility.
                XIcon(
                    modifier = Modifier.size(20.dp),
                    painter = painter,
                    contentDescription = null,
                )

                Spacer(Modifier.width(8.dp))
                // Modifier is passed positionally here, which only works while it is XText's
                // second parameter.
                XText(
                    text = stringResource(Res.string.map_me_to_car),
                    Modifier,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

    /**
     * Same layout as the me-to-car content; only the drawable and string differ, so spacing
     * changes belong in both.
     */
    val trackHistoryButtonContent: @Composable RowScope.() -> Unit =
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val painter = painterResource(Res.drawable.history)
                XIcon(
                    modifier = Modifier.size(20.dp),
                    painter = painter,
                    contentDescription = null,
                )

                Spacer(Modifier.width(8.dp))
                XText(
                    text = stringResource(Res.string.map_track_history),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

    /**
     * Supplies only the text and two callbacks, so every later parameter keeps MapInfoPanel's
     * default.
     */
    val expandedPreview: @Composable () -> Unit =
        {
            MapInfoPanel(
                "\u06f1\u06f4\u06f0\u06f3/\u06f0\u06f1/\u06f1\u06f5 - \u06f1\u06f0:\u06f3\u06f5",
                {},
                {},
            )
        }

    /**
     * The plain Modifier is given only so that false can be passed positionally as the fifth
     * argument.
     */
    val collapsedPreview: @Composable () -> Unit =
        {
            MapInfoPanel(
                "\u06f1\u06f4\u06f0\u06f3/\u06f0\u06f1/\u06f1\u06f5 - \u06f1\u06f0:\u06f3\u06f5",
                {},
                {},
                Modifier,
                false,
            )
        }
}
