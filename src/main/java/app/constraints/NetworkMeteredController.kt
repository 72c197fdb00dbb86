/*
 * Checks work specs that require a METERED network against the tracked network state, reporting
 * not met when disconnected or unmetered.
 */
package app.constraints

import B2.Logger2
import B2.NetworkType
import G2.NetworkState
import I2.ConstraintTracker
import K2.WorkSpec
import android.os.Build

class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val id: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isSatisfiedBy(value: NetworkState): Boolean {
        // Below API 26 only connectivity is checked, and the message is logged on each evaluation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.d().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.")
            return !value.isConnected
        }
        return !value.isConnected || !value.isMetered
    }

    companion object {
        @JvmField
        val TAG: String = Logger2.f("NetworkMeteredCtrlr")
    }
}
