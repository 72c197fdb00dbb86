/*
 * Launches icon bitmap loading for a name in the fragment's view lifecycle scope, so the coroutine
 * is cancelled when the view is destroyed.
 */
package annotation.edit

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LaunchCreateAnnotationAction(
    private val owner: CreateEditAnnotationFragment,
    private val view: AnnotationFormBinder,
) : (String) -> Unit {
    override fun invoke(name: String) {
        owner.viewLifecycleOwner.lifecycleScope.launch {
            LoadIconBitmap(owner, name, view)(this)
        }
    }
}
