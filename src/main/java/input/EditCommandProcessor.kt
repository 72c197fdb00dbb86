/*
 * Holds two untyped fields, owner and data, that each method casts to the types it needs. a uses
 * an l2_2 and a String, applyEditBatch an EditorState and an EditBuffer, readKeyset
 * SharedPreferences and a key, and requestLocationUpdates a PendingIntent and a LocationRequest.
 * Fields of the wrong types make the method throw ClassCastException. applyEditBatch is the only
 * method that writes a field: it replaces owner with each new EditorState, so the next batch
 * checks reversal against that state.
 */
package input

import encoding.HexCodec

import app.location.DeliveryQueue
import app.location.LegacyLocationRequest
import app.location.LocationClient
import app.location.LocationService
import app.location.LocationSettingTask
import app.location.LocationUpdateEnvelope
import app.location.RemoveRequestParams
import app.location.StatusCallback

import api.ApiDescriptor

import text.SelectionRange
import text.StyledText

import tasks.ResultCallback

import editing.EditBuffer
import editing.EditFailureFormatter
import editing.EditOperation
import editing.EditorState

import collections.CollectionJoins

import ranges.RangePacking

import android.app.PendingIntent
import android.content.SharedPreferences

import com.google.android.gms.internal.measurement.M_2
import com.google.android.gms.internal.measurement.l2_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.location.H_2
import com.google.android.gms.location.LocationRequest

import java.io.CharConversionException
import java.io.FileNotFoundException

import remote.RemoteTask

class EditCommandProcessor(@JvmField var owner: Any?, @JvmField var data: Any?) : RemoteTask, M_2 {

    constructor() : this(null, null)

    /**
     * Calls d() on owner. On the returned object it calls e with data as the key and value, then
     * puts true for that key into its d field, and returns that object.
     */
    override fun a(value: q_2): l2_2 {
        val l = (owner as l2_2).d()
        val i = data as String
        l.e(i, value)
        l.d.put(i, true)
        return l
    }

    /**
     * Applies each EditOperation in list order to the EditBuffer in data, then builds the new
     * EditorState from the buffer's text, selection and composition.
     */
    fun applyEditBatch(list: List<*>): EditorState {
        var keptSelection: SelectionRange? = null
        var s: EditOperation? = null

        try {
            val size = list.size
            for (i in 0 until size) {
                s = list.get(i) as EditOperation
                s.applyTo(data as EditBuffer)
            }
        } catch (exception: Exception) {
            // Any exception stops the batch, and operations already applied stay in the buffer.
            // The RuntimeException lists the buffer's length, composition and selection, then the
            // operations joined through EditFailureFormatter. s is the last operation cast, which
            // is the one that failed unless the cast itself threw.
            val errorMsg = "Error while applying EditCommand batch to buffer (length=" + (data as EditBuffer).content.length() + ", composition=" + (data as EditBuffer).composition() + ", selection=" + SelectionRange.format(RangePacking.pack((data as EditBuffer).selectionStart, (data as EditBuffer).selectionEnd)) + "):"
            val sb = StringBuilder()
            sb.append(errorMsg)
            sb.append('\n')
            CollectionJoins.joinTo(list, sb, EditFailureFormatter(s, this), 60)
            val str = sb.toString()
            throw RuntimeException(str, exception)
        }
        val string = StyledText(6, (data as EditBuffer).content.toString(), null)
        val packedSelection = RangePacking.pack((data as EditBuffer).selectionStart, (data as EditBuffer).selectionEnd)

        val selection = SelectionRange(packedSelection)

        // A reversed previous selection makes the new range be rebuilt from its max and min ends.
        keptSelection = if (SelectionRange.isReversed((owner as EditorState).selection)) {
            null
        } else { selection }
        // Example: buffer selection 2..5 stays pack(2, 5) when the previous selection was not
        // reversed, and becomes pack(5, 2) when it was.
        val valueA = if (keptSelection != null) keptSelection.packed else RangePacking.pack(SelectionRange.max(packedSelection), SelectionRange.min(packedSelection))

        val newComposition = (data as EditBuffer).composition()
        val newValue = EditorState(string, valueA, newComposition)
        owner = newValue

        return newValue
    }

    /**
     * Reads a keyset stored as a hex string in the SharedPreferences in owner, under the key held
     * in data. A missing entry throws FileNotFoundException. An IllegalArgumentException or
     * ClassCastException while reading or decoding becomes CharConversionException.
     */
    @Throws(CharConversionException::class, FileNotFoundException::class)
    fun readKeyset(): ByteArray {
        val i = data as String
        try {
            val string: String? = (owner as SharedPreferences).getString(i, null)
            if (string == null) { throw FileNotFoundException("can't read keyset; the pref value $i does not exist")}
            return HexCodec.decode(string)
        } catch (cause: IllegalArgumentException) {
            throw CharConversionException("can't read keyset; the pref value $i is not a valid hex string")
        } catch (cause2: ClassCastException) {
            throw CharConversionException("can't read keyset; the pref value $i is not a valid hex string")
        }
    }

    /**
     * Requests location updates for the PendingIntent in owner and the LocationRequest in data,
     * and reports the outcome to the ResultCallback in o. If the client has feature H_2.e,
     * requestUpdates gets RemoveRequestParams with the intent and a StatusCallback. Otherwise the
     * request is wrapped in a LegacyLocationRequest with Long.MAX_VALUE and sent through
     * updateLocationRequest with a LocationSettingTask and a tag such as "PendingIntent@12345"
     * taken from the intent's hash code.
     */
    override fun requestLocationUpdates(client: ApiDescriptor.Client?, o: Any?) {
        val resultCallback = o as ResultCallback<Void>
        val locationClient = client as LocationClient
        val locationKey: ApiDescriptor = DeliveryQueue.api

        val systemService = locationClient.hasFeature(H_2.e)
        val moduleInstallClient = owner as PendingIntent
        val locationRequest = data as LocationRequest
        val fusedLocationProviderClient = locationClient.getService() as LocationService
        if(systemService){
            val removeRequestParams = RemoveRequestParams(3, null, null, moduleInstallClient, null)
            val apiFeatures = StatusCallback(null,resultCallback)
            fusedLocationProviderClient.requestUpdates(removeRequestParams, locationRequest, apiFeatures)
        }
        else{
            val legacyLocationRequest = LegacyLocationRequest(locationRequest, null, false, false, false, false, Long.MAX_VALUE)
            val locationSettingTask = LocationSettingTask(null,resultCallback)
            val remoteService = 1
            val pendingIntent = moduleInstallClient.hashCode()
            fusedLocationProviderClient.updateLocationRequest(LocationUpdateEnvelope( remoteService, legacyLocationRequest, null,null,moduleInstallClient, locationSettingTask, "PendingIntent@$pendingIntent"))
        }
    }
 }
