// Stand-in for the Mapbox common SDK (battery monitor observer), which is not served on Maven
// Central. It draws nothing; it receives the charging state it is told.
package com.mapbox.common

fun interface BatteryMonitorObserver {
    fun onBatteryChargingChanged(charging: Boolean)
}
