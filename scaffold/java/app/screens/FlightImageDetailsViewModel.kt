// SCAFFOLD (never lands on main): skeleton of picker's FlightImageDetailsViewModel
package app.screens

import kotlinx.coroutines.flow.MutableStateFlow

class FlightImageDetailsViewModel(vararg dependencies: Any?) {
    val imageFlow = MutableStateFlow<UiState>(UiState.Loading)
}
