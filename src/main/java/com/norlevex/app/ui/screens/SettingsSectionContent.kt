/*
 * Draws a row of three theme chips, one each for LIGHT, DARK and SYSTEM. A chip is drawn as
 * selected when the shared state holds its mode. Each chip gets a click action that passes its
 * mode to updateTheme, along with the caller's callback and an updater that writes that same
 * state. Because selection is read from state.value during composition, a click that changes the
 * state redraws the row with the new choice marked.
 */
package com.norlevex.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.SettingsBrightness
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlevex.app.util.ThemeManager

internal class SettingsSectionContent(
    private val onThemeModeChange: (ThemeManager.ThemeMode) -> Unit,
    private val themeModeState: MutableState<ThemeManager.ThemeMode>
) {
    /**
     * The ColumnScope receiver means this runs inside a Column, for example as with(content) {
     * invoke() }.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A weight of 1f on each of the three chips splits the row's width into equal thirds
            // once the two 10 dp gaps are taken out.
            ThemeModeChip(
                Modifier.weight(1f),
                themeModeState.value == ThemeManager.ThemeMode.LIGHT,
                "فاتح",
                Icons.Default.LightMode,
                LightThemeClickAction(onThemeModeChange, themeModeState)
            )
            ThemeModeChip(
                Modifier.weight(1f),
                themeModeState.value == ThemeManager.ThemeMode.DARK,
                "داكن",
                Icons.Default.DarkMode,
                DarkThemeClickAction(onThemeModeChange, themeModeState)
            )
            ThemeModeChip(
                Modifier.weight(1f),
                themeModeState.value == ThemeManager.ThemeMode.SYSTEM,
                "النظام",
                Icons.Default.SettingsBrightness,
                SystemThemeClickAction(onThemeModeChange, themeModeState)
            )
        }
    }
}
