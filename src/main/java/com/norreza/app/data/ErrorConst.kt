/*
 * Defines shared ErrorModel values for common failures with fixed Persian messages, and a subclass
 * that pairs any server code with a generic message.
 */
package com.norreza.app.data

import com.norreza.app.common.ErrorModel

object ErrorConst {

    val unauthorized: ErrorModel =
        ErrorModel.MessageCode(
            message = "مجددا وارد حساب خود شوید",
            code = 1001,
        )

    val noNetwork =
        ErrorModel.Message(
            message = "لطفا اتصال اینترنت خود را چک کنید."
        )

    val serializationError =
        ErrorModel.Message(message = "خطا در دیافت اطلاعات")

    /**
     * The map is empty, so a lookup of any server code here finds nothing.
     */
    internal val serverHandledError: Map<Int, ErrorModel> = mapOf()

    /**
     * The caller supplies the code, while the message is always the same.
     */
    class ServerUnknownError(
        code: Int,
    ) : ErrorModel.MessageCode(
            message = "خطای ناشناخته ای رخ داد! لطفا با پشتیبانی تماس بگیرید.",
            code = code,
        )
}
