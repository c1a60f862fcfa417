/*
 * Names the four home remote controls that the showcase can highlight.
 */
package com.norreza.app.home.presentation.ui.showcase

enum class HomeRemoteShowcaseTarget {
    Mic,
    Arm,
    MovementAlert,
    Map,
}
