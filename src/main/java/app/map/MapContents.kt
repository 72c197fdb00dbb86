package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.map.layers2.LayerPanel
import app.map.layers2.LayerState
import app.screens.renderScaffold

/*
 * The map screen's compose contents (the bottom sheet's panels and the top start menu), each
 * reading its part of the view model. Closing a panel hides the sheet.
 */

/** The layer panel: the mission's layer tree, Loading until the layout arrives. */
@Composable
fun LayerPanelContent(viewModel: MapViewModel, callback: MissionMapFragment) {
    val state by viewModel.layoutProvider.state.observeAsState(LayerState.Loading)
    LayerPanel(state, {}, {}, callback::onCloseBottomSheetClicked)
}

/** The selected flight image's details. */
@Composable
fun MapDetailsContent(viewModel: MapViewModel) {
    val state by viewModel.flightImageDetails.imageFlow.collectAsState()
    renderScaffold(state) { viewModel.bottomSheetState.value = HIDDEN }
}

/** The selected annotation's details panel (its content comes with the annotation details screen). */
@Composable
fun MapContent(viewModel: MapViewModel) {}

/** The map legend panel. */
@Composable
fun MapLegendContent(viewModel: MapViewModel) {}

/** The selected vector feature's details and picture panel. */
@Composable
fun VectorPictureContent(viewModel: MapViewModel) {}

/** The menu to add a geometry on the map. */
@Composable
fun AddGeometryMenu(viewModel: MapViewModel) {}

private const val HIDDEN = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
