/*
 * Shows the main tabs as a horizontal pager with one page per HomeTab entry, mapping tabs to pages
 * and back through pagerPageIndex and fromPagerPageIndex. The tab state runs both ways. A new
 * selectedTab from the caller animates the pager to its page, and a page the user settles on is
 * reported back through onTabSelected. Each page hosts one screen and forwards the matching
 * callbacks and view models. The map page turns off pager swiping so the map keeps its gestures.
 */
package com.norreza.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.norreza.app.commands.presentation.CommandsViewModel
import com.norreza.app.commands.presentation.ui.CommandsScreen
import com.norreza.app.home.presentation.HomeTab
import com.norreza.app.home.presentation.HomeViewModel
import com.norreza.app.home.presentation.ui.HomeScreen
import com.norreza.app.map.presentation.MapViewModel
import com.norreza.app.map.presentation.ui.MapScreen
import com.norreza.app.settings.presentation.SettingsViewModel
import com.norreza.app.settings.presentation.ui.SettingsScreen
import com.norreza.app.tutorial.presentation.ui.TutorialListScreen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainTabPager(
    selectedTab: HomeTab,
    onTabSelected: (HomeTab) -> Unit,
    homeViewModel: HomeViewModel,
    commandsViewModel: CommandsViewModel,
    settingsViewModel: SettingsViewModel,
    isMicActive: Boolean,
    isArmActive: Boolean,
    isMovementAlertActive: Boolean,
    onMicClick: () -> Unit,
    onArmClick: () -> Unit,
    onMovementAlertClick: () -> Unit,
    onMapShortcutClick: () -> Unit,
    onAddDeviceClick: () -> Unit,
    onNavigateToInit: (Int, String) -> Unit,
    onTutorialClick: (Int) -> Unit,
    onDevicesClick: () -> Unit,
    onActiveSessionsClick: () -> Unit,
    onDeviceNotificationSettingsClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onCheckUpdateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tabs = HomeTab.entries
    val pageCount = tabs.size
    // The pager starts on the selected tab's page, so the effect below has nothing to scroll on
    // first composition.
    val initialPage = selectedTab.pagerPageIndex
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { pageCount }
    )
    val mapPageIndex = HomeTab.MAP.pagerPageIndex
    // These hold the latest tab and callback so the long-running collector below reads current
    // values without being restarted.
    val currentSelectedTab by rememberUpdatedState(selectedTab)
    val currentOnTabSelected by rememberUpdatedState(onTabSelected)

    // The page check skips an animation when the pager is already there, as after a swipe whose
    // settle produced this very selectedTab.
    LaunchedEffect(selectedTab) {
        val target = selectedTab.pagerPageIndex
        if (pagerState.currentPage != target) {
            pagerState.animateScrollToPage(target)
        }
    }

    LaunchedEffect(pagerState) {
        // settledPage changes only once a swipe or animation ends, so a drag across pages reports
        // one tab, not each page passed. The page it starts on (restored when Home comes back) is
        // no settle, so it is not reported.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged().drop(1)
            .collect { page ->
                val tab = HomeTab.fromPagerPageIndex(page)
                // Only real changes are reported, which stops a loop. Swiping from HOME to MAP
                // settles on the map page and reports MAP because the current tab is still HOME. A
                // scroll started by selectedTab settles on that same tab and reports nothing.
                if (tab != currentSelectedTab) {
                    currentOnTabSelected(tab)
                }
            }
    }

    // Keeps one page on each side of the visible one composed. Swiping depends on settledPage, so
    // it stays on during a scroll that passes through or lands on the map page and turns off only
    // once the pager has settled there.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 1,
        // Pager swiping is off on the map page so map gestures are not taken over
        userScrollEnabled = pagerState.settledPage != mapPageIndex
    ) { page ->
        when (HomeTab.fromPagerPageIndex(page)) {
            HomeTab.TUTORIAL -> TutorialListScreen(onTutorialClick = onTutorialClick)
            HomeTab.COMMANDS -> CommandsScreen(onAddDeviceClick = onAddDeviceClick, viewModel = commandsViewModel)
            HomeTab.HOME -> HomeScreen(
                viewModel = homeViewModel,
                isMicActive = isMicActive,
                isArmActive = isArmActive,
                isMovementAlertActive = isMovementAlertActive,
                onMicClick = onMicClick,
                onArmClick = onArmClick,
                onMovementAlertClick = onMovementAlertClick,
                onMapClick = onMapShortcutClick,
                onAddDeviceClick = onAddDeviceClick,
                onNavigateToInit = onNavigateToInit
            )
            HomeTab.MAP -> {
                // The map view model is requested inside the page content, so it is resolved only
                // when the map page itself is composed.
                val mapViewModel: MapViewModel = koinViewModel()
                // The wrapper gets the pager state and page count along with the map screen it
                // wraps.
                MapTabWithEdgeSwipe(
                    pagerState = pagerState,
                    pageCount = pageCount
                ) {
                    MapScreen(viewModel = mapViewModel, onAddDeviceClick = onAddDeviceClick)
                }
            }
            HomeTab.SETTINGS -> SettingsScreen(
                viewModel = settingsViewModel,
                onLogoutSuccess = {},
                onDevicesClick = onDevicesClick,
                onActiveSessionsClick = onActiveSessionsClick,
                onDeviceNotificationSettingsClick = onDeviceNotificationSettingsClick,
                onSubscriptionClick = onSubscriptionClick,
                onCheckUpdateClick = onCheckUpdateClick
            )
        }
    }
}
