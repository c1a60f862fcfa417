package com.norreza.app.common.util

enum class Platform {
    Android,
    IOS,
    Desktop,
}

/**
 * The platform this build runs on.
 */
val platform: Platform = Platform.Android

fun isOnAndroid(): Boolean = platform == Platform.Android

fun isOnIOS(): Boolean = platform == Platform.IOS
