/*
 * Draws the full-width button that opens the qibla screen as a lazy-list item. A click calls the
 * supplied onNavigateToQibla lambda directly. The button's inner content is a stored composable
 * taken from ComposableSingletonsHomeScreenKt.
 */
package com.norlevex.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HomeScreenQiblaButtonItem(
  private val onNavigateToQibla: () -> Unit,
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    Button(
      onClick = onNavigateToQibla,
      modifier = Modifier.fillMaxWidth().height(56.dp),
      shape = RoundedCornerShape(16.dp),
      colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
      content = ComposableSingletonsHomeScreenKt.qiblaButtonContent
    )
  }
}
