// Stand-in for the app's analytics tracker, which sends usage events to a hosted analytics
// service whose SDK Maven Central does not serve: events are kept in order (and logged) so a run
// can read what the app reported.
package app.analytics

import android.util.Log

class AnalyticsEvent(val properties: Map<String, String>, val eventName: String) {
    constructor(eventName: String) : this(emptyMap(), eventName)
}

class AnalyticsTracker {
    val events = mutableListOf<AnalyticsEvent>()

    fun track(event: AnalyticsEvent) {
        events += event
        Log.d("Analytics", "${event.eventName} ${event.properties}")
    }
}
