/*
 * Records a failed location lookup in shared Compose state.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState

internal class LocationErrorHandler(
    private val locationTextState: MutableState<String>,
    private val locationReadyState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        locationTextState.value = "تعذر تحديد الموقع"
        // The ready flag is set on failure too, so it does not mean a location exists.
        locationReadyState.value = true
    }
}
