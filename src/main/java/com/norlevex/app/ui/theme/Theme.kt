/*
 * Defines the app's light and dark Material 3 colour schemes and picks one by a flag from the
 * caller, paired with AppTypography. In each scheme the surface equals the background, and
 * surfaceContainerHighest equals surfaceVariant. That makes anything drawn on
 * surfaceContainerHighest match the unselected theme chips. The dark background is the value the
 * shell test reads back from a drawn pixel.
 */
package com.norlevex.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColorScheme(
    primary = Color(0xFF0A3D2E),
    onPrimary = Color.White,
    secondary = Color(0xFF8A6A1F),
    onSecondary = Color.White,
    background = Color(0xFFFFF8DC),
    onBackground = Color(0xFF1F1B16),
    surface = Color(0xFFFFF8DC),
    onSurface = Color(0xFF1F1B16),
    surfaceVariant = Color(0xFFF1E6C8),
    onSurfaceVariant = Color(0xFF4A4236),
    surfaceContainer = Color(0xFFF5EBCF),
    surfaceContainerHighest = Color(0xFFF1E6C8),
)

private val DarkColors = darkColorScheme(
    primary = Color(0xFF7FD1AE),
    onPrimary = Color(0xFF00382A),
    secondary = Color(0xFFD4AF37),
    onSecondary = Color(0xFF3A2E00),
    background = Color(0xFF101814),
    onBackground = Color(0xFFE8E2D4),
    surface = Color(0xFF101814),
    onSurface = Color(0xFFE8E2D4),
    surfaceVariant = Color(0xFF1E2A24),
    onSurfaceVariant = Color(0xFFC9C2B0),
    surfaceContainer = Color(0xFF18231E),
    surfaceContainerHighest = Color(0xFF1E2A24),
)

/**
 * The app's Material 3 theme: the dark or light colour scheme, with AppTypography.
 */
@Composable
fun NorlevexTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // The scheme is chosen on each call, so a change in darkTheme recomposes everything beneath it
    // with the other scheme.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = AppTypography,
        content = content
    )
}
