package app.picker

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.fendefen.sdk.common.adapters.JsonObjectAdapter
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import features.FeaturesClient
import infield.vector.data.FeatureRepository
import kotlinx.coroutines.launch
import map.features.FeatureService
import navigation.EventDispatcher
import navigation.NavigationCommand
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.AppServer
import vector.domain.PropertyType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VectorPropertiesTest {
    private val server = AppServer()
    private val repository = FeatureRepository(FeaturesClient(Retrofit.Builder().baseUrl(server.start())
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t").build()) }.build())
        .addConverterFactory(MoshiConverterFactory.create(com.squareup.moshi.Moshi.Builder().add(MapboxGeoJsonAdapter()).add(JsonObjectAdapter()).build()))
        .build().create(FeatureService::class.java)))
    private val dispatcher = EventDispatcher()
    private val commands = mutableListOf<NavigationCommand>()

    init {
        server.access["t"] = "u-ana" to Long.MAX_VALUE
    }

    @After fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Suppress("UNCHECKED_CAST")
    private fun feature(id: String) = server.list("features").first { it["_id"] == id }["properties"] as Map<String, Any?>

    @Test fun featureValuesAreEditedAndSaved() {
        val viewModel = EditVectorPropertiesViewModel("col-poles", "fe-1", repository, AnalyticsTracker(), dispatcher)
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        viewModel.viewModelScope.launch { dispatcher.commands.collect { commands += it } }
        waitFor { viewModel.state.value.properties.isNotEmpty() }
        val (height, status) = viewModel.state.value.properties.map { it as PropertyStateTextField }
        assertEquals("8.5" to PropertyType.DOUBLE, height.currentValue.value to height.type)
        // Nothing changed yet: back leaves at once.
        viewModel.updateCanSave()
        waitFor { commands.size == 1 }
        status.currentValue.value = "leaning"
        height.currentValue.value = "abc"
        viewModel.updateCanSave()
        assertTrue(viewModel.state.value.showConfirmBackDialog)
        viewModel.onSaveClicked()
        waitFor { commands.size == 2 }
        // The unreadable number is left out of the update; the changed text is saved.
        assertEquals(mapOf("height" to 8.5, "status" to "leaning"), feature("fe-1"))
    }

    @Test fun collectionSchemaPropertiesAreAddedDeletedAndSaved() {
        val viewModel = ManageVectorPropertiesViewModel("col-poles", repository, AnalyticsTracker(), dispatcher)
        viewModel.viewModelScope.launch { dispatcher.commands.collect { commands += it } }
        waitFor { viewModel.status.value == ManageVectorPropertiesState.Status.Idle }
        assertEquals(listOf(PropertyRowState("height", PropertyType.DOUBLE), PropertyRowState("status", PropertyType.STRING)), viewModel.properties.value)
        // A name already in the schema (once trimmed) shows an error and is not added; a blank one is ignored.
        PropertyTextChangedFunction(viewModel)(" status ")
        assertNotNull(viewModel.nameFieldState.value.errorMessage)
        AddPropertyFunction(viewModel)()
        PropertyTextChangedFunction(viewModel)("  ")
        AddPropertyFunction(viewModel)()
        assertEquals(2, viewModel.properties.value.size)
        assertFalse(viewModel.hasChanges)
        PropertyTextChangedFunction(viewModel)("checked")
        PropertyTypeChangedFunction(viewModel)(PropertyType.BOOLEAN)
        AddPropertyFunction(viewModel)()
        RemovePropertyFunction(viewModel)("height")
        // Leaving with unsaved changes asks first.
        SaveOrConfirmFunction(viewModel)()
        assertTrue(viewModel.isSaving.value)
        HideErrorFunction(viewModel)()
        StartSaveFunction(viewModel)()
        waitFor { commands.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val schema = server.list("collections").first()["schema"] as Map<String, Map<String, Any?>>
        assertEquals(setOf("status", "checked"), schema["properties"]!!.keys)
        assertEquals(mapOf("type" to "boolean"), schema["properties"]!!["checked"])
    }
}
