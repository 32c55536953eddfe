/*
 * Stores the qibla destination's content as one lambda in an object, so every use of it shares one
 * instance that only shows QiblaScreen.
 */
package com.norlevex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.norlevex.app.ui.screens.QiblaScreen

internal object ComposableSingletonsNavGraphKt {
  // Content of the qibla destination
  internal val qiblaContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { QiblaScreen() }
}
