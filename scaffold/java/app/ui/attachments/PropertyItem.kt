// SCAFFOLD (never lands on main): skeleton of app.ui.attachments.PropertyItem (picker's area), a detail row
package app.ui.attachments

import app.ui.TextResolver

data class PropertyItem(val label: TextResolver, val value: TextResolver)
