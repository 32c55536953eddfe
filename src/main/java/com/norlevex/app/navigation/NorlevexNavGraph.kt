/*
 * Hosts the whole app: a Scaffold with the bottom bar over a NavHost whose routes
 * NorlevexNavRoutes builds. The current route is read from the back stack as Compose state, so
 * every navigation recomposes the bar. That recomposition moves the selection and rebuilds each
 * tab's click handler with the new route.
 */
package com.norlevex.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.norlevex.app.util.ThemeManager

/**
 * The app's shell: the bottom bar of bottomNavItems over a NavHost that starts at Home.
 */
@Composable
fun NorlevexNavGraph(onThemeChange: (ThemeManager.ThemeMode) -> Unit) {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null until the graph's first destination is on the stack, and no tab matches a null route.
    val currentRoute = backStackEntry?.destination?.route
    // The scaffold's padding keeps the host's content clear of the bar. Forward navigation slides
    // toward the start side, and Back plays the reverse pair.
    Scaffold(
        bottomBar = {
            NavigationBar(content = NorlevexBottomNavBarContent(currentRoute, navController))
        }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = Routes.HOME,
            modifier = Modifier.padding(padding),
            enterTransition = SlideInFromEnd,
            exitTransition = SlideOutToStart,
            popEnterTransition = SlideInFromStart,
            popExitTransition = SlideOutToEnd,
            builder = NorlevexNavRoutes(navController, onThemeChange)
        )
    }
}
