// SCAFFOLD (never lands on main): skeleton of picker's PanelScreen.renderScaffold and the flight image details
package app.screens

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface UiState { object Loading : UiState }

@Composable
fun renderScaffold(state: UiState, onBack: () -> Unit) {}
