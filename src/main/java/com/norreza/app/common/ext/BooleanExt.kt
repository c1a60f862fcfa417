package com.norreza.app.common.ext

/**
 * Runs [block] only when the receiver is true.
 */
inline fun Boolean.doOnTrue(block: () -> Unit) {
    if (this) block()
}
