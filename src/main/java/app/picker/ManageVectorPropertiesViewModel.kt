package app.picker

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.picker.ManageVectorPropertiesState.Status2.ErrorStatus
import app.picker.ManageVectorPropertiesState.Status2.IdleStatus
import app.picker.ManageVectorPropertiesState.Status2.LoadingStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Loads the collection schema once at creation and shows its properties as rows.
 */
class ManageVectorPropertiesViewModel(
    val collectionId: String,
    val repository: FeatureRepository,
    val tracker: EventTracker,
    val router: EventDispatcher
) : ViewModel() {
    private var schema: CollectionJsonSchema? = null
    var hasChanges: Boolean = false

    private val properties = MutableStateFlow<List<PropertyRowState>>(emptyList())
    val status: MutableStateFlow<ManageVectorPropertiesState.Status2> = MutableStateFlow(ManageVectorPropertiesState.Status2.LoadingStatus)
    private val isSaving = MutableStateFlow(false)
    /**
     * WhileSubscribed(5000) keeps the combined flow running five seconds after the last collector
     * leaves, so a short gap between collectors does not restart it.
     */
    val state = combine(properties, status, isSaving, ::ManageVectorPropertiesState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ManageVectorPropertiesState(
                properties = properties.value,
                state = status.value,
                isSaving = isSaving.value,
            )
        )

    private val nameField = MutableStateFlow(PropertyField("", null))
    private val typeState = MutableStateFlow(PropertyType.FLOAT)
    val addPropertyFormState = combine(nameField, typeState, ::AddPropertyFormState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AddPropertyFormState(
                nameField = nameField.value,
                type = typeState.value,
            )
        )

    init {
        viewModelScope.launch {
            try {
                status.value = LoadingStatus
                // A collection without a schema returns here, leaving status at LoadingStatus and
                // the property list empty.
                val featureCollection =
                    repository.describeCollection(collectionId).schema ?: return@launch
                val schema = CollectionJsonSchema(featureCollection)
                this@ManageVectorPropertiesViewModel.schema = schema
                properties.value = schema.toPropertyRows()
                status.value = IdleStatus
            } catch (ex: Exception) {
                // Cancellation is rethrown so that clearing the ViewModel still stops the
                // coroutine rather than showing a fetch error.
                if (ex is CancellationException) throw ex

                status.value = ErrorStatus(
                    errorMessage = UiText.Resource(R.string.manage_property_dialog_fetch_data_error)
                )
                Log.e(
                    "ManageVectorPropertiesViewModel",
                    "Fetch error ${ex.message}"
                )
                ex.printStackTrace()
            }
        }
    }

    /**
     * Entries the parser returns null for are dropped.
     */
    private fun CollectionJsonSchema.toPropertyRows(): List<PropertyRowState> {
        val locale = Locale.getDefault()
        // Rows are sorted by key ignoring case, using the default locale, so "Area" and "area"
        // sort together.
        return properties.entrySet().sortedBy { it.key.lowercase(locale) }
            .mapNotNull { PropertyDefinition.Parser.parse(it)?.let { def -> PropertyRowState(def.key, def.type) } }
    }

    /**
     * Compares names exactly, so the check is case-sensitive even though the row order is not.
     */
    fun hasProperty(name: String): Boolean = properties.value.any { it.key == name }
}
