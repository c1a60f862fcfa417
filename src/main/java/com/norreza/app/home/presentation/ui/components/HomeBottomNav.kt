/*
 * Builds a NavigationBar whose items come from HomeTab.entries, so the enum's declaration order is
 * the order on screen. Each item maps its tab to a string resource, is marked selected when it
 * equals selectedTab, and reports taps through onTabSelected. The component holds no selection
 * state of its own.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norreza.app.designsystem.XText
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.nav_commands
import com.norreza.app.home.generated.resources.nav_home
import com.norreza.app.home.generated.resources.nav_map
import com.norreza.app.home.generated.resources.nav_settings
import com.norreza.app.home.generated.resources.nav_tutorial
import com.norreza.app.home.presentation.HomeTab
import org.jetbrains.compose.resources.stringResource

/**
 * One item per HomeTab in entry order; tapping an item reports its tab.
 */
@Composable
fun HomeBottomNav(
    selectedTab: HomeTab,
    onTabSelected: (HomeTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    NavigationBar(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        // The when has no else branch, so adding a HomeTab entry stops compilation until a label
        // is mapped here.
        HomeTab.entries.forEach { tab ->
            val label = when (tab) {
                HomeTab.TUTORIAL -> Res.string.nav_tutorial
                HomeTab.COMMANDS -> Res.string.nav_commands
                HomeTab.HOME -> Res.string.nav_home
                HomeTab.MAP -> Res.string.nav_map
                HomeTab.SETTINGS -> Res.string.nav_settings
            }
            // Tapping the tab that is already selected still calls onTabSelected, so the caller
            // decides whether that does anything. Every item uses the same emptyIcon.
            NavigationBarItem(
                selected = tab == selectedTab,
                onClick = { onTabSelected(tab) },
                icon = ComposableSingletonsHomeBottomNavKt.emptyIcon,
                label = { XText(text = stringResource(label)) },
            )
        }
    }
}
