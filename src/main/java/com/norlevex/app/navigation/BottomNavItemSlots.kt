package com.norlevex.app.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The icon slot of a bar item.
 */
internal fun BottomNavItemIcon(item: BottomNavItem): @Composable () -> Unit = {
    Icon(imageVector = item.icon, contentDescription = item.label)
}

/**
 * The label slot of a bar item, bold while selected.
 */
internal fun BottomNavItemLabel(item: BottomNavItem, selected: Boolean): @Composable () -> Unit = {
    Text(text = item.label, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
}
