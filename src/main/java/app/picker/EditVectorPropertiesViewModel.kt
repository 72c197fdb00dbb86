/*
 * Lets a user edit one feature's property values against its collection's schema. On creation it
 * loads the schema and the feature's values in the view model scope and turns them into sorted
 * list items. Each item holds its own editable state. On save, only the selected items whose text
 * parses for their type are sent to the repository. `state` merges the item list, the status and
 * `isSaving` into one UI state, with `isSaving` shown as the confirm-back dialog.
 */
package app.picker

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import navigation.NavigationCommand
import navigation.EventDispatcher
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.ui.TextResolver
import com.fendefen.infield.R
import com.google.gson.JsonObject
import infield.vector.data.FeatureRepository
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import vector.domain.CollectionJsonSchema
import vector.domain.PropertyDefinition
import vector.domain.PropertyInputFilter
import vector.domain.PropertyType

class EditVectorPropertiesViewModel(
    val collectionId: String,
    private val featureId: String,
    private val vectorRepository: FeatureRepository,
    private val analytics: AnalyticsTracker,
    val eventDispatcher: EventDispatcher,
) : ViewModel() {

    /**
     * Assigned only once, in init; later edits and selection live inside each item's own state.
     */
    private val properties = MutableStateFlow<List<ListItem>>(emptyList())
    val status = MutableStateFlow<EditVectorPropertiesState.Status>(EditVectorPropertiesState.Status.Loading)
    val isSaving = MutableStateFlow(false)
    /**
     * `showConfirmBackDialog` mirrors `isSaving`, not save progress. `WhileSubscribed(5000)` keeps
     * the combine running for five seconds after the last collector leaves. The initial value is
     * built from the flows' current values.
     */
    val state = combine(properties, status, isSaving) { properties, status, isSaving ->
        EditVectorPropertiesState(
            properties = properties,
            status = status,
            showConfirmBackDialog = isSaving
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = EditVectorPropertiesState(
            properties.value,
            status.value,
            showConfirmBackDialog = isSaving.value
        )
    )

    init {
        status.value = EditVectorPropertiesState.Status.Loading
        viewModelScope.launch {
            try {
                // A collection without a schema is given an empty JsonObject instead of failing
                // the load.
                val schema = CollectionJsonSchema(vectorRepository.describeCollection(collectionId).schema ?: JsonObject())
                val values = vectorRepository.describeFeature(featureId).properties
                properties.value = mapJsonToProperties(values, schema)
                status.value = EditVectorPropertiesState.Status.Idle
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                status.value = EditVectorPropertiesState.Status.Error(TextResolver.Id(R.string.manage_property_dialog_fetch_data_error))
                Log.e("EditVectorPropertiesViewModel", "Load error ${e.message}")
            }
        }
    }

    /**
     * Asks for confirmation when a property is selected, otherwise navigates back.
     */
    fun updateCanSave() {
        // If any item is selected, the confirm dialog is raised through `isSaving`; otherwise the
        // screen returns at once.
        if (properties.value.any { it.isSelected() }) {
            isSaving.value = true
        } else {
            eventDispatcher.commands.tryEmit(NavigationCommand.ReturnCommand)
        }
    }

    /**
     * Builds the list items from the collection schema, filled with the feature's current values.
     */
    private fun mapJsonToProperties(values: Map<String, Any?>, json: CollectionJsonSchema): List<ListItem> {
        // Keys are sorted case-insensitively with the default locale, so "b", "A", "c" become "A",
        // "b", "c".
        val locale = Locale.getDefault()
        return json.properties
            .entrySet()
            .sortedBy { it.key.lowercase(locale) }
            .let { entries ->
                return@let entries.mapNotNull { entry ->
                    val definition = PropertyDefinition.parse(entry)
                    // Schema entries that PropertyDefinition.parse rejects are dropped by
                    // mapNotNull.
                    definition?.let {
                        val value = values[entry.key]
                        // A missing or null value starts as an empty field.
                        val initialValue = value?.toString() ?: ""

                        when (definition.type) {
                            PropertyType.STRING -> {
                                PropertyStateTextField(definition.key, initialValue, definition.type, PropertyInputFilter.text)
                            }

                            PropertyType.DOUBLE -> {
                                PropertyStateTextField(definition.key, initialValue, definition.type, PropertyInputFilter.decimal)
                            }

                            PropertyType.INTEGER -> {
                                // The value is parsed as a double and truncated toward zero. For
                                // example, "3.0" and "3.9" both show "3", and "abc" shows an empty
                                // field.
                                val text = initialValue.toDoubleOrNull()?.toInt()?.toString() ?: ""

                                PropertyStateTextField(definition.key, text, definition.type, PropertyInputFilter.integer)
                            }

                            PropertyType.BOOLEAN -> {
                                // The box is checked only for the text "true" in any case; empty
                                // or other text leaves it unchecked.
                                val checked = initialValue.toBoolean()
                                PropertyStateCheckbox(definition.key, checked)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Collects the values of the selected properties, keyed by property name, for saving.
     */
    private fun collectPropertyValues(properties: List<ListItem>): Map<String, Any> =
        properties
            .filter { it.isSelected() }
            .mapNotNull { property ->
                val value = when (property) {
                    is PropertyStateCheckbox -> property.checkedState.value
                    is PropertyStateTextField -> {
                        // Text is trimmed before parsing, so " 2.5 " is sent as 2.5.
                        val text = property.currentValue.value.trim()
                        when (property.type) {
                            PropertyType.STRING  -> text
                            // Text that does not parse, such as "1,5" or "", gives null.
                            PropertyType.DOUBLE  -> text.toDoubleOrNull()
                            // toIntOrNull rejects decimals, so "3.5" gives null and the property
                            // is not sent.
                            PropertyType.INTEGER -> text.toIntOrNull()
                            // Boolean properties are built as checkboxes, so a text field of this
                            // type sends nothing.
                            PropertyType.BOOLEAN -> null
                        }
                    }
                }
                // Null values drop the pair, leaving unparsable properties out of the update
                // instead of sending them as null.
                value?.let { property.key to it }
            }
            .toMap()

    /**
     * Collects the values and sends them in the view model scope. On success it tracks the event
     * and returns, leaving the status at Saving. On failure it shows the send error.
     */
    fun onSaveClicked() {
        // The top bar shows its progress instead of Save until the update is answered.
        status.value = EditVectorPropertiesState.Status.Saving
        viewModelScope.launch {
            try {
                // Values are read when the coroutine runs, after the status has already been set
                // to Saving.
                val jsonElements = collectPropertyValues(properties.value)
                vectorRepository.updateFeatureProperties(featureId, jsonElements)
                analytics.track(AnalyticsEvent(eventName = "saveEditVectorProperties"))
                eventDispatcher.commands.tryEmit(NavigationCommand.ReturnCommand)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The item states are untouched, so the user's edits stay on screen and the save
                // can be retried.
                status.value = EditVectorPropertiesState.Status.Error(TextResolver.Id(R.string.snack_edits_not_send_msg))
                Log.e("EditVectorPropertiesViewModel", "Save error ${e.message}")
                e.printStackTrace()
            }
        }
    }
}
