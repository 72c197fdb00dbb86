/*
 * Draws a section heading as text in the Material theme's h6 style.
 */
package app.ui.attachments

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** A section's heading. */
@Composable
fun HeaderText(text: String) {
    Text(text, style = MaterialTheme.typography.h6)
}
