package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import annotation2.TagSearchScreen
import app.panel.Panel
import selection.SelectionTarget
import app.map.layers2.LayerPanel
import app.map.layers2.LayerState
import androidx.compose.runtime.remember
import app.details.LAppAttachmentsScreen
import app.details.VectorFeatureDetailsState
import app.details.withTakePicture
import app.screens.renderScaffold

/*
 * The map screen's compose contents (the bottom sheet's panels and the top start menu), each
 * reading its part of the view model. Closing a panel hides the sheet.
 */

/**
 * The layer panel (opened by the map's layers button): the mission's layer tree, Loading until the
 * layout arrives; a group's row expands it, a visibility toggle shows or hides its layers.
 */
@Composable
fun LayerPanelContent(viewModel: MapViewModel, callback: MissionMapFragment) {
    val panel by viewModel.selectionStore.panel.collectAsState()
    val state by viewModel.layoutProvider.state.observeAsState(LayerState.Loading)
    if (panel == SelectionTarget.LAYER_PANEL) {
        LayerPanel(state, LayerVisibilityHandler(viewModel), ItemEventHandler(viewModel), callback::onCloseBottomSheetClicked)
    }
}

/**
 * The selected flight image's details panel, shown while the map's panel is the flight image: its
 * properties and its picture, which opens full screen. Closing it hides the sheet.
 */
@Composable
fun MapDetailsContent(viewModel: MapViewModel) {
    val panel by viewModel.selectionStore.panel.collectAsState()
    if (panel != Panel.FLIGHT_IMAGE) return
    val state by viewModel.flightImageDetails.imageFlow.collectAsState()
    renderScaffold(state, LocalView.current.findFragment<MissionMapFragment>()::onCloseBottomSheetClicked)
}

/**
 * The selected annotation's details panel, shown while the map's panel is the annotation details.
 * Closing it clears the selection; edit opens the form, edit geometry puts the map in updating
 * mode, delete removes the annotation.
 */
@Composable
fun MapContent(viewModel: MapViewModel) {
    val panel by viewModel.selectionStore.panel.collectAsState()
    val state by viewModel.mediaLoader.selection.collectAsState()
    val details = state
    if (panel == Panel.ANNOTATION_DETAILS && details != null) {
        val fragment = LocalView.current.findFragment<MissionMapFragment>()
        TagSearchScreen.SearchPanel(
            details,
            onClose = {
                fragment.onCloseBottomSheetClicked()
                viewModel.mediaLoader.deselect(details.annotationId)
            },
            onEdit = viewModel::onEditAnnotationDetailsClicked,
            onEditGeometry = { id, geometry -> EditGeometryHandler(fragment)(id, geometry) },
            onDelete = { id -> AnnotationLayerFunction(fragment)(id) },
        )
    }
}

/** The map legend panel. */
@Composable
fun MapLegendContent(viewModel: MapViewModel) {}

/**
 * The selected vector feature's details and picture panel, shown while the map's panel is the
 * vector feature details: its properties and photos, a picture taken for it through the fragment.
 * Closing it clears the selection, which hides the sheet.
 */
@Composable
fun VectorPictureContent(viewModel: MapViewModel) {
    val panel by viewModel.selectionStore.panel.collectAsState()
    if (panel != Panel.VECTOR_FEATURE_DETAILS) return
    val fragment = LocalView.current.findFragment<MissionMapFragment>()
    val details by viewModel.vectorFeatureDetails.state.collectAsState()
    val state = remember(details) { details.withTakePicture(fragment::onTakeVectorFeaturePictureClicked) }
    LAppAttachmentsScreen(
        state,
        onCloseClicked = fragment::onCloseBottomSheetClicked,
        onPropertiesActionClicked = { (state as? VectorFeatureDetailsState.Content)?.onEditPropertiesClicked?.invoke() },
    )
}

/** The menu to add a geometry on the map. */
@Composable
fun AddGeometryMenu(viewModel: MapViewModel) {}
