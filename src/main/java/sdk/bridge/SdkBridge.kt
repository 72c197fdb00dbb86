/*
 * Serves two roles. As a LocationClientStartStopCallback it forwards any LocationError to
 * BaseLiveTrackingClient.a. As a ServiceProvider, its type chooses which registrar builds the
 * components. The companion adds stateless helpers that flush frames, build Mapbox expressions,
 * log style layer properties and raise a NullPointerException.
 */
package sdk.bridge

import components.ComponentContainer
import components.ServiceProvider

import runtime.Frame
import runtime.FrameBuffer

import render.FrameSender

import android.util.Log

import functions.UnaryCallback

import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mapbox.common.location.BaseLiveTrackingClient
import com.mapbox.common.location.LocationClientStartStopCallback
import com.mapbox.common.location.LocationError
import com.mapbox.maps.StyleManagerInterface
import com.mapbox.maps.extension.style.expressions.generated.Expression

import kotlin.jvm.internal.Intrinsics

class SdkBridge(@JvmField val type: Int) : LocationClientStartStopCallback, ServiceProvider {

    companion object {


     @JvmStatic
     fun flushAndRelease(i: Int, sender: FrameSender, frame: Frame, buffer: FrameBuffer, i2: Int) {
            sender.flush(frame, buffer, i)
            buffer.release(i2)
        }


        @JvmStatic
        fun buildExpression(s: String, s2: String, l: UnaryCallback<Expression.ExpressionBuilder, *>): Expression {
            val expressionBuilder = Expression.ExpressionBuilder(s2)
            l.invoke(expressionBuilder)
            return expressionBuilder.build()
        }

        @JvmStatic
        fun logStyleLayerProperty(styleManagerInterface: StyleManagerInterface, layerId: String, property: String, builder: StringBuilder, tag: String) {
                    val styleLayerProperty = styleManagerInterface.getStyleLayerProperty(layerId, property)
                    builder.append(styleLayerProperty)
                    Log.e(tag, builder.toString())
                }

        // Throws a NullPointerException with the Intrinsics frames trimmed from its stack trace.
        @JvmStatic
        fun checkNotNull(i: Int) {
            // Only 0 throws, and any other value returns without effect.
            if (i == 0) {
                Intrinsics.throwJavaNpe()
            }
        }
    }

    override fun run(locationError: LocationError?) {
         BaseLiveTrackingClient.a(locationError)
    }
    override fun getComponents(container: ComponentContainer): Any? {
        // type 4 selects FirebaseInstallationsRegistrar.a, and every other value, including 0 or a
        // negative one, falls through to FirebaseSessionsRegistrar.d.
        return when (type) {
            4 -> FirebaseInstallationsRegistrar.a(container)
            else -> {
                FirebaseSessionsRegistrar.d(container)
            }
        }
    }
}
