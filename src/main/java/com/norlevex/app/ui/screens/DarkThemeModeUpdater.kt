/*
 * Writes whichever mode it receives, not only DARK, into the shared Compose state, so readers of
 * that state recompose.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState
import com.norlevex.app.util.ThemeManager

internal class DarkThemeModeUpdater(
    private val themeModeState: MutableState<ThemeManager.ThemeMode>
) : (ThemeManager.ThemeMode) -> Unit {
    override fun invoke(mode: ThemeManager.ThemeMode) {
        themeModeState.value = mode
    }
}
