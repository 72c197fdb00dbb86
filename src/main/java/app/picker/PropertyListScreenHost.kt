/*
 * Redraws ItemList with the captured list, delete callback, modifier, padding and optional
 * content. The flags argument is unused; changedFlags or 1 passed through C5.b_2.C, together with
 * defaultFlags, is passed instead.
 */
package app.picker

internal class PropertyListScreenHost(
    private val properties: List<PropertyItem>,
    private val onDeleteClicked: (String) -> Unit,
    private val fieldModifier: g0.f_2?,
    private val contentPadding: C.m0_2?,
    private val content: ((T.j, Int) -> Unit)?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (T.j, Int) -> Unit {

    override fun invoke(composer: T.j, flags: Int) {
        val i = C5.b_2.C(changedFlags or 1)
        ItemList(
            properties,
            onDeleteClicked,
            fieldModifier,
            contentPadding,
            content,
            composer,
            i,
            defaultFlags
        )
    }
}
