/*
 * Runs the listener's status polling for one dataset request when invoked, suspending until that
 * polling finishes.
 */
package annotation

import kotlinx.coroutines.CoroutineScope

class ListenReadyAction(
    private val listener: RemoteAttachmentStatusListener,
    private val attachment: DatasetRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        listener.describeDataset(
            datasetRequest = attachment,
        )
    }
}
