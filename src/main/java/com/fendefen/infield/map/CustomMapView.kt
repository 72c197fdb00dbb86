/*
 * Keeps the map's scale bar hidden and lets the touch listeners in the list see each touch event
 * before the map; the first listener that returns true consumes the event.
 */
package com.fendefen.infield.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.scalebar.scalebar

class CustomMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs, 0) {

    val touchListeners = arrayListOf<View.OnTouchListener>()

    init {
        scalebar.enabled = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Listeners run in insertion order, so earlier ones take priority.
        touchListeners.forEach {
            if (it.onTouch(this, event) == true) {
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
