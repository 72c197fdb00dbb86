package app.picker

/** Maps an item index to the mapper's result for the item at that index. */
class IndexedItemKeyMapper(mapper: NullKeyMapper, private val items: List<*>) : c8.l_2<Any?, Any?> {
    private val mapper: c8.l_2<Any?, Any?> = mapper

    /**
     * Always returns null through NullKeyMapper, yet an index outside items still throws.
     */
    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        val item = items[index]
        return mapper.invoke(item)
    }
}
