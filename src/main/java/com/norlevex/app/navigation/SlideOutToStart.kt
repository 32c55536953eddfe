/*
 * Exit transition that slides a screen out only a third of its width to the left over a 300 ms
 * tween: at 1080 px wide it stops at x = -360 rather than fully off-screen.
 */
package com.norlevex.app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideOutToStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(tween(300), NegativeThirdOffsetExit)
}
