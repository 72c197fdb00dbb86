/*
 * Deletes a fixed list of datasets when invoked, as a suspendable no-argument action that sends
 * one bulk request through the edit-annotation use case's dataset client.
 */
package annotation

import app.datasets.DatasetService
import com.fendefen.sdk.datasets.model.DeleteDatasetsRequest

class DeleteDatasetsAction(
    private val useCase: EditAnnotationUseCase,
    private val datasetIds: List<String>,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val request = DeleteDatasetsRequest(datasetIds = datasetIds)
        (useCase.datasetRepository.datasetsClient.service as DatasetService).deleteDatasets(request)
    }
}
