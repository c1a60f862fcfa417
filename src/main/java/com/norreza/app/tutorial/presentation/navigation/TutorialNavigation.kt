/*
 * Registers the tutorial list and detail destinations on a navigation graph, keyed by the
 * serializable route types. The list screen receives the click callback, and the detail screen
 * gets the id decoded from its back stack entry's route.
 */
package com.norreza.app.tutorial.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.norreza.app.tutorial.presentation.ui.TutorialDetailScreen
import com.norreza.app.tutorial.presentation.ui.TutorialListScreen

fun NavGraphBuilder.tutorial(
    onTutorialClick: (nodeId: Int) -> Unit
) {
    composable<TutorialRoute> {
        TutorialListScreen(
            onTutorialClick
        )
    }
}


fun NavGraphBuilder.tutorialDetail(
    onBackClick: () -> Unit
) {
    composable<TutorialDetailRoute> { backStackEntry ->

        val tutorialDetailRoute = backStackEntry.toRoute<TutorialDetailRoute>()
        TutorialDetailScreen(tutorialDetailRoute.id, onBackClick)
    }

}
