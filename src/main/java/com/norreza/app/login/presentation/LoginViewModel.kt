package com.norreza.app.login.presentation

import com.norreza.app.common.ErrorModel

/**
 * Persian comment: متد کمکی برای استخراج متن خطا از ErrorModel
 */
private fun ErrorModel.extractMessage(): String {
    // Resource errors and exceptions without a message yield an empty string, never null.
    return when (this) {
        is ErrorModel.Message -> message
        is ErrorModel.MessageCode -> message
        is ErrorModel.Exception -> exception.message ?: ""
        is ErrorModel.Resource -> ""
    }
}
