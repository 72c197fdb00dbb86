/*
 * Calls AppTopBar with the back and save callbacks and isNewProperty. It passes changedFlags or 1
 * through C5.b_2.C and ignores its own flags.
 */
package app.picker

internal class PropertyFormScreenHost(
    private val onBackClicked: () -> Unit,
    private val onSaveClicked: () -> Unit,
    private val isNewProperty: Boolean,
    private val changedFlags: Int
) : (T.j, Int) -> Unit {

    override fun invoke(composer: T.j, flags: Int) {
        val i = C5.b_2.C(changedFlags or 1)
        AppTopBar(onBackClicked, onSaveClicked, isNewProperty, composer, i)
    }
}
