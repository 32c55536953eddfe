/*
 * Click handler for one bottom-bar tab. It compares against the route it was built with, so it
 * must be rebuilt whenever the current route changes. Otherwise a stale route would let the shown
 * tab navigate again, or block a real switch.
 */
package com.norlevex.app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

internal class BottomNavItemClick(
    private val currentRoute: String?,
    private val item: BottomNavItem,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Tapping the tab already shown does nothing; any other tab replaces the stack above the start
     * destination, keeping each tab's saved state.
     */
    override fun invoke() {
        if (currentRoute == item.route) return
        navController.navigate(item.route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
