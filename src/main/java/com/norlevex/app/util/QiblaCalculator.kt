package com.norlevex.app.util

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Calculates the bearing from user's location to Kaaba (Mecca: 21.4225° N, 39.8262° E)
 */
object QiblaCalculator {

    /**
     * Decimal degrees. North and east are positive.
     */
    private const val KAABA_LAT = 21.4225
    private const val KAABA_LON = 39.8262

    /**
     * Returns bearing in degrees (0–360) from user location to Kaaba.
     * 0 = North, 90 = East, 180 = South, 270 = West
     */
    fun calculateBearing(latitude: Double, longitude: Double): Float {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(KAABA_LAT)
        val dLon = Math.toRadians(KAABA_LON - longitude)

        // Initial great-circle bearing. atan2 returns -180°..180°.
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)

        var bearing = Math.toDegrees(atan2(y, x))
        // Maps to [0, 360), e.g. -45 → 315.
        bearing = (bearing + 360) % 360
        return bearing.toFloat()
    }

    /**
     * Great-circle (haversine) distance in km from the user's location to the Kaaba.
     */
    fun distanceToKaaba(latitude: Double, longitude: Double): Double {
        val dLat = Math.toRadians(KAABA_LAT - latitude)
        val dLon = Math.toRadians(KAABA_LON - longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(KAABA_LAT)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    /**
     * Returns human-readable Arabic direction string based on bearing
     */
    fun getDirectionName(bearing: Float): String = when {
        // Eight 45° sectors centred on compass points. North spans the 0/360 wrap.
        bearing < 22.5 || bearing >= 337.5 -> "الشمال"
        bearing < 67.5                     -> "الشمال الشرقي"
        bearing < 112.5                    -> "الشرق"
        bearing < 157.5                    -> "الجنوب الشرقي"
        bearing < 202.5                    -> "الجنوب"
        bearing < 247.5                    -> "الجنوب الغربي"
        bearing < 292.5                    -> "الغرب"
        else                               -> "الشمال الغربي"
    }
}
