package com.norlevex.app.navigation

// Moves the leaving screen a third of its width the other way, for a parallax effect.
internal object NegativeThirdOffsetExit : (Int) -> Int {
    /**
     * Integer division truncates toward zero: width 1080 gives -360, and width 1000 gives -333.
     */
    override fun invoke(fullWidth: Int): Int = -fullWidth / 3
}
