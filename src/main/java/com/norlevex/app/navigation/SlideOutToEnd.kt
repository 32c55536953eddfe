/*
 * Exit transition that slides a screen out a full width to the right over a 300 ms tween: at 1080
 * px wide it moves from x = 0 to 1080, leaving view.
 */
package com.norlevex.app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideOutToEnd : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(tween(300), PositiveOffsetExit)
}
