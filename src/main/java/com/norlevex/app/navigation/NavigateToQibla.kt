package com.norlevex.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToQibla(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The route registered in NorlevexNavRoutes; navigate throws for an unknown one.
        navController.navigate(Routes.QIBLA)
    }
}
