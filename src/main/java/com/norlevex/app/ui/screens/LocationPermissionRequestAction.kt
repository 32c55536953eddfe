/*
 * Asks for fine location permission through the given launcher; the Boolean grant result goes to
 * the callback the launcher was registered with.
 */
package com.norlevex.app.ui.screens

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LocationPermissionRequestAction(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
