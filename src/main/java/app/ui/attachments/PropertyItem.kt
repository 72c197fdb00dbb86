// One row of a details list: a label and its value.
package app.ui.attachments

import app.ui.TextResolver

data class PropertyItem(val label: TextResolver, val value: TextResolver)
