/*
 * Saves each filter string under KEY_SAVED_FILTER in the view model's saved state.
 */
package app.company

class FilterSaveFunction(private val receiver: CompanySelectionViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.savedStateHandle.set("KEY_SAVED_FILTER", p1)
    }
}
