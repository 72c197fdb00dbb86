package constraints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CombinedConstraintFlow constructor(
    private val flows: Array<Flow<ConstraintState>>
) : Flow<ConstraintState> {
    override suspend fun collect(collector: FlowCollector<ConstraintState>) {
        // Emits only after every source flow has produced a value, then again whenever any of them
        // emits.
        combineTransform(*flows) { states ->
            // The first state that is not satisfied wins; otherwise all are satisfied.
            this.emit(states.firstOrNull { it != ConstraintState.Satisfied.INSTANCE } ?: ConstraintState.Satisfied.INSTANCE)
        }.collect(collector)
    }
}
