/*
 * Builds the Settings destination's content lambda, passing the caller's theme-mode callback
 * straight through as SettingsScreen's onThemeModeChanged.
 */
package com.norlevex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.norlevex.app.ui.screens.SettingsScreen
import com.norlevex.app.util.ThemeManager

internal fun SettingsRoute(
    onThemeModeChange: (ThemeManager.ThemeMode) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SettingsScreen(
        onThemeModeChanged = onThemeModeChange
    )
}
