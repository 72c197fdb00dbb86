/*
 * Composable body that lays out a Column holding one text button with the current mission title.
 * Pressing the button opens the mission selection dialog. It drives the Compose runtime's group
 * protocol directly. Replaceable groups are nested, and a reusable layout node is created on
 * insertion or reused otherwise. Node setters are applied through Updater, and every start call is
 * matched by an end call.
 */
package app.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource

class MissionSelectorContent(
    private val owner: MissionMapFragment,
    val missionState: State<MapViewModel.TitleAndSubtitle?>
) : (@ParameterName(name = "\$composer") Composer, @ParameterName(name = "\$changed") Int) -> Unit {
    override fun invoke(composer: Composer, pad: Int) {
        // The body runs unless the changed flags masked with 11 equal 2 and the composer allows
        // skipping. For example, pad = 2 on a skipping composer jumps straight to the group end.
        if (pad and 11 != 2 || !composer.skipping) {
            // Expanded Column layout holding the mission title button
            composer.startReplaceableGroup(-483455358)
            val companion = Modifier
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            val columnMeasurePolicy = columnMeasurePolicy(
                verticalArrangement,
                horizontalAlignment,
                composer
            )
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(companion)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is pushed to the node only on insertion or when it differs
            // from the remembered value, which avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // A null state value or a null title shows an empty label.
            val title = missionState.value?.title ?: ""
            // Horizontal padding comes from the quarter_margin dimension, and each run builds a
            // new ShowMissionDialogAction.
            TextButton(title, ShowMissionDialogAction(owner), companion.padding(horizontal = dimensionResource(R.dimen.quarter_margin, composer)), composer, 0, 0)
            // Groups close in reverse order of opening: content group, layout node, then the two
            // outer groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
