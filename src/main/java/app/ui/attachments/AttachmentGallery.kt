package app.ui.attachments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ui.text.asString

/** The attachments as a grid of pictures; a tap on one calls its item's onClicked with it. */
@Composable
fun AttachmentGallery(attachments: List<ImageAttachmentItem>, modifier: Modifier = Modifier) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 120.dp),
        modifier = modifier,
        contentPadding = PaddingValues(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(attachments, key = { it.attachment.uri }) { item ->
            AsyncImage(
                model = item.attachment.uri,
                contentDescription = null,
                modifier = Modifier.aspectRatio(1f).clickable { item.onClicked(item) },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/** The properties as rows of label and value. */
@Composable
fun PropertyList(properties: List<PropertyItem>, modifier: Modifier = Modifier) {
    Column(modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (property in properties) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(property.label.asString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2)
                Text(property.value.asString(), style = MaterialTheme.typography.body2)
            }
        }
    }
}
