/*
 * Loads a collection's JSON schema once at creation and exposes its properties as rows sorted by
 * key. The rows, a load status and a saving flag combine into one screen state. A second state
 * combines the add-property form's name field and chosen type. Both combined states run while
 * collected and stay active five seconds after the last collector leaves. The repository, tracker,
 * router and schema are public so a separate save routine can write the schema back, report it and
 * navigate.
 */
package app.picker

import android.util.Log
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.ui.TextResolver
import com.fendefen.infield.R
import infield.vector.data.FeatureRepository
import navigation.EventDispatcher
import vector.domain.CollectionJsonSchema
import vector.domain.PropertyDefinition
import vector.domain.PropertyType
import androidx.lifecycle.viewModelScope
import app.picker.ManageVectorPropertiesState.Status.Error as ErrorStatus
import app.picker.ManageVectorPropertiesState.Status.Idle as IdleStatus
import app.picker.ManageVectorPropertiesState.Status.Loading as LoadingStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CancellationException

class ManageVectorPropertiesViewModel(
    val collectionId: String,
    val repository: FeatureRepository,
    val tracker: AnalyticsTracker,
    val router: EventDispatcher
) : ViewModel() {
    /**
     * Set by the init load once the schema parses; it stays null while loading and after a failed
     * load.
     */
    var schema: CollectionJsonSchema? = null
    var hasChanges: Boolean = false

    val properties = MutableStateFlow<List<PropertyRowState>>(emptyList())
    val status: MutableStateFlow<ManageVectorPropertiesState.Status> = MutableStateFlow(LoadingStatus)
    val isSaving = MutableStateFlow(false)
    /**
     * The initial value mirrors the three flows' current values, so collectors get a consistent
     * state before combine first emits.
     */
    val state = combine(properties, status, isSaving, ::ManageVectorPropertiesState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ManageVectorPropertiesState(
                properties = properties.value,
                status = status.value,
                showConfirmBackDialog = isSaving.value,
            )
        )

    /**
     * The name field starts empty with no error message.
     */
    val nameFieldState = MutableStateFlow(PropertyField("", null))
    val typeState = MutableStateFlow(PropertyType.DOUBLE)
    val addPropertyFormState = combine(nameFieldState, typeState, ::AddPropertyFormState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AddPropertyFormState(
                propertyText = nameFieldState.value,
                propertyType = typeState.value,
            )
        )

    /**
     * Launched in viewModelScope, so the load is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            try {
                status.value = LoadingStatus
                // A collection without a schema sets an error status and returns here, leaving
                // the property list empty.
                val featureCollection =
                    repository.describeCollection(collectionId).schema ?: run {
                        status.value = ErrorStatus(
                            message = TextResolver.Id(R.string.manage_property_dialog_fetch_data_error)
                        )
                        return@launch
                    }
                val schema = CollectionJsonSchema(featureCollection)
                this@ManageVectorPropertiesViewModel.schema = schema
                properties.value = schema.toPropertyRows()
                status.value = IdleStatus
            } catch (ex: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the load instead
                // of showing a fetch error.
                if (ex is CancellationException) throw ex

                status.value = ErrorStatus(
                    message = TextResolver.Id(R.string.manage_property_dialog_fetch_data_error)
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
     * Sorts by key lowercased in the default locale, so "apple", "Banana" and "cherry" list in
     * that order. Entries the parser returns null for are dropped.
     */
    private fun CollectionJsonSchema.toPropertyRows(): List<PropertyRowState> {
        val locale = Locale.getDefault()
        return properties.entrySet().sortedBy { it.key.lowercase(locale) }
            .mapNotNull { PropertyDefinition.Parser.parse(it)?.let { def -> PropertyRowState(def.key, def.type) } }
    }

    /**
     * An exact, case-sensitive match: with a row "Name", hasProperty("name") is false. It returns
     * false until loading has filled the rows.
     */
    fun hasProperty(name: String): Boolean = properties.value.any { it.key == name }
}
