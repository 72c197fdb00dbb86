package app.picker

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class StartSaveFunction(private val receiver: ManageVectorPropertiesViewModel) : Function0<Unit> {
    override fun invoke() {
        val collection = receiver.schema
        // Does nothing until a collection is loaded.
        if (collection != null) {
            receiver.status.value = ManageVectorPropertiesState.Status.Saving
            receiver.viewModelScope.launch {
                val result = SaveClickedCoroutine(receiver, collection).run()

                // Both flags are cleared only on success. A failed result leaves hasChanges and
                // isSaving as they were.
                result.onSuccess {
                    receiver.hasChanges = false
                    receiver.isSaving.value = false
                }
            }
        }
    }
}
