/*
 * Checks work specs whose required network type is NOT_ROAMING against the tracked network state,
 * with no API-level branch.
 */
package app.constraints

import B2.Logger2
import B2.NetworkType
import G2.NetworkState
import I2.ConstraintTracker
import K2.WorkSpec

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val id: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isSatisfiedBy(value: NetworkState): Boolean {
        // True, reported as not met, when disconnected or when isNotRoaming is false.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = Logger2.f("NetworkNotRoamingCtrlr")
    }
}
