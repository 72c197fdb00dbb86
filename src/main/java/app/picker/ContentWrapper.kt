package app.picker

/** Lazy list item content that runs [content] unless the item can be skipped. */
class ContentWrapper(val content: c8.p_2<in T.j, in Int, P7.q_2>) : c8.q_2<Any?, Any?, Any?, Any?> {
    override fun c(o: Any?, o1: Any?, o2: Any?): Any? {
        val frameSink = o1 as T.j
        val changed = (o2 as Number).toInt()
        // 16 under mask 0x51 requires slot 1 to read 2 and bit 0 to be clear; slot 0 is not
        // checked.
        if ((changed and 0x51) == 16 && frameSink.s()) {
            frameSink.u()
        } else {
            content.l(frameSink, 0)
        }
        return P7.q_2.a
    }
}
