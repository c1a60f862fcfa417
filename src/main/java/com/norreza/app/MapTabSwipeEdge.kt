package com.norreza.app

/**
 * Private, so only this file can name Start or End.
 */
private enum class MapTabSwipeEdge {
    Start,
    End,
}
