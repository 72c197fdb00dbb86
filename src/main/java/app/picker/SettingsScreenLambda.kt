/*
 * Replays a SettingsScreen call with the stored properties, status and click handlers. The stored
 * changed value is sent with its lowest bit set, passed through C5.b_2.C.
 */
package app.picker

class SettingsScreenLambda(
    private val properties: List<ListItem>,
    private val status: SettingsEditor.EditorStatus,
    private val onBackClicked: () -> Unit,
    private val onSaveClicked: () -> Unit,
    private val changed: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, changedValue: Int) {
        SettingsComposables.SettingsScreen(properties, status, onBackClicked, onSaveClicked, composer, C5.b_2.C(changed or 1))
    }
}
