/*
 * Persists the chosen theme as an integer in private shared preferences and converts it back to a
 * ThemeMode on read.
 */
package com.norlevex.app.util

import android.content.Context

object ThemeManager {
    
    private const val PREFS_NAME = "norlevex_prefs"
    private const val KEY_THEME_MODE = "theme_mode"
    
    enum class ThemeMode(val value: Int) {
        SYSTEM(0),
        LIGHT(1),
        DARK(2)
    }
    
    fun getThemeMode(context: Context): ThemeMode {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val modeValue = prefs.getInt(KEY_THEME_MODE, ThemeMode.SYSTEM.value)
        // A stored value matching no entry, such as 5, falls back to SYSTEM.
        return ThemeMode.entries.find { it.value == modeValue } ?: ThemeMode.SYSTEM
    }
    
    fun setThemeMode(context: Context, mode: ThemeMode) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putInt(KEY_THEME_MODE, mode.value).apply()
    }
}
