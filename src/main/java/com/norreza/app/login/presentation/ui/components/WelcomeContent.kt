/*
 * Draws a full-screen welcome screen as stacked layers: a theme background, a radial gradient, a
 * faint cropped image, and on top a centred column holding a success ring, a title, a subtitle and
 * a full-width button. The composable keeps no state of its own. Its only input is the click
 * callback, which the button passes straight through, plus an optional modifier that applies to
 * the outer box.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_welcome_cta
import com.norreza.app.login.generated.resources.login_welcome_subtitle
import com.norreza.app.login.generated.resources.login_welcome_title
import com.norreza.app.login.generated.resources.success_background

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun WelcomeContent(
    onStartClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once here because the drawBehind lambda below runs in draw scope, where MaterialTheme
    // cannot be read. Capturing the value also keeps the title, the button and its shadow on one
    // colour.
    val primaryColor = MaterialTheme.colorScheme.primary
    // Box draws its children in declaration order, so the layers below paint background, then
    // gradient, then image, then content on top.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // With no centre or radius given, the gradient is centred in the box. It runs from
        // surfaceContainer at stop 0 to surface at stop 1.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colorStops = arrayOf(
                            0.0f to MaterialTheme.colorScheme.surfaceContainer,
                            1.0f to MaterialTheme.colorScheme.surface
                        )
                    )
                )
        )

        // A null contentDescription marks the image as decorative for accessibility services. Crop
        // scales it to cover the whole box and clips any overflow, and an alpha of 0.05 leaves
        // only a faint texture.
        Image(
            painter = painterResource(Res.drawable.success_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.05f),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This wrapper exists only to add 48dp of space below the ring. With a single child,
            // its arrangement has no effect.
            Column(
                modifier = Modifier.padding(bottom = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                WelcomeSuccessRing()
            }

            // spacedBy puts 8dp between the title and subtitle, and the bottom padding adds 48dp
            // before the button.
            Column(
                modifier = Modifier.padding(bottom = 48.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth gives the text the full column width, so TextAlign.Center centres
                // each wrapped line rather than only the block.
                XText(
                    text = stringResource(Res.string.login_welcome_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = primaryColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                XText(
                    text = stringResource(Res.string.login_welcome_subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            XButton(
                onClick = onStartClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .drawBehind {
                        // The rounded rectangle fills the modifier's bounds, full width by 56dp.
                        // It is drawn before the button's own content, at 40% of the primary
                        // colour.
                        val shadowColor = primaryColor.copy(alpha = 0.4f)
                        // Converts using the current density. For example, 12dp becomes 24px at
                        // density 2.0, matching the 12dp corners of the button shape.
                        val shadowSize = 12.dp.toPx()
                        drawRoundRect(
                            color = shadowColor,
                            cornerRadius = CornerRadius(shadowSize)
                        )
                    },
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryColor,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                // The colour is set explicitly to onPrimary, the same value the button passes as
                // contentColor.
                XText(
                    text = stringResource(Res.string.login_welcome_cta),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

/**
 * The preview wraps the screen in XTheme so the MaterialTheme values read above resolve. The click
 * callback is a no-op.
 */
@Preview
@Composable
private fun WelcomeContentPreview() {
    XTheme {
        WelcomeContent(onStartClick = {})
    }
}
