/*
 * Shows the prayer-times card as a lazy-list item. invoke reads five state holders and passes
 * their plain values to PrayerTimesCard. Because the reads happen during composition, this item
 * redraws whenever a callback writes any of those states.
 */
package com.norlevex.app.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry

internal class HomeScreenPrayerTimesItem(
  private val prayerTimes: MutableState<List<PrayerEntry>>,
  private val locationText: MutableState<String>,
  private val locationReady: MutableState<Boolean>,
  private val locationFailed: MutableState<Boolean>,
  private val hasPermission: MutableState<Boolean>,
  private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    PrayerTimesCard(
      times = prayerTimes.value,
      location = locationText.value,
      ready = locationReady.value,
      failed = locationFailed.value,
      hasPermission = hasPermission.value,
      onRequestPermission =
          HomeScreenRequestPermission(permissionLauncher)
    )
  }
}
