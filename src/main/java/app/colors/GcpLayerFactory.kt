package app.colors

import J.l0_2
import J0.z_2
import P0.O_2
import X0.g_2
import X0.h_2
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.util.DisplayMetrics
import app.map.layers.LayerFactory
import app.map.layers.LayerGroup
import app.map.layers.LayerModel
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.l2_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.s_2
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import ui.layout.lookahead.G_2

class GcpLayerFactory : LayerFactory {
    override fun create(model: LayerModel): LayerGroup {
        val gcp = model as MapGcp
        val id = gcp.id
        val src = geoJsonSource(id)
        // The GCP id serves as the source id, the layer id and the layer's source id, so remove()
        // can address both by it.
        val layer = circleLayer(id, id) {
            circleRadius(4.0)
            circleColor(ColorConstants.ORANGE)
            circleStrokeColor(Color.BLACK)
            circleStrokeWidth(1.0)
        }
        return MapGcpLayer(id, src, layer)
    }

    companion object {
        // Packs the raw bits of two floats into one long, the first in the high half.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask is needed because toLong sign-extends. Negative raw bits, as for -1.0f,
            // would otherwise fill the high half. For example, 1.0f and 2.0f pack to
            // 0x3F80000040000000.
            val packed = (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            g_2.d
            return packed
        }

        // Packs the raw bits of two floats into one long, the first in the high half.
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            val packed = (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            h_2.d
            return packed
        }

        @JvmStatic
        fun createBitmapImage(width: Int, height: Int, config: Int): m0.d_2 {
            val colorSpace = n0.e_2.c
            val bitmapConfig = m0.e_2.b(config)
            val bitmap: Bitmap
            // API 26 and above pass a color space. Older devices use the plain overload and mark
            // the bitmap as having alpha.
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = m0.j.b(width, height, config, true, colorSpace)
            } else {
                bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig)
                bitmap.setHasAlpha(true)
            }
            return m0.d_2(bitmap)
        }

        // Rectangle of the cursor at the given offset, mirrored against the width when requested.
        @JvmStatic
        fun cursorRect(
            density: G_2,
            offset: Int,
            text: O_2,
            layout: z_2?,
            mirrored: Boolean,
            width: Int,
        ): l0.d_2 {
            val rect = if (layout != null) {
                layout.c(text.b.b(offset))
            } else {
                l0.d_2.e
            }
            val thickness = density.N0(l0_2.b)
            val left = rect.a
            // The cursor is thickness wide, starting at the rect's left edge. For example, with
            // width 100, left 10 and thickness 2, mirrored gives 88..90 and unmirrored gives
            // 10..12.
            val rectLeft = if (mirrored) width - left - thickness else left
            val rectRight = if (mirrored) width - left else thickness + left
            return l0.d_2(rectLeft, rect.b, rectRight, rect.d)
        }

        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            // Lengths must match before any element is compared with equals. The caller keeps
            // offset + length within the array.
            if (length == size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
            // The capacity is only an estimate and grows as needed.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // A collection containing itself prints a marker instead of recursing forever.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // fromIndex is inclusive and toIndex exclusive, so the cleared slots hold no
            // references.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun callMethod(target: l_2, call: s_2, runtime: l2_2, args: ArrayList<*>): q_2 {
            val name = call.q
            // A property that exists must be an m_2, or an IllegalArgumentException is thrown.
            // hasOwnProperty is the only fallback when the name is absent.
            if (target.m(name)) {
                val value = target.j(name)
                if (value !is m_2) {
                    throw IllegalArgumentException(O0.s_2.a(name, " is not a function"))
                }
                return value.a(runtime, args)
            }
            if ("hasOwnProperty" != name) {
                throw IllegalArgumentException(H7.g_2.h("Object has no function ", name))
            }
            N1_2.g("hasOwnProperty", 1, args)
            val argument = args[0] as q_2
            // Returns q_2.j when target has the property named by the first argument as resolved
            // through runtime, otherwise q_2.k.
            if (target.m(runtime.b.a(runtime, argument).f())) {
                return q_2.j
            }
            return q_2.k
        }
    }
}
