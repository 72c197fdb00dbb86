/*
 * Pairs a loading flag with an optional error message that may be null.
 */
package app.ui

data class LoadingAndErrorState(
    val isLoading: Boolean,
    val error: ErrorMessage?
)
