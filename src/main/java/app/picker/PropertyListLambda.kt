/*
 * Replays a PropertyList call with the stored properties, modifier and default bits, sending the
 * stored changed value with its lowest bit set through C5.b_2.C.
 */
package app.picker

class PropertyListLambda(
    private val properties: List<ListItem>,
    private val modifier: g0.f_2,
    private val changed: Int,
    private val defaultBits: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, changedValue: Int) {
        SettingsComposables.PropertyList(properties, modifier, composer, C5.b_2.C(changed or 1), defaultBits)
    }
}
