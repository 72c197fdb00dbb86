/*
 * Describes an icon by its integer width, height, x and y, a pixel ratio and an optional anchor,
 * with a Moshi-generated JSON adapter. Equality and hashing cover all six fields, and both compare
 * floats the same way.
 */
package com.fendefen.sdk.assets.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class IconAnnotation(
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
    val pixelRatio: Float = 1f,
    val iconAnchor: IconAnchor?
) {
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + x
        result = 31 * result + y
        // Float.hashCode works on the float's bits, so it agrees with the compareTo check in
        // equals.
        result = 31 * result + pixelRatio.hashCode()
        result = 31 * result + (iconAnchor?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconAnnotation) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (x != other.x) return false
        if (y != other.y) return false
        // compareTo is used rather than ==, so NaN equals NaN and 0f differs from -0f.
        if (pixelRatio.compareTo(other.pixelRatio) != 0) return false
        if (iconAnchor != other.iconAnchor) return false

        return true
    }

    override fun toString(): String {
        return "IconAnnotation(" +
            "width=$width, " +
            "height=$height, " +
            "x=$x, " +
            "y=$y, " +
            "pixelRatio=$pixelRatio, " +
            "iconAnchor=$iconAnchor" +
            ")"
    }
}
