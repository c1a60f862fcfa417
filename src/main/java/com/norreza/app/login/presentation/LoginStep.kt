package com.norreza.app.login.presentation

/**
 * Persian comment: مراحل داخلی صفحه لاگین
 * ۱. Phone: ورود شماره
 * ۲. Otp: ورود کد پیامک شده
 * ۳. Password: ورود رمز عبور
 * ۴. Welcome: پیام خوشامدگویی نهایی
 */
enum class LoginStep {
    /**
     * Declaration order follows the flow: phone, code, password, then welcome.
     */
    Phone, Otp, Password, Welcome
}
