package ui.layout.lookahead

import androidx.compose.ui.node.LayoutNode
import ui.unit.Constraints

/**
 * Measure policy that runs [measureBlock] in the lookahead scope of [state] when a lookahead result
 * exists and the current pass is not a lookahead pass, and in the regular scope otherwise.
 */
internal class LookaheadMeasureNode(
    val state: LookaheadState,
    private val measureBlock: (LookaheadScope.(Constraints) -> MeasureResult),
    debugName: String
) : LayoutNode.NoIntrinsicsMeasurePolicy(debugName) {



    override fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The current pass's layout direction, density and font scale are copied into state.scope
        // before measuring, so measureBlock reads up-to-date values in either branch.
        state.run { this.scope.layoutDirection = scope.layoutDirection; this.scope.density = scope.density; this.scope.fontScale = scope.fontScale }
        // The lookahead scope is used only outside a lookahead pass and only once the parent holds
        // a lookahead result.
        return if (!scope.isLookingAhead && state.parent.lookaheadResult != null) {
            // measure in the lookahead scope
            state.lookaheadIndex = 0
            // The index is reset before measuring, so the value captured afterwards counts this
            // pass alone.
            val result = measureBlock(state.lookaheadScope, constraints)
            StaleEntryPruningResult(result, state,state.lookaheadIndex, result)
        } else {
            // measure in the regular scope
            state.placementIndex = 0
            val result = measureBlock(state.scope, constraints)
            DirectPlacementResult(result, state,state.placementIndex, result)
        }

    }

    /**
     * Result of a pass measured in the lookahead scope. Before placing it restores the lookahead
     * index, and afterwards it disposes and removes the entries whose keys were not placed.
     */
    private class StaleEntryPruningResult(
        private val delegate: MeasureResult,
        private val state: LookaheadState,
        private val index: Int,
        private val placement: MeasureResult
    ) : MeasureResult by delegate {
        override fun placeChildren() {
            // The index captured at measure time is restored because state may have been measured
            // again before this placement.
            state.lookaheadIndex = index
            placement.placeChildren()
            // Pruning runs after placing, so lookaheadIndex marks the keys placed in this pass and
            // entries for all other keys are disposed.
            state.lookaheadEntries.entries.removeAll(StaleEntryPredicate(state))
        }

        override val alignmentLines: Map<AlignmentLine, Int>
            get() = delegate.alignmentLines
        override val width: Int
            get() = delegate.width
        override val height: Int
            get() = delegate.height

    }

    /**
     * Result of a pass measured in the regular scope. Before placing it restores the placement
     * index, and afterwards it passes the reached index to [LookaheadState.place].
     */
    private class DirectPlacementResult(
        private val delegate: MeasureResult,
        private val state: LookaheadState,
        private val index: Int,
        private val placement: MeasureResult
    ) : MeasureResult by delegate {
        override fun placeChildren() {
            state.placementIndex = index
            placement.placeChildren()
            // This runs after placing, so place receives the index reached by this placement.
            state.place(state.placementIndex)
        }

        override val alignmentLines: Map<AlignmentLine, Int>
            get() = delegate.alignmentLines
        override val width: Int
            get() = delegate.width
        override val height: Int
            get() = delegate.height

    }
}
