/*
 * Returns the full width, so the exit ends wholly off to the right.
 */
package com.norlevex.app.navigation

internal object PositiveOffsetExit : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
