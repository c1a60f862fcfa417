package com.norreza.app.designsystem

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlin.reflect.KClass

/**
 * A wrapper around [NavHost] whose default screen transitions are a horizontal slide
 * that follows the current [LayoutDirection]: in a Right-to-Left (RTL) layout the next
 * screen slides in from the LEFT and the current one exits to the RIGHT (and the mirror
 * on pop).
 *
 * Any transition passed in through the optional transition parameters is forwarded
 * as-is to the underlying [NavHost] instead of the default.
 */
@Composable
fun XNavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    route: KClass<*>? = null,
    enterTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
    )? = null,
    exitTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
    )? = null,
    popEnterTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
    )? = null,
    popExitTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
    )? = null,
    builder: NavGraphBuilder.() -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    // In RTL: navigating forward slides the new screen in from the left (negative X)
    // and the previous screen out to the right; popping does the opposite.
    val sign = if (isRtl) -1 else 1

    // Remembered per sign, so the same lambda is reused across recompositions and rebuilt only
    // when the layout direction flips. A caller-supplied transition skips this default entirely.
    val enter = enterTransition ?: remember(sign) {
        {
            // With a width of 1080 px, the new screen starts at x = 1080 (past the right edge) in
            // LTR and at x = -1080 in RTL.
            slideIn(
                initialOffset = { fullSize -> IntOffset(x = sign * fullSize.width, y = 0) },
                animationSpec = tween(),
            )
        }
    }
    val exit = exitTransition ?: remember(sign) {
        {
            // This moves opposite to the enter offset so both screens travel the same way. In LTR
            // with 1080 px it ends at x = -1080.
            slideOut(
                targetOffset = { fullSize -> IntOffset(x = -sign * fullSize.width, y = 0) },
                animationSpec = tween(),
            )
        }
    }
    val popEnter = popEnterTransition ?: remember(sign) {
        {
            // Pop mirrors the forward move: in LTR the revealed screen returns from x = -1080.
            slideIn(
                initialOffset = { fullSize -> IntOffset(x = -sign * fullSize.width, y = 0) },
                animationSpec = tween(),
            )
        }
    }
    val popExit = popExitTransition ?: remember(sign) {
        {
            slideOut(
                targetOffset = { fullSize -> IntOffset(x = sign * fullSize.width, y = 0) },
                animationSpec = tween(),
            )
        }
    }

    // All four transitions are non-null here, so each is either the caller's or the slide default.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        contentAlignment = contentAlignment,
        route = route,
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit,
        builder = builder,
    )
}
