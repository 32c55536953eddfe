package com.norlevex.app.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry

/**
 * Lazy list item for the prayer times card. It reads every state value on each run, so a change to
 * any of them recomposes it.
 */
internal class HomeScreenPrayerTimesItem internal constructor(
  private val prayerTimes: MutableState<List<PrayerEntry>>,
  private val locationText: MutableState<String>,
  private val locationReady: MutableState<Boolean>,
  private val locationFailed: MutableState<Boolean>,
  private val hasPermission: MutableState<Boolean>,
  private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    val dirty = changed
    // Skips only when nothing changed and the composer allows skipping.
    if ((dirty and 0x51) != 16 || !composer.skipping) {
      // A new permission request callback is built on every render.
      PrayerTimesCard(
        times = prayerTimes.value,
        location = locationText.value,
        ready = locationReady.value,
        failed = locationFailed.value,
        hasPermission = hasPermission.value,
        onRequestPermission =
            HomeScreenRequestPermission(permissionLauncher)
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
