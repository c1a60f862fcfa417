/*
 * Keeps two composable lambdas in one object so each is created once: a bold call-to-action label
 * read from string resources, and a WelcomeContent render with an empty click handler.
 */
package com.norreza.app.login.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import com.norreza.app.designsystem.XText
import com.norreza.app.login.generated.resources.Res
import com.norreza.app.login.generated.resources.login_welcome_cta
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsWelcomeContent {
    val ctaLabelLambda: @Composable RowScope.() -> Unit = {
        XText(
            stringResource(Res.string.login_welcome_cta),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
    }
    /**
     * The remembered handler stays the same instance across recompositions, so WelcomeContent gets
     * an unchanged argument each time.
     */
    val welcomeContentLambda: @Composable () -> Unit = {
        // Shows the content with a click handler that does nothing
        WelcomeContent(remember { {} })
    }
}
