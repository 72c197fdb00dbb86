/*
 * Registers a device-orientation listener with a location client's service as a remote call.
 * accept keeps one OrientationListenerTransport per listener key in the client's
 * orientationListeners map and points it at the newest holder. It then sends the registration
 * together with a callback that is given the task source. accept expects listenerHolder to be a
 * ListenerHolder and request to be the orientation request, which is what the constructor taking a
 * Parcelable supplies.
 */
package app.location

import android.os.Parcelable
import api.Api
import app.map.PictureTarget
import app.state.StateHolder
import app.ui.PictureResultCallback
import app.ui.activityresult.TakePictureContract
import app.ui.result.ResultCaller
import remote.ListenerHolder
import remote.RemoteCall
import tasks.TaskCompletionSource
import java.util.Objects

class DeviceOrientationRequester : RemoteCall {

    @JvmField
    var listenerHolder: Any? = null

    @JvmField
    val request: Any?

    constructor() {
        listenerHolder = LinkedHashMap<Any?, Any?>()
        request = LinkedHashMap<Any?, Any?>()
    }

    constructor(request: StateHolder) {
        this.request = request
    }

    constructor(caller: ResultCaller, target: PictureTarget) {
        val contract = TakePictureContract()
        request = caller.register(PictureResultCallback(this, target), contract)
    }

    constructor(listenerHolder: Any?, request: Parcelable) {
        this.listenerHolder = listenerHolder
        this.request = request
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(client: Api.AnyClient, source: Any?) {
        val completionSource = source as TaskCompletionSource<Any?>
        val locationClient = client as LocationClientImpl
        val holder = listenerHolder as ListenerHolder<*>
        val orientationRequest = request as com.google.android.gms.location.j
        val key = holder.listenerKey
        // The key indexes the transport map, so a null key is rejected before any lookup or
        // insertion.
        Objects.requireNonNull(key)
        // Holding the map's lock makes the lookup and the insert one step, so concurrent calls
        // with the same key end up sharing a single transport.
        synchronized(locationClient.orientationListeners) {
            val existing = locationClient.orientationListeners.get(key) as OrientationListenerTransport?
            val transport: OrientationListenerTransport
            if (existing == null) {
                transport = OrientationListenerTransport("com.google.android.gms.location.IDeviceOrientationListener")
                transport.holder = holder
                locationClient.orientationListeners.put(key, transport)
            } else {
                transport = existing
                // The transport's own lock guards the holder swap. The replaced holder is cleared,
                // and passing the same holder again changes nothing.
                synchronized(transport) {
                    val previous = transport.holder
                    if (previous !== holder) {
                        previous.clear()
                        transport.holder = holder
                    }
                }
            }
            val service = locationClient.getService() as LocationService
            val registration = DeviceOrientationRegistration(
                orientationRequest, DeviceOrientationRegistration.DEFAULT_CLIENTS, null)
            val callback = ResultStatusCallback(null, completionSource)
            // The same transport object is sent whether it was just created or reused, so the
            // service always sees the per-key instance.
            service.updateDeviceOrientation(DeviceOrientationUpdate(1, registration, transport, callback))
        }
    }
}
