package com.norlevex.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlevex.app.R

/**
 * Holds the qibla button's content as one shared lambda, so it is not rebuilt on each render.
 */
internal object ComposableSingletonsHomeScreenKt {
  // Content of the qibla button: a compass icon and its label
  internal val qiblaButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Explore, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.open_compass))
  }
}
