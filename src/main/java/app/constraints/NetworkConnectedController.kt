/*
 * Checks work specs whose required network type is CONNECTED against the tracked network state;
 * the failure test is stricter from API 26 on.
 */
package app.constraints

import B2.NetworkType
import G2.NetworkState
import I2.ConstraintTracker
import K2.WorkSpec
import android.os.Build

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val id: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isSatisfiedBy(value: NetworkState): Boolean {
        // From API 26 a connected network that is not validated also counts as not met.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !value.isConnected || !value.isValidated
        } else {
            !value.isConnected
        }
    }
}
