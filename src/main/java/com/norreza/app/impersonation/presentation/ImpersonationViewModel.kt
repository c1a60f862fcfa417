package com.norreza.app.impersonation.presentation

import com.norreza.app.common.ErrorModel

/**
 * Resource errors and exceptions without a message both give an empty string.
 */
private fun ErrorModel.extractMessage(): String = when (this) {
    is ErrorModel.Message -> message
    is ErrorModel.MessageCode -> message
    is ErrorModel.Exception -> exception.message ?: ""
    is ErrorModel.Resource -> ""
}
