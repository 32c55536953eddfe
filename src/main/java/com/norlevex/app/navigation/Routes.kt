/*
 * Constant route strings for the home, qibla and settings destinations.
 */
package com.norlevex.app.navigation

object Routes {
  const val HOME = "home"

  const val QIBLA = "qibla"

  const val SETTINGS = "settings"
}
