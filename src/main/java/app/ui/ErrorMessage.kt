package app.ui

/** The kind of failure a list screen shows: the server could not be reached, or anything else. */
sealed interface ErrorMessage {
    data object Network : ErrorMessage

    data object Generic : ErrorMessage
}
