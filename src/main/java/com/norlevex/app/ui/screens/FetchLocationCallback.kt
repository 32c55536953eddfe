/*
 * Splits a nullable location result into two callbacks: a non-null location goes to onResult and
 * null goes to onError.
 */
package com.norlevex.app.ui.screens

import android.location.Location

internal class FetchLocationCallback(
    private val onResult: (Location) -> Unit,
    private val onError: () -> Unit
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) onResult(location) else onError()
    }
}
