/*
 * Dispatches on kind. Kind 0 stores a String in the form state's componentDelegate, and any other
 * kind adds one lazy list item for each entry of the properties list held in state.
 */
package annotation.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import annotation.state.AnnotationState
import app.picker.ListItemMapper
import app.picker.NullLambda
import lazydsl.PropertyItemContent
import listkeys.PropertyItems

class PropertyListHandler(
    private val kind: Int,
    private val state: Any,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any): Any {
        // state must match kind: an AnnotationState for 0 and a List otherwise. A mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val value = o as String
                val formState = state as AnnotationState
                formState.componentDelegate = value
                return Unit
            }

            else -> {
                val lazyColumnScope = o as LazyListScope
                val properties = state as List<*>
                // One lazy item per property, keyed and typed by position in the list.
                lazyColumnScope.items(
                    count = properties.size,
                    key = PropertyItems(DispatchingFunction1(1), 1, properties),
                    contentType = ListItemMapper(NullLambda.INSTANCE, properties),
                    itemContent = composableLambdaInstance(-632812321, true, PropertyItemContent(properties))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // An empty properties list adds no items.
                return Unit
            }
        }
    }
}
