/*
 * A serializable object that acts as the type-safe navigation key for the login destination.
 */
package com.norreza.app.login.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable object LoginRoute
