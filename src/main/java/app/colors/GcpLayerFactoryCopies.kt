/*
 * Three independent static functions with no shared state. One builds a bitmap and wraps it in an
 * image object. One derives a cursor rectangle from an optional layout. One looks up a named
 * member on a target and calls it, handling hasOwnProperty itself when the target lacks the name.
 */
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

// Second copies of library code R8 merged into GcpLayerFactory's companion, split off it (nothing
// in the app calls them): compose ui-graphics' ImageBitmap factory, compose foundation's text
// cursor rectangle, and play-services-measurement's script-object method call.
object GcpLayerFactoryCopies {
        @JvmStatic
        fun createBitmapImage(width: Int, height: Int, config: Int): m0.d_2 {
            val colorSpace = n0.e_2.c
            val bitmapConfig = m0.e_2.b(config)
            val bitmap: Bitmap
            // API 26 and later create the bitmap through m0.j.b with the colour space. Earlier
            // levels use the platform Bitmap.createBitmap with no display metrics and then turn
            // alpha on explicitly.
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
            // With no layout the rectangle is the constant l0.d_2.e; otherwise the offset passes
            // through text.b.b before the layout is asked for its rectangle.
            val rect = if (layout != null) {
                layout.c(text.b.b(offset))
            } else {
                l0.d_2.e
            }
            val thickness = density.N0(l0_2.b)
            val left = rect.a
            // Only the left edge and the thickness set the horizontal span, while top and bottom
            // are kept. Example: width 100, left 10, thickness 2 gives 88..90 when mirrored and
            // 10..12 otherwise.
            val rectLeft = if (mirrored) width - left - thickness else left
            val rectRight = if (mirrored) width - left else thickness + left
            return l0.d_2(rectLeft, rect.b, rectRight, rect.d)
        }

        @JvmStatic
        fun callMethod(target: l_2, call: s_2, runtime: l2_2, args: ArrayList<*>): q_2 {
            val name = call.q
            // A name the target holds must map to an m_2 value, or the call throws. A name it
            // lacks also throws, unless it is hasOwnProperty.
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
            // The first argument is evaluated through the runtime and checked as a member name on
            // the target. The answer is q_2.j when the name is present and q_2.k otherwise.
            if (target.m(runtime.b.a(runtime, argument).f())) {
                return q_2.j
            }
            return q_2.k
        }
}
