/*
 * Drives the home tab in Robolectric through AppHarness. The tests cover the Hijri year line, the
 * six prayer times once a location is granted, the failure state after a refused request, and the
 * button that switches to the qibla tab. Each test sets the permission state before launch,
 * because launch starts the activity that reads it.
 */
package com.norlevex.app

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertIsSelected
import com.norlevex.app.AppHarness.tab
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.chrono.HijrahDate
import java.time.temporal.ChronoField

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTodaysHijriDate() {
        AppHarness.launch()
        // The expected year comes from HijrahDate in the JVM when the test runs, so the test keeps
        // up with the calendar. The match is a substring match because the line holds more than
        // the year.
        compose.onNodeWithText("${HijrahDate.now().get(ChronoField.YEAR)} هـ", substring = true).assertExists()
    }

    @Test
    fun showsTheSixTimesForTheDeviceLocationWithOneMarkedNext() {
        AppHarness.grantLocation(30.0444, 31.2357)
        AppHarness.launch()
        compose.onNodeWithText("تم تحديد الموقع").assertExists()
        listOf("الفجر", "الشروق", "الظهر", "العصر", "المغرب", "العشاء").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        // Exactly one entry carries the next-prayer marker.
        compose.onAllNodesWithText("الصلاة القادمة").assertCountEquals(1)
    }

    @Test
    fun refusedPermissionShowsTheFailureAndTheAskButton() {
        // There is no grantLocation call, so the activity starts without the permission.
        val scenario = AppHarness.launch()
        compose.onNodeWithText("يلزم إذن الموقع لحساب مواقيت الصلاة").assertExists()
        compose.onNodeWithText("منح الإذن").performClick()
        // The click has left a permission request pending, and refuseLastRequest answers that
        // request as denied.
        AppHarness.refuseLastRequest(scenario)
        compose.onNodeWithText("تعذر تحديد الموقع").assertExists()
        compose.onNodeWithText("منح الإذن").assertExists()
        // Finding no node with the first prayer's name proves that no list of times is shown.
        compose.onAllNodesWithText("الفجر").assertCountEquals(0)
    }

    @Test
    fun qiblaButtonOpensTheQiblaScreen() {
        AppHarness.launch()
        // performScrollTo brings the button into view inside the scrolling content before the
        // click.
        compose.onNodeWithText("فتح بوصلة القبلة").performScrollTo().performClick()
        compose.onNodeWithText("البوصلة").assertExists()
        // This checks that the bottom bar follows the navigation as well as the screen content.
        compose.tab("القبلة").assertIsSelected()
    }
}
