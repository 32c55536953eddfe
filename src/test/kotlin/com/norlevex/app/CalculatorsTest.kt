/*
 * Checks the prayer-time and qibla calculators against fixed rules and reference values, with no
 * Android host. The prayer-time checks cover order, a single next marker, each method's Isha rule,
 * the madhab's shift of Asr and behaviour near the pole. The qibla checks cover reference
 * bearings, the eight direction names at their sector edges and one distance, all within
 * tolerances.
 */
package com.norlevex.app

import com.norlevex.app.util.PrayerTimesCalculator
import com.norlevex.app.util.PrayerTimesCalculator.Madhab
import com.norlevex.app.util.PrayerTimesCalculator.Method
import com.norlevex.app.util.QiblaCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CalculatorsTest {
    @Test
    fun prayerTimesRules() {
        val mecca = PrayerTimesCalculator.calculate(21.4225, 39.8262)
        assertEquals(listOf("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"), mecca.map { it.nameEn })
        // Comparing the list with its own sorted copy proves that the times ascend in the listed
        // order.
        assertEquals(mecca.map { it.epochMillis }.sorted(), mecca.map { it.epochMillis })
        // Exactly one entry is flagged as next, whatever the current time is.
        assertEquals(1, mecca.count { it.isNext })
        // Umm al-Qura: Isha is Maghrib + 90 minutes.
        assertEquals(90 * 60_000L, mecca[5].epochMillis - mecca[4].epochMillis)
        // Hanafi's Asr (shadow twice the length) comes after Shafi's.
        val hanafi = PrayerTimesCalculator.calculate(21.4225, 39.8262, madhab = Madhab.HANAFI)
        // Index 3 is Asr, following the name order asserted above.
        assertTrue(hanafi[3].epochMillis > mecca[3].epochMillis)
        // ISNA puts Isha by its 15° angle, not by an interval after Maghrib.
        val isna = PrayerTimesCalculator.calculate(40.7128, -74.0060, Method.ISNA)
        val mwl = PrayerTimesCalculator.calculate(40.7128, -74.0060, Method.MUSLIM_WORLD_LEAGUE)
        // Index 5 is Isha and index 0 is Fajr. A 15° angle is reached sooner after sunset and
        // later before dawn than a steeper angle, so Isha should come earlier and Fajr later than
        // under MWL at the same place.
        assertTrue(isna[5].epochMillis < mwl[5].epochMillis)
        assertTrue(isna[0].epochMillis > mwl[0].epochMillis)
        // This proves that ISNA's Isha is not derived from the fixed 90-minute interval.
        assertNotEquals(90 * 60_000L, isna[5].epochMillis - isna[4].epochMillis)
        // At 89° N the sun misses the Fajr and sunrise angles: clamped, the times stay in order (a NaN
        // would put Maghrib at midnight, before Dhuhr).
        val polar = PrayerTimesCalculator.calculate(89.0, 0.0).map { it.epochMillis }
        assertEquals(polar.sorted(), polar)
    }

    @Test
    fun qiblaRules() {
        // Known initial great-circle bearings to the Kaaba.
        assertEquals(118.99, QiblaCalculator.calculateBearing(51.5074, -0.1278).toDouble(), 0.1)
        assertEquals(58.48, QiblaCalculator.calculateBearing(40.7128, -74.0060).toDouble(), 0.1)
        assertEquals(295.15, QiblaCalculator.calculateBearing(-6.2088, 106.8456).toDouble(), 0.1)
        // A tolerance of 0.1° absorbs the rounding of the Float that the calculator returns.
        assertEquals(136.1, QiblaCalculator.calculateBearing(30.0444, 31.2357).toDouble(), 0.1)
        // Due north of the Kaaba the bearing is 180; due south it is 0, never 360.
        assertEquals(180.0, QiblaCalculator.calculateBearing(40.0, 39.8262).toDouble(), 1e-6)
        // At the equator on the Kaaba's meridian the Kaaba lies due north, so this checks that the
        // result is normalised into [0, 360).
        assertEquals(0.0, QiblaCalculator.calculateBearing(0.0, 39.8262).toDouble(), 1e-6)
        // The names run clockwise from north in steps of 45°.
        val names = listOf("الشمال", "الشمال الشرقي", "الشرق", "الجنوب الشرقي", "الجنوب", "الجنوب الغربي", "الغرب", "الشمال الغربي")
        names.forEachIndexed { i, name ->
            assertEquals(name, QiblaCalculator.getDirectionName(i * 45f))
            // Each sector reaches 22.5° either side of its centre, and exactly +22.5 already gives
            // the next name: 22.5 gives the second name while 22.49 keeps the first. The % 8 wraps
            // the last step back to north.
            assertEquals(names[(i + 1) % 8], QiblaCalculator.getDirectionName(i * 45f + 22.5f))
            assertEquals(name, QiblaCalculator.getDirectionName(i * 45f + 22.49f))
        }
        // 337.5 wraps to north while 337.49 keeps the last name, which checks the boundary next to
        // 360.
        assertEquals("الشمال", QiblaCalculator.getDirectionName(337.5f))
        assertEquals("الشمال الغربي", QiblaCalculator.getDirectionName(337.49f))
        // Distance London–Kaaba is about 4,790 km.
        assertEquals(4790.0, QiblaCalculator.distanceToKaaba(51.5074, -0.1278), 20.0)
    }
}
