package com.norlevex.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToQibla(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // "qibla" must match the route registered in NorlevexNavRoutes, or navigate throws.
        navController.navigate("qibla")
    }
}
