package com.norreza.app

/**
 * Internal, so the edge strips in MapTabEdgeSwipeLayer.kt can name Start or End.
 */
internal enum class MapTabSwipeEdge {
    Start,
    End,
}
