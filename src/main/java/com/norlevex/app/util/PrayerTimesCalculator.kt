/*
 * Computes today's six prayer and sun times offline from latitude and longitude, and marks the one
 * that comes next. calculate reads today's date from the device clock and passes it to
 * computeTimes. computeTimes derives the sun's declination and the equation of time, finds solar
 * noon, and turns sun-angle hour angles into epoch millis in the default time zone. calculate then
 * formats those millis as 12-hour strings. The order of the returned LongArray (Fajr, Sunrise,
 * Dhuhr, Asr, Maghrib, Isha) must match the indices that calculate reads.
 */
package com.norlevex.app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

/**
 * Local offline prayer times calculator — no network needed.
 *
 * Supports multiple calculation methods, Umm al-Qura being the default.
 */
object PrayerTimesCalculator {

    /**
     * timeStr is already formatted for display, and epochMillis holds the same instant so that
     * callers can compare it with the current time.
     */
    data class PrayerEntry(
        val nameAr: String,
        val nameEn: String,
        val timeStr: String,   // "05:23 AM"
        val isNext: Boolean = false,
        val epochMillis: Long = 0
    )

    // ─── Calculation Method Parameters ────────────────────────────────
    enum class Method(val fajrAngle: Double, val ishaAngle: Double, val ishaInterval: Int) {
        /**
         * When ishaInterval is greater than zero, Isha is that many minutes after sunset and
         * ishaAngle is not read, which is why those entries carry 0.0.
         */
        UMM_AL_QURA(18.5, 0.0, 90),        // Saudi Arabia — default
        MUSLIM_WORLD_LEAGUE(18.0, 17.0, 0),
        EGYPTIAN(19.5, 17.5, 0),
        KARACHI(18.0, 18.0, 0),
        ISNA(15.0, 15.0, 0),               // North America
        KUWAIT(18.0, 17.5, 0),
        QATAR(18.0, 0.0, 90),
        DUBAI(18.2, 18.2, 0)
    }

    /**
     * Used only to choose the Asr shadow factor: 2.0 for HANAFI and 1.0 otherwise.
     */
    enum class Madhab {
        SHAFI,    // Shafi'i / Malikī / Hanbalī — shadow = 1 * shadow length
        HANAFI    // Hanafī — shadow = 2 * shadow length
    }

    fun calculate(
        latitude: Double,
        longitude: Double,
        method: Method = Method.UMM_AL_QURA,
        madhab: Madhab = Madhab.SHAFI
    ): List<PrayerEntry> {
        val now = Calendar.getInstance()
        val year  = now.get(Calendar.YEAR)
        // Calendar months start at zero, so one is added here, and computeTimes subtracts it again
        // when it builds Calendars.
        val month = now.get(Calendar.MONTH) + 1
        val day   = now.get(Calendar.DAY_OF_MONTH)

        val timesMillis = computeTimes(year, month, day, latitude, longitude, method, madhab)
        val fmt = SimpleDateFormat("hh:mm a", Locale.US).apply { timeZone = TimeZone.getDefault() }
        val nowMs = System.currentTimeMillis()

        val entries = listOf(
            PrayerEntry("الفجر",   "Fajr",    fmt.format(Date(timesMillis[0])), epochMillis = timesMillis[0]),
            PrayerEntry("الشروق",  "Sunrise", fmt.format(Date(timesMillis[1])), epochMillis = timesMillis[1]),
            PrayerEntry("الظهر",   "Dhuhr",   fmt.format(Date(timesMillis[2])), epochMillis = timesMillis[2]),
            PrayerEntry("العصر",   "Asr",     fmt.format(Date(timesMillis[3])), epochMillis = timesMillis[3]),
            PrayerEntry("المغرب",  "Maghrib", fmt.format(Date(timesMillis[4])), epochMillis = timesMillis[4]),
            PrayerEntry("العشاء",  "Isha",    fmt.format(Date(timesMillis[5])), epochMillis = timesMillis[5])
        )

        // Find next prayer relative to now
        var nextIdx = 5
        entries.forEachIndexed { i, e ->
            if (e.epochMillis > nowMs) { if (i < nextIdx) nextIdx = i }
        }
        // When every time, Isha included, is at or before now, the Fajr entry is the one marked.
        if (nextIdx == 5 && entries[5].epochMillis <= nowMs) nextIdx = 0 // Tomorrow Fajr

        // Only the chosen index is copied with isNext set, so exactly one entry in the result is
        // flagged.
        return entries.mapIndexed { i, e -> if (i == nextIdx) e.copy(isNext = true) else e }
    }

    // ─── Core Astronomical Calculation ────────────────────────────────
    private fun computeTimes(
        year: Int, month: Int, day: Int,
        lat: Double, lng: Double,
        method: Method, madhab: Madhab
    ): LongArray {
        // Julian day for the given date
        val jd = julianDay(year, month, day) + 0.5   // noon
        // Day count from a fixed reference date, used as the time variable in the solar series
        // below.
        val jDate = jd - 2451545.0

        // Midnight in millis (local)
        val midnightCal = Calendar.getInstance().apply {
            set(year, month - 1, day, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val midnight = midnightCal.timeInMillis
        // The zone offset is taken at local midnight, DST included, and converted from ms to
        // hours, so 10,800,000 ms gives 3.0.
        val tzOffset = TimeZone.getDefault().getOffset(midnight) / 3_600_000.0 // hours

        // Sun mean anomaly (deg)
        val gMean = 357.5291 + 0.98560028 * jDate
        // Sun mean longitude
        val qMean = 280.447 + 0.9856474 * jDate
        // Equation of center
        val c = 1.9148 * sin(gMean.toRad()) +
                0.0200 * sin(2 * gMean.toRad()) +
                0.0003 * sin(3 * gMean.toRad())
        // Sun apparent longitude
        val lambda  = qMean + c
        val eps     = 23.4390 - 0.0000004 * jDate
        // Sun declination
        val decl    = asin(sin(eps.toRad()) * sin(lambda.toRad())).toDeg()
        // Equation of time (hours)
        val y = tan((eps / 2).toRad()).pow(2)
        // The series is in radians. toDeg, then times 4 minutes per degree and divided by 60,
        // gives hours.
        val eqT = (
            sin(qMean.toRad() * 2) * y -
            sin(gMean.toRad()) * 0.03342 +
            0.06684 * y * sin(gMean.toRad()) * cos(qMean.toRad() * 2) -
            0.5 * y * y * sin(4 * qMean.toRad()) -
            sin(2 * gMean.toRad()) * 0.000349030125
        ).toDeg() * 4.0 / 60.0

        // Solar noon (UTC, in hours)
        val noon  = 12.0 - lng / 15.0 - eqT

        // hourAngle is in hours, and noon is solar noon in UTC hours. Adding the offset gives a
        // local clock time. For example, h = -1.5 becomes 22.5 with dayOffset -1, which is
        // 22:30:00 on the previous day. Calendar rolls day + dayOffset across month ends.
        fun timeToMs(hourAngle: Double, offset: Double): Long {
            val h = noon + hourAngle + offset
            // Handle wrap-around
            var adjustedH = h
            var dayOffset = 0
            while (adjustedH < 0) { adjustedH += 24; dayOffset-- }
            while (adjustedH >= 24) { adjustedH -= 24; dayOffset++ }
            val hh = adjustedH.toInt()
            val mm = ((adjustedH - hh) * 60).toInt()
            val ss = (((adjustedH - hh) * 60 - mm) * 60).toInt()
            val cal = Calendar.getInstance().apply {
                set(year, month - 1, day + dayOffset, hh, mm, ss)
                set(Calendar.MILLISECOND, 0)
            }
            return cal.timeInMillis
        }

        // The clamp lets latitudes where the sun never reaches the angle still return a value: 1.0
        // gives 0 hours, so the event falls at noon, and -1.0 gives 12 hours.
        fun hourAngle(angle: Double): Double {
            val num = sin(angle.toRad()) - sin(lat.toRad()) * sin(decl.toRad())
            val den = cos(lat.toRad()) * cos(decl.toRad())
            return acos((num / den).coerceIn(-1.0, 1.0)).toDeg() / 15.0
        }

        // Dhuhr
        val dhuhr = timeToMs(0.0, tzOffset)
        // Sunrise / Sunset (correction -0.833°)
        val haSunrise = hourAngle(-0.833)
        // Sunrise and sunset use the same hour angle, one on each side of solar noon.
        val sunrise = timeToMs(-haSunrise, tzOffset)
        val sunset  = timeToMs(haSunrise, tzOffset)
        // Fajr
        val haFajr  = hourAngle(-method.fajrAngle)
        val fajr    = timeToMs(-haFajr, tzOffset)
        // Asr
        val shadowFactor = if (madhab == Madhab.HANAFI) 2.0 else 1.0
        // atan gives the angle whose cotangent is the shadow factor plus tan(|lat - decl|); 90
        // minus it is the sun's altitude at Asr.
        val asrAngle = Math.toDegrees(atan(shadowFactor + tan(abs(lat - decl).toRad())))
        val haAsr = hourAngle(90.0 - asrAngle)
        val asr = timeToMs(haAsr, tzOffset)
        // Isha
        val isha = if (method.ishaInterval > 0) {
            // A 90-minute interval adds 5,400,000 ms to the sunset millis.
            sunset + method.ishaInterval * 60_000L
        } else {
            val haIsha = hourAngle(-method.ishaAngle)
            timeToMs(haIsha, tzOffset)
        }

        return longArrayOf(fajr, sunrise, dhuhr, asr, sunset, isha)
    }

    private fun julianDay(year: Int, month: Int, day: Int): Double {
        val y = if (month <= 2) year - 1 else year
        val m = if (month <= 2) month + 12 else month
        val a = y / 100
        val b = 2 - a + a / 4
        // January and February count as months 13 and 14 of the previous year, and b is the
        // Gregorian century correction. For 2000-01, y = 1999, m = 13, a = 19 and b = -13.
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5
    }

    private fun Double.toRad() = Math.toRadians(this)
    private fun Double.toDeg() = Math.toDegrees(this)
}
