package com.norlevex.app.ui.screens

import android.location.Location
import com.norlevex.app.util.PrayerTimesCalculator
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry

internal class HomeScreenFetchTimesCallback internal constructor(
  private val onResult: Function2<String, List<PrayerEntry>, Unit>,
  private val onError: Function0<Unit>,
) : Function1<Location?, Unit> {
  /**
   * A null location goes to onError. Otherwise times are computed from its latitude and longitude.
   */
  override fun invoke(loc: Location?) {
    if (loc != null) {
      val times = PrayerTimesCalculator.calculate(loc.latitude, loc.longitude)
      onResult("تم تحديد الموقع", times)
    } else {
      onError()
    }
  }
}
