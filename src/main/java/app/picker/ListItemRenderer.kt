/*
 * Renders the PropertyRowState at the given index with ItemCard; it first reads the item scope,
 * index and change bits passed to i and uses them to choose between calling u and drawing the row.
 */
package app.picker

import x.E0_2

/** Renders the property row at the given index as an animated [ItemCard]. */
class ListItemRenderer(
    private val items: List<*>,
    private val onDeleteClicked: c8.l_2<in String, P7.q_2>,
) : c8.r_2<Any?, Any?, Any?, Any?, Any?> {
    override fun i(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val itemScope = o as D.b_2
        val index = (o1 as Number).toInt()
        val frameSink = o2 as T.j
        val changed = (o3 as Number).toInt()
        // When bits 0xe are unset, G on the scope decides the value: 4 if it returns true, else 2.
        val dirty = if ((changed and 0xe) == 0) {
            (if (frameSink.G(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Example: G and i both false with changed 128 give 2|16|128 = 146, so if s() is true, u()
        // runs instead of ItemCard.
        if (((if ((changed and 0x70) == 0) dirty or (if (frameSink.i(index)) 32 else 16) else dirty) and 0x2db) == 146 &&
            frameSink.s()
        ) {
            frameSink.u()
        } else {
            val propertyRowState = items[index] as PropertyRowState
            // e and E bracket the ItemCard call and must stay paired.
            frameSink.e(-1853608681)
            val zeroOffset = X0.j.c
            val visibilityThresholds = E0_2.a
            val offsetThreshold = B0.z_2.a(1, 1)
            val itemModifier = itemScope.a(x.l_2.b(400.0f, X0.j(offsetThreshold), 1))
            ItemCard(propertyRowState, onDeleteClicked, itemModifier, frameSink, 0, 0)
            frameSink.E()
        }
        return P7.q_2.a
    }
}
