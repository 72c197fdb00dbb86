package com.fendefen.sdk.assets.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Describes the anchor of an Icon annotation.
 *
 * It's the point of an icon with coordinates, this is the point which will be at exact coordinates
 * when the icon is displayed on the map.
 *
 * This point is expressed in ratio from the size of the icon.
 */
public class IconAnchor(
    public val x: Float,
    public val y: Float
) {

    override fun toString(): String {
        return "IconAnchor(x=$x, y=$y)"
    }

    /** @suppress */
    public class JsonAdapter {

        /**
         * Reads a two-number array [x, y], and a JSON null yields null. Extra elements make
         * endArray throw. Values are read as doubles and narrowed to Float.
         */
        @FromJson
        public fun fromJson(reader: JsonReader): IconAnchor? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull<IconAnchor>()
            }

            reader.beginArray()
            val x = reader.nextDouble().toFloat()
            val y = reader.nextDouble().toFloat()
            reader.endArray()
            return IconAnchor(x, y)
        }

        /**
         * Writes the same [x, y] array form that fromJson reads, or null.
         */
        @ToJson
        public fun toJson(writer: JsonWriter, anchor: IconAnchor?) {
            if (anchor == null) {
                writer.nullValue()
                return
            }
            writer.beginArray()
            writer.value(anchor.x)
            writer.value(anchor.y)
            writer.endArray()
        }
    }

    /**
     * compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, matching
     * Float.hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconAnchor) return false

        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}
