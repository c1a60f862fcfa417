package com.norreza.app.designsystem.toolbar

/**
 * Where [XTopAppBar] places its title.
 */
enum class XTopAppBarAlignment {
    Start,
    Center,
}
