/*
 * A no-argument function object that marks a FeaturePropertiesViewModel as loading, then runs
 * SaveClickedContinuation in that view model's scope.
 */
package app.picker

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReference

private class StartLoadingReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    type: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, type, flags), () -> Unit {
    override fun invoke() {
        val viewModel = this.receiver as FeaturePropertiesViewModel
        // The status is set synchronously, before the launch, so loading shows before the save
        // coroutine starts. The save is cancelled if the view model is cleared.
        viewModel.status.value = FeaturePropertiesState.Status.Loading
        viewModel.viewModelScope.launch{
            SaveClickedContinuation(viewModel).run()
        }
    }
}
