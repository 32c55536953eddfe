/*
 * Robolectric tests of the app shell that launch MainActivity directly and inspect it through an
 * empty compose rule. One checks the start state: Home tab selected, the bar laid out right to
 * left, and the dark background when dark mode was saved before launch. The other walks through
 * the tabs and checks that Back after re-tapping a tab returns to Home.
 */
package com.norlevex.app

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norlevex.app.AppHarness.backgroundOf
import com.norlevex.app.AppHarness.tab
import com.norlevex.app.util.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppShellTest {
    /**
     * Empty because ActivityScenario launches the activity; the rule only finds the compose
     * content inside it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsOnHomeRightToLeftInSavedDarkMode() {
        // Saved before launch so the activity reads it while starting.
        ThemeManager.setThemeMode(AppHarness.app, ThemeManager.ThemeMode.DARK)
        val scenario = AppHarness.launch()
        compose.onNodeWithText("مواقيت الصلاة").assertExists()
        compose.tab("الرئيسية").assertIsSelected()
        // Right to left: the first tab, Home, stands right of the last one.
        assertTrue(compose.tab("الرئيسية").getBoundsInRoot().left > compose.tab("الإعدادات").getBoundsInRoot().left)
        // Expects the dark scheme's background, read from a pixel drawn beside the content.
        scenario.onActivity { assertEquals(0xFF101814.toInt(), backgroundOf(it)) }
    }

    @Test
    fun tabsShowTheirScreensAndBackReturns() {
        val scenario = AppHarness.launch()
        compose.tab("القبلة").performClick()
        compose.onNodeWithText("البوصلة").assertExists()
        compose.tab("القبلة").assertIsSelected()
        compose.tab("الرئيسية").assertIsNotSelected()
        compose.tab("الإعدادات").performClick()
        compose.onNodeWithText("داكن").assertExists()
        compose.tab("الإعدادات").assertIsSelected()
        // Tapping the selected tab again does not stack it: one Back returns to Home.
        compose.tab("الإعدادات").performClick()
        // Popping up to the start destination leaves only Home beneath Settings, so a single Back
        // lands on Home.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.tab("الرئيسية").assertIsSelected()
        compose.onNodeWithText("مواقيت الصلاة").assertExists()
    }
}
