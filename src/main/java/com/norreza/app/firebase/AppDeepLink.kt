package com.norreza.app.firebase

/**
 * In-app destinations an internal push or screen-message link can name by its route key.
 */
enum class AppDeepLink(val routeKey: String) {
    HOME("home"),
    MAP("map"),
    COMMANDS("commands"),
    SETTINGS("settings"),
    NOTIFICATIONS("notifications"),
    MANAGE_DEVICES("manage_devices"),
    ACTIVE_SESSIONS("active_sessions"),
    SUBSCRIPTION_PLANS("subscription_plans");

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown key returns null.
         */
        fun fromRouteKey(routeKey: String): AppDeepLink? =
            entries.find { it.routeKey == routeKey }
    }
}
