/*
 * Tests the settings tab. The theme chips change the window background at once and store the mode
 * through ThemeManager, the system chip follows the device's night qualifier, the about section
 * shows its texts and starts a view intent, and an unknown stored value reads back as SYSTEM.
 * Native graphics mode applies to every test in the class.
 */
package com.norlevex.app

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norlevex.app.AppHarness.backgroundOf
import com.norlevex.app.AppHarness.tab
import com.norlevex.app.util.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun darkChipTurnsTheAppDarkAtOnceAndSavesIt() {
        // The mode is stored before launch so that the activity starts light whatever state was
        // saved earlier.
        ThemeManager.setThemeMode(AppHarness.app, ThemeManager.ThemeMode.LIGHT)
        val scenario = AppHarness.launch()
        compose.tab("الإعدادات").performClick()
        scenario.onActivity { assertEquals(0xFFFFF8DC.toInt(), backgroundOf(it)) }
        compose.tab("داكن").performClick()
        compose.tab("داكن").assertIsSelected()
        // The background changes without the activity being relaunched.
        scenario.onActivity { assertEquals(0xFF101814.toInt(), backgroundOf(it)) }
        assertEquals(ThemeManager.ThemeMode.DARK, ThemeManager.getThemeMode(AppHarness.app))
    }

    @Test
    @Config(qualifiers = "night")
    fun systemChipFollowsTheDeviceNightMode() {
        ThemeManager.setThemeMode(AppHarness.app, ThemeManager.ThemeMode.LIGHT)
        val scenario = AppHarness.launch()
        compose.tab("الإعدادات").performClick()
        compose.tab("النظام").performClick()
        compose.tab("النظام").assertIsSelected()
        scenario.onActivity { assertEquals(0xFF101814.toInt(), backgroundOf(it)) }
        assertEquals(ThemeManager.ThemeMode.SYSTEM, ThemeManager.getThemeMode(AppHarness.app))
    }

    @Test
    fun aboutShowsDeveloperAndVersionAndOpensGithub() {
        AppHarness.launch()
        compose.tab("الإعدادات").performClick()
        compose.onNodeWithText("فريق نورليفكس").assertExists()
        compose.onNodeWithText("1.0").assertExists()
        compose.onNodeWithText("norlevex").performClick()
        // nextStartedActivity returns the intent that the click started, and Robolectric records
        // it without opening anything.
        val intent = shadowOf(AppHarness.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://github.com/norlevex", intent.dataString)
    }

    @Test
    fun storedValueOfNoModeReadsAsSystem() {
        // Writes an out-of-range value straight into the preferences file and key that
        // ThemeManager reads, where mode 0 is MODE_PRIVATE. The assertion shows that an unknown
        // int falls back to SYSTEM.
        AppHarness.app.getSharedPreferences("norlevex_prefs", 0).edit().putInt("theme_mode", 7).commit()
        assertEquals(ThemeManager.ThemeMode.SYSTEM, ThemeManager.getThemeMode(AppHarness.app))
    }
}
