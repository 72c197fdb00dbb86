/*
 * Lays out image attachments as a scrolling grid of square tiles, or shows the caller's content
 * instead when the list is empty. Each tile hands loading to ImageView, and a tap calls the item's
 * own onClicked with the whole item.
 */
package app.ui.attachments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun showAttachments(
    attachments: List<ImageAttachmentItem>,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    content: @Composable () -> Unit = {},
) {
    // The two branches exclude each other: content appears only for an empty list and never beside
    // the grid.
    if (attachments.isEmpty()) {
        content()
    } else {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 120.dp),
            modifier = modifier,
            contentPadding = PaddingValues(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The uri key ties each cell's remembered state, such as ImageView's flag, to its
            // attachment when the list changes. Two items with the same uri would give duplicate
            // keys, which the lazy grid rejects with an exception.
            items(attachments, key = { it.attachment.uri }) { item ->
                ImageView(
                    item = item.attachment,
                    modifier =
                        // A square cell: a lazy grid's cells have no height of their own, and the
                        // placeholder has none either.
                        Modifier
                            .aspectRatio(1f)
                            .clickable {
                                // Passes the wrapper item, not item.attachment, so the callback
                                // sees the same object it belongs to.
                                item.onClicked(item)
                            },
                    contentScale = contentScale,
                )
            }
        }
    }
}
