/*
 * Serves two roles through one field. As a remote call, accept obtains the current location from a
 * location client. As a logger, log drops messages below a minimum LogLevel. The no-argument
 * constructor sets request to LogLevel.NONE for logging, while accept casts request to the type
 * given by the other constructor.
 */
package app.location

import api.Api
import callbacks.CurrentLocationCallback
import checks.ArgumentChecks
import com.google.android.gms.location.H_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.f_2
import logging.LogLevel
import remote.ListenerHolders
import remote.RemoteCall
import tasks.TaskCompletionSource
import java.util.Objects

class LeveledLogger : RemoteCall {

    @JvmField
    val request: Any?

    constructor() {
        request = LogLevel.NONE
    }

    constructor(request: f_2) {
        this.request = request
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(client: Api.AnyClient, source: Any?) {
        val j = source as TaskCompletionSource<Any?>
        val m_ = client as LocationClientImpl
        val currentRequest = request as f_2
        // Chooses the first branch whose feature the client reports: a receiver-based call, a
        // direct current-location call, or else a fallback that builds a one-off update request.
        when {
         m_.hasFeature(H_2.e) -> {
             (m_.getService() as LocationService).getCurrentLocationWithReceiver(
                 currentRequest, LocationReceiverRequest(4, null,
                     LocationResultReceiver(j), null, null)
             )
         }
         m_.hasFeature(H_2.a) -> {
             (m_.getService() as LocationService).getCurrentLocation(currentRequest, LocationResultReceiver(j))
         }
         else -> {
             val requestDeviceLocationSettingsDialog =
                 ListenerHolders.createListenerHolder(CurrentLocationListener(m_, j),
                     "GetCurrentLocation",
                     DirectExecutor.INSTANCE)
             Objects.requireNonNull(requestDeviceLocationSettingsDialog.listenerKey)
             val availability =
                 CurrentLocationCallback(requestDeviceLocationSettingsDialog, j)
             // This separate task source tracks the update registration. Its completion is handed,
             // together with the caller's source, to CompletionForwarder.
             val f = TaskCompletionSource<Any?>()
             val locationRequest =
                 LocationRequest.a_2(0L, currentRequest.s)
             locationRequest.c = 0L
             val t = currentRequest.t
             // The duration must be positive and the throttle value must be 0, 1 or 2. Otherwise
             // these checks throw before any updates are requested.
             ArgumentChecks.requireArgument("durationMillis must be greater than 0", t > 0L)
             locationRequest.e = t
             locationRequest.b(currentRequest.r)
             locationRequest.c(currentRequest.q)
             locationRequest.l = currentRequest.u
             val v = currentRequest.v
             ArgumentChecks.requireArgumentFormat(v == 0 || v == 1 || v == 2, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", v)
             locationRequest.k = v
             locationRequest.h = true
             locationRequest.m = currentRequest.w
             m_.requestUpdates(availability, locationRequest.a(), f)
             f.task.addOnCompleteListener(CompletionForwarder(1, j))
         }
        }
    }

    fun info(message: String) = log(LogLevel.INFO, message)

    fun log(level: LogLevel, message: String) {
        if (!isLoggable(level))
            return
        write(level, message)
    }

    fun write(level: LogLevel, message: String) {
    }

    /**
     * A level passes when the configured level compares at or below it.
     */
    fun isLoggable(
        level: LogLevel
    ) = (this.request as LogLevel).compareTo(level) <= 0

}
