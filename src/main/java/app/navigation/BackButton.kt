/*
 * Draws a filled back-arrow icon inside an icon button that calls onClick when tapped.
 */
package app.navigation

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/** The top bar's back arrow. */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // With a null content description, the icon gets no spoken label.
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}
