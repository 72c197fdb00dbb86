/*
 * Pairs a vertical system's optional name with its optional unit.
 */
package app.crs

data class VerticalCrsProperties(
    val name: String?,
    val unit: CrsUnit?,
)
