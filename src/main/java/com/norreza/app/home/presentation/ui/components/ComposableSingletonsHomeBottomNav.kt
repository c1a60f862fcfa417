package com.norreza.app.home.presentation.ui.components

import androidx.compose.runtime.Composable

import com.norreza.app.home.presentation.HomeTab

// Shared composable lambdas of the bottom navigation: an empty slot and the preview.
object ComposableSingletonsHomeBottomNavKt {
  /**
   * Empty slot that draws nothing.
   */
  internal val emptyIcon: @Composable () -> Unit = {
  }

  /**
   * Preview with the HOME tab selected and a no-op onTabSelected.
   */
  internal val preview: @Composable () -> Unit = {
    HomeBottomNav(selectedTab = HomeTab.HOME, onTabSelected = {})
  }
}
