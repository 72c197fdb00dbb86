/*
 * Static helpers for Mapbox style expressions and error logging, plus a ServiceProvider whose
 * getComponents returns what FirebaseSessionsRegistrar.c builds from the container.
 */
package sdk.bridge

import components.ComponentContainer
import components.ServiceProvider

import android.util.Log

import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mapbox.maps.extension.style.StyleInterface
import com.mapbox.maps.extension.style.expressions.generated.Expression

class ExpressionLogger : ServiceProvider {

    companion object {
            @JvmStatic
            fun createBuilder(expressions:Array<Expression>, version: String, expressionString: String): Expression.ExpressionBuilder {
                 return  Expression.ExpressionBuilder(expressionString)
            }

        @JvmStatic
        fun concatStrings(prefix: String, expressionString: String, version: String): StringBuilder {
           return  StringBuilder(prefix).append(expressionString).append(version)
        }

        @JvmStatic
        fun logStyleSourceProperty(styleInterface: StyleInterface, sourceId: String, property: String, prefix: String, tag: String){
            Log.e(tag, prefix + styleInterface.getStyleSourceProperty(sourceId, property))
        }
    }

    override fun getComponents(container: ComponentContainer): Any? {
        return FirebaseSessionsRegistrar.c(container)
    }
}
