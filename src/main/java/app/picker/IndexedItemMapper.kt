package app.picker

import keys.ItemKeySelector

/** Maps an item index to the selector's result for the item at that index. */
class IndexedItemMapper(itemKeySelector: ItemKeySelector, private val items: List<*>) : c8.l_2<Any?, Any?> {
    private val mapper = itemKeySelector as c8.l_2<Any?, Any?>

    override fun invoke(o: Any?): Any? {
        // Non-Number input throws ClassCastException, and an index outside items throws
        // IndexOutOfBoundsException.
        val index = (o as Number).toInt()
        val item = items[index]
        return mapper.invoke(item)
    }
}
