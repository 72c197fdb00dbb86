/*
 * Callback that receives the work spec together with its new constraint state whenever that state
 * changes.
 */
package constraints;

import K2.r_2;

public interface ConstraintsCallback {
    void onConstraintsStateChanged(r_2 workSpec, ConstraintState constraintState);
}
