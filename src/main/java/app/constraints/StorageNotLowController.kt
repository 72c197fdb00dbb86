/*
 * Checks work specs that require storage not low against a Boolean tracker; a false reading
 * returns true, reported as not met with id 9.
 */
package app.constraints

import I2.ConstraintTracker
import K2.WorkSpec

/**
 * ConstraintController for the storage not low constraint.
 */
class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override val id: Int = 9

    public override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow
    }

    public override fun isSatisfiedBy(value: Boolean): Boolean {
        return !value
    }
}
