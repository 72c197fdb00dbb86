// Stand-in for the Mapbox common SDK (battery monitor), which is not served on Maven Central. It
// hands the charging state it is given on to the observer.
package com.mapbox.common.battery

import com.mapbox.common.BatteryMonitorObserver

object AndroidBatteryMonitor {
    @JvmStatic
    fun a(observer: BatteryMonitorObserver, charging: Boolean) = observer.onBatteryChargingChanged(charging)
}
