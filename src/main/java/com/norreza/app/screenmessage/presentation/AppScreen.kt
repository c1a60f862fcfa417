/*
 * Lists app destinations with route keys; fromRouteKey returns null for unknown keys such as
 * "profile".
 */
package com.norreza.app.screenmessage.presentation

enum class AppScreen(val routeKey: String) {
    HOME("home"),
    COMMANDS("commands"),
    MAP("map"),
    SETTINGS("settings");

    companion object {
        fun fromRouteKey(routeKey: String): AppScreen? =
            entries.find { it.routeKey == routeKey }
    }
}
