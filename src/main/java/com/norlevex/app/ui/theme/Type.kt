/*
 * Builds the app's single Material 3 Typography value, in which every style set here uses the
 * platform serif family, and styles differ only in weight, size and line height. The run block
 * creates the serif family once so that each TextStyle below refers to the same value. Screens
 * read these styles through the theme rather than building their own TextStyle, so a change to a
 * size here changes every screen that uses that role.
 */
package com.norlevex.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Typography with Traditional Arabic style (serif-like appearance)
val AppTypography = run {
    // Using FontFamily.Serif for a classic traditional look
    val traditionalFont = FontFamily.Serif
    
    // Only nine roles are passed (two headline, two title, two body, three label). Every other
    // role, such as the display styles, headlineSmall, titleSmall and bodySmall, keeps the
    // Typography constructor's default and so does not get the serif family. The line height is
    // the font size plus 8 sp for the larger roles, plus 6 sp at 14 sp, and plus 4 sp for the
    // smallest, for example 28 sp text on 36 sp lines.
    Typography(
        // Headlines
        headlineLarge = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Bold,
            fontSize = 28.sp,
            lineHeight = 36.sp
        ),
        headlineMedium = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            lineHeight = 32.sp
        ),
        // Titles
        titleLarge = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            lineHeight = 28.sp
        ),
        titleMedium = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            lineHeight = 24.sp
        ),
        // Body
        bodyLarge = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp
        ),
        bodyMedium = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp
        ),
        // Labels
        labelLarge = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 20.sp
        ),
        labelMedium = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 16.sp
        ),
        labelSmall = TextStyle(
            fontFamily = traditionalFont,
            fontWeight = FontWeight.Normal,
            fontSize = 10.sp,
            lineHeight = 14.sp
        )
    )
}
