/*
 * Holds one compile-time constant: the brand website address.
 */
package com.norreza.app.home.presentation

object HomeBrandLinks {
    const val WEBSITE_LINK = "https://brand-site.example"
}
