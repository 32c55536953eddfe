/*
 * Opens the given URL with an ACTION_VIEW intent in whichever app handles it, such as a browser.
 */
package com.norlevex.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class OpenGithubAction(
    private val context: Context,
    private val githubUrl: String
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(githubUrl)))
    }
}
