/*
 * Sets the state flow's value to function applied to its current value.
 */
package com.norreza.app.common

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.setState(function: (T) -> T) {
    value = function(value)
}
