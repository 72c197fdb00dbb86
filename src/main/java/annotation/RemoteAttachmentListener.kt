package annotation

/** Told when a remote attachment's dataset is ready to show. */
interface RemoteAttachmentListener {
    fun onRemoteStatusChanged()
}

enum class AttachmentStatus { OK, PROCESSING, FAILED }

enum class DatasetStatus { DATASET_READY, DATASET_ERROR, GET_STATUS_TIMEOUT, GET_STATUS_ERROR }
