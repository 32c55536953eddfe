/*
 * Puts a successful location result into three Compose states held by the caller: the status text,
 * the prayer times, and then the ready flag. Any composable reading these states recomposes after
 * the writes.
 */
package com.norlevex.app.ui.screens

import androidx.compose.runtime.MutableState
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry

internal class HomeScreenLocationCallback(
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
