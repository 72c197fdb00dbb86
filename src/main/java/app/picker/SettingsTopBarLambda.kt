/*
 * Replays a SettingsTopBar call with the stored handlers and loading flag. The stored changed
 * value has its lowest bit set and goes through C5.b_2.C.
 */
package app.picker

class SettingsTopBarLambda(
    private val onBackClicked: () -> Unit,
    private val onSaveClicked: () -> Unit,
    private val loading: Boolean,
    private val changed: Int,
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, changedValue: Int) {
        SettingsComposables.SettingsTopBar(this.onBackClicked, this.onSaveClicked, this.loading, composer, C5.b_2.C(this.changed or 1))
    }
}
