/*
 * Registers the login destination in a navigation graph, where LoginRoute shows LoginScreen with a
 * Koin-provided LoginViewModel and passes the success callback through.
 */
package com.norreza.app.login.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.norreza.app.login.presentation.LoginViewModel
import com.norreza.app.login.presentation.ui.LoginScreen

import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.login(onLoginSuccess: () -> Unit) {
    composable<LoginRoute> {
        LoginScreen(viewModel = koinViewModel<LoginViewModel>(), onLoginSuccess = onLoginSuccess)
    }
}
