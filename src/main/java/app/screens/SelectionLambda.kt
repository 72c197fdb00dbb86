/*
 * Writes a selected value into state, chosen by variant: 0 stores a DetailsTab in the T.i0_2
 * holder's value, and any other value stores a String as the annotation form's text.
 */
package app.screens

import annotation.edit.AnnotationEditViewModel

class SelectionLambda(
    private val variant: Int,
    private val state: Any
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selected: Any?) {
        when (variant) {
            0 -> {
                val tab = selected as DetailsTab
                (state as T.i0_2<DetailsTab>).value = tab
            }
            else -> {
                val value = selected as String
                (state as AnnotationEditViewModel.AnnotationFormState).text = value
            }
        }
    }
}
