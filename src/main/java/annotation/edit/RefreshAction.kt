/*
 * Zero-argument callback that forwards to the fragment's back-request handling.
 */
package annotation.edit

class RefreshAction(
    private val owner: CreateEditAnnotationFragment,
) : () -> Unit {
    override fun invoke() {
        with(owner) { onBackRequested() }
    }
}
