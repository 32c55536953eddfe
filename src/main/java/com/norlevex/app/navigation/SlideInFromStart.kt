/*
 * Enter transition that slides a screen in from a third of its width to the left over a 300 ms
 * tween: at 1080 px wide it starts at x = -360 and ends at 0.
 */
package com.norlevex.app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideInFromStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(tween(300), NegativeThirdOffsetEnter)
}
