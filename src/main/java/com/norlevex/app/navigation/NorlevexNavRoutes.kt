package com.norlevex.app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.norlevex.app.ui.screens.QiblaScreen
import com.norlevex.app.util.ThemeManager

/**
 * Route strings here must match NavigateToQibla's "qibla" and the bottomNavItems routes, or
 * selection and navigation fail.
 */
internal class NorlevexNavRoutes(
    private val navController: NavHostController,
    private val onThemeModeChange: (ThemeManager.ThemeMode) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) = with(graphBuilder) {
        composable(
            route = "home",
            content = HomeRoute(navController)
        )

        // QiblaScreen takes no arguments and does not read the back stack entry.
        composable(
            route = "qibla",
            content = ComposableSingletonsNavGraphKt.qiblaContent
        )

        composable(
            route = "settings",
            content = SettingsRoute(onThemeModeChange)
        )
    }
}
