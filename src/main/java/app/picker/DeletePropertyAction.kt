/*
 * Passes the row's property key to the delete callback when invoked.
 */
package app.picker

class DeletePropertyAction(
    private val onDeleteClicked: Function1<String, Unit>,
    private val property: PropertyRowState
) : Function0<Unit> {
    override fun invoke() {
        onDeleteClicked(this.property.key)
    }
}
