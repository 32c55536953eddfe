package com.norlevex.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * Lazy list item that shows the hijri date string it was given.
 */
internal class HomeScreenHijriDateItem internal constructor(
  private val hijriDate: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    val dirty = changed
    // Skips only when the changed bits show no change and the composer allows skipping. Otherwise
    // it redraws the centred date at 60% opacity.
    if ((dirty and 0x51) != 16 || !composer.skipping) {
      Text(
        text = hijriDate,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
