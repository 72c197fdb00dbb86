/*
 * Writes each edited name into the controller's name LiveData.
 */
package annotation.edit

class NameChangedHandler(private val fragment: CreateEditAnnotationController) : (String) -> Unit {
    override fun invoke(name: String) {
        fragment.state.nameLiveData.value = name
    }
}
