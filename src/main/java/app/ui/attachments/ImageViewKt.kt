/*
 * Draws one image source either as a loaded image or as a flat box in the placeholder color. A
 * local source goes straight to the image. A remote source starts as the box and switches to
 * loading only after the status listener, fetched from Koin's global context, reports its dataset
 * ready.
 */
package app.ui.attachments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import annotation.DatasetRequest
import annotation.DatasetStatus
import annotation.RemoteAttachmentStatusListener
import com.fendefen.infield.R
import app.ui.ImageSource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.koin.core.context.GlobalContext

@Composable
fun ImageView(
    item: ImageSource,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Looked up once per composition. Koin must already be started, or GlobalContext.get() throws.
    val remoteAttachmentListener = remember { GlobalContext.get().get<RemoteAttachmentStatusListener>() }
    // Despite its name, true selects the AsyncImage branch. It is remembered without a key, so its
    // first value comes from the item's kind when this position first composes.
    val shouldShowPlaceholder = remember { mutableStateOf(item is ImageSource.Local) }

    if (item is ImageSource.Remote) {
        // Keyed on item.id: a new id cancels the pending wait and starts another. Leaving
        // composition cancels it too.
        LaunchedEffect(item.id) {
            // Suspends until the listener answers for this id, with null as the request's second
            // argument.
            val datasetStatus = remoteAttachmentListener.awaitDatasetReady(DatasetRequest(item.id, null))
            shouldShowPlaceholder.value =
                when (datasetStatus) {
                    // Any status other than DATASET_READY leaves the flag false.
                    DatasetStatus.DATASET_READY -> true
                    else -> false
                }
        }
    }

    // When true, Coil loads item.uri and shows the placeholder color until the image crossfades
    // in.
    if (shouldShowPlaceholder.value) {
        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(item.uri)
                    .crossfade(true)
                    .placeholder(R.color.image_placeholder)
                    .build(),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
        )
    } else {
        // Uses the same color as the image's placeholder, so switching from box to image shows no
        // colour jump.
        Box(modifier = modifier.background(colorResource(R.color.image_placeholder)))
    }
}
