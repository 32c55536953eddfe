/*
 * Click callback that selects LIGHT by passing that mode to updateTheme, together with the
 * caller's change callback and an updater that writes the shared Compose state.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState
import com.norlevex.app.util.ThemeManager

internal class LightThemeClickAction(
    private val onThemeModeChange: (ThemeManager.ThemeMode) -> Unit,
    private val themeModeState: MutableState<ThemeManager.ThemeMode>
) : () -> Unit {
    override fun invoke() {
        updateTheme(
            ThemeManager.ThemeMode.LIGHT,
            onThemeModeChange,
            LightThemeModeUpdater(themeModeState)
        )
    }
}
