/*
 * Records a failed location lookup by setting a fixed failure text and raising both locationFailed
 * and locationReady, so readers see loading finished with an error.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState

internal class HomeScreenLocationFailure(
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
