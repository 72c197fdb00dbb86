/*
 * Holds typed references to the views of the mission map screen and its bottom sheet, all found by
 * id. bind looks up the screen's views under the root it is given. It then looks up the sheet's
 * own views inside the bottomSheetMap view only. Call it after the layout is inflated:
 * requireViewById throws IllegalArgumentException when an id is missing, so a layout change that
 * drops a view fails at bind time rather than later as a null.
 */
package com.fendefen.infield.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.fendefen.infield.R
import com.fendefen.infield.map.CustomMapView
import com.fendefen.infield.map.scalebar.ScaleBarView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The views of layout/fragment_mission_map (written by hand: the build has no view-binding generator). */
class MissionMapContentBinding(
    val root: View,
    val toolbarMap: MaterialToolbar,
    val toolbarEdit: MaterialToolbar,
    val mapView: CustomMapView,
    val myLocation: FloatingActionButton,
    val layers: FloatingActionButton,
    val scaleBarView: ScaleBarView,
    val composeTopStartView: ComposeView,
    val composeMiddleEndView: FrameLayout,
    val bottomSheetMap: BottomSheetMapBinding,
) {
    /** The views of layout/mission_map_content. */
    class BottomSheetMapBinding(
        val root: View,
        val composeLayerList: ComposeView,
        val composeMapContent: ComposeView,
        val composeBottomEndView: ComposeView,
        val composeStatusView: ComposeView,
        val composeUnselectFeature: ComposeView,
    )

    companion object {
        fun bind(view: View): MissionMapContentBinding {
            // The sheet is found first so that lookups for its children are limited to it.
            val sheet = view.requireViewById<View>(R.id.bottomSheetMap)
            // Arguments are positional and follow the constructor's parameter order; the types do
            // not catch swapped toolbars or swapped ComposeViews.
            return MissionMapContentBinding(
                view, view.requireViewById(R.id.toolbarMap), view.requireViewById(R.id.toolbarEdit), view.requireViewById(R.id.mapView),
                view.requireViewById(R.id.myLocation), view.requireViewById(R.id.layers), view.requireViewById(R.id.scaleBarView), view.requireViewById(R.id.composeTopStartView),
                view.requireViewById(R.id.composeMiddleEndView),
                BottomSheetMapBinding(
                    sheet, sheet.requireViewById(R.id.composeLayerList), sheet.requireViewById(R.id.composeMapContent),
                    sheet.requireViewById(R.id.composeBottomEndView), sheet.requireViewById(R.id.composeStatusView),
                    sheet.requireViewById(R.id.composeUnselectFeature)
                )
            )
        }
    }
}
