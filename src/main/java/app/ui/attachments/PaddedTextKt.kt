/*
 * Draws text that fills all available space, inset on every side by the screen_horizontal_padding
 * dimension, and centred unless another alignment is given.
 */
package app.ui.attachments

import com.fendefen.infield.R
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PaddedText(
    text: String,
    modifier: Modifier = Modifier,
    // The default alignment is centred.
    textAlign: TextAlign = TextAlign.Center,
) {
    // fillMaxSize comes before padding, so the element still takes the full space and the padding
    // insets the text inside it.
    Text(text, modifier.fillMaxSize().padding(dimensionResource(R.dimen.screen_horizontal_padding)), textAlign = textAlign)
}
