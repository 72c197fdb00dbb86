/*
 * Converts colors between spaces in three steps: a destination-space step, an optional per-channel
 * scale, and a final connectTo on a connection space. The secondary constructor derives those
 * spaces through n0.b_2.a checks on model bits. It builds the scale only when its int argument is
 * 3. AdaptedConnector replaces that path for two n0.p_2 spaces with a precomputed adaptedScale
 * applied between the source's p and the destination's m. The companion creates three shared
 * connectors once, when the class loads.
 */
package app.color

open class Connector(
    @JvmField val source: ColorSpace2,
    @JvmField val destination: ColorSpace2,
    @JvmField val connectionSpace: ColorSpace2,
    @JvmField val scale: FloatArray?
) {
    /**
     * The arguments cross over: the primary's source gets destinationSpace, destination gets the
     * possibly replaced sourceSpace, and connectionSpace gets the possibly replaced
     * destinationSpace. connect depends on this arrangement.
     */
    constructor(sourceSpace: ColorSpace2, destinationSpace: ColorSpace2, i: Int) : this(
        destinationSpace,
        linearize(sourceSpace),
        linearize(destinationSpace),
        gammaScale(sourceSpace, destinationSpace, i)
    )

    /**
     * fromXyz runs twice on the same triple: toPackedFloats supplies the first two components and
     * getThirdComponent the third. When scale is set, each channel is multiplied by it, and the
     * result goes to connectionSpace.connectTo with source as the target.
     */
    open fun connect(r: Float, g: Float, b: Float, alpha: Float): Long {
        val destinationSpace = destination
        val packedFloats = destinationSpace.toPackedFloats(r, g, b)
        var r2 = Float.fromBits((packedFloats shr 32).toInt())
        var g2 = Float.fromBits((packedFloats and 0xFFFFFFFFL).toInt())
        var b2 = destinationSpace.getThirdComponent(r, g, b)
        val arr = this.scale
        if (arr != null) {
            r2 *= arr[0]
            g2 *= arr[1]
            b2 *= arr[2]
        }
        return connectionSpace.connectTo(r2, g2, b2, alpha, source)
    }

    companion object {
        @JvmField
        val SRGB_TO_XYZ: Connector

        @JvmField
        val XYZ_TO_SRGB: Connector

        @JvmField
        val SRGB_IDENTITY: n0.f_2

        /**
         * SRGB_IDENTITY is built first. With i = 0, gammaScale returns null, so both connectors
         * below run without a per-channel scale.
         */
        init {
            val srgb = n0.e_2.c
            SRGB_IDENTITY = n0.f_2(srgb, srgb, 1)
            val dest = n0.e_2.t
            SRGB_TO_XYZ = Connector(srgb, dest, 0)
            XYZ_TO_SRGB = Connector(dest, srgb, 0)
        }

        /**
         * A space whose model bits pass n0.b_2.a is swapped for n0.d_2.a(space); any other space
         * is returned as is.
         */
        private fun linearize(space: ColorSpace2): ColorSpace2 {
            return if (n0.b_2.a(space.modelBits, n0.b_2.a)) {
                n0.d_2.a(space)
            } else {
                space
            }
        }

        /**
         * Returns a scale only when i is 3 and exactly one side passes the model-bits check. That
         * side must be an n0.p_2 or the cast throws. It contributes its adaptation's a() values
         * and the other side contributes n0.i_2.e, divided per component, e.g. [2, 1, 4] over [1,
         * 1, 2] gives [2, 1, 2].
         */
        private fun gammaScale(v0: ColorSpace2, v1: ColorSpace2, i: Int): FloatArray? {
            if (i != 3) {
                return null
            }

            val isRgb0 = n0.b_2.a(v0.modelBits, n0.b_2.a)
            val isRgb1 = n0.b_2.a(v1.modelBits, n0.b_2.a)

            if (!(isRgb0 && isRgb1) && (isRgb0 || isRgb1)) {
                val rgb = (if (isRgb0) v0 else v1) as n0.p_2
                val adaptation = rgb.d
                val source = if (isRgb0) adaptation.a() else n0.i_2.e
                val destination = if (isRgb1) adaptation.a() else n0.i_2.e

                return floatArrayOf(
                    source[0] / destination[0],
                    source[1] / destination[1],
                    source[2] / destination[2]
                )
            }

            return null
        }
    }

    /**
     * The super call passes a null scale and connect is overridden, so the inherited conversion
     * path is bypassed. Passing n0.p_2 values as ColorSpace2 means n0.p_2 is a ColorSpace2
     * subtype.
     */
    class AdaptedConnector(
        @JvmField val sourceSpace: n0.p_2,
        @JvmField val destinationSpace: n0.p_2,
        i: Int
    ) : Connector(destinationSpace, sourceSpace, destinationSpace, null) {

        @JvmField
        val adaptedScale: FloatArray

        /**
         * When n0.d_2.c finds the adaptations compatible, the result is n0.d_2.e of the
         * destination's j and the source's i. Otherwise, each side not matching n0.i_2.b is first
         * combined with an n0.d_2.b result built from its own a() values.
         */
        init {
            val sourceAdaptation = sourceSpace.d
            val destinationAdaptation = destinationSpace.d
            val isCompatible = n0.d_2.c(sourceAdaptation, destinationAdaptation)

            var rgbToXyz = sourceSpace.i
            var xyzToRgb = destinationSpace.j

            val finalScale = if (isCompatible) {
                n0.d_2.e(xyzToRgb, rgbToXyz)
            } else {
                val sourceWhite = sourceAdaptation.a()
                val destWhite = destinationAdaptation.a()

                val targetD50 = n0.i_2.b
                val isSourceD50 = n0.d_2.c(sourceAdaptation, targetD50)
                val isDestD50 = n0.d_2.c(destinationAdaptation, targetD50)

                val d50Values = n0.i_2.e
                val chad = n0.a_2.b.a

                if (!isSourceD50) {
                    // copyOf gives n0.d_2.b its own array, so nothing it does to its argument
                    // reaches n0.i_2.e.
                    val sourceD50 = d50Values.copyOf(3)
                    val chadMatrix = n0.d_2.b(chad, sourceWhite, sourceD50)
                    rgbToXyz = n0.d_2.e(chadMatrix, rgbToXyz)
                }

                if (!isDestD50) {
                    val destD50 = d50Values.copyOf(3)
                    val chadMatrix = n0.d_2.b(chad, destWhite, destD50)
                    // This branch starts from destinationSpace.i rather than j, and then passes
                    // the product through n0.d_2.d.
                    xyzToRgb = n0.d_2.e(chadMatrix, destinationSpace.i)
                    xyzToRgb = n0.d_2.d(xyzToRgb)
                }

                var transform = rgbToXyz

                // When i is 3, the per-channel ratios of the two a() arrays are folded in through
                // n0.d_2.f before the final product.
                if (i == 3) {
                    val gammaScale = floatArrayOf(
                        sourceWhite[0] / destWhite[0],
                        sourceWhite[1] / destWhite[1],
                        sourceWhite[2] / destWhite[2]
                    )
                    transform = n0.d_2.f(gammaScale, transform)
                }
                n0.d_2.e(xyzToRgb, transform)
            }

            this.adaptedScale = finalScale
        }

        /**
         * Runs each input through sourceSpace.p.e in double precision and derives three values
         * from adaptedScale with n0.d_2.h, i and j. It maps those through destinationSpace.m.e,
         * then packs them with alpha via J0.i_2.a for destinationSpace.
         */
        override fun connect(r: Float, g: Float, b: Float, alpha: Float): Long {
            val sourceCurve = sourceSpace.p

            val srcR = sourceCurve.e(r.toDouble()).toFloat()
            val srcG = sourceCurve.e(g.toDouble()).toFloat()
            val srcB = sourceCurve.e(b.toDouble()).toFloat()

            val x = n0.d_2.h(adaptedScale, srcR, srcG, srcB)
            val y = n0.d_2.i(adaptedScale, srcR, srcG, srcB)
            val z = n0.d_2.j(adaptedScale, srcR, srcG, srcB)

            val destinationCurve = destinationSpace
            val rawDestR = destinationCurve.m.e(x.toDouble()).toFloat()
            val rawDestG = destinationCurve.m.e(y.toDouble()).toFloat()
            val rawDestB = destinationCurve.m.e(z.toDouble()).toFloat()

            return J0.i_2.a(rawDestR, rawDestG, rawDestB, alpha, destinationCurve as ColorSpace2)
        }
    }
}
