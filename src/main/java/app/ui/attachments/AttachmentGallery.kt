package app.ui.attachments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.text.asString

/** The attachments as a grid of pictures ([showAttachments]); a tap on one calls its item's onClicked with it. */
@Composable
fun AttachmentGallery(attachments: List<ImageAttachmentItem>, modifier: Modifier = Modifier) = showAttachments(attachments, modifier)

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
