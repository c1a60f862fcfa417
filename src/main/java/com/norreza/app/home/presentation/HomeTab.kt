/*
 * Maps home tabs to pager pages by declaration order, so reordering entries changes every page
 * index.
 */
package com.norreza.app.home.presentation

enum class HomeTab {
    TUTORIAL,
    COMMANDS,
    HOME,
    MAP,
    SETTINGS;

    val pagerPageIndex: Int
        get() = ordinal

    companion object {
        fun fromPagerPageIndex(index: Int): HomeTab {
            // An index outside 0 to 4 throws an IndexOutOfBoundsException.
            return HomeTab.entries[index]
        }
    }
}
