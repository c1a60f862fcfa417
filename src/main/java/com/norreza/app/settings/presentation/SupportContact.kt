/*
 * Holds the support channels as compile-time constants, mostly in pairs: a readable form for
 * showing to the user beside a URI form (tel:, mailto: or https) for opening the channel.
 */
package com.norreza.app.settings.presentation

object SupportContact {
    const val PHONE_NUMBER = "09100000000"
    const val PHONE_DISPLAY = "۰۹۱۰۰۰۰۰۰۰۰"
    const val PHONE_LINK = "tel:09100000000"
    const val BALE_HANDLE = "https://ble.ir/helpdesk"
    const val BALE_LINK = "https://ble.ir/helpdesk"
    const val EMAIL = "contact@helpdesk.example"
    const val EMAIL_LINK = "mailto:contact@helpdesk.example"
    const val WEBSITE_DISPLAY = "helpdesk.example"
    const val WEBSITE_LINK = "https://helpdesk.example/"
}
