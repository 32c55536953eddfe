/*
 * Returns minus a third of the width, so 1080 gives -360.
 */
package com.norlevex.app.navigation

internal object NegativeThirdOffsetEnter : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth / 3
}
