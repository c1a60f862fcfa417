/*
 * Lays out an empty-state view as a padded, centered column in which each of four optional slots
 * is drawn only when it is supplied. The title and subtitle slots receive a centered text style
 * through ProvideTextStyle, so plain Text calls inside them inherit it. Each spacer belongs to the
 * icon, subtitle or action block, so a gap appears only next to a part that is present.
 */
package com.norreza.app.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * نمای جای‌خالی وسط‌چین با آیکون، عنوان، زیرعنوان و اکشن اختیاری.
 * [icon] بالای متن با سقف عرض ۱۵۰dp (همان `sizeIn(maxWidth = 150.dp)`).
 */
@Composable
fun Placeholder(
    modifier: Modifier,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    action: (@Composable () -> Unit)? = null,
) {
    // Padding comes after the caller's modifier, so it sits inside any size or background the
    // caller set.
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon?.let {
            // Caps the icon at 150dp wide without forcing a size, so a smaller icon keeps its own
            // width and is pinned top-start inside the box.
            Box(
                modifier = Modifier.sizeIn(maxWidth = 150.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                it()
            }
            // The 16dp gap sits inside the icon block, so it disappears together with the icon.
            Spacer(Modifier.height(16.dp))
        }

        title?.let {
            ProvideTextStyle(
                value = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center),
            ) {
                it()
            }
        }

        subtitle?.let {
            ProvideTextStyle(
                value = subtitleTextStyle,
            ) {
                // The 2dp gap lives inside the subtitle block, so it appears only when a subtitle
                // is given, even if the title is absent.
                Spacer(Modifier.height(2.dp))
                it()
            }
        }

        action?.let {
            // The action is not wrapped in a text style, so it keeps whatever style the
            // surrounding composition provides.
            Spacer(Modifier.height(16.dp))
            it()
        }
    }
}

/**
 * A composable getter is needed because reading MaterialTheme.typography requires composition, and
 * it builds a new centered bodySmall copy on each read.
 */
private val subtitleTextStyle: TextStyle
    @Composable get() = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
