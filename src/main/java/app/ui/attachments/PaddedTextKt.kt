package app.ui.attachments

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
    Text(text, modifier.fillMaxSize().padding(dimensionResource(2131099750)), textAlign = textAlign)
}
