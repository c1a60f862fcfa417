/*
 * Builds a readable device name from Android's manufacturer and model strings.
 */
package com.norreza.app.data.device

import android.os.Build

import java.util.Locale

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER.replaceFirstChar { firstLetter ->
        firstLetter.uppercase(Locale.ROOT)
    }

    val model = Build.MODEL

    // For manufacturer "acme" and model "ACME X1", the model is returned alone rather than "Acme
    // ACME X1".
    return if (model.startsWith(manufacturer, ignoreCase = true)) {
        model
    } else {
        "$manufacturer $model"
    }
}
