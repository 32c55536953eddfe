/*
 * Stores a location that was obtained in shared Compose state, then marks the lookup as ready.
 */
package com.norlevex.app.ui.screens

import android.location.Location
import androidx.compose.runtime.MutableState

internal class LocationReady(
    private val locationState: MutableState<Location?>,
    private val locationReadyState: MutableState<Boolean>
) : (Location) -> Unit {
    override fun invoke(loc: Location) {
        locationState.value = loc
        locationReadyState.value = true
    }
}
