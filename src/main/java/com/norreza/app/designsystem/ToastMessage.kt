/*
 * An immutable toast value whose defaults, including token 0, describe the empty toast.
 */
package com.norreza.app.designsystem

data class ToastMessage(
    val text: String = "",
    val duration: ToastDuration = ToastDuration.SHORT,
    val token: Long = 0
)
