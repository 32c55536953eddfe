/*
 * Shows the qibla bearing, distance and a turning compass once the device location is known, and
 * keeps a live heading from the motion sensors. The location comes from fetchLocation, either on
 * first composition when permission is already held or after a grant through the launcher. A
 * refusal also records whether the system will still ask. The sensors are chosen once: the
 * rotation vector if present, otherwise the accelerometer with the magnetometer. A lifecycle
 * observer registers the listener on resume and removes it on pause, and the listener writes the
 * heading and accuracy state that the compass and the text read.
 */
package com.norlevex.app.ui.screens

import android.Manifest
import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.norlevex.app.R
import com.norlevex.app.ui.components.CompassView
import com.norlevex.app.util.QiblaCalculator
import com.norlevex.app.util.fetchLocation
import com.norlevex.app.util.hasLocationPermission
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Qibla: the bearing, direction name and distance to the Kaaba for the device's location, and the
 * compass turned by the device heading.
 */
@Composable
fun QiblaScreen() {
    val context = LocalContext.current
    val location = remember { mutableStateOf<Location?>(null) }
    val locationText = remember { mutableStateOf("") }
    val locationReady = remember { mutableStateOf(false) }
    val hasPermission = remember { mutableStateOf(hasLocationPermission(context)) }
    // Written only when a request is refused; while true, a second button opens the app's settings
    // page.
    var deniedForGood by remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission.value = granted
        if (granted) {
            fetchLocation(
                context,
                FetchLocationCallback(
                    PermissionLocationReady(location, locationReady),
                    PermissionLocationErrorHandler(locationText, locationReady)
                )
            )
        } else {
            // Without a rationale to show after a refusal, the system will not ask again.
            deniedForGood = (context as? Activity)?.let {
                // A context that is not an Activity leaves this false, so the settings button
                // stays hidden.
                !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.ACCESS_FINE_LOCATION)
            } ?: false
        }
    }
    // Runs once on entry; without permission the screen waits for the request button.
    LaunchedEffect(Unit) {
        if (hasPermission.value) {
            fetchLocation(
                context,
                FetchLocationCallback(LocationReady(location, locationReady), LocationErrorHandler(locationText, locationReady))
            )
        }
    }

    // Looked up once and remembered. A missing sensor manager gives null, and every later use goes
    // through a safe call, so the screen still shows the bearing without a compass.
    val sensorManager = remember { context.getSystemService(SensorManager::class.java) }
    val rotationSensor = remember { sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) }
    val accelerometer = remember { sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    val magnetometer = remember { sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) }
    // A heading needs either the fused rotation vector or both raw sensors; one raw sensor alone
    // counts as none.
    val hasSensor = rotationSensor != null || (accelerometer != null && magnetometer != null)
    // Degrees clockwise from north in [0, 360); it stays 0 until the first usable event.
    var heading by remember { mutableFloatStateOf(0f) }
    // Null until the first accuracy report, which keeps the accuracy line hidden until then.
    var accuracy by remember { mutableStateOf<Int?>(null) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new owner gets a fresh observer. The arrays are allocated once
    // per effect and reused by every event, so no array is allocated per event.
    DisposableEffect(lifecycle) {
        val rotationMatrix = FloatArray(9)
        val orientation = FloatArray(3)
        val gravity = FloatArray(3)
        val geomagnetic = FloatArray(3)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                when (event.sensor.type) {
                    Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                    else -> {
                        // Each raw event overwrites only its own array, so the matrix below
                        // combines the latest reading of each sensor.
                        event.values.copyInto(if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity else geomagnetic, 0, 0, 3)
                        // getRotationMatrix returns false for degenerate input, such as when one
                        // array is still zero because that sensor has not reported. The event is
                        // then dropped and the heading keeps its last value.
                        if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) return
                    }
                }
                // Both branches meet here; orientation[0] is the azimuth in radians, from -π to π,
                // about the vertical axis.
                SensorManager.getOrientation(rotationMatrix, orientation)
                // Shifts the azimuth into [0, 360): -90° gives (-90 + 360) % 360 = 270, and 45°
                // gives 405 % 360 = 45.
                heading = ((Math.toDegrees(orientation[0].toDouble()) + 360) % 360).toFloat()
            }

            // Receives SENSOR_STATUS values. With the raw pair registered, both sensors report
            // here and the latest report wins.
            override fun onAccuracyChanged(sensor: Sensor, value: Int) {
                accuracy = value
            }
        }
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // With a rotation vector present, the raw sensors are never registered, even
                    // if they exist.
                    val sensors = if (rotationSensor != null) listOf(rotationSensor) else listOfNotNull(accelerometer, magnetometer)
                    sensors.forEach { sensorManager?.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI) }
                }
                // A single unregister call detaches the listener from every sensor it was
                // registered for.
                Lifecycle.Event.ON_PAUSE -> sensorManager?.unregisterListener(listener)
                else -> Unit
            }
        }
        // A newly added observer is brought up to the lifecycle's current state. If the screen is
        // already resumed, it receives ON_RESUME at once and registers right away.
        lifecycle.addObserver(observer)
        // The effect's dispose result is built from this lifecycle and observer, so leaving
        // composition goes through it.
        LifecycleObserverDisposable(lifecycle, observer)
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.compass), style = MaterialTheme.typography.headlineMedium)
        val loc = location.value
        // Checked in order: permission, then a finished fetch, then whether that fetch produced a
        // location. Only the last branch computes anything.
        when {
            !hasPermission.value -> {
                Text(stringResource(R.string.location_permission_needed_qibla), textAlign = TextAlign.Center)
                Button(onClick = LocationPermissionRequest(permissionLauncher)) {
                    Text(stringResource(R.string.request_permission))
                }
                if (deniedForGood) {
                    OutlinedButton(onClick = AppDetailsSettingsAction(context)) { Text(stringResource(R.string.settings)) }
                }
            }
            !locationReady.value -> Text(stringResource(R.string.determining_location))
            // The fetch finished without a location, and locationText is shown as the error.
            loc == null -> {
                Text(stringResource(R.string.location_unavailable), style = MaterialTheme.typography.titleMedium)
                Text(locationText.value, color = MaterialTheme.colorScheme.error)
            }
            else -> {
                // Remembered per location: the heading recomposes this screen at the sensor's rate.
                val bearing = remember(loc) { QiblaCalculator.calculateBearing(loc.latitude, loc.longitude) }
                val distance = remember(loc) { QiblaCalculator.distanceToKaaba(loc.latitude, loc.longitude) }
                Text(stringResource(R.string.location_determined), color = MaterialTheme.colorScheme.primary)
                Text(stringResource(R.string.current_location))
                // Locale.US keeps a dot separator and Western digits whatever the device locale.
                // With four decimals, 51.50741 shows as 51.5074.
                Text(String.format(Locale.US, "%.4f, %.4f", loc.latitude, loc.longitude))
                Text(stringResource(R.string.qibla_direction), style = MaterialTheme.typography.titleMedium)
                // toInt truncates, so a bearing of 136.9 shows as 136°. The direction name is
                // taken from the same unrounded bearing.
                Text("${bearing.toInt()}° ${QiblaCalculator.getDirectionName(bearing)}")
                Text(stringResource(R.string.distance_to_kaaba))
                // Rounded to the nearest whole number before the suffix; 4432.6 shows as 4433.
                Text("${distance.roundToInt()} كم")
                // Drawn only with a usable sensor; it takes the live heading and the remembered
                // bearing.
                if (hasSensor) CompassView(rotation = heading, qiblaBearing = bearing)
            }
        }
        // Outside the location branches, so a missing sensor is reported even before permission is
        // granted.
        if (!hasSensor) {
            Text(stringResource(R.string.no_sensor), color = MaterialTheme.colorScheme.error)
        } else {
            // Nothing is shown here until the first accuracy report.
            accuracy?.let { value ->
                val accuracyText = when (value) {
                    SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> R.string.high_accuracy
                    SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> R.string.medium_accuracy
                    SensorManager.SENSOR_STATUS_ACCURACY_LOW -> R.string.low_accuracy
                    else -> R.string.unreliable
                }
                Text("${stringResource(R.string.compass_accuracy)}: ${stringResource(accuracyText)}")
                // SENSOR_STATUS_ACCURACY_LOW is 1 and UNRELIABLE is 0, so this covers low and
                // unreliable readings. It also covers NO_CONTACT (-1), which the label above shows
                // as unreliable.
                if (value <= SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                    Text(stringResource(R.string.calibrate_compass), textAlign = TextAlign.Center)
                }
            }
            // Shown whenever a sensor exists, whatever the accuracy.
            Text(stringResource(R.string.magnetic_note), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
    }
}
