/*
 * Builds each row's list key by passing the index and its label to the supplied function.
 */
package com.norreza.app.map.presentation.ui.components

private class TimeColumnItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
