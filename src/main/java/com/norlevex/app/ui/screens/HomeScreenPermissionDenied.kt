/*
 * Handles a denied location permission by setting a fixed failure text and raising both the failed
 * and ready flags, the same writes a failed lookup makes.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState

internal class HomeScreenPermissionDenied(
  private val locationText: MutableState<String>,
  private val locationFailed: MutableState<Boolean>,
  private val locationReady: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    locationText.value = "تعذر تحديد الموقع"
    locationFailed.value = true
    locationReady.value = true
  }
}
