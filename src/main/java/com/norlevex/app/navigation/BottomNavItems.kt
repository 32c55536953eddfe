package com.norlevex.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings

/**
 * The bottom bar's entries, in the order they are shown.
 */
val bottomNavItems = listOf(
    BottomNavItem(Routes.HOME, "الرئيسية", Icons.Filled.Home),
    BottomNavItem(Routes.QIBLA, "القبلة", Icons.Filled.Explore),
    BottomNavItem(Routes.SETTINGS, "الإعدادات", Icons.Filled.Settings),
)
