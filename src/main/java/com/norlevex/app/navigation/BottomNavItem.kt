/*
 * Holds one bottom-bar entry: the route it opens, its label and icon.
 */
package com.norlevex.app.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(val route: String, val label: String, val icon: ImageVector)
