/*
 * A function object to invoke on a NavGraphBuilder, which adds one composable destination per
 * route. Home gets the nav controller and Settings gets the theme-mode callback.
 */
package com.norlevex.app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.norlevex.app.ui.screens.QiblaScreen
import com.norlevex.app.util.ThemeManager

/**
 * Registers the three destinations under the Routes names, which NavigateToQibla and the
 * bottomNavItems routes use too.
 */
internal class NorlevexNavRoutes(
    private val navController: NavHostController,
    private val onThemeModeChange: (ThemeManager.ThemeMode) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) = with(graphBuilder) {
        composable(
            route = Routes.HOME,
            content = HomeRoute(navController)
        )

        // Qibla's content is a fixed lambda that takes neither the controller nor the theme
        // callback.
        composable(
            route = Routes.QIBLA,
            content = ComposableSingletonsNavGraphKt.qiblaContent
        )

        composable(
            route = Routes.SETTINGS,
            content = SettingsRoute(onThemeModeChange)
        )
    }
}
