/*
 * Launches the app in a headless Robolectric host and records every tab as a PNG screenshot plus a
 * text file of all the strings on screen. main hands AppRun to JUnitCore, prints each failure
 * trace and exits with a status that reflects the result. AppRun reads its optional system
 * properties first, because the location grant and the sensor must exist before AppHarness.launch
 * starts the activity. It then visits the tabs in a fixed order and waits for idle before each
 * capture, so every capture shows a settled screen.
 */
package com.norlevex.app

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.norlevex.app.AppHarness.tab
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start for a person (README): Robolectric, the app's Android host here, runs only under
 * JUnit, so this main runs AppRun through JUnitCore.
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        // runClasses blocks until the single test has finished, and its result collects every
        // failure.
        val result = JUnitCore.runClasses(AppRun::class.java)
        result.failures.forEach { println(it.trace) }
        // A nonzero status lets a calling script detect a failed run, and exitProcess ends the JVM
        // even if other threads are still running.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Starts MainActivity, opens each tab and writes a PNG of the screen and the texts it shows to
 * -Dout. -Dlat/-Dlon grant the location permission and give the GPS that location; -Dheading adds
 * a rotation-vector sensor and sends that heading.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    /**
     * The empty rule starts no activity, so AppHarness.launch decides when MainActivity starts,
     * which is after the permission and the sensor are set up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val latitude = System.getProperty("lat")?.toDoubleOrNull()
        val longitude = System.getProperty("lon")?.toDoubleOrNull()
        // A property that is missing or is not a number gives null, and that feature is then
        // skipped.
        val heading = System.getProperty("heading")?.toDoubleOrNull()
        // Both coordinates are required, because a latitude without a longitude grants nothing.
        if (latitude != null && longitude != null) AppHarness.grantLocation(latitude, longitude)
        // A rotation sensor is added only when a heading was given.
        val sensor = heading?.let { AppHarness.addRotationSensor() }
        val scenario = AppHarness.launch()
        val out = File(System.getProperty("out", "target/app")).apply { mkdirs() }
        for ((name, label) in listOf("home" to "الرئيسية", "qibla" to "القبلة", "settings" to "الإعدادات")) {
            compose.tab(label).performClick()
            compose.waitForIdle()
            // The heading is sent only after the qibla tab has been opened and has settled, and
            // the second waitForIdle lets the new heading reach the screen before the capture.
            if (name == "qibla" && sensor != null) AppHarness.sendHeading(sensor, heading)
            compose.waitForIdle()
            scenario.onActivity { activity ->
                File(out, "$name.png").outputStream().use { AppHarness.screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // useUnmergedTree reports each Text node on its own rather than merged into its
            // parent. Text holds a list for each node, so flatMap writes one line per string, for
            // example two lines for a node with two strings.
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
            File(out, "$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
            println("$name: ${File(out, "$name.png")} and $name.txt")
        }
    }
}
