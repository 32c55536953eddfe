/*
 * Opens the system settings page that shows this app's details, for use as a no-argument click
 * callback.
 */
package com.norlevex.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class AppDetailsSettingsAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package: scheme URI tells the settings screen which app's details page to
                // show.
                data = Uri.parse("package:${context.packageName}")
            }
        )
    }
}
