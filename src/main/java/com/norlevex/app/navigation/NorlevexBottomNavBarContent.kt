/*
 * Builds the row content for a bottom navigation bar. It adds one NavigationBarItem per
 * bottomNavItems entry, in list order, and the BottomNavItem helpers supply each item's click,
 * icon and label.
 */
package com.norlevex.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal fun NorlevexBottomNavBarContent(
    currentRoute: String?,
    navController: NavHostController,
): @Composable RowScope.() -> Unit = {
    bottomNavItems.forEach { item ->
        val selected = currentRoute == item.route
        // An item is selected only when currentRoute equals its route, so a null or unlisted route
        // selects none. Selected parts use secondary, the indicator uses secondary at 12% alpha,
        // and unselected parts use onSurface at 60%.
        NavigationBarItem(
            selected = selected,
            onClick = BottomNavItemClick(currentRoute, item, navController),
            icon = BottomNavItemIcon(item),
            label = BottomNavItemLabel(item, selected),
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.secondary,
                selectedTextColor = MaterialTheme.colorScheme.secondary,
                indicatorColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.12f),
                unselectedIconColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                unselectedTextColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            )
        )
    }
}
