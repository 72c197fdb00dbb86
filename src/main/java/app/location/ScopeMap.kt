/*
 * Keeps a multimap from scope to handles in a MutableScatterMap. A lone handle is stored directly,
 * and the entry switches to a MutableScatterSet once a second distinct handle arrives. The class
 * can also act as a remote call that sets a mock location. put, remove and removeScope cast
 * scopeMap to the map, so they depend on the no-argument constructor. accept instead needs a
 * Location passed to the other constructor.
 */
package app.location

import android.location.Location
import api.Api
import collection.MutableScatterMap
import collection.MutableScatterSet
import com.google.android.gms.location.H_2
import remote.RemoteCall
import tasks.TaskCompletionSource

@Suppress("UNCHECKED_CAST")
class ScopeMap : RemoteCall {
    @JvmField
    val scopeMap: Any?

    constructor() {
        scopeMap = MutableScatterMap<Any?, Any?>()
    }

    constructor(value: Any?) {
        scopeMap = value
    }

    override fun accept(client: Api.AnyClient, source: Any?) {
        val completionSource = source as TaskCompletionSource<Any?>
        val locationClient = client as LocationClientImpl
        val hasFeature = locationClient.hasFeature(H_2.d)
        val location = scopeMap as Location
        val service = locationClient.getService() as LocationService
        // When the feature is reported, the task is completed through the callback. Otherwise the
        // location is sent and the task is completed with null at once.
        if (hasFeature) {
            service.setMockLocationWithCallback(location, StatusCallback(null, completionSource))
        } else {
            service.setMockLocation(location)
            completionSource.setResult(null)
        }
    }

    fun put(scope: Any?, handle: Any?) {
        val map = scopeMap as MutableScatterMap<Any?, Any?>
        // A negative index means the key is new, and inv() turns it into the free slot where the
        // key and value are written directly.
        val index = map.findInsertIndex(scope)
        val isNew = index < 0
        val existing = if (isNew) null else map.values[index]
        var value = handle
        if (existing != null) {
            // Example: put(s, a) stores a. Calling put(s, a) again keeps a, since the same object
            // is not wrapped. put(s, b) then replaces it with the set {a, b}, and later handles
            // are added to that set.
            value = if (existing is MutableScatterSet<*>) {
                (existing as MutableScatterSet<Any?>).add(handle)
                existing
            } else if (existing !== handle) {
                val set = MutableScatterSet<Any?>(null)
                set.add(existing)
                set.add(handle)
                set
            } else {
                existing
            }
        }
        if (isNew) {
            val slot = index.inv()
            map.keys[slot] = scope
            map.values[slot] = value
        } else {
            map.values[index] = value
        }
    }

    fun remove(scope: Any?, handle: Any?): Boolean {
        val map = scopeMap as MutableScatterMap<Any?, Any?>
        // A null value means the scope is absent, so the call returns false.
        val value = map.get(scope) ?: return false
        if (value is MutableScatterSet<*>) {
            val set = value as MutableScatterSet<Any?>
            val removed = set.remove(handle)
            // An entry whose set this removal empties is dropped, so no scope is left holding an
            // empty set.
            if (removed && set.isEmpty()) {
                map.remove(scope)
            }
            return removed
        }
        if (value == handle) {
            map.remove(scope)
            return true
        }
        return false
    }

    /**
     * Removes the given object wherever it appears as a handle. It is taken out of every set
     * value, sets left empty are dropped, and any entry whose single value is that same object is
     * removed. Only values are compared with scope, by identity, never keys.
     */
    fun removeScope(scope: Any?) {
        val map = scopeMap as MutableScatterMap<Any?, Any?>
        // Walks the slots group by group; a control byte below 0x80 marks an occupied slot.
        val metadata = map.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) {
            return
        }
        var group = 0
        while (true) {
            var slots = metadata[group]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // count is 8 for every group before the last and 7 for the last one. At group ==
                // lastIndex, inv of 0 is -1, and ushr 31 then gives 1.
                val count = 8 - ((group - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                    // The low byte of slots is the current slot's control byte. The shift by 8
                    // after each slot moves on to the next one.
                    if ((slots and 0xffL) < 128L) {
                        val index = (group shl 3) + j
                        val value = map.values[index]
                        val shouldRemove: Boolean
                        if (value is MutableScatterSet<*>) {
                            val set = value as MutableScatterSet<Any?>
                            val elements = set.elements
                            val setMetadata = set.metadata
                            val setLastIndex = setMetadata.size - 2
                            if (setLastIndex >= 0) {
                                var setGroup = 0
                                while (true) {
                                    var setSlots = setMetadata[setGroup]
                                    if (((setSlots.inv() shl 7) and setSlots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // The set is walked the same way as the map: 8 slots per
                                        // group, and 7 in its last group.
                                        val setCount = 8 - ((setGroup - setLastIndex).inv() ushr 31)
                                        for (k in 0 until setCount) {
                                            if ((setSlots and 0xffL) < 128L) {
                                                val setIndex = (setGroup shl 3) + k
                                                if (elements[setIndex] === scope) {
                                                    set.removeElementAt(setIndex)
                                                }
                                            }
                                            setSlots = setSlots shr 8
                                        }
                                        if (setCount != 8) {
                                            break
                                        }
                                    }
                                    if (setGroup == setLastIndex) {
                                        break
                                    }
                                    setGroup++
                                }
                            }
                            // A set value is dropped once it is empty. A single value is dropped
                            // only if it is the very object passed as scope.
                            shouldRemove = set.isEmpty()
                        } else {
                            shouldRemove = value === scope
                        }
                        if (shouldRemove) {
                            map.removeValueAt(index)
                        }
                    }
                    slots = slots shr 8
                }
                // Only the last group has a partial count, so the walk ends there.
                if (count != 8) {
                    return
                }
            }
            if (group == lastIndex) {
                return
            }
            group++
        }
    }
}
