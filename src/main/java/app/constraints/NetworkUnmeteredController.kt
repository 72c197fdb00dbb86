/*
 * Checks work specs needing an unmetered network against the tracked state, reporting not met when
 * disconnected or metered.
 */
package app.constraints

import B2.NetworkType
import G2.NetworkState
import I2.ConstraintTracker
import K2.WorkSpec
import android.os.Build

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val id: Int = 7

    public override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED specs are claimed only on API 30 and above; below that this
        // controller ignores them.
        return networkType == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    public override fun isSatisfiedBy(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
