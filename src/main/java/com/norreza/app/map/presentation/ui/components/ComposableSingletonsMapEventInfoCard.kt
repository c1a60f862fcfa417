package com.norreza.app.map.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.norreza.app.designsystem.XIcon
import com.norreza.app.map.data.model.LatLng
import com.norreza.app.map.generated.resources.Res
import com.norreza.app.map.generated.resources.close
import com.norreza.app.map.generated.resources.map_event_dismiss
import com.norreza.app.map.presentation.MapEvent
import com.norreza.app.map.presentation.MapEventType
import com.norreza.app.map.presentation.MapPreviewData
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Holds each composable lambda once as a shared instance, so callers get the same object on every
 * composition and never allocate a new one.
 */
internal object `ComposableSingletons$MapEventInfoCardKt` {
    internal val `lambda$_338412747` =
        composableLambdaInstance(
            -338412747,
            false,
        ) { rowScope: RowScope, composer: Composer, changed: Int ->
            sourceInformation(composer, "C113@4942L35,114@5020L44,112@4905L231:MapEventInfoCard.kt#h7qkqt")
            // The body runs unless the masked flags report the row scope unchanged (masked value
            // 16) and skipping is allowed; otherwise the else branch keeps the earlier output.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Trace start and end sit behind the same check so the pair always matches.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -338412747,
                        changed,
                        -1,
                        "com.norreza.app.map.presentation.ui.components.ComposableSingletons\$MapEventInfoCardKt.lambda\$-338412747.<anonymous> (MapEventInfoCard.kt:112)",
                    )
                }
                // The dismiss icon is drawn at a fixed 18 dp, with its label taken from a string
                // resource so screen readers can announce it.
                XIcon(
                    painter = painterResource(Res.drawable.close, composer, 0),
                    contentDescription =
                        stringResource(
                            Res.string.map_event_dismiss,
                            composer,
                            0,
                        ),
                    modifier = Modifier.size(18f.dp),
                    tint =
                        0L,
                    composer = composer,
                    changed = (Painter.`$stable` shl 3) or 6,
                    mirror = 8,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps what the group emitted last time instead of leaving it empty.
                composer.skipToGroupEnd()
            }
        } as (RowScope, Composer, Int) -> Unit

    internal val `lambda$326970372` =
        composableLambdaInstance(
            326970372,
            false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C143@5941L2,141@5851L103:MapEventInfoCard.kt#h7qkqt")
            // Only two flag bits matter here, since the lambda takes no parameters of its own. A
            // masked value of 2 with skipping allowed reuses the last result.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        326970372,
                        changed,
                        -1,
                        "com.norreza.app.map.presentation.ui.components.ComposableSingletons\$MapEventInfoCardKt.lambda\$326970372.<anonymous> (MapEventInfoCard.kt:141)",
                    )
                }
                val sampleEvent = MapPreviewData.sampleEvent
                // The start and end markers must pair around the remembered slot, even when the
                // value already exists.
                sourceInformationMarkerStart(composer, 685918086, "CC(remember):MapEventInfoCard.kt#9igjgp")
                // Keeps one no-op dismiss callback across recompositions.
                var remembered = composer.rememberedValue()
                // Composer.Empty is checked by identity; it is present only on the first
                // composition, so the callback is created and stored once.
                if (remembered === Composer.Empty) {
                    remembered = {}
                    composer.updateRememberedValue(remembered)
                }
                // The cast is unchecked, but only the no-op lambda above is ever stored in this
                // slot.
                @Suppress("UNCHECKED_CAST")
                val onDismiss = remembered as () -> Unit
                sourceInformationMarkerEnd(composer)
                // Passing the same callback instance each time lets MapEventInfoCard see an
                // unchanged onDismiss and skip work.
                MapEventInfoCard(
                    event = sampleEvent,
                    onDismiss = onDismiss,
                    composer = composer,
                    changed = 54,
                    mirror = 4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    internal val `lambda$614691551` =
        composableLambdaInstance(
            614691551,
            false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(
                composer,
                "C160@6363L2,152@6051L325:MapEventInfoCard.kt#h7qkqt",
            )
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        614691551,
                        changed,
                        -1,
                        "com.norreza.app.map.presentation.ui.components.ComposableSingletons\$MapEventInfoCardKt.lambda\$614691551.<anonymous> (MapEventInfoCard.kt:152)",
                    )
                }
                // A new event is built on every run of this body, with fixed coordinates and fixed
                // text, so the card shows the same content each time.
                val event =
                    MapEvent(
                        type = MapEventType.CAR_ON,
                        location = LatLng(latitude = 35.71, longitude = 51.40),
                        timestamp =
                            "۱۰:۴۵",
                        message =
                            "وضعیت دسته خودرو تغییر کرد",
                    )
                sourceInformationMarkerStart(composer, -1986896031, "CC(remember):MapEventInfoCard.kt#9igjgp")
                // Keeps one no-op dismiss callback across recompositions.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = {}
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = remembered as () -> Unit
                sourceInformationMarkerEnd(composer)
                // The changed value differs from the other sample calls because this event is
                // built locally rather than read from MapPreviewData.
                MapEventInfoCard(
                    event = event,
                    onDismiss = onDismiss,
                    composer = composer,
                    changed = 48,
                    mirror = 4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    internal val `lambda$136801107` =
        composableLambdaInstance(
            136801107,
            false,
        ) { composer: Composer, changed: Int ->
            sourceInformation(
                composer,
                "C171@6568L2,169@6473L108:MapEventInfoCard.kt#h7qkqt",
            )
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        136801107,
                        changed,
                        -1,
                        "com.norreza.app.map.presentation.ui.components.ComposableSingletons\$MapEventInfoCardKt.lambda\$136801107.<anonymous> (MapEventInfoCard.kt:169)",
                    )
                }
                val sampleSpeedEvent = MapPreviewData.sampleSpeedEvent
                sourceInformationMarkerStart(composer, -1678118987, "CC(remember):MapEventInfoCard.kt#9igjgp")
                // Keeps one no-op dismiss callback across recompositions.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = {}
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = remembered as () -> Unit
                sourceInformationMarkerEnd(composer)
                MapEventInfoCard(
                    event = sampleSpeedEvent,
                    onDismiss = onDismiss,
                    composer = composer,
                    changed = 54,
                    mirror = 4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}
