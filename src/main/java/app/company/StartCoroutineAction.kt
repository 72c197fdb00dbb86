/*
 * Adapts the view model's initializeAll to a no-argument callback.
 */
package app.company

class StartCoroutineAction(private val receiver: CompanySelectionViewModel) : () -> Unit {
    override fun invoke() {
        receiver.initializeAll()
    }
}
