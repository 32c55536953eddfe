/*
 * Test helpers that set up Robolectric's shadow services before MainActivity launches, then drive
 * or read the running app. grantLocation and addRotationSensor must run before launch, because the
 * screens check permission and pick sensors when they first compose. sendHeading,
 * refuseLastRequest and the screenshot helpers act on the live activity.
 */
package com.norlevex.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import kotlin.math.cos
import kotlin.math.sin

/**
 * Plays the phone for the tests and the app's start: Robolectric's shadows stand in for the GPS
 * (LocationManager) and the compass (SensorManager).
 */
object AppHarness {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun grantLocation(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val shadow = shadowOf(app.getSystemService(LocationManager::class.java))
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A last known GPS fix lets fetchLocation answer at once, with no pending update.
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        })
    }

    /**
     * Added to the shadow SensorManager so getDefaultSensor finds it and the Qibla screen takes
     * the rotation vector path.
     */
    fun addRotationSensor(): Sensor = SensorBuilder.newBuilder().setType(Sensor.TYPE_ROTATION_VECTOR).build()
        .also { shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(it) }

    /** Sends a rotation vector of the device turned flat to [heading] degrees clockwise from north. */
    fun sendHeading(sensor: Sensor, heading: Double) {
        // A rotation vector is a unit quaternion (x, y, z, w). This one turns by -heading about
        // the vertical axis, which getOrientation reads back as an azimuth of +heading. Example:
        // heading 90 gives half = -π/4 and values (0, 0, -0.707, 0.707).
        val half = Math.toRadians(-heading) / 2
        val event = SensorEventBuilder.newBuilder().setSensor(sensor)
            .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
        // Goes to every listener the shadow holds, so the screen's listener must already be
        // registered, which happens once the activity is resumed.
        shadowOf(app.getSystemService(SensorManager::class.java)).sendSensorEventToListeners(event)
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /** Answers the permission request in flight as the user refusing it. */
    fun refuseLastRequest(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { activity ->
        val request = shadowOf(activity).lastRequestedPermission
        // One denied result for the one recorded permission; the activity routes it to the result
        // launcher, whose callback sees granted = false.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
    }

    /**
     * Bar items are selectable, which tells a tab apart from screen text with the same label.
     */
    fun SemanticsNodeInteractionsProvider.tab(label: String): SemanticsNodeInteraction =
        onNode(hasText(label) and isSelectable())

    /** The window as drawn (needs GraphicsMode NATIVE). */
    fun screenshot(activity: Activity): Bitmap {
        val view = activity.window.decorView
        // The bitmap gets real pixels only under native graphics mode.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** The background beside the content, left of its 16dp padding. */
    fun backgroundOf(activity: Activity): Int = screenshot(activity).let { it.getPixel(4, it.height / 3) }
}
