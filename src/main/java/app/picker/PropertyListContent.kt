/*
 * Fills a D.F_2 scope with the property list, starting with scope.c(null, null). For a non-empty
 * list, scope.d gets the item count, a key mapper built on ItemKeySelector(1), a content type
 * mapper built on NullKeyMapper, and a ListItemRenderer holding the delete callback. An empty list
 * instead hands emptyStateContent, wrapped in ContentWrapper, to scope.b, so exactly one of the
 * two branches adds content.
 */
package app.picker

import E3.ItemKeySelector

internal class PropertyListContent(
    private val properties: List<PropertyItem>,
    private val onDeleteClicked: (String) -> Unit,
    private val emptyStateContent: (T.j, Int) -> Unit
) : (D.F_2) -> Unit {
    override fun invoke(scope: D.F_2) {
        val headerContent = PropertyListSingletons.lambda1
        scope.c(null, null)
        if (properties.isNotEmpty()) {
            val keySelector = ItemKeySelector(1)
            val size = properties.size
            val keyMapper = IndexedItemMapper(
                keySelector,
                properties
            )
            val contentTypeMapper = IndexedItemKeyMapper(
                NullKeyMapper,
                properties
            )
            val itemRenderer = ListItemRenderer(
                properties,
                onDeleteClicked
            )
            scope.d(
                size,
                keyMapper,
                contentTypeMapper,
                b0.a_2(-632812321, true, itemRenderer)
            )
        } else {
            val emptyContent = ContentWrapper(emptyStateContent)
            scope.b(
                null,
                null,
                b0.a_2(-2047456485, true, emptyContent)
            )
        }
    }
}
