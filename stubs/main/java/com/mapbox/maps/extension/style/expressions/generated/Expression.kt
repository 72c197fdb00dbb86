// Stand-in for the Mapbox Maps SDK (style expressions), which is not served on Maven Central.
// It draws nothing; an expression is kept as the JSON-like list [operator, arguments...].
package com.mapbox.maps.extension.style.expressions.generated

import org.json.JSONArray
import org.json.JSONTokener

class Expression(val contents: Any?) {

    override fun toString() = contents.toString()

    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        private fun add(expression: Expression) = apply { arguments += expression.contents }
        fun eq(block: ExpressionBuilder.() -> Unit) = add(ExpressionBuilder("==").apply(block).build())
        fun geometryType() = add(Expression(listOf("geometry-type")))
        fun id() = add(Expression(listOf("id")))
        fun literal(value: Any) = add(Expression(value))
        fun build() = Expression(listOf(operator) + arguments)
    }

    companion object {
        private fun of(operator: String, vararg expressions: Expression) =
            Expression(listOf(operator) + expressions.map { it.contents })

        fun get(key: String) = Expression(listOf("get", key))
        fun id() = Expression(listOf("id"))
        fun literal(value: Any) = Expression(value)
        /**
         * The Int is kept as it is in this stub, while the SDK turns a color Int into an rgba
         * expression of its red, green, blue and alpha parts.
         */
        fun color(color: Int) = Expression(color)
        fun rgb(red: Double, green: Double, blue: Double) = Expression(listOf("rgb", red, green, blue))
        fun eq(vararg expressions: Expression) = of("==", *expressions)
        fun all(vararg expressions: Expression) = of("all", *expressions)
        fun switchCase(vararg expressions: Expression) = of("case", *expressions)
        fun switchCase(block: ExpressionBuilder.() -> Unit) = ExpressionBuilder("case").apply(block).build()
        fun any(block: ExpressionBuilder.() -> Unit) = ExpressionBuilder("any").apply(block).build()
        fun fromRaw(expression: String) = Expression(toList(JSONTokener(expression).nextValue()))

        private fun toList(json: Any?): Any? =
            if (json is JSONArray) List(json.length()) { toList(json.get(it)) } else json
    }
}
