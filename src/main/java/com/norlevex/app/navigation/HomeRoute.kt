/*
 * Builds the Home destination's content lambda, which shows HomeScreen with its Qibla tap bound to
 * NavigateToQibla on the given controller.
 */
package com.norlevex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.norlevex.app.ui.screens.HomeScreen

internal fun HomeRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HomeScreen(
        onQiblaClick = NavigateToQibla(navController = navController)
    )
}
