/*
 * Defines a base for color spaces that carry a name, an id and packed model bits, with subclasses
 * supplying conversion to and from XYZ and per-component limits. The open helpers build on those
 * conversions: getThirdComponent and toPackedFloats each run fromXyz, and connectTo runs toXyz and
 * hands the result to J0.i_2.a with a target space. Equality needs the same runtime class, id and
 * name, plus n0.b_2.a agreeing on the model bits.
 */
package app.color

import J.M_2

abstract class ColorSpace2(
    id: Int,
    modelBits: Long,
    name: String
) {
    @JvmField
    val name: String

    @JvmField
    val modelBits: Long

    @JvmField
    val id: Int

    /**
     * The fields are assigned before validation. An empty name, or an id outside -1..63 such as 64
     * or -2, throws IllegalArgumentException.
     */
    init {
        this.name = name
        this.modelBits = modelBits
        this.id = id
        if (name.length == 0) {
            throw IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    abstract fun fromXyz(fArr: FloatArray): FloatArray
    abstract fun toXyz(fArr: FloatArray): FloatArray
    abstract fun getMaxValue(i: Int): Float
    abstract fun getMinValue(i: Int): Float
    open fun usesLinearGamma(): Boolean = false

    open fun getThirdComponent(r: Float, g: Float, b: Float): Float {
        return fromXyz(floatArrayOf(r, g, b))[2]
    }

    open fun toPackedFloats(r: Float, g: Float, b: Float): Long {
        val arr = fromXyz(floatArrayOf(r, g, b))
        // The first component's raw bits fill the high 32 bits and the second's the low 32. The
        // mask stops a negative second value from sign-extending over the high half.
        return (arr[0].toRawBits().toLong() shl 32) or (arr[1].toRawBits().toLong() and 0xFFFFFFFFL)
    }

    open fun connectTo(r: Float, g: Float, b: Float, alpha: Float, to: ColorSpace2): Long {
        // the array length is taken from the upper half of the model bits
        val components = FloatArray((modelBits shr 32).toInt())
        components[0] = r
        components[1] = g
        components[2] = b
        val result = toXyz(components)
        return J0.i_2.a(result[0], result[1], result[2], alpha, to)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val c = other as ColorSpace2
        if (this.id != c.id) return false
        if (this.name != c.name) return false
        return n0.b_2.a(this.modelBits, c.modelBits)
    }

    override fun hashCode(): Int {
        return M_2.f(this.name.hashCode() * 31, 31, this.modelBits) + this.id
    }

    final override fun toString(): String {
        return name + " (id=" + id + ", model=" + n0.b_2.b(modelBits) + ")"
    }
}
