/*
 * Builds the settings page from the saved theme mode and the package's version name, laid out as a
 * theme card and an about card. The theme mode is read once from ThemeManager into local state.
 * The theme section receives that state and the outer callback, and updateTheme writes the local
 * state before passing the mode on. ThemeModeChip draws one selectable choice, and AboutRow draws
 * one label-value line.
 */
package com.norlevex.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlevex.app.R
import com.norlevex.app.util.ThemeManager

/**
 * Settings: the theme chips, then the about section (developer, GitHub page, version).
 */
@Composable
fun SettingsScreen(onThemeModeChanged: (ThemeManager.ThemeMode) -> Unit) {
    val context = LocalContext.current
    // Read from storage once when the screen enters composition; later changes reach it through
    // this state, not a fresh read.
    val themeModeState = remember { mutableStateOf(ThemeManager.getThemeMode(context)) }
    val themeSection = SettingsSectionContent(onThemeModeChanged, themeModeState)
    val githubAccount = stringResource(R.string.github_account)
    // Looked up once for the app's own package with no flags. versionName can be null, which the
    // version row turns into an empty string.
    val versionName = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.settings), style = MaterialTheme.typography.headlineMedium)
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp)) { with(themeSection) { invoke() } }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                AboutRow(stringResource(R.string.developer), stringResource(R.string.developer_name))
                // The whole row is clickable because the modifier is passed in and fillMaxWidth is
                // chained after it. The profile address is built from the same account string that
                // the row shows as its value.
                AboutRow(
                    "GitHub",
                    githubAccount,
                    Modifier.clickable(onClick = OpenGithubAction(context, "https://github.com/$githubAccount"))
                )
                AboutRow(stringResource(R.string.version), versionName.orEmpty())
            }
        }
    }
}

@Composable
private fun AboutRow(label: String, value: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyLarge)
        Text(value, color = MaterialTheme.colorScheme.secondary)
    }
}

/**
 * One theme choice: its icon and label, filled with the secondary colour while selected.
 */
@Composable
internal fun ThemeModeChip(
    modifier: Modifier,
    selected: Boolean,
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // The selectable Surface overload gives the chip selected semantics and click handling. Both
    // the container and content colours flip on selection, so the icon and label keep their
    // matching contrast.
    Surface(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = if (selected) colors.secondary else colors.surfaceVariant,
        contentColor = if (selected) colors.onSecondary else colors.onSurfaceVariant,
    ) {
        Column(modifier = Modifier.padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // No content description: the label below already names the choice.
            Icon(icon, contentDescription = null)
            Text(label)
        }
    }
}

/**
 * Writes the chosen mode to the screen's state, then hands it on to be applied and saved.
 */
internal fun updateTheme(
    mode: ThemeManager.ThemeMode,
    onThemeModeChange: (ThemeManager.ThemeMode) -> Unit,
    setLocal: (ThemeManager.ThemeMode) -> Unit,
) {
    // The screen's own state is written first, so its selection changes no matter what the
    // callback does with the mode.
    setLocal(mode)
    onThemeModeChange(mode)
}
