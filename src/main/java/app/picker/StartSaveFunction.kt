package app.picker

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class StartSaveFunction(private val receiver: ManageVectorPropertiesViewModel) : Function0<Unit> {
    override fun invoke() {
        val collection = receiver.collection
        // Does nothing until a collection is loaded.
        if (collection != null) {
            receiver.status.value = ManageVectorPropertiesState.Status.SavingStatus
            receiver.viewModelScope.launch {
                val result = receiver.repository.updateCollectionJsonProperties(collection.identifier, collection.properties)

                // Both flags are cleared only on success. A failed result leaves initialized and
                // isSaving as they were.
                result.onSuccess {
                    receiver.initialized = false
                    receiver.isSaving.value = false
                }
            }
        }
    }
}
