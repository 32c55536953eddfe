/*
 * Stores the result that follows a granted permission: the status text and prayer times go into
 * shared Compose state, then the ready flag is raised. It makes the same three writes as
 * HomeScreenLocationCallback.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry

internal class HomeScreenPermissionResult(
  private val locationText: MutableState<String>,
  private val prayerTimes: MutableState<List<PrayerEntry>>,
  private val locationReady: MutableState<Boolean>,
) : (String, List<PrayerEntry>) -> Unit {
  override fun invoke(text: String, times: List<PrayerEntry>) {
    locationText.value = text
    prayerTimes.value = times
    locationReady.value = true
  }
}
