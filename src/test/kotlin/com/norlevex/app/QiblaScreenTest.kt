/*
 * Tests the qibla tab in Robolectric. The tests cover the bearing, direction and distance text,
 * the route to the app settings after a refusal, compass rotation and accuracy from a shadow
 * rotation sensor, the Kaaba mark's pixel position on the dial, and the message shown when there
 * is no sensor. The expected values come from QiblaCalculator itself, so these tests check how the
 * screen presents them, not the maths. Sensors are added before launch, and headings are sent
 * after the tab is open.
 */
package com.norlevex.app

import android.graphics.Bitmap
import android.hardware.SensorManager
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.norlevex.app.AppHarness.tab
import com.norlevex.app.util.QiblaCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class QiblaScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsBearingDirectionAndDistanceForTheDeviceLocation() {
        AppHarness.grantLocation(51.5074, -0.1278)
        AppHarness.launch()
        compose.tab("القبلة").performClick()
        val bearing = QiblaCalculator.calculateBearing(51.5074, -0.1278)
        // toInt truncates, so a bearing of 118.99 is shown as 118.
        compose.onNodeWithText("${bearing.toInt()}° ${QiblaCalculator.getDirectionName(bearing)}").assertExists()
        compose.onNodeWithText("${QiblaCalculator.distanceToKaaba(51.5074, -0.1278).roundToInt()} كم").assertExists()
    }

    @Test
    fun refusedForGoodOffersTheAppSettingsPage() {
        val scenario = AppHarness.launch()
        compose.tab("القبلة").performClick()
        compose.onNodeWithText("يلزم إذن الموقع لتحديد اتجاه القبلة").assertExists()
        compose.onNodeWithText("طلب الإذن").performClick()
        AppHarness.refuseLastRequest(scenario)
        // The button is chosen as the non-selectable node, because the bottom tab with the same
        // label is selectable.
        compose.onNode(hasText("الإعدادات") and !isSelectable()).performClick()
        val intent = shadowOf(AppHarness.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data URI points at this app's own package.
        assertEquals("package:com.norlevex.app", intent.dataString)
    }

    @Test
    fun sensorHeadingTurnsTheCompassAndAccuracyShows() {
        val sensor = AppHarness.addRotationSensor()
        AppHarness.grantLocation(21.4225, 0.0)
        AppHarness.launch()
        compose.tab("القبلة").performClick()
        val bearing = QiblaCalculator.calculateBearing(21.4225, 0.0)
        // The dial shows (bearing − heading + 360) % 360. With heading 0 this equals the bearing,
        // and the +360 keeps a negative difference positive: bearing 20 with heading 30 gives 350.
        compose.onNodeWithText("${((bearing - 0f + 360) % 360).toInt()}°").performScrollTo().assertExists()
        AppHarness.sendHeading(sensor, 30.0)
        compose.onNodeWithText("${((bearing - 30 + 360) % 360).toInt()}°").assertExists()
        val manager = AppHarness.app.getSystemService(SensorManager::class.java)
        // The accuracy change is delivered by calling every registered listener directly with the
        // LOW status.
        shadowOf(manager).listeners.forEach { it.onAccuracyChanged(sensor, SensorManager.SENSOR_STATUS_ACCURACY_LOW) }
        compose.onNodeWithText("دقة البوصلة: منخفضة").assertExists()
        compose.onNodeWithText("حرّك الهاتف على شكل الرقم 8 لمعايرة البوصلة").assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun kaabaMarkSitsAtTheQiblaBearingOnTheDial() {
        // The sensor lets the dial be drawn, and since no heading is sent the mark stays at the
        // bearing itself.
        AppHarness.addRotationSensor()
        AppHarness.grantLocation(0.0, 10.0)
        val scenario = AppHarness.launch()
        compose.tab("القبلة").performClick()
        val bearing = QiblaCalculator.calculateBearing(0.0, 10.0)
        // The centre of the bearing text is used as the dial's centre.
        val centre = compose.onNodeWithText("${bearing.toInt()}°").performScrollTo().fetchSemanticsNode().boundsInWindow.center
        lateinit var image: Bitmap
        scenario.onActivity { image = AppHarness.screenshot(it) }
        // The square's lower part, 92dp from the dial's centre, below its stripe.
        val r = 92 * AppHarness.app.resources.displayMetrics.density
        fun pixelAt(degrees: Float) = Math.toRadians(degrees.toDouble()).let {
            // Angles run clockwise from straight up, so x grows with sin and y falls with cos
            // because screen y points down. For example, 90° gives the point r pixels to the right
            // of the centre.
            image.getPixel((centre.x + r * sin(it)).roundToInt(), (centre.y - r * cos(it)).roundToInt())
        }
        // The mark's colour must appear at the bearing, and the north point on the same circle
        // must differ, which shows the colour is not drawn all the way round.
        assertEquals(0xFFD4AF37.toInt(), pixelAt(bearing))
        assertNotEquals(0xFFD4AF37.toInt(), pixelAt(0f))
    }

    @Test
    fun deviceWithoutSensorsSaysSo() {
        // No rotation sensor is added here, so the host has none.
        AppHarness.launch()
        compose.tab("القبلة").performClick()
        compose.onNodeWithText("لا يحتوي جهازك على مستشعر البوصلة").assertExists()
    }
}
