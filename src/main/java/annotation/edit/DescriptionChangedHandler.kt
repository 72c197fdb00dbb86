/*
 * Copies each edited description into the controller's description LiveData, which the fragment
 * observes.
 */
package annotation.edit

class DescriptionChangedHandler(
    private val fragment: CreateEditAnnotationController
) : (String) -> Unit {
    override fun invoke(description: String) {
        fragment.state.descriptionLiveData.value = description
    }
}
