/*
 * Requests fine location permission through a Compose result launcher each time it is invoked.
 */
package com.norlevex.app.ui.screens

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LocationPermissionRequest(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
