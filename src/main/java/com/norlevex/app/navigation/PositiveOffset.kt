package com.norlevex.app.navigation

// Starts the entering screen a full width off to the side.
internal object PositiveOffset : (Int) -> Int {
    /**
     * Returns the full width unchanged: width 1080 starts the screen at x = 1080.
     */
    override fun invoke(fullWidth: Int): Int = fullWidth
}
