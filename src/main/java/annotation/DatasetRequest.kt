/*
 * Holds a dataset id, an optional listener, a fixed pending flag and a mutable attempt counter.
 */
package annotation

class DatasetRequest(
    val datasetId: String,
    val listener: RemoteAttachmentListener?
) {
    val pending: Boolean = false
    var attempts: Int = 0
}
