/*
 * Saves a deep copy of the view model's schema to the repository, then tracks an analytics event
 * and asks the router to return. A failure at any step other than cancellation sets an error
 * status on the view model and is returned as a failed Result instead of being thrown.
 */
package app.picker

import android.util.Log
import app.analytics.AnalyticsEvent
import app.picker.ManageVectorPropertiesState.Status.Error as ErrorStatus
import app.ui.TextResolver
import com.fendefen.infield.R
import navigation.NavigationCommand
import vector.domain.CollectionJsonSchema
import java.util.concurrent.CancellationException

internal class SaveClickedCoroutine(
    private val viewModel: ManageVectorPropertiesViewModel,
    private val schema: CollectionJsonSchema
) {
    suspend fun run(): Result<Unit> {
        try {
            // The repository receives its own copy, separate from the schema object the view model
            // keeps.
            val copySchema = schema.schema.deepCopy()
            viewModel.repository.setCollectionSchema(viewModel.collectionId, copySchema)
            viewModel.tracker.track(
                AnalyticsEvent(eventName = "saveManageVectorProperties")
            )
            // This step runs only after the write and the tracking both succeed, so a failed save
            // keeps the user on this screen.
            viewModel.router.commands.tryEmit(NavigationCommand.ReturnCommand)
            return Result.success(Unit)
        } catch (ex: Exception) {
            // Cancellation propagates, so a cancelled save is neither shown as an error nor
            // returned as a failure.
            if (ex is CancellationException) throw ex

            viewModel.status.value = ErrorStatus(
                message = TextResolver.Id(R.string.manage_property_dialog_save_error)
            )
            Log.e(
                "ManageVectorPropertiesViewModel",
                "Save error ${ex.message}"
            )
            ex.printStackTrace()
            return Result.failure(ex)
        }
    }
}
