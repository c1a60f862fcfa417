/*
 * Turns an ErrorModel into display text; only the Resource case needs composition, to resolve its
 * string with args.
 */
package com.norreza.app.common

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

/**
 * The text to show for this error.
 */
@Composable
fun ErrorModel.asString(): String = when (this) {
    is ErrorModel.Message -> message
    is ErrorModel.MessageCode -> message
    is ErrorModel.Resource -> stringResource(messageResId, *args)
    is ErrorModel.Exception -> exception.message.orEmpty()
}

/**
 * A null error gives null.
 */
@Composable
fun asStringOrNull(error: ErrorModel?): String? = error?.asString()
