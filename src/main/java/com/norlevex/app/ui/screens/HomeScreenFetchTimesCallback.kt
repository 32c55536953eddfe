/*
 * Turns a location lookup into prayer times: a non-null Location's latitude and longitude go to
 * PrayerTimesCalculator, and the times reach onResult with a fixed status text; null calls
 * onError.
 */
package com.norlevex.app.ui.screens

import android.location.Location
import com.norlevex.app.util.PrayerTimesCalculator
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry

internal class HomeScreenFetchTimesCallback(
  private val onResult: (String, List<PrayerEntry>) -> Unit,
  private val onError: () -> Unit,
) : (Location?) -> Unit {
  override fun invoke(loc: Location?) {
    if (loc != null) {
      val times = PrayerTimesCalculator.calculate(loc.latitude, loc.longitude)
      onResult("تم تحديد الموقع", times)
    } else {
      onError()
    }
  }
}
