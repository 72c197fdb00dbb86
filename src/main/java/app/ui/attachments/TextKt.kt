package app.ui.attachments

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/** A top bar's title. Both overflow and maxLines default to 2 (an ellipsis after two lines). */
@Composable
fun ScreenTitle(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 2,
) {
    Text(text, modifier, overflow = overflow, maxLines = maxLines)
}
