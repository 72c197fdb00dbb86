package annotation.edit

/** What the loaded annotation tells the form: success shows the icon views (a point annotation). */
data class SaveResult(val success: Boolean)
