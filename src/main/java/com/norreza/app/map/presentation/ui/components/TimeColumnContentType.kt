/*
 * Gives a content type for each index of a time list, returning null for every index.
 */
package com.norreza.app.map.presentation.ui.components

private class TimeColumnContentType(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val value = items[index]
        return null
    }
}
