/*
 * Exposes the remote showcase check to code in this package.
 */
package com.norreza.app.home.presentation

internal suspend fun HomeViewModel.refreshShowcase() {
    maybeShowRemoteShowcase()
}
