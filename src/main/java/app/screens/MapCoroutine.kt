/*
 * Turns one image selection into a flow that emits Loading first, then the built content. If the
 * image is not found, the flow ends after Loading.
 */
package app.screens

import app.ui.TextResolver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

internal fun FlightImageDetailsViewModel.mapCoroutine(request: SelectedImage): Flow<UiState> = flow {
    emit(UiState.Loading(TextResolver.Simple("")))

    val descriptor = coroutineScope{ createStateCoroutine(this@mapCoroutine, request)} ?: return@flow
    emit(descriptor)
}.onCompletion { }
