/*
 * Has the same effect as LocationErrorHandler: it writes a fixed failure message into text state
 * and sets the ready flag.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState

internal class PermissionLocationErrorHandler(
    private val locationTextState: MutableState<String>,
    private val locationReadyState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        locationTextState.value = "تعذر تحديد الموقع"
        locationReadyState.value = true
    }
}
