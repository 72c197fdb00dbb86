/*
 * Writes a name into the form's name field only when it differs from the current text.
 */
package annotation.edit

class SetTextIfChangedAction(
    private val view: AnnotationFormBinder,
) : (String?) -> Unit {
    override fun invoke(input: String?) {
        // A null input throws here.
        val name: String = input!!
        with(view.binding) {
            if (nameEditText.text.toString() != name) {
                nameEditText.setText(name)
            }
        }
    }
}
