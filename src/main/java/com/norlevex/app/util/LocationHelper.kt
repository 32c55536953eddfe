/*
 * Gets the device location for a caller through a callback, preferring a cached fix over waiting
 * for a new one. It checks for the location service and the fine permission first, and that check
 * is what the suppressed lint warning relies on. It then tries the GPS and network providers in
 * that order.
 */
package com.norlevex.app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Hands onResult the device's location, shared by the Home and Qibla screens: the last known fix of
 * the GPS or network provider, else one current fix of the first enabled one. Null when none is
 * had or the fine location permission is missing.
 */
@SuppressLint("MissingPermission")
fun fetchLocation(context: Context, onResult: (Location?) -> Unit) {
    val manager = context.getSystemService(LocationManager::class.java)
    if (manager == null || !hasLocationPermission(context)) {
        onResult(null)
        return
    }
    // Providers the device lacks are dropped, so later queries only name known providers.
    val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { it in manager.allProviders }
    // GPS is asked first, so its cached fix wins over a network one.
    val last = providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    val provider = providers.firstOrNull { manager.isProviderEnabled(it) }
    // A cached fix is used even if its provider is now off. With no cache and no enabled provider,
    // onResult gets null at once. Example: GPS off, network on and no cache leads to one update
    // from network.
    if (last != null || provider == null) {
        onResult(last)
    } else {
        // The listener runs on the main looper, so onResult is called on the main thread.
        manager.requestSingleUpdate(provider, LocationListener { onResult(it) }, Looper.getMainLooper())
    }
}

/**
 * Whether ACCESS_FINE_LOCATION is held.
 */
fun hasLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
