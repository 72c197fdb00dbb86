package app.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.ui.attachments.PropertyItem

/** The details' property rows: each label, then its value, in a scrolling column. */
@Composable
fun PlaceholderView(properties: List<PropertyItem>, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    LazyColumn(modifier) {
        items(properties) { item ->
            Row(Modifier.padding(horizontal = dimensionResource(2131099750), vertical = dimensionResource(2131100476))) {
                Text(item.label.resolve(context), Modifier.weight(1.0f))
                Text(item.value.resolve(context))
            }
        }
    }
}
