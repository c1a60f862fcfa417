package io.github.jalrerix.showcasecompose.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Which steps a showcase has and which one is shown; [isActive] only while one is.
 */
class ShowcaseState {
    var steps: List<ShowcaseStep> by mutableStateOf(emptyList())
        internal set

    var currentIndex: Int by mutableIntStateOf(0)
        internal set

    var isActive: Boolean by mutableStateOf(false)
        internal set
}

/**
 * Starts a showcase, moves through its steps and ends it.
 */
class ShowcaseController {
    val state = ShowcaseState()

    fun start(steps: List<ShowcaseStep>) {
        if (steps.isEmpty()) return
        state.steps = steps
        state.currentIndex = 0
        state.isActive = true
    }

    /**
     * Shows the next step; after the last one the showcase ends.
     */
    fun next() {
        if (state.currentIndex < state.steps.lastIndex) {
            state.currentIndex += 1
        } else {
            finish()
        }
    }

    fun finish() {
        state.isActive = false
    }
}

@Composable
fun rememberShowcaseController(): ShowcaseController = remember { ShowcaseController() }
