// SCAFFOLD (never lands on main): skeleton of picker's PanelScreen.renderScaffold
package app.screens

import androidx.compose.runtime.Composable

@Composable
fun renderScaffold(state: UiState, onBack: () -> Unit) {}
