/*
 * Redraws SearchBarRow with the captured arguments and ignores the incoming flags. Instead it
 * passes changedFlags or 1 through C5.b_2.C, so 6 becomes 7, and forwards defaultFlags unchanged.
 */
package app.picker

import vector.domain.PropertyType

internal class AddPropertyScreenHost(
    private val onAddClicked: () -> Unit,
    private val addPropertyFormState: AddPropertyFormState,
    private val onPropertyTextChanged: (String) -> Unit,
    private val onPropertyTypeChanged: (PropertyType) -> Unit,
    private val modifier: g0.f_2?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (T.j, Int) -> Unit {

    override fun invoke(composer: T.j, flags: Int) {
        val i = C5.b_2.C(changedFlags or 1)
        SearchBarRow(
            onAddClicked,
            addPropertyFormState,
            onPropertyTextChanged,
            onPropertyTypeChanged,
            modifier,
            composer,
            i,
            defaultFlags
        )
    }
}
