package app.picker

import android.util.Log
import app.picker.ManageVectorPropertiesState.Status2.ErrorStatus
import java.util.concurrent.CancellationException

internal class SaveClickedCoroutine(
    private val viewModel: ManageVectorPropertiesViewModel,
    private val schema: CollectionJsonSchema
) {
    /**
     * Saves, tracks and then navigates back. If any step throws, the later steps are skipped and
     * an error status is shown.
     */
    suspend fun run() {
        try {
            val copySchema = schema.schema.deepCopy()
            viewModel.repository.setCollectionSchema(viewModel.collectionId, copySchema)
            viewModel.tracker.track(
                Event("saveManageVectorProperties")
            )
            // tryEmit does not suspend, and its result is ignored.
            viewModel.router.commands.tryEmit(NavigationCommand.ReturnCommand)
        } catch (ex: Exception) {
            // Cancellation is rethrown so it is not reported as a save error.
            if (ex is CancellationException) throw ex

            viewModel.status.value = ErrorStatus(
                errorMessage = UiText.Resource(R.string.manage_property_dialog_save_error)
            )
            Log.e(
                "ManageVectorPropertiesViewModel",
                "Save error ${ex.message}"
            )
            ex.printStackTrace()
        }
    }
}
