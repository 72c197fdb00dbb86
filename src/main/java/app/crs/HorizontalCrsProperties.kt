/*
 * Pairs a horizontal system's optional name with its optional unit.
 */
package app.crs

data class HorizontalCrsProperties(
    val name: String?,
    val unit: CrsUnit?,
)
