/*
 * Matches LocationReady exactly: it stores the received location in shared state and then sets the
 * ready flag to true.
 */
package com.norlevex.app.ui.screens

import android.location.Location
import androidx.compose.runtime.MutableState

internal class PermissionLocationReady(
    private val locationState: MutableState<Location?>,
    private val locationReadyState: MutableState<Boolean>
) : (Location) -> Unit {
    override fun invoke(loc: Location) {
        locationState.value = loc
        locationReadyState.value = true
    }
}
