/*
 * Reads the saved theme mode once at startup, keeps it in Compose state, and turns it into a dark
 * or light flag for the app theme. All content is forced into right-to-left layout. The navigation
 * graph gets a callback that updates the state and saves the choice.
 */
package com.norlevex.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.norlevex.app.navigation.NorlevexNavGraph
import com.norlevex.app.ui.theme.NorlevexTheme
import com.norlevex.app.util.ThemeManager

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialMode = ThemeManager.getThemeMode(this)
        setContent {
            // remember keeps the mode across recompositions only; after the activity is recreated,
            // onCreate reads the saved value again.
            var themeMode by remember { mutableStateOf(initialMode) }
            // SYSTEM follows the device setting, so that case can flip when the device theme
            // changes, while DARK stays true regardless.
            val darkTheme = when (themeMode) {
                ThemeManager.ThemeMode.DARK -> true
                ThemeManager.ThemeMode.LIGHT -> false
                ThemeManager.ThemeMode.SYSTEM -> isSystemInDarkTheme()
            }
            // Right-to-left applies to every screen whatever the device locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                NorlevexTheme(darkTheme = darkTheme) {
                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                        // Setting the state recomposes with the new theme right away, and saving
                        // it lets the next launch start in that mode.
                        NorlevexNavGraph(
                            onThemeChange = { mode ->
                                themeMode = mode
                                ThemeManager.setThemeMode(this, mode)
                            },
                        )
                    }
                }
            }
        }
    }
}
