/*
 * Draws the Hijri date string as one lazy-list item. Because invoke extends LazyItemScope, it can
 * only run inside a lazy list item block. The text fills the full width, so the centred alignment
 * applies across the whole row rather than within the text's own width.
 */
package com.norlevex.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal class HomeScreenHijriDateItem(
  private val hijriDate: String,
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // Draws the centred date at 60% opacity.
    Text(
      text = hijriDate,
      modifier = Modifier.fillMaxWidth(),
      color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleMedium
    )
  }
}
