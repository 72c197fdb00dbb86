package app.picker

/** Mapper that yields null for every item. */
object NullKeyMapper : c8.l_2<Any?, Any?> {
    /**
     * Every item maps to null, whatever its type or value.
     */
    override fun invoke(o: Any?): Any? = null
}
