/*
 * Asks for the fine location permission through the given launcher; the grant result goes to the
 * launcher's own callback.
 */
package com.norlevex.app.ui.screens

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

internal class HomeScreenRequestPermission(
  private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : () -> Unit {
  override fun invoke() {
    permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
  }
}
