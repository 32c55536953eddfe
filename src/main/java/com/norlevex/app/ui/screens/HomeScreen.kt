/*
 * Builds the home screen from state that location callbacks fill in: a Hijri date computed once,
 * the prayer times list, and flags for readiness, failure and permission. The location is fetched
 * on first composition when permission is already held, or after the user grants it through the
 * launcher. Both paths hand fetchLocation a callback built from the same state holders. A
 * LazyColumn shows three items built from that state, and PrayerTimesCard picks one of its states
 * from the flags it is given.
 */
package com.norlevex.app.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norlevex.app.R
import com.norlevex.app.util.PrayerTimesCalculator.PrayerEntry
import com.norlevex.app.util.fetchLocation
import com.norlevex.app.util.hasLocationPermission
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Home: today's hijri date, the prayer times for the device's location and the qibla button.
 */
@Composable
fun HomeScreen(onQiblaClick: () -> Unit) {
    val context = LocalContext.current
    // Java's HijrahDate follows the Umm al-Qura calendar.
    val hijriDate = remember {
        // Remembered without keys, so the date is formatted once each time the screen enters
        // composition. The Arabic locale gives Arabic month names, and the suffix is appended
        // after formatting.
        HijrahDate.now().format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ar"))) + " هـ"
    }
    // These holders are passed whole, not as values, so code that receives them can write them
    // later and trigger recomposition of whatever reads them.
    val prayerTimes = remember { mutableStateOf(emptyList<PrayerEntry>()) }
    val locationText = remember { mutableStateOf("") }
    val locationReady = remember { mutableStateOf(false) }
    val locationFailed = remember { mutableStateOf(false) }
    // Checked once when the screen first composes; the launcher callback rewrites it with each
    // answer.
    val hasPermission = remember { mutableStateOf(hasLocationPermission(context)) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission.value = granted
        if (granted) {
            // Cleared before fetching, so a retry after a failed fetch leaves the card's error
            // branch.
            locationFailed.value = false
            fetchLocation(
                context,
                HomeScreenFetchTimesCallback(
                    HomeScreenPermissionResult(locationText, prayerTimes, locationReady),
                    HomeScreenLocationFailure(locationText, locationFailed, locationReady)
                )
            )
        } else {
            // A refusal is handled at once with the same three holders, and no fetch is attempted.
            HomeScreenPermissionDenied(locationText, locationFailed, locationReady)()
        }
    }
    // Keyed on Unit, so it runs once on entry. Without permission it does nothing, and the card
    // offers the grant button instead.
    LaunchedEffect(Unit) {
        if (hasPermission.value) {
            fetchLocation(
                context,
                HomeScreenFetchTimesCallback(
                    HomeScreenLocationCallback(locationText, prayerTimes, locationReady),
                    HomeScreenLocationFailure(locationText, locationFailed, locationReady)
                )
            )
        }
    }
    // The items are built as objects holding the state holders and invoked inside the list items,
    // so each item reads the state when it composes.
    val dateItem = HomeScreenHijriDateItem(hijriDate)
    val timesItem = HomeScreenPrayerTimesItem(
        prayerTimes, locationText, locationReady, locationFailed, hasPermission, permissionLauncher
    )
    val qiblaItem = HomeScreenQiblaButtonItem(onQiblaClick)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Three fixed items, in display order: date, prayer times, then the qibla button.
        item { with(dateItem) { invoke() } }
        item { with(timesItem) { invoke() } }
        item { with(qiblaItem) { invoke() } }
    }
}

/**
 * The prayer times card: the permission request, the loading text, the failure text, or the six
 * times with the next one marked.
 */
@Composable
fun PrayerTimesCard(
    times: List<PrayerEntry>,
    location: String,
    ready: Boolean,
    failed: Boolean,
    hasPermission: Boolean,
    onRequestPermission: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.prayer_times), style = MaterialTheme.typography.titleLarge)
            // After a failed fetch, location is drawn in the error colour above the retry button.
            if (failed) Text(location, color = MaterialTheme.colorScheme.error)
            when {
                // Branch order matters. A missing permission and a failed fetch both show the
                // button, which re-runs the permission request, but the explanation line appears
                // only when permission is missing. Example: permission held but the fetch failed
                // gives the title, the error text and the button.
                !hasPermission || failed -> {
                    if (!hasPermission) Text(stringResource(R.string.location_permission_needed))
                    Button(onClick = onRequestPermission) { Text(stringResource(R.string.grant_permission)) }
                }
                // Permission is held and nothing has failed, but no result has arrived yet.
                !ready -> Text(stringResource(R.string.loading_prayer_times))
                else -> {
                    Text(location, style = MaterialTheme.typography.bodyMedium)
                    // Entries are drawn in the order given; which one is next comes from each
                    // entry's isNext.
                    times.forEach { entry -> PrayerTimeRow(entry) }
                }
            }
        }
    }
}

@Composable
private fun PrayerTimeRow(entry: PrayerEntry) {
    val colors = MaterialTheme.colorScheme
    // The next prayer's row gets a 15% secondary tint, bold text and an extra label between name
    // and time. Other rows sit on the plain surface colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (entry.isNext) colors.secondary.copy(alpha = 0.15f) else colors.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(entry.nameAr, fontWeight = if (entry.isNext) FontWeight.Bold else FontWeight.Normal)
        if (entry.isNext) Text(stringResource(R.string.next_prayer), color = colors.secondary)
        Text(entry.timeStr, fontWeight = if (entry.isNext) FontWeight.Bold else FontWeight.Normal)
    }
}
