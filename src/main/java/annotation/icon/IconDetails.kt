/*
 * Holds one icon's size, position in the spritesheet, pixel ratio and pixel anchor.
 */
package annotation.icon

data class IconDetails(
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
    val pixelRatio: Float,
    val iconAnchor: Anchor
) {

    data class Anchor(
        val x: Int,
        val y: Int
    )
}
